package br.com.zenreren.maes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Plays Android's part for the tests: starts what the app asks to start and runs the looper. */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Starts the app as the launcher does and runs it until it is idle. */
    public static Host launch() {
        Host host = new Host();
        Intent intent = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        host.startActivity(intent);
        host.run(3000);
        return host;
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            for (ActivityController<? extends Activity> c : activities)
                if (!c.get().isFinishing()) c.pause().stop();
            activities.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper for ms of app time, starting the services and activities that the app asks for. */
    public Host run(long ms) {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null)
                startService(i);
            while ((i = shadowOf(app).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName()))
                    startActivity(i);
                else
                    external.add(i);
            for (int k = activities.size() - 1; k >= 0; k--) {
                ActivityController<? extends Activity> c = activities.get(k);
                if (c.get().isFinishing()) {
                    activities.remove(k);
                    c.pause().stop().destroy();
                    if (k == activities.size() && k > 0)
                        activities.get(k - 1).start().resume();
                }
            }
        }
        return this;
    }

    /** Intents the app sent to other apps (share, store, browser). */
    public final ArrayList<Intent> external = new ArrayList<>();

    public Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The first view under root that shows text (and, when clickable, takes taps), or null. */
    public static View byText(View root, String text, boolean clickable) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && (!clickable || root.hasOnClickListeners()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text, clickable);
                if (v != null)
                    return v;
            }
        return null;
    }

    /** Taps the view that shows text on the current screen, then runs the app for ms. */
    public Host tap(String text, long ms) {
        View v = byText(current().getWindow().getDecorView(), text, true);
        if (v == null)
            throw new AssertionError("no view shows " + text);
        v.performClick();
        return run(ms);
    }

    /** The app's own log lines so far. */
    public static String log() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.tag != null && item.tag.equals("B4A"))
                sb.append(item.msg).append('\n');
        return sb.toString();
    }

    /** Writes what the user sees to target/name.png. */
    public void screenshot(String name) throws Exception {
        View v = current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps where the text shows: a touch on a view that takes no taps goes to the nearest parent that does. */
    public Host touch(String text, long ms) {
        View v = byText(current().getWindow().getDecorView(), text, false);
        if (v == null)
            throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        return run(ms);
    }

    /** Presses and releases Back on the current screen, then runs the app for ms. */
    public Host back(long ms) {
        current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        return run(ms);
    }

    /** Sets the device's date ("dd/MM/yyyy HH:mm", local time), which then runs on with the app's time; null: the real clock. */
    public static void setDate(String date) throws java.text.ParseException {
        if (date == null) {
            anywheresoftware.b4a.keywords.DateTime.clock = System::currentTimeMillis;
            return;
        }
        long base = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date).getTime() - android.os.SystemClock.uptimeMillis();
        anywheresoftware.b4a.keywords.DateTime.clock = () -> base + android.os.SystemClock.uptimeMillis();
    }

    /**
     * Each test gets new app folders from Robolectric, while the app's statics live on as in one process: forget
     * the folders an earlier test's starter and FileProvider took (call before launch).
     */
    public static void newFolders() throws Exception {
        java.lang.reflect.Field cache = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        if (starter._fileprovider != null && starter._fileprovider.IsInitialized()) {
            starter._shareddir = new anywheresoftware.b4a.objects.RuntimePermissions().GetSafeDirDefaultExternal("shared");
            starter._fileprovider._initialize(starter.processBA);
        }
    }
}
