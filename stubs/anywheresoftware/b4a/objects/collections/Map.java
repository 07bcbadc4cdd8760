// Stand-in for the B4A runtime's Map (anywheresoftware.b4a.objects.collections.Map): a key/value map
// that keeps insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() { setObject(new LinkedHashMap<>()); }
    /** The value, or null when the key is missing. */
    public Object Get(Object key) { return getObject().get(key); }
    /** The value, or the default when the key is missing. */
    public Object GetDefault(Object key, Object defaultValue) { return getObject().getOrDefault(key, defaultValue); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
}
