// Stand-in for the sticker library's StickerContentProvider: serves the packs kept on disk (one
// folder per pack under files/stickerpacks, with pack.json) to a consumer such as WhatsApp:
// content://<authority>/metadata[/<id>], /stickers/<id>, /stickers_asset/<id>/<file>.
package com.stickerbook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves packs from files/stickerpacks/<id>/pack.json, read and written through the static
 * packDir, readPack and writePack that StickerCommander also uses. query routes on the first path
 * segment: metadata gives a row for each listed id whose pack.json exists (or the single id
 * given), with the five columns after the Play Store link left empty; stickers gives each listed
 * file name with an empty emoji. openFile returns only the tray file or a file named in the
 * stickers list, and opens it read-only whatever mode is asked; insert, update and delete always
 * throw.
 */
public class StickerContentProvider extends ContentProvider {
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};

    /** The folder of a pack: its pack.json, tray image and sticker files. */
    public static File packDir(Context ctx, String identifier) {
        if (identifier.isEmpty() || identifier.contains("/") || identifier.startsWith("."))
            throw new IllegalArgumentException("Bad sticker pack identifier: " + identifier);
        return new File(new File(ctx.getFilesDir(), "stickerpacks"), identifier);
    }

    /** The pack's description, or null when there is no such pack. */
    public static JSONObject readPack(Context ctx, String identifier) {
        File f = new File(packDir(ctx, identifier), "pack.json");
        if (!f.isFile()) return null;
        try {
            return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable sticker pack " + f, e);
        }
    }

    public static void writePack(Context ctx, JSONObject pack) throws IOException, JSONException {
        File dir = packDir(ctx, pack.getString("identifier"));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        Files.write(new File(dir, "pack.json").toPath(), pack.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> seg = uri.getPathSegments();
        Context ctx = getContext();
        if (seg.size() >= 1 && seg.get(0).equals("metadata")) {
            MatrixCursor c = new MatrixCursor(PACK_COLUMNS);
            List<String> ids = new ArrayList<>();
            if (seg.size() > 1) ids.add(seg.get(1));
            else {
                String[] names = new File(ctx.getFilesDir(), "stickerpacks").list();
                if (names != null) for (String n : names) ids.add(n);
            }
            for (String id : ids) {
                JSONObject p = readPack(ctx, id);
                if (p != null) c.addRow(new Object[]{id, p.optString("name"), p.optString("publisher"),
                        p.optString("tray"), p.optString("playStoreLink"), "", "", "", "", "",
                        p.optString("imageDataVersion", "1"), p.optBoolean("avoidCache") ? 1 : 0, p.optBoolean("animated") ? 1 : 0});
            }
            c.setNotificationUri(ctx.getContentResolver(), uri);
            return c;
        }
        if (seg.size() == 2 && seg.get(0).equals("stickers")) {
            MatrixCursor c = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            JSONObject p = readPack(ctx, seg.get(1));
            JSONArray st = p == null ? new JSONArray() : p.optJSONArray("stickers");
            for (int i = 0; st != null && i < st.length(); i++) c.addRow(new Object[]{st.optString(i), ""});
            c.setNotificationUri(ctx.getContentResolver(), uri);
            return c;
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.isEmpty()) return null;
        switch (seg.get(0)) {
            case "metadata": return (seg.size() > 1 ? "vnd.android.cursor.item/vnd." : "vnd.android.cursor.dir/vnd.") + uri.getAuthority() + ".metadata";
            case "stickers": return "vnd.android.cursor.dir/vnd." + uri.getAuthority() + ".stickers";
            case "stickers_asset": return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default: return null;
        }
    }

    /** A file of a pack (its tray image or one of its stickers), read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> seg = uri.getPathSegments();
        if (seg.size() != 3 || !seg.get(0).equals("stickers_asset")) throw new FileNotFoundException("Unknown URI: " + uri);
        JSONObject p = readPack(getContext(), seg.get(1));
        String name = seg.get(2);
        if (p == null || !(name.equals(p.optString("tray")) || p.optJSONArray("stickers").toString().contains("\"" + name + "\"")))
            throw new FileNotFoundException("Not in a sticker pack: " + uri);
        return ParcelFileDescriptor.open(new File(packDir(getContext(), seg.get(1)), name), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Sticker packs are read-only here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Sticker packs are read-only here");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Sticker packs are read-only here");
    }
}
