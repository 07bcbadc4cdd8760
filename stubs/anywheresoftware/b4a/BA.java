// Stand-in for the B4A runtime's core class BA (anywheresoftware.b4a.BA): event dispatch by sub name,
// resumable subs (Wait For, Sleep), error routing to starter's Application_Error, logging, conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final java.util.Locale cul = java.util.Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static final CopyOnWriteArrayList<Consumer<String>> logListeners = new CopyOnWriteArrayList<>();
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<>();
    private static WeakReference<Activity> current;
    private static int lastRequestCode;
    private static boolean inErrorHandler;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Service service;

    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(context, vg, processBA, context.getPackageName(), className);
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        this.htSubs = processBA != null ? processBA.htSubs : new HashMap<>();
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    /** A class module instance's BA: shares the context and pause state of the BA that created it. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.processBA = parentBA.processBA;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.className = className;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs != null ? htSubs : new HashMap<>();
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String lowerName) {
        return htSubs.containsKey(lowerName);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Raises event "event": a resumable sub waiting for it gets it (resumed from the handler), else
     * the module's sub of that name is called now. Events for a paused activity are dropped unless
     * allowDuringPause.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        if (resumeWaiter(this, sender, event, params))
            return null;
        if (!allowDuringPause && sharedProcessBA.paused)
            return null;
        Method m = htSubs.get(event);
        if (m == null) {
            if (throwIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, coerce(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            handleError(e.getCause());
            return null;
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException("Cannot call sub " + className + "." + event, e);
        } finally {
            senderHolder.set(old);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwIfMissing, params));
    }

    /** Calls the module's sub named after the hook, if it has one; true when it returns true. */
    public boolean runHook(String name, Object target, Object[] args) {
        return htSubs.containsKey(name) && Boolean.TRUE.equals(raiseEvent2(target, true, name, false, args));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (paused)
            return;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        if (a != null && a.activity != null)
            current = new WeakReference<>(a.activity);
        for (Runnable r : sharedProcessBA.pending)
            handler.post(r);
        sharedProcessBA.pending.clear();
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.paused;
    }

    /** The activity last resumed, unless it is finishing. */
    public static Activity currentActivity() {
        Activity a = current == null ? null : current.get();
        return a == null || a.isFinishing() ? null : a;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        Activity act = a != null ? a.activity : currentActivity();
        resultCallbacks.put(++lastRequestCode, callback);
        act.startActivityForResult(intent, lastRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb = resultCallbacks.remove(requestCode);
        if (cb != null)
            cb.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /**
     * B4A's uncaught error handling: the error goes to starter's _application_error(B4AException,
     * String) when the app has it and it returns true; otherwise it is rethrown.
     */
    private void handleError(Throwable t) {
        if (t instanceof Error)
            throw (Error) t;
        Exception e = (Exception) t;
        setLastException(e);
        String stack = Log.getStackTraceString(e);
        Log.e("B4A", "Error in " + className + ": " + stack);
        if (!inErrorHandler) {
            inErrorHandler = true;
            try {
                Method h = Class.forName(className.substring(0, className.lastIndexOf('.')) + ".starter")
                        .getMethod("_application_error", B4AException.class, String.class);
                B4AException w = new B4AException();
                w.setObject(e);
                if (Boolean.TRUE.equals(h.invoke(null, w, stack)))
                    return;
            } catch (ReflectiveOperationException ignored) {
                // no handler, or the handler failed: the original error is rethrown below
            } finally {
                inErrorHandler = false;
            }
        }
        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    private static Object[] coerce(Class<?>[] types, Object[] params) {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            out[i] = coerce(types[i], i < params.length ? params[i] : null);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object coerce(Class<?> t, Object v) {
        if (v == null)
            return t == boolean.class ? Boolean.FALSE : t.isPrimitive() ? coerce(t, 0) : null;
        if (t.isInstance(v))
            return v;
        if (AbsObjectWrapper.class.isAssignableFrom(t)) {
            try {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(unwrap(v));
                return w;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        if (v instanceof AbsObjectWrapper && t.isInstance(unwrap(v)))
            return unwrap(v);
        if (t == String.class)
            return ObjectToString(v);
        if (t == boolean.class || t == Boolean.class)
            return ObjectToBoolean(v);
        if (v instanceof Number || v instanceof String) {
            double d = ObjectToNumber(v);
            if (t == int.class || t == Integer.class) return (int) d;
            if (t == long.class || t == Long.class) return (long) d;
            if (t == double.class || t == Double.class) return d;
            if (t == float.class || t == Float.class) return (float) d;
            if (t == short.class || t == Short.class) return (short) d;
            if (t == byte.class || t == Byte.class) return (byte) d;
        }
        return v;
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    // ---- resumable subs ----

    private record Waiter(String event, BA ba, ResumableSub rs, Object filter) {
    }

    /** Wait For: the next "event" raised on ba's module (from sender filter, when given) resumes rs. */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object filter) {
        waiters.removeIf(w -> w.rs == rs);
        if (unwrap(filter) instanceof ResumableSub done && done.completed) {
            resumeLater(ba, rs, new Object[]{done.returnValue}, 0);
            return;
        }
        waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, filter));
    }

    /** Return from a resumable sub: rs is completed and whoever waits for its "complete" resumes. */
    public static void returnFromResumableSub(ResumableSub rs, Object value) {
        rs.completed = true;
        rs.returnValue = value;
        resumeWaiter(null, rs, "complete", new Object[]{value});
    }

    private static boolean resumeWaiter(BA raiser, Object sender, String event, Object[] params) {
        for (int i = waiters.size() - 1; i >= 0; i--) {
            Waiter w = waiters.get(i);
            if (w.event.equals(event) && (raiser == null || sameModule(w.ba, raiser))
                    && (w.filter == null || Objects.equals(unwrap(w.filter), unwrap(sender)))) {
                waiters.remove(i);
                resumeLater(w.ba, w.rs, params, 0);
                return true;
            }
        }
        return false;
    }

    private static boolean sameModule(BA a, BA b) {
        return a == b || (a.eventsTarget == null ? b.eventsTarget == null && a.className.equals(b.className)
                : a.eventsTarget == b.eventsTarget);
    }

    /** Resumes rs after delay ms on the main looper; while its activity is paused it waits for the resume. */
    public static void resumeLater(BA ba, ResumableSub rs, Object[] result, long delay) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (ba.sharedProcessBA.paused) {
                    ba.sharedProcessBA.pending.add(this);
                    return;
                }
                try {
                    rs.resume(ba, result);
                } catch (Exception e) {
                    ba.handleError(e);
                }
            }
        };
        handler.postDelayed(r, delay);
    }

    // ---- logging ----

    public static void addLogListener(Consumer<String> l) {
        logListeners.add(l);
    }

    public static void removeLogListener(Consumer<String> l) {
        logListeners.remove(l);
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
        for (Consumer<String> l : logListeners)
            l.accept(msg);
    }

    public static void LogError(String msg) {
        Log.e("B4A", msg);
        for (Consumer<String> l : logListeners)
            l.accept(msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // This stub always returns false, so class modules such as clsactionbar always run
        // class_globals through raiseEvent2 rather than by reflection. The B4A runtime returns
        // true when the app runs in the debugger's shell mode.
        return false;
    }

    // ---- conversions ----

    public static String ObjectToString(Object o) {
        return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    /** B4A number text: whole numbers without decimals, else up to 10 decimals; no grouping. */
    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e18)
            return Long.toString((long) d);
        return new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(cul)).format(d);
    }

    public static String NumberToString(float f) {
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    /** Select Case: index of the first value equal to o (numbers by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number
                    ? ((Number) o).doubleValue() == ((Number) v).doubleValue() : Objects.equals(o, v))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** A B4A Type's text: its public fields as [Name=value, ...]. */
    public static String TypeToString(Object o, boolean ignored) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static abstract class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object returnValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    /** State shared by a module's process BA, its activity BA and the BAs of classes they create. */
    public static class SharedProcessBA {
        public enum ModuleType {ACTIVITY, CLASS, SERVICE, RECEIVER}

        public WeakReference<BA> activityBA;
        boolean paused;
        Exception lastException;
        final ArrayList<Runnable> pending = new ArrayList<>();
    }
}
