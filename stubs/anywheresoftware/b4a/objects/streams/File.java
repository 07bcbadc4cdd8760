// Stand-in for the B4A runtime's File (anywheresoftware.b4a.objects.streams.File): files by folder
// and name, where the folder "AssetsDir" reads the app's assets through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import android.content.res.AssetManager;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }

    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

    private static AssetManager assets() { return BA.applicationContext.getAssets(); }

    /** Opens a file for reading; asset names are tried as given, then in lower case as B4A stores them. */
    public static InputStream openStream(String dir, String file) throws IOException {
        if (!dir.equals(ASSETS))
            return new FileInputStream(new java.io.File(dir, file));
        try {
            return assets().open(file);
        } catch (IOException e) {
            return assets().open(file.toLowerCase(BA.cul));
        }
    }

    /** For "" the folder itself, as java.io.File(dir, "") means. */
    public static boolean Exists(String dir, String file) throws IOException {
        if (!dir.equals(ASSETS))
            return new java.io.File(dir, file).exists();
        if (file.isEmpty())
            return true;
        try (InputStream in = openStream(dir, file)) {
            return true;
        } catch (IOException e) {
            String[] inside = assets().list(file);
            return inside != null && inside.length > 0;
        }
    }

    public static boolean Delete(String dir, String file) {
        return new java.io.File(dir, file).delete();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = openStream(dirSource, fileSource);
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
        }
    }

    /**
     * Copies the file, then raises "complete"(success) on ba from the main looper with the returned
     * object as sender, which the caller gives to Wait For as the sender filter.
     */
    public static Object CopyAsync(BA ba, String dirSource, String fileSource, String dirTarget, String fileTarget) {
        Object sender = new Object();
        boolean success;
        try {
            Copy(dirSource, fileSource, dirTarget, fileTarget);
            success = true;
        } catch (IOException e) {
            BA.LogError("CopyAsync: " + e);
            success = false;
        }
        ba.raiseEventFromUI(sender, "complete", success);
        return sender;
    }

    public static String ReadString(String dir, String file) throws IOException {
        try (InputStream in = openStream(dir, file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, file), append));
        return w;
    }

    /** The names in the folder; an uninitialized List when the folder cannot be read. */
    public static List ListFiles(String dir) throws IOException {
        String[] names = dir.equals(ASSETS) ? assets().list("") : new java.io.File(dir).list();
        List l = new List();
        if (names != null) {
            l.Initialize();
            for (String n : names)
                l.Add(n);
        }
        return l;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException { getObject().close(); }
    }

    /** Writes UTF-8 text lines to a stream. */
    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text);
            getObject().write('\n');
        }

        public void Close() throws IOException { getObject().close(); }
    }
}
