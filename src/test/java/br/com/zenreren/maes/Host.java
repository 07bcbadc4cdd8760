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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Plays Android's part for the tests: starts what the app asks to start and runs the looper. */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Starts the app in a new process as the launcher does and runs it until it is idle. */
    public static Host launch() {
        try {
            newProcess();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /** The message box on screen, or null. */
    public static android.app.AlertDialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog && d.isShowing() ? (android.app.AlertDialog) d : null;
    }

    /** Presses the button that shows text on the open message box, then runs the app for ms. */
    public Host answer(String text, long ms) {
        android.app.AlertDialog d = dialog();
        if (d == null)
            throw new AssertionError("no message box to answer " + text);
        for (int w = -3; w <= -1; w++)
            if (d.getButton(w) != null && d.getButton(w).getVisibility() == View.VISIBLE && text.contentEquals(d.getButton(w).getText())) {
                d.getButton(w).performClick();
                return run(ms);
            }
        throw new AssertionError("the message box has no button " + text);
    }

    /**
     * Makes the next launch start a new process of the app, as Android does: Robolectric keeps
     * static fields (the modules' processBA and isFirst, the starter's state, the runtime's log
     * readers, FileProvider's folders) from one test to the next.
     */
    public static void newProcess() throws Exception {
        android.content.pm.PackageInfo pi = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1 | 2 | 4); // activities, receivers, services
        for (android.content.pm.ComponentInfo[] cs : new android.content.pm.ComponentInfo[][]{pi.activities, pi.receivers, pi.services})
            for (android.content.pm.ComponentInfo c : cs)
                for (java.lang.reflect.Field f : Class.forName(c.name).getDeclaredFields())
                    switch (f.getName()) {
                        case "processBA": case "mostCurrent": case "previousOne": ReflectionHelpers.setStaticField(f, null); break;
                        case "isFirst": case "firstTime": ReflectionHelpers.setStaticField(f, true); break;
                        case "afterFirstLayout": case "processGlobalsRun": ReflectionHelpers.setStaticField(f, false); break;
                        default:
                    }
        ReflectionHelpers.setStaticField(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starting", false);
        ReflectionHelpers.setStaticField(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "created", false);
        ReflectionHelpers.<java.util.List<?>>getStaticField(anywheresoftware.b4a.BA.class, "logListeners").clear();
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(Class.forName("androidx.core.content.FileProvider"), "sCache").clear();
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
        anywheresoftware.b4a.keywords.DateTime.setNow(date == null ? 0 : new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date).getTime());
    }
}
