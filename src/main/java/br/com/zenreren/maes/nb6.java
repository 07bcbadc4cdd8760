/*
 * Builds Android notifications on a channel. _initialize must run first: it creates the channel
 * and a Notification.Builder with the app icon, and every other method uses that builder. The
 * chain methods either set builder options directly or store large-icon state, which is applied
 * only when _build runs. _build sets the title and text, scales the large icon, resolves the
 * target activity, attaches a tap PendingIntent keyed by the tag, and returns the built
 * notification in a NotificationWrapper.
 */
package br.com.zenreren.maes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Notification builder: the chain methods return this builder, _build makes the notification
 * (channel created on the NotificationManager) and wraps it for Notify.
 */
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances and filled by the first instance that initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is made once per instance; class_globals then runs on every call, through reflection
     * in shell mode and as an event otherwise, and resets the large-icon state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", nb6.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public Context _ctx = null;
    public Notification.Builder _builder = null;
    public Bitmap _largeiconbmp = null;
    public String _iconsizename = "SMALL";
    public String _class_globals() throws Exception {
        _largeiconbmp = null;
        _iconsizename = "SMALL";
        return "";
    }
    /** Importance: "MIN", "LOW", "DEFAULT" or "HIGH". */
    public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) throws Exception {
        innerInitialize(_ba);
        // Uses the caller's context and falls back to the application context.
        _ctx = _ba.context != null ? _ba.context : BA.applicationContext;
        // Any other value, including "DEFAULT" or null, maps to IMPORTANCE_DEFAULT.
        int _imp = "MIN".equals(_importance) ? NotificationManager.IMPORTANCE_MIN
                : "LOW".equals(_importance) ? NotificationManager.IMPORTANCE_LOW
                : "HIGH".equals(_importance) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        NotificationManager _nm = (NotificationManager) _ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        _nm.createNotificationChannel(new NotificationChannel(_channelid, _channelname, _imp));
        _builder = new Notification.Builder(_ctx, _channelid);
        int _icon = _ctx.getApplicationInfo().icon;
        // If the application has no icon, which shows up as 0, the system info icon is used.
        _builder.setSmallIcon(_icon != 0 ? _icon : android.R.drawable.ic_dialog_info);
        return this;
    }
    public nb6 _autocancel(boolean _b) throws Exception {
        _builder.setAutoCancel(_b);
        return this;
    }
    public nb6 _largeicon(CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        _largeiconbmp = (Bitmap) _bmp.getObject();
        return this;
    }
    /** Size of the large icon: "SMALL" (24dip), "MEDIUM" (48dip) or "LARGE" (64dip). */
    public nb6 _iconsize(String _size) throws Exception {
        _iconsizename = _size;
        return this;
    }
    /** -2 (min) to 2 (max). */
    public nb6 _priority(int _p) throws Exception {
        // Clamped to the -2..2 range: 5 becomes 2 and -7 becomes -2.
        _builder.setPriority(Math.max(-2, Math.min(2, _p)));
        return this;
    }
    public nb6 _color(int _c) throws Exception {
        _builder.setColor(_c);
        return this;
    }
    /** Expanded text: big title, summary (none when "") and the full text. */
    public nb6 _settext(String _title, String _summary, String _text) throws Exception {
        Notification.BigTextStyle _s = new Notification.BigTextStyle().setBigContentTitle(_title).bigText(_text);
        // The summary line is set only for a non-empty string.
        if (_summary.length() > 0) _s.setSummaryText(_summary);
        _builder.setStyle(_s);
        return this;
    }
    /** Collapsed: the preview as large icon; expanded: the picture with its title and summary. */
    public nb6 _bigpicturestyle(CanvasWrapper.BitmapWrapper _preview, CanvasWrapper.BitmapWrapper _picture, String _title, String _summary) throws Exception {
        _largeiconbmp = (Bitmap) _preview.getObject();
        // An empty size name makes _build use the preview bitmap unscaled.
        _iconsizename = "";
        Notification.BigPictureStyle _s = new Notification.BigPictureStyle().bigPicture((Bitmap) _picture.getObject()).setBigContentTitle(_title);
        if (_summary.length() > 0) _s.setSummaryText(_summary);
        _builder.setStyle(_s);
        return this;
    }
    /** Builds the notification; a tap opens the activity (a Class or its name) with the tag as extra "Notification_Tag". */
    public NotificationWrapper _build(String _title, String _text, String _tag, Object _activity) throws Exception {
        _builder.setContentTitle(_title).setContentText(_text);
        if (_largeiconbmp != null) {
            // Maps the size name to dip, for example "MEDIUM" gives 48 dip, or 96 px square at
            // density 2; an unknown name gives 0 and leaves the bitmap unscaled.
            int _dip = "SMALL".equals(_iconsizename) ? 24 : "MEDIUM".equals(_iconsizename) ? 48 : "LARGE".equals(_iconsizename) ? 64 : 0;
            Bitmap _icon = _dip == 0 ? _largeiconbmp : Bitmap.createScaledBitmap(_largeiconbmp, Common.DipToCurrent(_dip), Common.DipToCurrent(_dip), true);
            _builder.setLargeIcon(_icon);
        }
        // A Class is used as is, and a name containing a dot is taken as a full class name; any
        // other name is lowercased and prefixed with the package, so "Main" resolves to
        // br.com.zenreren.maes.main.
        Class<?> _cls = _activity instanceof Class ? (Class<?>) _activity
                : Class.forName(BA.ObjectToString(_activity).contains(".") ? BA.ObjectToString(_activity) : "br.com.zenreren.maes." + BA.ObjectToString(_activity).toLowerCase(BA.cul));
        Intent _in = new Intent(_ctx, _cls).putExtra("Notification_Tag", _tag).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the tag's hash, so different tags get separate PendingIntents, while
        // the same tag reuses one and FLAG_UPDATE_CURRENT replaces its extras.
        _builder.setContentIntent(PendingIntent.getActivity(_ctx, _tag.hashCode(), _in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationWrapper _nw = new NotificationWrapper();
        _nw.setObject(_builder.build());
        return _nw;
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        // Stores the sender and reports every sub name as not found.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
