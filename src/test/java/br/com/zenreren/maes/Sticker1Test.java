/*
 * Drives the sticker pack list that main opens through "Figurinhas", with the app clock pinned to
 * noon on chosen days. Tests read each grid item's views (child 0 the cover image, 1 the title, 2
 * the size line) to check the pack order and which covers are grey for a date. Taps are checked
 * through starter._tipostk, the activity opened above the list, the premium and no-connection
 * message boxes, and the pending transition animations. tearDown resets the pinned clock and
 * starter's purchase count, since both are static and would otherwise carry into the next test.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sticker pack list (sticker1), reached from main. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Sticker1Test {

    @After
    public void tearDown() {
        DateTime.setNow(0);
        starter._purchasecount = 0;
    }

    /** Sets the clock to noon of the day (month 1 to 12), launches the app and opens the pack list. */
    private static Host openList(int year, int month, int day) {
        // GregorianCalendar months are zero-based, hence month - 1: openList(2026, 12, 20) asks
        // for calendar month 11 at 12:00.
        DateTime.setNow(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        // The 3000 ms wait lets sticker1 start and fill its grid before the instanceof check.
        Host host = Host.launch().tap("Figurinhas", 3000);
        assertTrue(host.current() instanceof sticker1);
        return host;
    }

    private static LinearLayout item(int index) {
        // Items are read from the grid's content panel by position, so index follows display
        // order, not pack number.
        return (LinearLayout) sticker1.mostCurrent._stickergrid._content.getChildAt(index);
    }

    /** The titles in grid order (packs 1 and 3 have none). */
    private static List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < sticker1.mostCurrent._stickergrid._content.getChildCount(); i++)
            out.add(((TextView) item(i).getChildAt(1)).getText().toString());
        return out;
    }

    private static List<String> titlesOf(int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids)
            out.add((String) starter._titles.Get(id - 1));
        return out;
    }

    /** Whether the cover at index is grey (a pixel of its coloured face). */
    private static boolean grey(int index) {
        Bitmap b = ((BitmapDrawable) ((ImageView) item(index).getChildAt(0)).getDrawable()).getBitmap();
        // The pixel sits at mid-width and a quarter of the height; a colour cover has differing
        // channels there, while a greyscale one has all three equal.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 4);
        return Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p);
    }

    private static Host tapPack(Host host, int index) {
        item(index).performClick();
        // Runs 1000 ms so the click's activity start or dialog has taken effect before the checks.
        return host.run(1000);
    }

    /** Whether an activity of the class runs above the pack list. */
    private static boolean opened(Host host, Class<?> cls) {
        // Walks the activity list from the newest entry down and stops at the sticker1 entry, so
        // only screens opened above the list can match.
        for (int i = host.activities.size() - 1; i >= 0 && !(host.activities.get(i).get() instanceof sticker1); i--)
            if (cls.isInstance(host.activities.get(i).get()))
                return true;
        return false;
    }

    /** Finishes the screens above the pack list. */
    private static void backToList(Host host) {
        // One finish per round, with 300 ms to let it complete, until sticker1 is on top again.
        while (!(host.current() instanceof sticker1)) {
            host.current().finish();
            host.run(300);
        }
    }

    private static String dialogTitle() {
        assertNotNull("a message box is open", Host.dialog());
        return shadowOf(Host.dialog()).getTitle().toString();
    }

    @Test
    public void listFillsWithSixPacksAndATapOpensThePack() throws Exception {
        Host host = openList(2026, 6, 15);
        host.screenshot("sticker1");
        assertEquals("Figurinhas para as M\u00e3es", sticker1.mostCurrent._lbtipo2.getText());
        // On this day the grid lists packs 1, 6, 3, 4, 5, 2, and every item shows the same size
        // line.
        assertEquals(titlesOf(1, 6, 3, 4, 5, 2), titles());
        for (int i = 0; i < 6; i++)
            assertEquals("9 figurinhas, 4 KB", ((TextView) item(i).getChildAt(2)).getText().toString());
        // Positions 0 to 3 in colour; 4 and 5 greyscale outside early March and Christmas.
        assertFalse(grey(0));
        assertTrue(grey(4) && grey(5));
        // Both ad failures must be logged, and the list must still fill as checked above.
        assertTrue(Host.log().contains("Adv80 failed: 3"));
        assertTrue(Host.log().contains("mwadi2 failed: 3"));

        sticker1 list = sticker1.mostCurrent;
        // Index 2 holds pack 3 in this order, so _tipostk becomes 3, sticker2 opens above the
        // list, and the list's pending enter animation is animation_right_left1.
        tapPack(host, 2);
        assertEquals(3, starter._tipostk);
        assertTrue(opened(host, sticker2.class));
        assertEquals(R.anim.animation_right_left1, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void packTwoOpensInEarlyMarchAndPackFiveOffersPremium() {
        Host host = openList(2026, 3, 5);
        assertEquals(titlesOf(1, 6, 3, 4, 5, 2), titles());
        assertFalse(grey(4));
        // In this order index 5 is pack 2, which opens here; index 4 is pack 5, which brings up
        // the premium message box instead.
        tapPack(host, 5);
        assertEquals(2, starter._tipostk);
        assertTrue(opened(host, sticker2.class));
        backToList(host);

        tapPack(host, 4);
        assertEquals("Vers\u00e3o Premium", dialogTitle());
        assertTrue(host.current() instanceof sticker1);
        // Answering "Atualizar agora" opens assinatura3 and logs the Acesso_Assinatura analytics
        // event.
        host.answer("Atualizar agora", 2000);
        assertTrue(opened(host, assinatura3.class));
        assertTrue(Host.log().contains("FirebaseAnalytics event: Acesso_Assinatura"));
    }

    @Test
    public void packFiveOpensAtChristmasAndPackTwoOnlyForPremium() {
        Host host = openList(2026, 12, 20);
        // Here pack 5 moves to index 1 and pack 6 to index 4.
        assertEquals(titlesOf(1, 5, 3, 4, 6, 2), titles());
        assertFalse(grey(5));
        tapPack(host, 1);
        assertEquals(5, starter._tipostk);
        assertTrue(opened(host, sticker2.class));
        backToList(host);

        tapPack(host, 5);
        assertEquals("Vers\u00e3o Premium", dialogTitle());
        // Cancelling leaves the list on top, and _tipostk keeps 5 from the pack opened before.
        host.answer("Cancelar", 500);
        assertTrue(host.current() instanceof sticker1);
        assertEquals(5, starter._tipostk);

        // With a purchase count of 1 the same tap passes the premium check and opens pack 2.
        starter._purchasecount = 1;
        tapPack(host, 5);
        assertEquals(2, starter._tipostk);
        assertTrue(opened(host, sticker2.class));
    }

    @Test
    public void offlineATapShowsNoConnectionAndOpensNothing() {
        Host host = openList(2026, 5, 1);
        // This day gives the order 3, 4, 1, 6, 5, 2, so index 0 is pack 3.
        assertEquals(titlesOf(3, 4, 1, 6, 5, 2), titles());
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // _tipostk is set to 0 first, so its staying 0 after the tap proves the tap chose no pack.
        starter._tipostk = 0;
        tapPack(host, 0);
        assertEquals("Sem conex\u00e3o", dialogTitle());
        host.answer("OK", 500);
        assertEquals(0, starter._tipostk);
        assertTrue(host.current() instanceof sticker1);
        assertNull(Host.dialog());
    }

    @Test
    public void announcementSendsToThePlayStoreAndBackLeaves() {
        Host host = openList(2026, 6, 15);
        // The announcement label opens a message box, and "Instalar App" sends the Play Store
        // intent, read as the newest entry in host.external.
        sticker1.mostCurrent._lbcomunicado.getObject().performClick();
        host.run(500);
        assertEquals("Figurinhas para as M\u00e3es...", dialogTitle());
        host.answer("Instalar App", 500);
        Intent store = host.external.get(host.external.size() - 1);
        assertEquals("market://details?id=br.com.as2.aplicativos.motherstickers", store.getDataString());
        assertTrue(Host.log().contains("FirebaseAnalytics event: Sticker_Intall"));

        sticker1 list = sticker1.mostCurrent;
        ((View) list._btnmenu.getObject()).performClick();
        assertTrue(list.isFinishing());
        assertEquals(R.anim.animation_left_right, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
        host.run(500);
        assertTrue(host.current() instanceof main);
    }
}
