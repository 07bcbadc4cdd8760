/*
 * Robolectric tests of the video-message screen, driven through the Host helper. Each test fixes
 * the device date and opens the screen from main. It then taps buttons by their label, and the
 * number passed with each tap, or to run, is the milliseconds the test lets pass. The checks cover
 * the player, the preview panel, the enabled-state string and the share dialog. Assertions read
 * the static state of the video and starter modules and files in starter's shared directory, so
 * restore must put the date and purchase count back after every test.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import anywheresoftware.b4a.objects.ButtonWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The video messages (video): list, preview, player controls, sharing a clip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoTest {
    /**
     * JUnit builds a new instance for each test, so this captures the count as it was before the
     * test; offlineOnlyAPremiumUserShares sets it to 1.
     */
    private final int purchases = starter._purchasecount;

    @Before
    public void framesOnTheAppsClock() {
        // Holding the choreographer ties frame callbacks to the paused looper, so timed UI steps
        // happen only as the test lets time pass.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void restore() throws Exception {
        // Null clears the fixed date that openVideos set.
        Host.setDate(null);
        starter._purchasecount = purchases;
    }

    /** main -> Vídeos, with the device's date set to date. */
    private static Host openVideos(String date) throws Exception {
        Host.setDate(date);
        Host host = Host.launch().tap("Vídeos", 1000);
        assertTrue(host.current() instanceof video);
        return host;
    }

    /** The enabled state of play, pause, stop, share, prev, next. */
    private static String buttons() {
        // Always reads the most recent video instance, so call it only after the screen is open.
        video v = video.mostCurrent;
        StringBuilder sb = new StringBuilder();
        // Characters follow the array order; for example "100111" is the idle state (play, share,
        // prev, next enabled) and "011000" is playback (only pause and stop).
        for (ButtonWrapper b : new ButtonWrapper[] {v._btnplay, v._btnpause, v._btnstop, v._btnshare, v._btnprev, v._btnnext})
            sb.append(b.getEnabled() ? '1' : '0');
        return sb.toString();
    }

    private static View preview() {
        return (View) video.mostCurrent._pnlimagem.getObject();
    }

    @Test
    public void firstMessagePlaysToItsEnd() throws Exception {
        Host host = openVideos("01/08/2026 12:00"); // outside the Mother's Day period: 3 messages
        video v = video.mostCurrent;
        assertEquals(3, v.messageMap._getsize());
        assertEquals("Mãe, te amo para sempre!", v._lbdata.getText());
        assertEquals(View.VISIBLE, preview().getVisibility());
        assertTrue(preview().getBackground() instanceof BitmapDrawable);
        assertEquals("100111", buttons());
        // The screen still opens with its preview when the log reports that the ad load failed.
        assertTrue(Host.log().contains("Adv1 failed: 3 - NO_FILL"));

        host.tap("Play", 400);
        assertTrue(video._player.getIsPlaying());
        // The preview panel is hidden for as long as the clip plays.
        assertEquals(View.INVISIBLE, preview().getVisibility());
        assertEquals("011000", buttons());
        host.run(2000); // the clip is 2 s long (its mp4 header)
        assertFalse(video._player.getIsPlaying());
        assertTrue(Host.log().contains("Play Complete"));
        // On completion the buttons return to the idle pattern.
        assertEquals("100111", buttons());

        host.tap("Fechar", 500);
        assertTrue(host.current() instanceof main);
    }

    @Test
    public void pauseStopAndWrapAroundTheNineMessagesOfTheMothersDayPeriod() throws Exception {
        Host host = openVideos("01/05/2026 12:00"); // Mother's Day 2026 is on 10/05
        video v = video.mostCurrent;
        assertEquals(9, v.messageMap._getsize());
        assertEquals("Dedico esta mensagem", v._lbdata.getText());

        // Play runs for 700 ms before Pausa, so the paused position must lie strictly between 300
        // and 700 ms.
        host.tap("Play", 700).tap("Pausa", 300);
        long at = video._player.getPosition();
        assertFalse(video._player.getIsPlaying());
        assertTrue(String.valueOf(at), at > 300 && at < 700);
        // "101000" while paused: play and stop stay enabled, and pause, share, prev and next are
        // off.
        assertEquals("101000", buttons());
        host.tap("Play", 400);
        // Resuming continues from the paused position instead of starting over.
        assertTrue(video._player.getPosition() > at);
        host.tap("Parar", 100);
        // Stop rewinds to 0 and brings back the preview and the idle buttons.
        assertEquals(0, video._player.getPosition());
        assertEquals(View.VISIBLE, preview().getVisibility());
        assertEquals("100111", buttons());

        // From the first of the 9 messages, "<" wraps to the last one; ">" then returns to the
        // first and moves on to the second.
        host.tap("<", 300);
        assertEquals("A luz de Cristo...", v._lbdata.getText());
        assertEquals("v5.mp4", video._arq_mp4);
        host.tap(">", 300);
        assertEquals("Dedico esta mensagem", v._lbdata.getText());
        host.tap(">", 300);
        assertEquals("Um dia muito especial", v._lbdata.getText());
        assertEquals("v21.mp4", video._arq_mp4);
    }

    @Test
    public void shareCopiesTheClipAndSendsItThroughTheFileProvider() throws Exception {
        Host host = openVideos("01/08/2026 12:00");
        video v = video.mostCurrent;
        // ">" moves to the second of the 3 messages, whose clip is compared below with the asset
        // v2.mp4.
        host.tap(">", 300).tap("Enviar", 150);
        byte[] clip;
        try (InputStream in = host.app.getAssets().open("v2.mp4")) {
            clip = in.readAllBytes();
        }
        // The shared copy must match the asset byte for byte and be named msgmae.mp4 in
        // starter._shareddir.
        assertArrayEquals(clip, Files.readAllBytes(Paths.get(starter._shareddir, "msgmae.mp4")));
        assertTrue(v._pdialogocompartilha.getVisible());
        assertFalse(v._btnshare2.getVisible()); // the buttons show one by one
        host.run(1000);
        assertTrue(v._btnwhats.getVisible() && v._btnshare2.getVisible());
        // While the dialog is open, navigation is disabled and Fechar is hidden.
        assertFalse(v._btnprev.getEnabled() || v._btnnext.getEnabled() || v._btnfechar.getVisible());

        Uri uri = null;
        // Each button must add exactly one ACTION_SEND intent for video, and the stream URI of the
        // first one must be the same in all four.
        for (String button : new String[] {"Mais", "Insta", "Face", "Twitter"}) {
            int sent = host.external.size();
            host.tap(button, 200);
            assertEquals(button, sent + 1, host.external.size());
            Intent send = host.external.get(sent);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/*", send.getType());
            uri = uri == null ? send.getParcelableExtra(Intent.EXTRA_STREAM) : uri;
            assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The URI goes through the app's FileProvider authority, not a raw file path.
        assertEquals("br.com.zenreren.maes.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/msgmae.mp4"));
        // no WhatsApp: "Sim" sends the general share alone
        int sent = host.external.size();
        host.tap("Whats", 300);
        // Confirming the latest alert dialog sends one more intent, and its null component shows
        // it is not aimed at a particular app.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(300);
        assertEquals(sent + 1, host.external.size());
        assertNull(host.external.get(sent).getComponent());

        // lbfechar closes the dialog; so does Back, and a second Back closes the screen
        ((View) v._lbfechar.getObject()).performClick();
        host.run(500);
        assertFalse(v._pdialogocompartilha.getVisible());
        assertTrue(v._btnprev.getEnabled() && v._btnnext.getEnabled() && v._btnfechar.getVisible());
        // Reopening the dialog and pressing Back closes only the dialog.
        host.tap("Enviar", 1000).back(500);
        assertFalse(v._pdialogocompartilha.getVisible());
        assertTrue(host.current() instanceof video);
        host.back(500);
        assertTrue(host.current() instanceof main);
    }

    @Test
    public void offlineOnlyAPremiumUserShares() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline when the screen checks
        // connectivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Deleting the copy first lets the checks below show whether this test's taps produced it.
        Files.deleteIfExists(Paths.get(starter._shareddir, "msgmae.mp4"));
        Host host = openVideos("01/08/2026 12:00");
        assertEquals("Conexão de dados/wi-fi não disponível!", ShadowToast.getTextOfLatestToast());
        host.tap("Enviar", 1000);
        assertEquals("Sem conexão de internet!", ShadowToast.getTextOfLatestToast());
        assertFalse(video.mostCurrent._pdialogocompartilha.getVisible());
        // Without a purchase, sharing offline neither opens the dialog nor copies the clip.
        assertFalse(Files.exists(Paths.get(starter._shareddir, "msgmae.mp4")));

        // A purchase count of 1 lets sharing go ahead offline; restore resets the count
        // afterwards.
        starter._purchasecount = 1;
        host.tap("Enviar", 1000);
        assertTrue(video.mostCurrent._pdialogocompartilha.getVisible());
        assertTrue(Files.exists(Paths.get(starter._shareddir, "msgmae.mp4")));
    }
}
