// Stand-in for the B4A Phone library: device facts, settings, the keyboard, browser intents and
// LogCat, which feeds the app's own log lines to the module as the device log reader would.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }
    public static String getManufacturer() { return Build.MANUFACTURER; }
    public static String getModel() { return Build.MODEL; }
    public static String getProduct() { return Build.PRODUCT; }

    /** A value of Settings.Secure (e.g. "android_id"), "" when not set. */
    public static String GetSettings(String name) {
        String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        return v == null ? "" : v;
    }

    public static void HideKeyboard(ActivityWrapper activity) {
        InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String uri) { return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)); }
    }

    /**
     * Reads the app's log: each line logged after LogCatStart is raised as
     * "<eventname>_logcatdata"(byte[] buffer, int length), UTF-8 text ending in a newline.
     */
    public static class LogCat {
        private Consumer<String> listener;
        private boolean delivering;

        /** args (the logcat command's filters) are ignored: every line of the app's log is read. */
        public void LogCatStart(BA ba, String[] args, String eventName) {
            LogCatStop();
            String event = eventName.toLowerCase(BA.cul) + "_logcatdata";
            listener = line -> {
                byte[] b = (line + "\n").getBytes(StandardCharsets.UTF_8);
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ba.raiseEventFromUI(this, event, b, b.length);
                } else if (!delivering) { // a line logged while delivering is not read back
                    delivering = true;
                    try {
                        ba.raiseEvent(this, event, b, b.length);
                    } finally {
                        delivering = false;
                    }
                }
            };
            BA.addLogListener(listener);
        }

        public void LogCatStop() {
            if (listener != null)
                BA.removeLogListener(listener);
            listener = null;
        }
    }
}
