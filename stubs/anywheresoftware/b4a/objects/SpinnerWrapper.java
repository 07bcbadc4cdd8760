// Stand-in for the B4A runtime's SpinnerWrapper: a drop-down list whose items use one text size.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    /** The native spinner; it keeps the items' text size (sp). */
    public static class B4ASpinner extends Spinner {
        float textSize = 16;

        public B4ASpinner(Context context) { super(context, MODE_DROPDOWN); }
    }

    @Override
    protected B4ASpinner newView(Context context) { return new B4ASpinner(context); }

    public float getTextSize() { return getObject().textSize; }

    public void setTextSize(float size) {
        B4ASpinner s = getObject();
        s.textSize = size;
        for (int i = 0; i < s.getChildCount(); i++)
            if (s.getChildAt(i) instanceof TextView)
                ((TextView) s.getChildAt(i)).setTextSize(size);
    }
}
