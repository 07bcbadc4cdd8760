/*
 * Exposes files under a private folder to other apps. _initialize makes sure files/shared exists
 * and records its path. _geturi then builds a content Uri for a file name in that folder by
 * calling AndroidX FileProvider through JavaObject. _initialize must run first, because _geturi
 * builds its File from _sharedfolder.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Shares files of the folder _sharedfolder (files/shared) with other apps through
 * androidx.core.content.FileProvider, authority <package>.provider.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _sharedfolder = "";
    public String _class_globals() throws Exception {
        _sharedfolder = "";
        return "";
    }
    /** Creates the shared folder under the app's internal files dir. */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        java.io.File _dir = new java.io.File(Common.File.getDirInternal(), "shared");
        // An existing directory passes at once. Otherwise mkdirs must succeed, so a plain file
        // already named shared, or a parent that cannot be written, ends in an IOException.
        if (!_dir.isDirectory() && !_dir.mkdirs()) throw new java.io.IOException("Cannot create " + _dir);
        _sharedfolder = _dir.getPath();
        return "";
    }
    /** The content Uri of a file in the shared folder. */
    public Object _geturi(String _filename) throws Exception {
        JavaObject _ctxt = new JavaObject();
        _ctxt.InitializeContext(ba);
        JavaObject _fp = new JavaObject();
        _fp.InitializeStatic("androidx.core.content.FileProvider");
        JavaObject _file = new JavaObject();
        // The name is taken relative to _sharedfolder, so a name such as a/b.png points into a
        // subfolder of it.
        _file.InitializeNewInstance("java.io.File", new Object[]{_sharedfolder, _filename});
        // The authority built here must match a provider declared in the manifest whose paths
        // cover this folder; otherwise FileProvider.getUriForFile throws IllegalArgumentException.
        return _fp.RunMethod("getUriForFile", new Object[]{_ctxt.getObject(), B4AApplication.getPackageName() + ".provider", _file.getObject()});
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
