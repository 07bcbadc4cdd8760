/*
 * Launches the app and checks that main comes up first: its pager holds a laid-out, visible
 * "Figurinhas" view, starter has filled its title list, and no "Error in " line reached the log.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start (and the README's start command): main with its starter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainStartTest {

    @Test
    public void appStartsFromMainWithItsStarter() throws Exception {
        Host host = Host.launch();
        // Printing the whole log first means a failing assertion below can be diagnosed from the
        // test output.
        System.out.println(Host.log());
        host.screenshot("main");
        assertTrue(host.current() instanceof main);
        ViewGroup pager = (ViewGroup) main.mostCurrent._pager.getObject();
        assertTrue(pager.getChildCount() > 0);
        View sticker = Host.byText(pager, "Figurinhas", true);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // A non-zero width shows the view went through layout, not just creation.
        assertTrue(sticker.getWidth() > 0);
        assertEquals(6, starter._titles.getSize());
        // Get is zero-based, so index 3 is the fourth of the six titles.
        assertEquals("Feliz Dia das Mães", starter._titles.Get(3));
        assertFalse(Host.log(), Host.log().contains("Error in "));
        assertNotNull(starter.processBA);
    }
}
