/*
 * Turns Firebase Cloud Messaging broadcasts into Android notifications. onReceive builds the
 * shared processBA on the first broadcast and then raises receiver_receive, which initializes
 * firebaseMessage with the event prefix "fm" and hands it each intent so that arrivals reach
 * _fm_messagearrived. A message whose "image" value is longer than two characters has that image
 * downloaded by an httpjob into the static bitmap and is shown as a big-picture notification with
 * id 2. Any other message, or a failed download, is shown as a text notification with id 1. Both
 * notification builders read mostCurrent._main, and the picture builder reads bitmap, so both
 * depend on state set up earlier in this flow.
 */
package br.com.zenreren.maes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver {
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	/**
	 * Stays true until the first onReceive finishes, so receiver_receive initializes
	 * firebaseMessage only once per process.
	 */
	private static boolean firstTime = true;
    public static BA processBA;
    private ReceiverHelper _receiver;
    /**
     * Created in _process_globals and initialized on the first receive; topic subscription methods
     * also use it.
     */
    public static FirebaseNotificationsService.FirebaseMessageWrapper firebaseMessage;
    /**
     * Holds the most recent downloaded image: DownloadBitmap writes it and
     * _simple_notificationnb6img reads it, so each new download overwrites the previous one.
     */
    public static B4XViewWrapper.B4XBitmapWrapper bitmap;
public Common __c = null;
public ReceiverHelper receiverHelper = null;
public dateutils _dateutils = null;
public main _main = null;
public historico _historico = null;
public starter _starter = null;
public cartao _cartao = null;
public utils _utils = null;
public funcoes _funcoes = null;
public statemanager _statemanager = null;
public sticker2 _sticker2 = null;
public sticker1 _sticker1 = null;
public scalexy _scalexy = null;
public receiverjobs _receiverjobs = null;
public assinatura3 _assinatura3 = null;
public cholidays _cholidays = null;
public crop _crop = null;
public msgerro _msgerro = null;
public sizetofit _sizetofit = null;
public surpresa _surpresa = null;
public video _video = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
    /**
     * Set at the start of every onReceive; the notification builders read mostCurrent._main as the
     * notification target.
     */
    static firebasemessaging mostCurrent;

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // Process-wide setup runs only while processBA is null, that is, on the first broadcast
        // this process handles.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER,
                    "br.com.zenreren.maes.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main's static initializeProcessGlobals by reflection; any failure is
                // rethrown as a RuntimeException, so the broadcast stops instead of continuing
                // with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.firebasemessaging",
                    processBA, _receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper _intent = new IntentWrapper();
        _intent.setObject(intent);
        // firstTime is passed before it is cleared, so the first delivery sees true and every
        // later one sees false.
        processBA.raiseEvent(null, "receiver_receive", firstTime, _intent);
        firstTime = false;
    }

    /**
     * State machine for the message handler: each resume continues from the saved state, and the
     * states that wait return early and re-enter with the awaited result.
     */
    public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
        public ResumableSub_fm_MessageArrived(firebasemessaging parent,
            FirebaseNotificationsService.RemoteMessageWrapper _message) {
            this.parent = parent;
            this._message = _message;
        }
        firebasemessaging parent;

        FirebaseNotificationsService.RemoteMessageWrapper _message;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        Common.LogImpl("525427969", "Message arrived", 0);
                        Common.LogImpl("525427970", "Message data: " + Common.SmartStringFormatter("", _message.GetData().getObject()), 0);
                        // Breaking out of the switch lets the while loop dispatch the state that
                        // was just set.
                        if (true) break;

                    case 1:
                        // a message with an image link gets a picture notification once the image is downloaded
                        state = 10;
                        // A value of two characters or fewer, or none, takes the text-only path.
                        if (BA.ObjectToString(_message.GetData().GetDefault("image","")).length() > 2) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 9;
                        }
                        if (true) break;

                    case 3:
                        state = 4;
                        // WaitFor resumes this sub when the download raises "complete"; state 11
                        // is set before returning so that the resumed call reads result[0] as the
                        // success flag.
                        Common.WaitFor("complete", processBA, this, _downloadbitmap(BA.ObjectToString(_message.GetData().Get("image"))));
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 4;
                        _success = (Boolean) result[0];
                        if (true) break;

                    case 4:
                        state = 7;
                        // A failed download falls back to the text notification, so the message is
                        // still shown.
                        if (_success) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 9;
                        }
                        if (true) break;

                    case 6:
                        this.state = 7;
                        _simple_notificationnb6img(BA.ObjectToString(_message.GetData().Get("title")),BA.ObjectToString(_message.GetData().Get("body")));
                        if (true) break;

                    case 7:
                        this.state = 10;
                        if (true) break;

                    case 9:
                        this.state = 10;
                        _simple_notificationnb6txt(BA.ObjectToString(_message.GetData().Get("title")),BA.ObjectToString(_message.GetData().Get("body")));
                        if (true) break;

                    case 10:
                        this.state = -1;
                        if (true) break;
                }
            }
        }
        /**
         * Kept as a field so the success flag survives the suspension between states 11 and 4.
         */
        boolean _success = false;
    }
