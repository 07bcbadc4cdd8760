/*
 * Runs a local HTTP server that serves one asset image at /pic.png and answers 404 on any other
 * path, then launches the app and broadcasts intents to the firebasemessaging receiver with title,
 * body and optional image extras. The tests inspect Robolectric's notification manager shadow. A
 * downloaded image yields a big-picture notification under id 2 and nothing under id 1. A missing,
 * unusable or failing image yields a text notification under id 1. start() builds base from the
 * server's port before any push, and stop() shuts the server down without delay after each test.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Push messages: the firebasemessaging receiver, httpjob's download and nb6's notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PushTest {
    private HttpServer server;
    private String base;
    private Host host;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body;
            try (InputStream in = host.app.getAssets().open("people_success_300.png")) {
                body = in.readAllBytes();
            }
            boolean found = ex.getRequestURI().getPath().equals("/pic.png");
            // A length of -1 tells HttpServer there is no body, so the 404 closes empty.
            ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                if (found) out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        host = Host.launch();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The shadow is fetched on each call, so every check sees the manager's current notifications.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Sends a push message (its data as the intent's extras); runs the app until done() or ~5 s pass. */
    private void push(java.util.function.BooleanSupplier done, String... data) throws Exception {
        Intent in = new Intent(host.app, firebasemessaging.class);
        for (int i = 0; i < data.length; i += 2)
            in.putExtra(data[i], data[i + 1]);
        host.app.sendBroadcast(in);
        // At most 100 rounds of 50 ms app time, about 5 s in all. The real 20 ms sleep gives the
        // server thread wall-clock time to answer the download.
        for (int k = 0; k < 100 && !done.getAsBoolean(); k++) {
            host.run(50);
            Thread.sleep(20);
        }
        // The extra 500 ms lets anything posted just after done() turns true appear, so the later
        // checks, such as the one for nothing under id 1, are meaningful.
        host.run(500);
    }

    private static void assertOpensMain(Notification n) {
        // The tap intent saved in the pending intent must name main as its component.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(main.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void messageWithImageGivesPictureNotification() throws Exception {
        assertTrue(FirebaseNotificationsService.FirebaseMessageWrapper.getSubscribedTopics().contains("general"));
        push(() -> notifications().size() > 0, "title", "Feliz Dia das Mães", "body", "Veja a surpresa", "image", base + "/pic.png");
        Notification n = notifications().getNotification(2);
        assertNotNull("no picture notification", n);
        assertEquals("Feliz Dia das Mães", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class));
        assertEquals("Veja a surpresa", n.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        assertEquals("default", n.getChannelId());
        assertOpensMain(n);
        assertNull(notifications().getNotification(1));
    }

    @Test
    public void shortOrMissingImageGivesTextNotification() throws Exception {
        // "no" is not a URL, so the code must skip the download and post the text form.
        push(() -> notifications().size() > 0, "title", "Oi", "body", "Mensagem do dia", "image", "no");
        Notification n = notifications().getNotification(1);
        assertNotNull("no text notification", n);
        assertEquals("Oi", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mensagem do dia", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(android.graphics.Color.rgb(210, 10, 80), n.color);
        assertEquals("default", n.getChannelId());
        assertNotNull(n.getLargeIcon());
        assertOpensMain(n);
        assertEquals(1, notifications().size());
        // no image entry at all: no download, the text notification
        push(() -> "Sem foto".equals(notifications().getNotification(1).extras.getString(Notification.EXTRA_TITLE)),
                "title", "Sem foto", "body", "Só texto");
        assertEquals("Só texto", notifications().getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        assertFalse(Host.log().contains("httpjob"));
    }

    @Test
    public void failedDownloadFallsBackToTextNotification() throws Exception {
        push(() -> notifications().size() > 0, "title", "Foto", "body", "x", "image", base + "/missing.png");
        assertTrue(Host.log().contains("HTTP 404"));
        assertEquals("Foto", notifications().getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, notifications().size());
    }
}
