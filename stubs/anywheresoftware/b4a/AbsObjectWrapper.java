// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding one native object.
package anywheresoftware.b4a;

import java.util.Objects;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts o (unwrapped, when it is itself a wrapper) into w and returns w. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper w, Object o) {
        w.setObject(o instanceof AbsObjectWrapper ? ((AbsObjectWrapper) o).getObjectOrNull() : o);
        return w;
    }

    @Override
    public boolean equals(Object o) {
        return Objects.equals(object, o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).object : o);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(object);
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
