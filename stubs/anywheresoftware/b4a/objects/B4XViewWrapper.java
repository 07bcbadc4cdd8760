// Stand-in for the B4A runtime's B4XViewWrapper (XUI library): a cross-platform view handle over
// any native view, with XUI, B4XFont and B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() { return (View) getObject(); }
    private TextView text() { return (TextView) getObject(); }

    private ConcreteViewWrapper vw() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(view());
        return w;
    }

    public int getLeft() { return vw().getLeft(); }
    public int getTop() { return vw().getTop(); }
    public int getWidth() { return vw().getWidth(); }
    public int getHeight() { return vw().getHeight(); }
    public void setVisible(boolean visible) { vw().setVisible(visible); }
    public void SetVisibleAnimated(int duration, boolean visible) { vw().SetVisibleAnimated(duration, visible); }
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        vw().SetLayoutAnimated(duration, left, top, width, height);
    }
    public Object getTag() { return view().getTag(); }
    public void setTag(Object tag) { view().setTag(tag); }
    public void setColor(int color) { vw().setColor(color); }
    public void setRotation(float degrees) { view().setRotation(degrees); }
    public void SetRotationAnimated(int duration, float degrees) {
        view().animate().rotation(degrees).setDuration(duration);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, new BALayout.LayoutParams(left, top, width, height));
    }

    /** A rounded rectangle background with a border. */
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        view().setBackground(g);
    }

    /** An ImageView shows the bitmap; other views get it as their background. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(bitmap);
        else
            view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
    }

    /** The view drawn into a new bitmap of its size; uninitialized when the view has no size. */
    public B4XBitmapWrapper Snapshot() {
        B4XBitmapWrapper b = new B4XBitmapWrapper();
        int w = getWidth(), h = getHeight();
        if (w > 0 && h > 0) {
            View v = view();
            if (v.getWidth() != w || v.getHeight() != h) {
                v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
            }
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bmp));
            b.setObject(bmp);
        }
        return b;
    }

    public void setText(CharSequence text) { text().setText(text); }
    public void setTextColor(int color) { text().setTextColor(color); }
    public void setTextSize(float size) { text().setTextSize(size); }

    public void setFont(B4XFont font) {
        text().setTypeface(font.getObject());
        text().setTextSize(font.size);
    }

    /** Vertical "TOP"/"CENTER"/"BOTTOM" and horizontal "LEFT"/"CENTER"/"RIGHT". */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        text().setGravity(v | h);
    }

    /** A typeface with a text size (sp). */
    public static class B4XFont extends AbsObjectWrapper<Typeface> {
        public float size;
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** A scaled copy; with keepRatio it fits inside width x height keeping the proportions. */
        public B4XBitmapWrapper Resize(int width, int height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float r = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * r));
                height = Math.max(1, Math.round(b.getHeight() * r));
            }
            B4XBitmapWrapper out = new B4XBitmapWrapper();
            out.setObject(Bitmap.createScaledBitmap(b, width, height, true));
            return out;
        }
    }

    public static class XUI {
        public B4XFont CreateDefaultBoldFont(float size) {
            B4XFont f = new B4XFont();
            f.setObject(Typeface.DEFAULT_BOLD);
            f.size = size;
            return f;
        }

        /** A colour given as a number or as "#AARRGGBB" text. */
        public int PaintOrColorToColor(Object color) {
            if (color instanceof Number)
                return ((Number) color).intValue();
            return Color.parseColor(String.valueOf(color));
        }

        /** Whether the module (a class, or a class-module instance) has a sub of that name and argument count. */
        public boolean SubExists(BA ba, Object target, String sub, int argumentCount) {
            if (target == null)
                return false;
            Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
            String name = "_" + sub.toLowerCase(BA.cul);
            // Unlike B4A's XUI, where the argument count is ignored and only the sub name matters,
            // this stub counts a module as having the sub only when a public method named "_" plus
            // the lowercased sub name also takes exactly argumentCount parameters.
            for (Method m : c.getMethods())
                if (m.getName().equals(name) && m.getParameterCount() == argumentCount)
                    return true;
            return false;
        }
    }
}
