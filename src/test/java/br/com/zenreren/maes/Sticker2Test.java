/*
 * Opens the sticker pack screen through main and sticker1, then checks the nine-sticker grid and
 * progress bar, the content provider that a sticker app queries (pack metadata, sticker lists,
 * asset files), and the ENABLE_STICKER_PACK intent and its result. It also covers the share
 * overlay's targets, the question asked when WhatsApp is absent, the ways to close the overlay and
 * screen, and the fallback when the pack number is 0. Intents leaving the app are read from
 * host.external, newest last. Pack opening goes through sticker1's grid by index, which depends on
 * whether the current date falls in the Mother's Day period.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The sticker pack screen (sticker2): its stickers, add to WhatsApp, share one sticker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Sticker2Test {
    private static final String STICKERS = "content://br.com.zenreren.maes.stickercontentprovider/";

    /** main -> "Figurinhas" -> pack 3. */
    private static Host openPack3() throws Exception {
        return tapPack(Host.launch().tap("Figurinhas", 3000), 3);
    }

    /** Taps pack 1 or 3 in sticker1's grid (in the Mother's Day weeks it lists 3, 4, 1 first, else 1, 6, 3). */
    private static Host tapPack(Host host, int pack) throws Exception {
        // Index choice: outside the period pack 3 gives true != false, so index 2 (order 1, 6, 3);
        // inside it gives true != true, so index 0 (order 3, 4, 1); pack 1 gives the opposite.
        // Only packs 1 and 3 are supported; any other number fails the _tipostk check.
        boolean mothers = funcoes._ismotherperiod(sticker1.mostCurrent.activityBA);
        sticker1.mostCurrent._stickergrid._content.getChildAt((pack == 3) != mothers ? 2 : 0).performClick();
        host.run(3000);
        assertTrue(host.current() instanceof sticker2);
        assertEquals(pack, starter._tipostk);
        return host;
    }

    private static View sticker(int index) {
        return sticker2.mostCurrent._gridview._content.getChildAt(index);
    }

    /** Opens the share overlay of sticker index (0-based) and lets its buttons appear. */
    private static void share(Host host, int index) {
        sticker(index).performClick();
        host.run(1500);
        assertTrue(sticker2.mostCurrent._pcompartilha.getVisible());
    }

    private static int progress() {
        return ((android.widget.ProgressBar) sticker2.mostCurrent._pb1.getObject()).getProgress();
    }

    private static void back(Host host) {
        host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run(1000);
    }

    private static List<String> query(Host host, String path) {
        List<String> out = new ArrayList<>();
        try (Cursor c = host.app.getContentResolver().query(Uri.parse(STICKERS + path), null, null, null, null)) {
            while (c.moveToNext())
                out.add(c.getString(0) + (path.startsWith("metadata") ? " " + c.getString(1) + " " + c.getString(3) : ""));
        }
        return out;
    }

    private static byte[] read(InputStream in) throws Exception {
        // The stream is closed once its bytes are read, so each provider or asset read releases
        // its file.
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static Intent last(Host host) {
        return host.external.get(host.external.size() - 1);
    }

    private static Uri stream(Intent i) {
        return i.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static List<String> pack(int n, int count) {
        List<String> out = new ArrayList<>();
        // pack(3, 9) gives "3-1.webp" through "3-9.webp", the names the provider must list in that
        // order.
        for (int k = 1; k <= count; k++)
            out.add(n + "-" + k + ".webp");
        return out;
    }

    @Test
    public void openPackThreeFillsTheGridBuildsThePackAndAsksWhatsAppToAddIt() throws Exception {
        Host host = openPack3();
        host.screenshot("sticker2");
        assertEquals(9, sticker2.mostCurrent._gridview._content.getChildCount());
        // Stickers 0 and 2 share a row and sticker 3 starts a lower one, so the grid has three
        // columns.
        assertEquals(sticker(0).getTop(), sticker(2).getTop());
        assertTrue("three columns", sticker(3).getTop() > sticker(2).getTop());
        // The progress bar reaching 100 shows the pack build finished before the add button is
        // checked.
        assertEquals(100, progress());
        assertTrue(sticker2.mostCurrent._btnwhatsstk.getVisible());
        assertNotNull(((android.widget.ImageView) sticker2.mostCurrent._ivtray1.getObject()).getDrawable());

        // WhatsApp's side: the pack's metadata, its stickers and their files.
        assertEquals(List.of("3 " + starter._titles.Get(2) + " tray_3.png"), query(host, "metadata"));
        assertEquals(pack(3, 9), query(host, "stickers/3"));
        // The provider must stream the same bytes as the bundled asset for sticker 3-5.
        assertArrayEquals(read(host.app.getAssets().open("3/3-5.webp")),
                read(host.app.getContentResolver().openInputStream(Uri.parse(STICKERS + "stickers_asset/3/3-5.webp"))));

        host.tap("Adicionar ao WhatsApp", 500);
        Intent add = last(host);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("3", add.getStringExtra("sticker_pack_id"));
        assertEquals("br.com.zenreren.maes.stickercontentprovider", add.getStringExtra("sticker_pack_authority"));
        assertEquals(starter._titles.Get(2), add.getStringExtra("sticker_pack_name"));
        Activity screen = host.current();
        // Feeding RESULT_OK back for the add intent makes sticker2 finish, which puts sticker1 on
        // top.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, new Intent());
        host.run(500);
        assertTrue("back from WhatsApp, the screen closes", screen.isFinishing());
        assertTrue(host.current() instanceof sticker1);
    }

    @Test
    public void reopeningPacksRebuildsThemAndKeepsOnlyTheOpenPackInTheSharedFolder() throws Exception {
        Host host = openPack3();
        back(host);
        tapPack(host, 1);
        assertEquals(pack(1, 9), query(host, "stickers/1"));
        back(host);
        tapPack(host, 3);
        // Reopening pack 3 deletes and rebuilds it, so its list stays at nine files instead of
        // doubling, while the metadata keeps both opened packs, 1 and 3.
        assertTrue(Host.log().contains("Pack DELETED."));
        assertEquals("the pack is built anew, not added to", pack(3, 9), query(host, "stickers/3"));
        assertEquals(2, query(host, "metadata").size());
        List<String> shared = new ArrayList<>(List.of(new java.io.File(starter._fileprovider._sharedfolder).list()));
        // Natural string order puts "3-..." names before "tray_3.png", since '3' sorts before 't',
        // matching the expected list built below.
        shared.sort(null);
        List<String> expected = new ArrayList<>(pack(3, 9));
        expected.add("tray_3.png");
        assertEquals(expected, shared);
    }

    @Test
    public void aStickerSharesTheCardSnapshotAndTelegramGetsTheStickerFile() throws Exception {
        Host host = openPack3();
        // Index 4 is the fifth sticker, hence the id "3-5".
        share(host, 4);
        host.screenshot("sticker2-share");
        assertEquals("3-5", sticker2._id_stk);
        assertNotNull(((android.widget.ImageView) sticker2.mostCurrent._ivcartao.getObject()).getDrawable());
        host.tap("Mais", 500);
        Intent send = last(host);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A null component means the "Mais" intent targets no app and is left to the system's
        // choice.
        assertNull(send.getComponent());
        Uri card = stream(send);
        assertEquals("br.com.zenreren.maes.provider", card.getAuthority());
        assertTrue(card.getPath().endsWith("/cartaomensagem.jpg"));
        Bitmap b = BitmapFactory.decodeStream(host.app.getContentResolver().openInputStream(card));
        // The shared JPEG matches _pcartao's size, so it is a snapshot of the card panel.
        assertEquals(sticker2.mostCurrent._pcartao.getWidth(), b.getWidth());
        assertEquals(sticker2.mostCurrent._pcartao.getHeight(), b.getHeight());
        // Insta and Face must name their app packages; Twitter expects null, so its intent must
        // carry no package and no component.
        String[][] targets = {{"Insta", "com.instagram.android"}, {"Face", "com.facebook.katana"}, {"Twitter", null}};
        for (String[] t : targets) {
            host.tap(t[0], 500);
            Intent i = last(host);
            assertEquals(t[0], Intent.ACTION_SEND, i.getAction());
            assertEquals(t[0], card, stream(i));
            // The package is read first, then the component's package, since a target may be set
            // either way.
            assertEquals(t[0], t[1], i.getPackage() != null ? i.getPackage()
                    : i.getComponent() != null ? i.getComponent().getPackageName() : null);
        }

        host.tap("Telegram", 500);
        Intent telegram = last(host);
        assertEquals("org.telegram.messenger", telegram.getPackage());
        // Telegram gets the sticker's webp file itself, the same bytes as the asset, not the card
        // snapshot.
        assertArrayEquals(read(host.app.getAssets().open("3/3-5.webp")),
                read(host.app.getContentResolver().openInputStream(stream(telegram))));
    }

    @Test
    public void withoutWhatsAppTheWhatsButtonAsksFirstAndWithWhatsAppBusinessItSendsThere() throws Exception {
        Host host = openPack3();
        share(host, 0);
        int sent = host.external.size();
        host.tap("Whats", 500);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja utilizar outro aplicativo para compartilhamento?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(500);
        assertEquals("Não sends nothing", sent, host.external.size());
        host.tap("Whats", 500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(500);
        Intent other = host.external.get(sent);
        // "Sim" adds exactly one intent, and it has no component, so it is the general share.
        assertEquals("Sim: the general share alone", sent + 1, host.external.size());
        assertNull("Sim: the general share", other.getComponent());
        assertTrue(stream(other).getPath().endsWith("/cartaomensagem.jpg"));

        ComponentName business = new ComponentName("com.whatsapp.w4b", "com.whatsapp.w4b.Share");
        PackageInfo info = new PackageInfo();
        info.packageName = business.getPackageName();
        shadowOf(host.app.getPackageManager()).installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(business);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(business, launcher);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(business, send);
        ShadowDialog.reset();
        host.tap("Whats", 500);
        assertNull("no question with WhatsApp Business", ShadowDialog.getLatestDialog());
        Intent whats = last(host);
        assertEquals(business, whats.getComponent());
        assertTrue(stream(whats).getPath().endsWith("/cartaomensagem.jpg"));
    }

    @Test
    public void fecharATapOutsideTheCardOrBackCloseTheOverlayAndBackAgainClosesTheScreen() throws Exception {
        // Three ways close the overlay: the Fechar button, a tap on the overlay panel outside the
        // card, and Back. A second Back then closes sticker2 itself.
        Host host = openPack3();
        share(host, 1);
        host.tap("Fechar", 500);
        assertFalse(sticker2.mostCurrent._pcompartilha.getVisible());
        share(host, 2);
        ((View) sticker2.mostCurrent._pcompartilha.getObject()).performClick();
        host.run(500);
        assertFalse(sticker2.mostCurrent._pcompartilha.getVisible());
        share(host, 3);
        back(host);
        assertFalse(sticker2.mostCurrent._pcompartilha.getVisible());
        assertTrue(host.current() instanceof sticker2);
        back(host);
        assertTrue(host.current() instanceof sticker1);
    }

    @Test
    public void packNumberZeroFallsBackToPackOne() throws Exception {
        Host host = Host.launch();
        // With _tipostk at 0, sticker2 is started straight from the application context, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        starter._tipostk = 0;
        host.app.startActivity(new Intent(host.app, sticker2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(3000);
        assertTrue(host.current() instanceof sticker2);
        // The screen warns with a toast, falls back to pack 1, and builds that pack's nine
        // stickers.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("O pacote não foi carregado corretamente!"));
        assertEquals(1, starter._tipostk);
        assertEquals(pack(1, 9), query(host, "stickers/1"));
        assertEquals(9, sticker2.mostCurrent._gridview._content.getChildCount());
    }
}
