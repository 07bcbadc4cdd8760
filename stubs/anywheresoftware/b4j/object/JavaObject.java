// Stand-in for B4A's JavaObject library (anywheresoftware.b4j.object.JavaObject): plain Java
// reflection on the wrapped object or class, plus interface proxies that raise "<name>_event".
package anywheresoftware.b4j.object;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.*;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the class itself: RunMethod and GetField then reach its static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    /** Wraps the current activity when there is one, else the BA's own context. */
    public JavaObject InitializeContext(BA ba) {
        Activity a = ba.activity;
        if (a == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
            BA act = ba.sharedProcessBA.activityBA.get();
            if (act != null) a = act.activity;
        }
        setObject(a != null ? a : ba.context);
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : classFor(className).getConstructors()) {
            Object[] conv = convert(c.getParameterTypes(), a);
            if (conv != null) {
                setObject(c.newInstance(conv));
                return this;
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " takes " + a.length + " matching arguments");
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Object r = invoke(cls, isStatic ? null : target, name, a, isStatic);
        if (r == NOT_FOUND && isStatic) r = invoke(Class.class, target, name, a, false);
        if (r == NOT_FOUND) throw new NoSuchMethodException(cls.getName() + "." + name + " with " + a.length + " matching arguments");
        return r;
    }

    public Object GetField(String name) throws Exception {
        Field f = field(name);
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObject());
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        return wrap(GetField(name));
    }

    /** A proxy of the interface whose calls raise "<eventName>_event"(method, args) synchronously. */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        return proxy(ba, interfaceName, eventName, defaultReturn, false);
    }

    /** As CreateEvent, but the event is posted to the main thread and the call returns the default. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        return proxy(ba, interfaceName, eventName, defaultReturn, true);
    }

    private Object proxy(BA ba, String interfaceName, String eventName, Object def, boolean fromUI) throws ClassNotFoundException {
        Class<?> iface = classFor(interfaceName);
        Object sender = getObjectOrNull();
        String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return interfaceName + " event proxy (" + event + ")";
                }
            }
            Object r = def;
            if (fromUI) ba.raiseEventFromUI(sender, event, m.getName(), a);
            else {
                Object v = ba.raiseEvent(sender, event, m.getName(), a);
                if (v != null) r = v;
            }
            return returnAs(m.getReturnType(), r);
        });
    }

    private static Object returnAs(Class<?> type, Object v) {
        if (type == void.class) return null;
        if (!type.isPrimitive()) return v;
        if (type == boolean.class) return v != null && BA.ObjectToBoolean(v);
        double d = v == null ? 0 : BA.ObjectToNumber(v);
        return convertNumber(type, d);
    }

    private static JavaObject wrap(Object o) {
        JavaObject jo = new JavaObject();
        jo.setObject(o);
        return jo;
    }

    private static final Object NOT_FOUND = new Object();

    private static Object invoke(Class<?> cls, Object target, String name, Object[] a, boolean staticOnly) throws Exception {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || staticOnly != Modifier.isStatic(m.getModifiers())) continue;
            Object[] conv = convert(m.getParameterTypes(), a);
            if (conv == null) continue;
            try {
                return accessible(m).invoke(target, conv);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof Exception) throw (Exception) c;
                throw e;
            }
        }
        return NOT_FOUND;
    }

    /** The same method as declared by a public class or interface, so non-public implementations can be called. */
    private static Method accessible(Method m) {
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers())) return m;
        for (Class<?> c = m.getDeclaringClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                try { return accessible(i.getMethod(m.getName(), m.getParameterTypes())); } catch (NoSuchMethodException ignored) { }
            }
            Class<?> s = c.getSuperclass();
            if (s != null && Modifier.isPublic(s.getModifiers())) {
                try { return s.getMethod(m.getName(), m.getParameterTypes()); } catch (NoSuchMethodException ignored) { }
            }
        }
        try { m.setAccessible(true); } catch (RuntimeException ignored) { }
        return m;
    }

    private Field field(String name) throws NoSuchFieldException {
        Object o = getObject();
        Class<?> start = o instanceof Class ? (Class<?>) o : o.getClass();
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) { }
        }
        throw new NoSuchFieldException(start.getName() + "." + name);
    }

    /** The arguments fitted to the parameter types (boxing, numeric widening), or null when they do not fit. */
    static Object[] convert(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object v = args[i];
            if (v == null) {
                if (t.isPrimitive()) return null;
            } else if (t.isPrimitive()) {
                if (t == boolean.class) {
                    if (!(v instanceof Boolean)) return null;
                } else if (t == char.class) {
                    if (!(v instanceof Character)) return null;
                } else if (v instanceof Number) {
                    v = convertNumber(t, ((Number) v).doubleValue());
                } else return null;
            } else if (!t.isInstance(v)) return null;
            out[i] = v;
        }
        return out;
    }

    private static Object convertNumber(Class<?> t, double d) {
        if (t == int.class) return (int) d;
        if (t == long.class) return (long) d;
        if (t == float.class) return (float) d;
        if (t == short.class) return (short) d;
        if (t == byte.class) return (byte) d;
        if (t == char.class) return (char) d;
        return d;
    }

    /** Loads a class by name; "a.b.Outer.Inner" also finds the nested class a.b.Outer$Inner. */
    public static Class<?> classFor(String name) throws ClassNotFoundException {
        ClassLoader cl = JavaObject.class.getClassLoader();
        String n = name;
        while (true) {
            try {
                return Class.forName(n, true, cl);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }
}