public static void _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
ResumableSub_fm_MessageArrived rsub = new ResumableSub_fm_MessageArrived(null,_message);
// Runs the state machine synchronously until its first wait; the rest continues from later resume
// calls.
rsub.resume(processBA, null);
}
public static Common.ResumableSubWrapper _downloadbitmap(String _link) throws Exception{
ResumableSub_DownloadBitmap rsub = new ResumableSub_DownloadBitmap(null,_link);
rsub.resume(processBA, null);
// The wrapper lets the caller wait for "complete"; ReturnFromResumableSub later delivers _ret as
// the result.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DownloadBitmap extends BA.ResumableSub {
public ResumableSub_DownloadBitmap(firebasemessaging parent,String _link) {
this.parent = parent;
this._link = _link;
}
firebasemessaging parent;
String _link;
boolean _ret = false;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
// Defaults to false, so every path that does not reach state 3 reports failure.
_ret = false;
_j = new httpjob();
_j._initialize(processBA,"",firebasemessaging.getObject());
_j._download(_link);
// Suspends until the httpjob raises "jobdone"; execution resumes in state 5 with the finished job.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// An unsuccessful job skips state 3, which leaves bitmap holding its previous content.
if (_j._success) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
bitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _j._getbitmap().getObject());
_ret = true;
if (true) break;

case 4:
this.state = -1;
// The job is released on both the success and the failure path before the result is returned.
_j._release();
Common.ReturnFromResumableSub(this, _ret);
return;
}
}
}
}
public static void  _complete(boolean _success) throws Exception{
}
public static void  _jobdone(httpjob _j) throws Exception{
}
public static String  _process_globals() throws Exception{
firebaseMessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
bitmap = new B4XViewWrapper.B4XBitmapWrapper();
return "";
}
public static String  _receiver_receive(boolean _first,IntentWrapper _intent) throws Exception{
if (_first) { 
// Initialization with prefix "fm" is what routes arrivals to _fm_messagearrived; it is done only
// on the first receive.
firebaseMessage.Initialize(processBA,"fm");}
firebaseMessage.HandleIntent((Intent)(_intent.getObject()));
return "";
}
public static String  _simple_notificationnb6img(String _title,String _body) throws Exception{
CanvasWrapper.BitmapWrapper _smiley = null;
nb6 _n = null;
_smiley = Common.LoadBitmapResize(File.getDirAssets(),"smiley1.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false);
_n = new nb6();
_n._initialize(processBA,"default",B4AApplication.getLabelName(),"DEFAULT")._autocancel(true)._largeicon(_smiley);
_n._iconsize("SMALL")._priority(1);
// The first argument is a copy of bitmap scaled to fit 256x256 dip with its aspect ratio kept; the
// second is the full-size bitmap.
_n._bigpicturestyle((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) bitmap.Resize(Common.DipToCurrent(256),Common.DipToCurrent(256),true).getObject()),
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) bitmap.getObject()),_title,_body);
// Uses id 2, unlike the text path's id 1, so a picture notification and a text notification do not
// replace each other.
_n._build(_title,"","fbPush",mostCurrent._main.getObject()).Notify(2);
return "";
}
public static void  _simple_notificationnb6txt(String _title,String _body) throws Exception{
ResumableSub_Simple_NotificationNB6Txt rsub = new ResumableSub_Simple_NotificationNB6Txt(null,_title,_body);
rsub.resume(processBA, null);
}
/**
 * Builds the text notification; it is a resumable sub only because the SDK 23 path pauses between
 * the cancel and the notify.
 */
public static class ResumableSub_Simple_NotificationNB6Txt extends BA.ResumableSub {
public ResumableSub_Simple_NotificationNB6Txt(firebasemessaging parent,String _title,String _body) {
this.parent = parent;
this._title = _title;
this._body = _body;
}
firebasemessaging parent;
String _title;
String _body;
CanvasWrapper.BitmapWrapper _smiley = null;
nb6 _n = null;
Phone _p = null;
NotificationWrapper _notif = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
Common.LogImpl("525559041",("Simple_NotificationNB6Txt: "+_title),Colors.Cyan);
_smiley = Common.LoadBitmapResize(File.getDirAssets(),"smiley1.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false);
_n = new nb6();
_n._initialize(processBA,"default",B4AApplication.getLabelName(),"DEFAULT")._autocancel(true)._largeicon(_smiley);
// Only the text path sets this accent color; the picture path leaves the builder's default.
_n._color(Colors.RGB(210,10,80));
_n._iconsize("SMALL")._priority(1);
_n._settext(_title,"",_body);
_p = new Phone();
if (true) break;

case 1:
// on SDK 23 the notification is cancelled and shown again after a short pause
this.state = 6;
// On SDK 23 the notification is built, id 1 is cancelled, and it is posted again after 50 ms;
// every other version posts it directly.
if (_p.getSdkVersion()==23) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_notif = _n._build(_title,_body,"fbPush",mostCurrent._main.getObject());
_notif.Cancel(1);
// Sleep suspends the sub; state 7 is set so that the resume after 50 ms posts the stored _notif.
Common.Sleep(processBA,this,50);
this.state = 7;
return;
case 7:
this.state = 6;
_notif.Notify(1);
 if (true) break;

case 5:
this.state = 6;
_n._build(_title,_body,"fbPush",mostCurrent._main.getObject()).Notify(1);
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
public static String  _subscribetotopic(String _topic) throws Exception{
// Logs the topic before subscribing; _unsubscribefromtopic mirrors this with the "UTT" prefix.
Common.LogImpl("525296897",("STT: "+_topic),0);
firebaseMessage.SubscribeToTopic(_topic);
return "";
}
public static String  _subscribetotopics() throws Exception{
// Every device subscribes to "general"; devices that pass the funcoes developer check also get
// "testes".
firebaseMessage.SubscribeToTopic("general");
if (mostCurrent._funcoes._check_device_developer(processBA)) { 
firebaseMessage.SubscribeToTopic("testes");}
return "";
}
public static String  _unsubscribefromtopic(String _topic) throws Exception{
Common.LogImpl("525362433",("UTT: "+_topic),0);
firebaseMessage.UnsubscribeFromTopic(_topic);
return "";
}
}
