// Stand-in for the B4A runtime's LabelWrapper: a TextView with B4A's properties.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView newView(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        return t;
    }

    /** "END", "START", "MIDDLE", "MARQUEE" or "NONE". */
    public void setEllipsize(String where) {
        getObject().setEllipsize("NONE".equals(where) ? null : TextUtils.TruncateAt.valueOf(where));
    }

    public void setSingleLine(boolean singleLine) { getObject().setSingleLine(singleLine); }

    /** Padding as {left, top, right, bottom} in pixels. */
    public int[] getPadding() {
        TextView t = getObject();
        return new int[]{t.getPaddingLeft(), t.getPaddingTop(), t.getPaddingRight(), t.getPaddingBottom()};
    }
    public void setPadding(int[] p) { getObject().setPadding(p[0], p[1], p[2], p[3]); }

    /** Changes the text size (sp) over the given time (ms). */
    public void SetTextSizeAnimated(int duration, float size) {
        ValueAnimator a = ValueAnimator.ofFloat(getTextSize(), size).setDuration(Math.max(0, duration));
        a.addUpdateListener(an -> setTextSize((Float) an.getAnimatedValue()));
        a.start();
    }
}
