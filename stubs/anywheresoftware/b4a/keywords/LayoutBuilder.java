// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file (JSON "<name>.bal" in the assets,
// format in the project's layout contract), runs its designer script and binds the views to the
// module's fields; plus the helpers the designer scripts call.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    /** A layout view as the designer scripts see it. */
    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw = new ConcreteViewWrapper();

        ViewWrapperAndAnchor(View view) { vw.setObject(view); }
    }

    private static double scaleRate;
    /** The variant (design size in dip) of the layout being loaded. */
    private static LayoutValues variant;

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /**
     * Scales position, size and text size of all the views by 1 + rate * (r - 1), where r is the
     * device's width + height in dip over the layout variant's width + height.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double r = (dm.widthPixels + dm.heightPixels) / dm.density / (variant.Width + variant.Height);
        double f = 1 + scaleRate * (r - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ConcreteViewWrapper v = a.vw;
            v.SetLayout((int) (v.getLeft() * f), (int) (v.getTop() * f), (int) (v.getWidth() * f), (int) (v.getHeight() * f));
            if (v.getObject() instanceof TextView) {
                TextView t = (TextView) v.getObject();
                t.setTextSize((float) (TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, t.getTextSize(), dm) * f));
            }
        }
    }

    /** The screen diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }

    /**
     * Loads the layout into parent (width x height px): creates the views (event name = view name),
     * runs designerscripts.LS_<name>.LS_general when it exists, then binds each view to the module's
     * field "_<name>". Returns the layout's variant.
     */
    public static LayoutValues loadLayout(String file, BA ba, ViewGroup parent, int width, int height) throws Exception {
        String name = file.toLowerCase(BA.cul).replaceAll("\\.bal$", "");
        JSONObject json;
        try (InputStream in = ba.context.getAssets().open(name + ".bal")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            // This stub reads the layout as JSON text, whereas B4A's own .bal layout files are in
            // a binary format.
            json = new JSONObject(out.toString("UTF-8"));
        }
        float density = ba.context.getResources().getDisplayMetrics().density;
        // Only one variant is read here, defaulting to 360 x 640 at scale 1. B4A instead picks,
        // from the layout's several variants, the one closest to the device.
        JSONObject var = json.optJSONObject("variant");
        LayoutValues lv = new LayoutValues();
        lv.Width = var == null ? 360 : var.optInt("width", 360);
        lv.Height = var == null ? 640 : var.optInt("height", 640);
        lv.Scale = var == null ? 1 : (float) var.optDouble("scale", 1);
        Object module = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);

        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        HashMap<String, Object> classViews = new HashMap<>();
        ArrayList<Object[]> resizable = new ArrayList<>(); // {instance, base view, width, height}
        JSONArray list = json.getJSONArray("views");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            String vname = o.getString("name").toLowerCase(BA.cul);
            String type = o.getString("type");
            String parentName = o.optString("parent", "").toLowerCase(BA.cul);
            ViewGroup target = parent;
            if (!parentName.isEmpty()) {
                View p = views.get(parentName).vw.getObject();
                target = (ViewGroup) (p instanceof ScrollView ? ((ScrollView) p).getChildAt(0) : p);
            }
            int l = Math.round(o.optInt("left") * density), t = Math.round(o.optInt("top") * density);
            int w = Math.round(o.optInt("width") * density), h = Math.round(o.optInt("height") * density);

            Object instance = null;
            ViewWrapper<?> vw;
            if (type.equals("CustomView") && (instance = newB4AClass(o.optString("customType"))) != null) {
                vw = new PanelWrapper();
                vw.Initialize(ba, "");
            } else {
                vw = create(type, ba, vname);
            }
            View view = vw.getObject();
            target.addView(view, new BALayout.LayoutParams(l, t, w, h));
            applyProperties(o, view);
            if (type.equals("ScrollView"))
                ((ScrollViewWrapper) vw).getPanel().setHeight(Math.round(o.optInt("panelHeight") * density));
            if (instance != null) {
                invoke(instance, "_initialize", ba, module, vname);
                LabelWrapper label = new LabelWrapper();
                label.Initialize(ba, "");
                applyProperties(o, label.getObject());
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                JSONObject jp = o.optJSONObject("props");
                if (jp != null)
                    for (Iterator<String> k = jp.keys(); k.hasNext(); ) {
                        String key = k.next();
                        props.Put(key, jp.get(key));
                    }
                invoke(instance, "_designercreateview", view, label, props);
                classViews.put(vname, instance);
                resizable.add(new Object[]{instance, view, w, h});
            }
            views.put(vname, new ViewWrapperAndAnchor(view));
        }

        variant = lv;
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Class<?> script = null;
        try {
            script = Class.forName(pkg + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script
        }
        // Only the general script runs here. B4A's runtime also runs the chosen variant's own
        // script after LS_general.
        if (script != null)
            call(script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                    int.class, int.class, float.class), null, ba, parent, LayoutValues.device(ba.context),
                    new HashMap<String, Object>(), views, width, height, density);
        for (Object[] r : resizable) { // a custom view whose base the script resized lays itself out again
            ConcreteViewWrapper base = new ConcreteViewWrapper();
            base.setObject((View) r[1]);
            if ((base.getWidth() != (int) r[2] || base.getHeight() != (int) r[3]) && hasMethod(r[0].getClass(), "_base_resize"))
                invoke(r[0], "_base_resize", (double) base.getWidth(), (double) base.getHeight());
        }
        for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet())
            bind(ba, e.getKey(), e.getValue().vw.getObject(), classViews.get(e.getKey()));
        return lv;
    }

    private static ViewWrapper<?> create(String type, BA ba, String eventName) {
        ViewWrapper<?> w;
        switch (type) {
            case "Label": w = new LabelWrapper(); break;
            case "Button": w = new ButtonWrapper(); break;
            case "ImageView": w = new ImageViewWrapper(); break;
            case "ScrollView": w = new ScrollViewWrapper(); break;
            case "ProgressBar": w = new ProgressBarWrapper(); break;
            case "Spinner": w = new SpinnerWrapper(); break;
            case "EditText": {
                ConcreteViewWrapper c = new ConcreteViewWrapper();
                c.setObject(new EditText(ba.context));
                c.innerInitialize(ba, eventName);
                return c;
            }
            default: w = new PanelWrapper(); // Panel, and custom views that are not B4A classes
        }
        w.Initialize(ba, eventName);
        return w;
    }

    private static void applyProperties(JSONObject o, View v) {
        if (o.has("color")) {
            int color = Color.parseColor(o.optString("color"));
            StateListDrawable states = new StateListDrawable(); // a button's look for each state: disabled is its colour dimmed
            states.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(color & 0xFFFFFF | Color.alpha(color) * 2 / 5 << 24));
            states.addState(new int[0], new ColorDrawable(color));
            v.setBackground(v instanceof Button ? states : new ColorDrawable(color));
        }
        v.setVisibility(o.optBoolean("visible", true) ? View.VISIBLE : View.INVISIBLE);
        v.setEnabled(o.optBoolean("enabled", true));
        v.setTag(o.optString("tag", ""));
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            t.setText(o.optString("text", ""));
            t.setTextSize((float) o.optDouble("textSize", 14));
            t.setTextColor(Color.parseColor(o.optString("textColor", "#FF000000")));
            int g = 0;
            for (String s : o.optString("gravity", "CENTER").split("[|+ ]+"))
                try {
                    g |= Gravity.class.getField(s.toUpperCase(BA.cul)).getInt(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Unknown gravity: " + s);
                }
            t.setGravity(g);
        }
    }

    /** A new instance of the named B4A class (one with _initialize and _designercreateview), else null. */
    private static Object newB4AClass(String className) throws Exception {
        Class<?> c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (!hasMethod(c, "_initialize") || !hasMethod(c, "_designercreateview"))
            return null;
        return c.getDeclaredConstructor().newInstance();
    }

    private static boolean hasMethod(Class<?> c, String name) {
        for (Method m : c.getMethods())
            if (m.getName().equals(name))
                return true;
        return false;
    }

    private static void invoke(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                call(m, target, args);
                return;
            }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    private static void call(Method m, Object target, Object... args) throws Exception {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /**
     * Sets the module's field "_<name>" (an instance field of ba.eventsTarget or of ba.activity, or a
     * static field of ba.className) to the class instance of a custom view when the field has its
     * type, else to the view in a new wrapper of the field's type.
     */
    private static void bind(BA ba, String name, View view, Object instance) throws Exception {
        ArrayList<Object> owners = new ArrayList<>();
        if (ba.eventsTarget != null)
            owners.add(ba.eventsTarget);
        if (ba.activity != null)
            owners.add(ba.activity);
        owners.add(Class.forName(ba.className));
        for (Object owner : owners) {
            Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field f;
            try {
                f = c.getDeclaredField("_" + name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(f.getModifiers());
            if (!isStatic && owner instanceof Class)
                continue;
            f.setAccessible(true);
            Object v;
            if (instance != null && f.getType().isInstance(instance))
                v = instance;
            else if (AbsObjectWrapper.class.isAssignableFrom(f.getType()))
                v = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance(), view);
            else
                continue;
            f.set(isStatic ? null : owner, v);
            return;
        }
    }
}
