// Stand-in for the B4A runtime's IntentWrapper: an android.content.Intent with B4A's members.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_SEND = Intent.ACTION_SEND;
    public static final String EXTRA_STREAM = Intent.EXTRA_STREAM;

    /** An intent with that action, and the uri as its data unless uri is "". */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri.isEmpty() ? null : Uri.parse(uri)));
    }

    public void SetType(String type) { getObject().setType(type); }
    public void SetPackage(String packageName) { getObject().setPackage(packageName); }
    public void setFlags(int flags) { getObject().setFlags(flags); }

    /** "package/class"; "" clears the component. */
    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    /** Strings, string arrays, Parcelables (e.g. a Uri) and other Serializables. */
    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String)
            i.putExtra(name, (String) value);
        else if (value instanceof String[])
            i.putExtra(name, (String[]) value);
        else if (value instanceof Parcelable)
            i.putExtra(name, (Parcelable) value);
        else
            i.putExtra(name, (Serializable) value);
    }

    public boolean HasExtra(String name) { return getObject().hasExtra(name); }

    public Object GetExtra(String name) {
        return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
    }

    /** Replaces the intent with a chooser that offers it. */
    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }
}
