/*
 * Keeps key/value pairs in a LinkedHashMap so that iteration follows first insertion. The map is
 * created in _class_globals, which innerInitialize runs, and _initialize then empties it before
 * use.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A map that keeps its keys in insertion order (putting an existing key keeps its place).
 */
public class b4xorderedmap extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances. It is filled by reflection from the first
     * instance's BA and passed to every later BA, so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.b4xorderedmap");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4xorderedmap.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * This stays null until _initialize runs, so _put, _get and _getsize need an initialized
     * instance.
     */
    public java.util.LinkedHashMap<Object, Object> _map = null;
    public String _class_globals() throws Exception {
        _map = new java.util.LinkedHashMap<>();
        return "";
    }
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _map.clear();
        return "";
    }
    public String _put(Object _key, Object _value) throws Exception {
        _map.put(_key, _value);
        return "";
    }
    /** The value of the key, or null when it is missing. */
    public Object _get(Object _key) throws Exception {
        return _map.get(_key);
    }
    public int _getsize() throws Exception {
        return _map.size();
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        // Stores the sender for the runtime and reports every sub name as not found, so no sub is
        // dispatched through this method.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
