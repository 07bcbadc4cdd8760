// Stand-in for the B4A runtime's ViewWrapper: the properties and events every B4A view shares,
// with positions kept in the view's absolute-layout params (BALayout.LayoutParams).
package anywheresoftware.b4a.objects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Id counter for new views; each activity instance resets it. */
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the native view on ba.context; subclasses that B4A code initializes override it. */
    protected T newView(Context context) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create its view");
    }

    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    /** Wires the click events the module handles: "<eventname>_click" and "_longclick", sender = the view. */
    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        T v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        if (eventName.isEmpty())
            return;
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(view -> {
                ba.raiseEvent(view, eventName + "_longclick");
                return true;
            });
    }

    static int size(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? -1 : width ? p.width : p.height;
        if (s >= 0)
            return s;
        s = width ? v.getWidth() : v.getHeight();
        if (s > 0 || !(v.getParent() instanceof View))
            return s;
        return size((View) v.getParent(), width);
    }

    /** The absolute-layout params; a view without them (or in another kind of parent) gets an equivalent. */
    private BALayout.LayoutParams lp() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        return new BALayout.LayoutParams(v.getLeft(), v.getTop(), size(v, true), size(v, false));
    }

    private void apply(BALayout.LayoutParams n) {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null || p instanceof BALayout.LayoutParams) {
            v.setLayoutParams(n);
        } else { // e.g. the inner panel of a ScrollView: only the size applies
            p.width = n.width;
            p.height = n.height;
            v.setLayoutParams(p);
        }
    }

    public int getLeft() { return lp().left; }
    public int getTop() { return lp().top; }
    public int getWidth() { return lp().width; }
    public int getHeight() { return lp().height; }

    public void setLeft(int left) { SetLayout(left, getTop(), getWidth(), getHeight()); }
    public void setTop(int top) { SetLayout(getLeft(), top, getWidth(), getHeight()); }
    public void setWidth(int width) { SetLayout(getLeft(), getTop(), width, getHeight()); }
    public void setHeight(int height) { SetLayout(getLeft(), getTop(), getWidth(), height); }

    public void SetLayout(int left, int top, int width, int height) {
        apply(new BALayout.LayoutParams(left, top, width, height));
    }

    /** Moves and resizes the view over the given time (ms); 0 applies at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        if (duration <= 0) {
            SetLayout(left, top, width, height);
            return;
        }
        int l0 = getLeft(), t0 = getTop(), w0 = getWidth(), h0 = getHeight();
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        a.addUpdateListener(an -> {
            float f = an.getAnimatedFraction();
            SetLayout(Math.round(l0 + (left - l0) * f), Math.round(t0 + (top - t0) * f),
                    Math.round(w0 + (width - w0) * f), Math.round(h0 + (height - h0) * f));
        });
        a.start();
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }

    /** Fades the view in or out over the given time (ms); a fade-out hides the view when it ends. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setAlpha(0f);
                v.setVisibility(View.VISIBLE);
            }
            v.animate().alpha(1f).setDuration(duration).setListener(null);
        } else if (v.getVisibility() == View.VISIBLE) {
            v.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                boolean cancelled;
                @Override public void onAnimationCancel(Animator animation) { cancelled = true; }
                @Override public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        v.setVisibility(View.INVISIBLE);
                        v.setAlpha(1f);
                    }
                }
            });
        }
    }

    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }

    /** Sets the background colour, keeping the corner radius and border of a shape background. */
    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable)
            ((GradientDrawable) d.mutate()).setColor(color);
        else
            getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable drawable) { getObject().setBackground(drawable); }

    /** The parent view, or null when the view is not added to one. */
    public Object getParent() { return getObject().getParent(); }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }
}
