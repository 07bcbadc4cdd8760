// Stand-in for the ferdari StickerCommander library: builds sticker packs on disk (files/stickerpacks,
// served by com.stickerbook.StickerContentProvider), copying each file from the given content URI.
package ferdari.stickerComm;

import android.content.Context;
import android.net.Uri;
import anywheresoftware.b4a.BA;
import com.stickerbook.StickerContentProvider;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each pack's pack.json through StickerContentProvider's static helpers; sticker and tray
 * files are copied in from content URIs under their last path segment, replacing any file of that
 * name. CreatePack refuses an existing id, AddStickerToPack appends a name not yet listed, and
 * every completed change notifies the provider's metadata URI.
 */
public class StickerCommander {

    public boolean StickerPackExists(BA ba, String identifier) {
        return StickerContentProvider.readPack(ba.context, identifier) != null;
    }

    public void DeletePack(BA ba, String identifier) {
        deleteTree(StickerContentProvider.packDir(ba.context, identifier));
        changed(ba.context);
    }

    /** A new, empty pack whose tray image is copied from trayUri. */
    public void CreatePack(BA ba, String name, String publisher, Uri trayUri, String identifier, boolean animated,
                           String imageDataVersion, String playStoreLink, boolean avoidCache) throws IOException, JSONException {
        if (StickerPackExists(ba, identifier)) throw new IllegalStateException("Sticker pack " + identifier + " already exists");
        JSONObject p = new JSONObject().put("identifier", identifier).put("name", name).put("publisher", publisher)
                .put("tray", copy(ba.context, trayUri, identifier)).put("animated", animated)
                .put("imageDataVersion", imageDataVersion).put("playStoreLink", playStoreLink)
                .put("avoidCache", avoidCache).put("stickers", new JSONArray());
        StickerContentProvider.writePack(ba.context, p);
        changed(ba.context);
    }

    /** Copies the sticker file from stickerUri into the pack and lists it last. */
    public void AddStickerToPack(BA ba, Uri stickerUri, String identifier) throws IOException, JSONException {
        JSONObject p = StickerContentProvider.readPack(ba.context, identifier);
        if (p == null) throw new IllegalStateException("No sticker pack " + identifier);
        String file = copy(ba.context, stickerUri, identifier);
        JSONArray st = p.getJSONArray("stickers");
        if (!st.toString().contains("\"" + file + "\"")) st.put(file);
        StickerContentProvider.writePack(ba.context, p);
        changed(ba.context);
    }

    private static String copy(Context ctx, Uri uri, String identifier) throws IOException {
        String name = uri.getLastPathSegment();
        File dir = StickerContentProvider.packDir(ctx, identifier);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot read " + uri);
            Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return name;
    }

    private static void changed(Context ctx) {
        ctx.getContentResolver().notifyChange(Uri.parse("content://" + ctx.getPackageName() + ".stickercontentprovider/metadata"), null);
    }

    private static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        f.delete();
    }
}
