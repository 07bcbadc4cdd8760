// Stand-in for the B4A runtime's PanelWrapper: an absolute-layout container (BALayout) that holds
// views and loads layout files.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup newView(Context context) { return new BALayout(context); }

    /**
     * Besides click, raises "<eventname>_touch"(action, x, y) when the module handles it; the panel
     * takes the touches, and a panel with a click sub still gets its click.
     */
    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        if (!eventName.isEmpty() && ba.subExists(eventName + "_touch"))
            getObject().setOnTouchListener((v, e) -> {
                ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return !v.isClickable();
            });
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
    }

    public void RemoveAllViews() { getObject().removeAllViews(); }

    public int getSize() { return getObject().getChildCount(); }

    public View Get(int index) { return getObject().getChildAt(index); }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(Get(index));
        return w;
    }
}
