/*
 * Downloads a URL into memory on a worker thread and hands the finished job back to a module.
 * _download clears the previous result and starts the thread. _run fills _data, _success and
 * _errormessage, and then, whether it succeeded or not, _complete queues the JobDone call. The
 * caller reads those fields or calls _getbitmap inside JobDone, and can drop the bytes with
 * _release.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * One HTTP job: _download runs a GET on a background thread, then "JobDone"(job) is raised on
 * the target module. _success tells whether the server answered 2xx and the body was read.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public byte[] _data = null;
    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = null;
        _data = null;
        return "";
    }
    public String _initialize(BA _ba, String _name, Object _target1) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _target1;
        return "";
    }
    /** Starts the GET. The job is done when the target's JobDone sub gets it. */
    public String _download(String _link) throws Exception {
        // Resetting first means a job reused for a second link never reports the earlier body or
        // error.
        _success = false;
        _errormessage = "";
        _data = null;
        new Thread(() -> _run(_link), "httpjob-" + _jobname).start();
        return "";
    }
    private void _run(String _link) {
        java.net.HttpURLConnection _con = null;
        try {
            _con = (java.net.HttpURLConnection) new java.net.URL(_link).openConnection();
            _con.setConnectTimeout(30000);
            _con.setReadTimeout(30000);
            _con.setInstanceFollowRedirects(true);
            int _code = _con.getResponseCode();
            // Non-2xx statuses go to the same catch as network errors. For example, a 404 leaves
            // _errormessage as java.io.IOException: HTTP 404 followed by the server's reason text.
            if (_code < 200 || _code > 299) throw new java.io.IOException("HTTP " + _code + " " + _con.getResponseMessage());
            try (java.io.InputStream _in = _con.getInputStream()) {
                java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
                byte[] _buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; the whole body is
                // kept in memory.
                for (int _n; (_n = _in.read(_buf)) > 0; ) _out.write(_buf, 0, _n);
                _data = _out.toByteArray();
            }
            _success = true;
        } catch (Exception _e) {
            _success = false;
            // String.valueOf gives the exception class name followed by its message, or just the
            // class name when there is no message.
            _errormessage = String.valueOf(_e);
            BA.LogError("httpjob " + _jobname + ": " + _errormessage);
        } finally {
            // Runs on both success and failure, so the connection is released before JobDone is
            // queued.
            if (_con != null) _con.disconnect();
        }
        // This call sits outside the try, so JobDone is raised once per _download whatever
        // happened.
        _complete();
    }
    /** Raises JobDone(this) on the target, on the main thread. */
    private void _complete() {
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
    }
    /** The downloaded body as a bitmap. */
    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        android.graphics.Bitmap _b = _data == null ? null : android.graphics.BitmapFactory.decodeByteArray(_data, 0, _data.length);
        // A null _data, from a failed or released job, and bytes that BitmapFactory cannot decode
        // both end here.
        if (_b == null) throw new RuntimeException("httpjob " + _jobname + ": the response is not an image");
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _b);
    }
    /** Frees the downloaded data. */
    public String _release() throws Exception {
        _data = null;
        return "";
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
