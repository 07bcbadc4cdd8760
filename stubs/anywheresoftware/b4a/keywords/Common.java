// Stand-in for the B4A runtime's core keywords (anywheresoftware.b4a.keywords.Common): logging,
// dialogs, starting modules, CallSub/CallSubDelayed, Sleep/Wait For, bitmaps, numbers and text.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Random;

public class Common {
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Colors Colors = new Colors();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final Bit Bit = new Bit();
    public static final Object Null = null;
    public static final boolean True = true, False = false;
    public static final String CRLF = "\n";
    /** Screen density (1 = 160 dpi); set from the display when a BA is created. */
    public static float Density = 1;
    private static final Random random = new Random();

    // ---- screen ----

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    /** Percent of the activity's width (the screen's outside activities). */
    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : metrics().widthPixels;
        return (int) (w * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : metrics().heightPixels;
        return (int) (h * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    // ---- log, toast, dialogs ----

    /** Log(...): to android.util.Log (tag "B4A") and to the app's own log listeners. */
    public static void LogImpl(String id, String message, int color) {
        // The id and color arguments are dropped here, so LogColor's color is lost. In B4A, that
        // color shows in the IDE's log.
        BA.LogInfo(String.valueOf(message));
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox.showAsync(ba, message, title, "OK", "", "", null, true);
    }

    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                    String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Msgbox.showAsync(ba, message, title, positive, cancel, negative,
                icon == null ? null : (Bitmap) icon.getObjectOrNull(), cancelable);
    }

    public static void ProgressDialogShow(BA ba, CharSequence message) {
        Msgbox.showProgress(ba, message);
    }

    public static void ProgressDialogHide() {
        Msgbox.hideProgress();
    }

    // ---- modules ----

    /** Starts an activity given as its module class, an Intent, or the module's name. */
    public static void StartActivity(BA ba, Object activity) {
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, moduleClass(activity));
        Activity current = BA.currentActivity();
        if (current != null) {
            current.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(ba, component, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, arg1, arg2);
    }

    /** CallSub: calls the sub now when the module (or class instance) is running, else returns null. */
    private static Object callSub(BA ba, Object component, String sub, Object... args) {
        BA target = runningBA(component);
        return target == null ? null : target.raiseEvent2(ba == null ? null : ba.eventsTarget, true, sub, false, args);
    }

    /**
     * CallSubDelayed: from the message loop, calls the sub once the module is running; a module
     * that is not running (or an activity that is paused) is started first.
     */
    private static void callSubDelayed(BA ba, Object component, String sub, Object... args) {
        Object sender = ba == null ? null : ba.eventsTarget;
        BA.handler.post(new Runnable() {
            int tries;

            @Override
            public void run() {
                BA target = runningBA(component);
                if (target != null) {
                    target.raiseEvent2(sender, true, sub, false, args);
                    return;
                }
                if (tries++ == 0)
                    startModule(ba, component instanceof Class ? (Class<?>) component : component.getClass());
                if (tries < 500)
                    BA.handler.postDelayed(this, 20);
                else
                    BA.LogError("CallSubDelayed: " + sub + " was not called, its module did not start.");
            }
        });
    }

    /** The BA of a running module (process BA; for activities only when current and resumed) or class instance. */
    private static BA runningBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        BA ba = (BA) staticField(c, "processBA");
        if (ba != null && Activity.class.isAssignableFrom(c) && (staticField(c, "mostCurrent") == null || ba.isActivityPaused()))
            return null;
        return ba;
    }

    private static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void startModule(BA ba, Class<?> c) {
        Context ctx = BA.applicationContext;
        if (Activity.class.isAssignableFrom(c))
            StartActivity(ba, c);
        else if (Service.class.isAssignableFrom(c))
            ctx.startService(new Intent(ctx, c));
        else if (BroadcastReceiver.class.isAssignableFrom(c))
            ctx.sendBroadcast(new Intent(ctx, c));
    }

    private static Class<?> moduleClass(Object module) {
        if (module instanceof Class)
            return (Class<?>) module;
        try {
            return Class.forName(BA.applicationContext.getPackageName() + "." + ((String) module).toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- resumable subs ----

    public static void Sleep(BA ba, BA.ResumableSub rs, long ms) {
        BA.resumeLater(ba, rs, null, ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waitFor(event, ba, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.returnFromResumableSub(rs, value);
    }

    /** What a resumable sub returns to its caller; Wait For (it) Complete waits for it. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                                                               boolean keepAspectRatio) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    // ---- numbers, text, collections ----

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        return NumberFormat2(number, minInt, maxFrac, 0, true);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minInt);
        nf.setMaximumFractionDigits(maxFrac);
        nf.setMinimumFractionDigits(minFrac);
        nf.setGroupingUsed(grouping);
        return nf.format(number);
    }

    /** $"...${x}..."$ smart strings: format "" (plain), "date", "time" or "datetime" (ticks). */
    public static String SmartStringFormatter(String format, Object value) {
        switch (format.toLowerCase(BA.cul)) {
            case "date":
                return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value));
            case "time":
                return anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
            case "datetime":
                long t = BA.ObjectToLongNumber(value);
                return anywheresoftware.b4a.keywords.DateTime.Date(t) + " " + anywheresoftware.b4a.keywords.DateTime.Time(t);
            // Any other format, such as a number format like 1.2 or xml, falls through to plain
            // text here. B4A smart strings apply number formatting and XML escaping for those.
            default:
                return BA.ObjectToString(value);
        }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int i : array)
            l.Add(i);
        return l;
    }

    /** The map literal CreateMap(k1: v1, k2: v2, ...), given as {k1, v1, k2, v2, ...}. */
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }
}
