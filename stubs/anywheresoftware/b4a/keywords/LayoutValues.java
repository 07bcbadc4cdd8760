// Stand-in for the B4A runtime's LayoutValues: a screen size in pixels and its scale (density).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    /** The device's screen. */
    public static LayoutValues device(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    @Override
    public String toString() {
        return Width + " x " + Height + ", scale = " + Scale + " (" + Math.round(Scale * 160) + " dpi)";
    }
}
