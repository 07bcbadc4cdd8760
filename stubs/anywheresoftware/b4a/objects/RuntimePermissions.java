// Stand-in for the B4A RuntimePermissions library: the app's own external folder, which needs no
// permission.
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's external files folder (the internal one when there is no external storage), or its sub-folder, created if needed. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null)
            base = BA.applicationContext.getFilesDir();
        File dir = subFolder.isEmpty() ? base : new File(base, subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}
