// Stand-in for the B4A runtime's StringUtils: measures wrapped text.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height in pixels the text takes in the label at its current width, font and line spacing. */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        LabelWrapper w = new LabelWrapper();
        w.setObject(label);
        int width = Math.max(0, w.getWidth() - label.getPaddingLeft() - label.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
                .setIncludePad(label.getIncludeFontPadding())
                .build().getHeight();
    }
}
