// Stand-in for the B4A runtime's TextViewWrapper: the text properties that labels and buttons share.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return getObject().getText().toString(); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public void setTextColor(int color) { getObject().setTextColor(color); }

    /** Text size in B4A units (sp). */
    public float getTextSize() {
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, getObject().getTextSize(),
                getObject().getResources().getDisplayMetrics());
    }
    public void setTextSize(float size) { getObject().setTextSize(size); }

    public Typeface getTypeface() { return getObject().getTypeface(); }
    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }
}
