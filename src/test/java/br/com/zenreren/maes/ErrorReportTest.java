/*
 * Checks two paths across modules. An exception in a click sub reaches starter's error handler,
 * which opens msgerro showing the log with a time header, the stack and the device's manufacturer,
 * model and product. receiverjobs' subs are reached from main's process through CallSubDelayed
 * with views created there, and they fill the promo card and animate its label.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** starter's Application_Error with msgerro, and receiverjobs' promo card called the B4A way. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ErrorReportTest {

    @Test
    public void errorInClickSubShowsTheErrorLog() throws Exception {
        Host host = Host.launch().tap("Vídeos", 2000);
        assertTrue(host.current() instanceof video);
        // the caption label left uninitialized: the ">" click sub fails on it
        video.mostCurrent._lbdata = new LabelWrapper();
        host.tap(">", 2000);
        assertTrue(host.current() instanceof msgerro);
        String shown = ((TextView) msgerro.mostCurrent._lbllog.getObject()).getText().toString();
        assertTrue(shown, shown.contains("java.lang.NullPointerException"));
        assertTrue(shown, shown.contains("video._btnnext_click"));
        assertTrue(shown, shown.contains(Build.MANUFACTURER + " - " + Build.MODEL + " - " + Build.PRODUCT));
        // The time header must come before the exception text in the shown log.
        assertTrue(shown, shown.indexOf("Time error") < shown.indexOf("NullPointerException"));
        assertFalse(shown, shown.contains("Activity (msgerro)"));  // the log reader stopped before
    }

    @Test
    public void promoCardFromAnotherModule() throws Exception {
        Host host = Host.launch();
        LabelWrapper label = new LabelWrapper();
        label.Initialize(main.processBA, "lbcomunicado");
        ImageViewWrapper image = new ImageViewWrapper();
        image.Initialize(main.processBA, "ivlink");
        Common.CallSubDelayed3(main.processBA, receiverjobs.class, "CarregarComunicadoOffline", label, image);
        host.run(500);
        // Keeps only the digit of "appN.png"; the Christmas period picks images 7 to 8, any other
        // time 1 to 6.
        int n = Integer.parseInt(starter._img_url.replaceAll("app(\\d)\\.png", "$1"));
        boolean christmas = funcoes._ischristmasperiod(main.processBA);
        assertTrue(starter._img_url, christmas ? n >= 7 && n <= 8 : n >= 1 && n <= 6);
        assertTrue(label.getText().endsWith("Clique e confira..."));
        assertTrue(String.valueOf(label.getTag()).startsWith("br.com."));
        assertTrue(starter._app_description.length() > 0);
        assertEquals("Instalar App", starter._app_buttontext);
        assertNotNull(((BitmapDrawable) ((ImageView) image.getObject()).getDrawable()).getBitmap());

        // frames come as the clock runs, so the animation can be seen midway
        ShadowChoreographer.setPaused(true);
        Common.CallSubDelayed2(main.processBA, receiverjobs.class, "AnimarLabel2", label);
        float[] size = new float[50];
        for (int i = 0; i < size.length; i++) {
            // run(0) makes one pass of its loop, which idles the looper for 50 ms.
            host.run(0);  // 50 ms
            size[i] = label.getTextSize();
        }
        String seen = java.util.Arrays.toString(size);
        // The size grows past 20 but not yet to 120, shrinks, and ends back at 120 after 50 steps
        // of 50 ms.
        assertTrue(seen, size[5] > 20 && size[5] < 120 && size[10] > size[5]);  // grows
        assertTrue(seen, size[22] < size[12]);                                 // shrinks
        assertEquals(seen, 120, size[49], 0.5);                                 // grows again
    }
}
