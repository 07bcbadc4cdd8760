// Stand-in for the B4A runtime's CSBuilder: builds styled text (a SpannableStringBuilder); each
// style call opens a span that Pop/PopAll close at the current end of the text.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayDeque;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayDeque<Object[]> open = new ArrayDeque<>(); // {span, start}

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    private CSBuilder push(Object span) {
        open.push(new Object[]{span, getObject().length()});
        return this;
    }

    public CSBuilder Bold() { return push(new StyleSpan(android.graphics.Typeface.BOLD)); }
    public CSBuilder Underline() { return push(new UnderlineSpan()); }
    public CSBuilder Color(int color) { return push(new ForegroundColorSpan(color)); }
    public CSBuilder BackgroundColor(int color) { return push(new BackgroundColorSpan(color)); }
    /** Text size in dip. */
    public CSBuilder Size(int size) { return push(new AbsoluteSizeSpan(size, true)); }
    public CSBuilder Typeface(android.graphics.Typeface typeface) { return push(new TypefaceSpan(typeface)); }
    public CSBuilder Alignment(Layout.Alignment alignment) { return push(new AlignmentSpan.Standard(alignment)); }

    /** Moves the text down by shift pixels (up when negative). */
    public CSBuilder VerticalAlign(int shift) {
        return push(new MetricAffectingSpan() {
            @Override public void updateMeasureState(TextPaint p) { p.baselineShift += shift; }
            @Override public void updateDrawState(TextPaint p) { p.baselineShift += shift; }
        });
    }

    /** Adds the bitmap drawn at width x height px, aligned to the baseline or the bottom of the line. */
    public CSBuilder Image(Bitmap bitmap, int width, int height, boolean alignBaseline) {
        BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), bitmap);
        d.setBounds(0, 0, width, height);
        push(new ImageSpan(d, alignBaseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM));
        getObject().append('.');
        return this;
    }

    /** Closes the most recently opened span. */
    public CSBuilder Pop() {
        Object[] s = open.pop();
        int start = (Integer) s[1], end = getObject().length();
        if (end > start) // a span over no text has nothing to style
            getObject().setSpan(s[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty())
            Pop();
        return this;
    }
}
