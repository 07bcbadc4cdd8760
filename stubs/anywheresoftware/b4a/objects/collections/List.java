// Stand-in for the B4A runtime's List (anywheresoftware.b4a.objects.collections.List): a java.util.List
// of objects, iterable by B4A's For Each.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<>()); }
    public void Add(Object item) { getObject().add(item); }
    public void Clear() { getObject().clear(); }
    @Override public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object item) { getObject().set(index, item); }
    @Override public int getSize() { return getObject().size(); }
}
