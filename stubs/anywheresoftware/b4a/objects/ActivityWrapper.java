// Stand-in for the B4A runtime's ActivityWrapper: the activity's root layout (ba.vg) as a panel,
// plus Finish.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    /** For ConvertToWrapper over an activity's root layout. */
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    /** Wraps the activity's root layout of the given BA. */
    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
    }

    public void Finish() {
        if (getObject().getContext() instanceof android.app.Activity)
            ((android.app.Activity) getObject().getContext()).finish();
    }
}
