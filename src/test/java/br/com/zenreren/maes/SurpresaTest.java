/*
 * Opens surpresa from main with the device date set through Host.setDate, then checks its three
 * countdown panels, their unlock state and button colour, the prayer dialog whose buttons appear
 * one after another, and the prayer image shared through the file provider. It also covers the
 * question asked when WhatsApp is absent and the network checks on counter taps and the video
 * button. realClock() clears the set date after each test, so later tests run on the real clock.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The surprise screen (surpresa): countdowns, unlock, the prayer share dialog, links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SurpresaTest {

    @After
    public void realClock() throws Exception {
        // A null date returns the device to its real clock.
        Host.setDate(null);
    }

    /** main -> the surprise panel -> surpresa, with the device's date set to date. */
    private static Host openSurprise(String date) throws Exception {
        Host.setDate(date);
        Host host = Host.launch();
        host.touch("Surpresas", 1500);
        assertTrue(host.current() instanceof surpresa);
        return host;
    }

    private static void click(Host host, Object view, long ms) {
        ((View) view).performClick();
        host.run(ms);
    }

    /** The seconds a countdown label "Xd  HHh  MMm  SSs" shows. */
    private static long seconds(CharSequence label) {
        // Days take any number of digits, the rest two each, with two spaces between fields: "1d
        // 02h  03m  04s" gives ((1 * 24 + 2) * 60 + 3) * 60 + 4 = 93784.
        Matcher m = Pattern.compile("(\\d+)d  (\\d\\d)h  (\\d\\d)m  (\\d\\d)s").matcher(label);
        assertTrue(label.toString(), m.matches());
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4));
    }

    @Test
    public void countdownsCountEachSecondAndUnlockAtZero() throws Exception {
        Host host = openSurprise("08/05/2022 10:00");
        surpresa s = surpresa.mostCurrent;
        assertEquals("Surpresas do Dia das Mães", s.actionBarHelper._lbltitle.getText().toString());
        for (B4XViewWrapper p : new B4XViewWrapper[] {s._pnlcodigo1, s._pnlcodigo2, s._pnlcodigo3})
            assertEquals(View.VISIBLE, ((View) p.getObject()).getVisibility());
        // 07/05 20:00 and 08/05 08:00 are past: zero, and their buttons unlocked in red
        assertEquals("0d  00h  00m  00s", s._lbcounter1.getText());
        assertEquals("0d  00h  00m  00s", s._lbcounter2.getText());
        assertTrue(s._btnacesso1.getEnabled() && s._btnacesso2.getEnabled());
        assertEquals(Colors.RGB(220, 20, 0), ((TextView) s._btnacesso1.getObject()).getCurrentTextColor());
        // 08/05 14:00 is about 4 hours ahead and still locked; the label counts down each second
        long left = seconds(s._lbcounter3.getText());
        // Up to 10 s of slack covers the time between setting the date and reading the label.
        assertTrue(String.valueOf(left), left < 4 * 3600 && left > 4 * 3600 - 10);
        host.run(3000);
        // After 3000 ms the label must have dropped 3 s, give or take 1 for where the tick falls.
        assertEquals(left - 3, seconds(s._lbcounter3.getText()), 1);
        assertFalse(s._btnacesso3.getEnabled());
        // The failed ad load must be logged while the screen still works.
        assertTrue(Host.log().contains("Ad failed: 3 - NO_FILL"));
        // the action bar's Home button closes the screen
        click(host, s.actionBarHelper._gethomebutton().getObject(), 500);
        assertTrue(host.current() instanceof main);
    }

    @Test
    public void prayerDialogSharesItsImageThroughTheFileProvider() throws Exception {
        Host host = openSurprise("10/05/2022 10:00");
        surpresa s = surpresa.mostCurrent;
        // animations run on the app's clock, frame by frame, as the buttons show one after another
        ShadowChoreographer.setPaused(true);
        // 160 ms of frames is enough for the dialog and its first button but not the second, which
        // only appears after the further 1000 ms.
        host.tap("Acessar", 160);
        assertTrue(s._pdialogo.getVisible());
        assertEquals("Oração por um Feliz Dias das Mães", s._lbtitulo2.getText());
        assertTrue(s._lbresumo2.getText().startsWith("Senhor, neste Dia das Mães"));
        // the buttons show one by one
        assertTrue(s._btnwhats.getVisible());
        assertFalse(s._btnshare2.getVisible());
        host.run(1000);
        assertTrue(s._btnshare2.getVisible());
        // the prayer sits between the title and the app's line, in the captured panel
        assertTrue(s._lbresumo2.getTop() >= s._lbtitulo2.getTop() + s._lbtitulo2.getHeight());
        assertTrue(s._lbresumo2.getTop() + s._lbresumo2.getHeight() <= s._lbinfoapp.getTop());
        assertTrue(s._lbinfoapp.getTop() + s._lbinfoapp.getHeight() <= s._pnlimgcomp.getHeight());

        host.tap("Mais", 300);
        Intent send = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("br.com.zenreren.maes.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/compartilhaoracao.jpg"));
        // The file on disk behind the shared URI must decode to the size of _pnlimgcomp, so it is
        // a capture of that panel.
        byte[] jpg = Files.readAllBytes(Paths.get(starter._shareddir, "compartilhaoracao.jpg"));
        Bitmap b = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        assertEquals(s._pnlimgcomp.getWidth(), b.getWidth());
        assertEquals(s._pnlimgcomp.getHeight(), b.getHeight());
        for (String button : new String[] {"Insta", "Face", "Twitter"}) {
            int sent = host.external.size();
            host.tap(button, 200);
            assertEquals(button, sent + 1, host.external.size());
            // Each of the three buttons adds one intent, and each carries the same image URI.
            assertEquals(uri, host.external.get(sent).getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Of the last three intents the oldest is Insta's, which must name the Instagram package.
        assertEquals("com.instagram.android", host.external.get(host.external.size() - 3).getPackage());
        // no WhatsApp installed: the code asks, and "Não" sends nothing
        int sent = host.external.size();
        host.tap("Whats", 300);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WhatsApp não encontrado!", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.run(300);
        assertEquals(sent, host.external.size());
        // "Sim" sends the general share alone
        host.tap("Whats", 300);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(300);
        assertEquals(sent + 1, host.external.size());
        assertNull(host.external.get(sent).getComponent());

        // Fechar closes the dialog; Back closes it too, and then the screen
        host.tap("Fechar", 500);
        assertFalse(s._pdialogo.getVisible());
        // tap returns the host, so Back can follow in one chain; the first Back closes only the
        // dialog.
        host.tap("Acessar", 1000).back(500);
        assertFalse(s._pdialogo.getVisible());
        assertTrue(host.current() instanceof surpresa);
        host.back(500);
        assertTrue(host.current() instanceof main);
    }

    @Test
    public void counterTapsAndLinksNeedTheNetwork() throws Exception {
        Host host = openSurprise("10/05/2022 10:00");
        surpresa s = surpresa.mostCurrent;
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Object counter : new Object[] {s._lbcounter1.getObject(), s._lbcounter2.getObject()}) {
            // The toast record is cleared before each click, so the message checked comes from
            // that counter.
            ShadowToast.reset();
            click(host, counter, 600);
            assertEquals("É necessário conexão de internet para visualizar o código!", ShadowToast.getTextOfLatestToast());
        }
        click(host, s._btnacesso3.getObject(), 500);
        assertEquals("É necessário conexão de internet para visualizar os vídeos!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof surpresa);

        // online: a tap refreshes its countdown; pack 4 and the videos open
        shadowOf(cm).setActiveNetworkInfo(online);
        // Clearing the label first proves that the online tap writes the countdown again.
        s._lbcounter2.setText("");
        click(host, s._lbcounter2.getObject(), 600);
        assertEquals("0d  00h  00m  00s", s._lbcounter2.getText());
        click(host, s._btnacesso3.getObject(), 1000);
        assertTrue(host.current() instanceof video);
        host.back(1000);
        assertTrue(host.current() instanceof surpresa);
        // The second button sets pack 4 and opens sticker2, whose grid holds nine stickers after
        // 3000 ms.
        click(host, s._btnacesso2.getObject(), 1000);
        assertEquals(4, starter._tipostk);
        assertTrue(host.run(3000).current() instanceof sticker2);
        assertEquals(9, sticker2.mostCurrent._gridview._count);
    }
}
