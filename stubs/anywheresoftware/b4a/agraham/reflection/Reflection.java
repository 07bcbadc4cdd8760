// Stand-in for Andrew Graham's B4A Reflection library: calls methods and reads fields of Target
// by name, with parameter types given as class names ("java.lang.int" for int).
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflection {
    /** The object the calls act on. */
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    /** The activity BA that shares the given BA's process BA (the given one when it is an activity's). */
    public BA GetActivityBA(Object ba) {
        BA b = (BA) ba;
        if (b.activity != null) return b;
        BA act = b.sharedProcessBA == null || b.sharedProcessBA.activityBA == null ? null : b.sharedProcessBA.activityBA.get();
        return act != null ? act : b;
    }

    public Object RunMethod(String name) throws Exception {
        return RunMethod4(name, new Object[0], new String[0]);
    }

    public Object RunMethod2(String name, String arg, String type) throws Exception {
        return RunMethod4(name, new Object[]{arg}, new String[]{type});
    }

    public Object RunMethod3(String name, String arg1, String type1, String arg2, String type2) throws Exception {
        return RunMethod4(name, new Object[]{arg1, arg2}, new String[]{type1, type2});
    }

    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        Class<?>[] cls = classes(types);
        Method m = method(Target.getClass(), name, cls);
        try {
            return m.invoke(Target, values(args, cls));
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public Object GetField(String name) throws Exception {
        return field(Target.getClass(), name).get(Target);
    }

    public Object GetStaticField(String className, String name) throws Exception {
        return field(JavaObject.classFor(className), name).get(null);
    }

    public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
        Class<?>[] cls = classes(types);
        Constructor<?> c = JavaObject.classFor(className).getConstructor(cls);
        return c.newInstance(values(args, cls));
    }

    private static Method method(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        try {
            Method m = c.getMethod(name, types);
            if (!Modifier.isPublic(m.getDeclaringClass().getModifiers())) m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                try {
                    Method m = k.getDeclaredMethod(name, types);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) { }
            }
            throw e;
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) { }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
        Class<?>[] out = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            switch (types[i]) {
                case "java.lang.int": out[i] = int.class; break;
                case "java.lang.long": out[i] = long.class; break;
                case "java.lang.float": out[i] = float.class; break;
                case "java.lang.double": out[i] = double.class; break;
                case "java.lang.boolean": out[i] = boolean.class; break;
                case "java.lang.byte": out[i] = byte.class; break;
                case "java.lang.short": out[i] = short.class; break;
                case "java.lang.char": out[i] = char.class; break;
                default: out[i] = JavaObject.classFor(types[i]);
            }
        }
        return out;
    }

    /** Text arguments given for primitive parameters (as RunMethod2/3 pass them) are parsed. */
    private static Object[] values(Object[] args, Class<?>[] types) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            Class<?> t = types[i];
            if (v instanceof String && t.isPrimitive()) {
                String s = (String) v;
                if (t == boolean.class) v = Boolean.parseBoolean(s);
                else if (t == char.class) v = s.charAt(0);
                else v = Double.parseDouble(s);
            }
            if (v instanceof Number && t.isPrimitive()) {
                double d = ((Number) v).doubleValue();
                if (t == int.class) v = (int) d;
                else if (t == long.class) v = (long) d;
                else if (t == float.class) v = (float) d;
                else if (t == short.class) v = (short) d;
                else if (t == byte.class) v = (byte) d;
                else v = d;
            }
            out[i] = v;
        }
        return out;
    }
}
