/*
 * Opens an SQLite database file and makes sure it has a single table, main, with one row per text
 * key and a blob value. _initialize may be called again to switch to another file.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * A key/value store kept in an SQLite file, table main(key, value).
 */
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", keyvaluestore.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public SQL _sql1 = null;
    public String _class_globals() throws Exception {
        _sql1 = new SQL();
        return "";
    }
    /** Opens the store file in dir, creating it (and its table) when it does not exist. */
    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        innerInitialize(_ba);
        // Closes a database left open by an earlier _initialize before the same SQL object is
        // reused.
        if (_sql1.IsInitialized()) _sql1.Close();
        _sql1.Initialize(_dir, _filename, true);
        // IF NOT EXISTS keeps existing rows when the file was already set up, and the primary key
        // allows only one value per key.
        _sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
