/*
 * Runs as an Android service that builds the process-wide runtime state and handles the app's
 * subscription and purchase logic. onCreate creates the shared processBA once per process and
 * raises service_create, which starts log capture, the billing client, the title and pack lists,
 * the database and the key-value store, and begins RestorePurchases. Purchases matching _sku_id2
 * flow through HandleSubsPurchase, which checks state and signature, acknowledges if needed and
 * calls ConfirmaSubscription, then Purchased_Subsc, then Write_Asn to write a marker file named
 * after the device id. Purchase, restore and reset steps that wait on billing events are nested
 * state-machine classes that WaitFor suspends and the matching event resumes. They all share the
 * static fields declared at the end of the class.
 */
package br.com.zenreren.maes;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.android.billingclient.api.Purchase;
import com.stickerbook.StickerContentProvider;

import java.lang.reflect.Method;

public class starter extends Service {

	/**
	 * Has an empty body, so it adds nothing to StickerContentProvider and inherits all of its
	 * behaviour.
	 */
	public static class MyContentProvider extends StickerContentProvider {

	}
	/**
	 * Set to the running instance in onCreate; the static subs reach the module references
	 * (_funcoes, _main, _msgerro, _service) through it, so they need onCreate to have run first.
	 */
	static starter mostCurrent;
	/**
	 * The {@link BA} instance to be used for process global code.
	 */
	public static BA processBA;
/**
 * A new helper is built on every creation, even when processBA is reused; _service_start uses it
 * through mostCurrent.
 */
private ServiceHelper _service;
public Common __c = null;

/**
 * Returns the class itself rather than an instance, so other code can target this service by type.
 */
public static Class<?> getObject() {
    return starter.class;
}

@Override
public void onCreate() {
    super.onCreate();
    mostCurrent = this;
    // processBA is static, so this block runs only for the first creation in a process; later
    // creations reuse the existing BA and its registered subs.
    if (processBA == null) {
        processBA = new BA(this, null, null, "br.com.zenreren.maes", "br.com.zenreren.maes.starter");
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "SHELL", false);
        }
        try {
            // Calls main.initializeProcessGlobals by reflection with no arguments; any failure is
            // rethrown unchecked and aborts service creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Registers this class's methods by lower-case name, which lets raiseEvent and the htSubs
        // lookup in handleStart find subs such as service_start.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
    }
    _service = new ServiceHelper(this);
    // Points the shared BA at this instance, replacing any instance from an earlier creation.
    processBA.service = this;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.starter", processBA, _service, Common.Density);
    }
    processBA.setActivityPaused(false);
    BA.LogInfo("*** Service (starter) Create ***");
    // Dispatches to _service_create, where the process state is initialised.
    processBA.raiseEvent(null, "service_create");
    processBA.runHook("oncreate", this, null);
    // A starter created without a pending layout stops itself
    if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
        BA.LogInfo("stopping spontaneous created service");
        stopSelf();
    }
}

@Override
public void onStart(Intent intent, int startId) {
    // Forwards to onStartCommand, passing zero for both flags and startId.
    onStartCommand(intent, 0, 0);
}

@Override
public int onStartCommand(final Intent intent, int flags, int startId) {
    // When the helper returns true, the start is handled through the given runnable. When it
    // returns false, the start is queued as a wait-for-layout runnable that raises service_create
    // again, runs handleStart and then removes itself from the queue.
    if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
        @Override
        public void run() {
            handleStart(intent);
        }
    })) {
        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            @Override
            public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
    }
    // Runs on both paths above, with the original intent, flags and startId.
    processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
    // Not sticky, so Android does not recreate the service on its own after killing it.
    return START_NOT_STICKY;
}

@Override
public void onTaskRemoved(Intent intent) {
    super.onTaskRemoved(intent);
    processBA.raiseEvent(null, "service_taskremoved");
}

/**
 * Looks up service_start among the subs registered in onCreate and does nothing if none exists. If
 * the sub takes a parameter, as _service_start does, the raw intent is wrapped by the helper
 * first.
 */
private void handleStart(Intent intent) {
    BA.LogInfo("** Service (starter) Start **");
    Method startSub = processBA.htSubs.get("service_start");
    if (startSub != null) {
        if (startSub.getParameterTypes().length > 0) {
            IntentWrapper startingIntent = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
            processBA.raiseEvent(null, "service_start", startingIntent);
        } else {
            processBA.raiseEvent(null, "service_start");
        }
    }
}

@Override
public void onDestroy() {
    // Only logs, with no service_destroy event. Static state, processBA included, survives, so the
    // next onCreate skips the once-per-process setup.
    super.onDestroy();
    BA.LogInfo("** Service (starter) Destroy (ignored)**");
}

@Override
public IBinder onBind(Intent intent) {
    // Returns null, so the service cannot be bound and is used only through start requests.
    return null;
}

	/**
	 * A plain holder type. Initialize marks it initialised, sets Width and Height to 0 and gives
	 * Native a bare Object. toString prints its fields through BA.TypeToString.
	 */
	public static class _adsize{
public boolean IsInitialized;
public Object Native;
public int Width;
public int Height;
public void Initialize() {
IsInitialized = true;
Native = new Object();
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Logs the time, passes the error to funcoes, pauses the calling thread for 500 ms, stops log
 * capture, appends the stack trace to _logbuffer and opens the msgerro activity. Capture stops
 * before the append, so no further logcat data is added after the trace. Always returns true.
 */
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Time error: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",(Object)(DateTime.getNow())),0);
mostCurrent._funcoes._handle_app_error(processBA);
// Give the log reader a moment before it is stopped
new JavaObject().InitializeStatic("java.lang.Thread").RunMethod("sleep",new Object[]{(Object)(500L)});
_logcat.LogCatStop();
_logbuffer.Append(_stacktrace);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._msgerro.getObject()));
return true;
}
/**
 * Ignores the callback entirely when the result is not a success. For each purchase whose SKU
 * starts with "assin", it starts HandleSubsPurchase, shows a toast and queues Restart_Activity on
 * main. HandleSubsPurchase returns at its first wait, so the toast and restart are queued before
 * it finishes. Other SKUs are only logged.
 */
public static String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
int _i = 0;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","#-Sub starter.Sub billing_PurchasesUpdated, Result.IsSuccess="+BA.ObjectToString(_result.getIsSuccess()),0);
 };
if (_result.getIsSuccess()) { 
// This first wrapper is only a placeholder; each pass of the loop replaces it with a wrapper
// around the current list element.
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
{
final int step9 = 1;
final int limit9 = (int) (_purchases.getSize()-1);
// step9 is fixed at 1, so this is a plain loop from 0 to size-1; an empty list gives a limit of -1
// and no passes.
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))  ) {
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(),(Purchase) _purchases.Get(_i));
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("",""+_p.getSku(),0);
 };
if (_p.getSku().startsWith("assin")) { 
_handlesubspurchase(_p);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Assinatura efetuada com sucesso!\nO aplicativo será REINICIADO para aplicar as alterações."),false);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Restart_Activity");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","#-x43, Unexpected product...",0);
 };
 }
};
 };
return "";
}
/**
 * Sets the subscription flags: _sb_cp and _fl_v to true, and _purchasecount and _subscriptionstate
 * to 1. Purchased_Subsc(true) then writes the marker file if it is absent, with that count of 1 as
 * its first line.
 */
public static String  _confirmasubscription() throws Exception{
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","ConfirmaAssinatura",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 };
_sb_cp = anywheresoftware.b4a.keywords.Common.True;
_purchasecount = (int) (1);
_fl_v = anywheresoftware.b4a.keywords.Common.True;
_subscriptionstate = (int) (1);
_purchased_subsc(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Creates the state machine with a null parent and runs it on the calling thread until its first
 * WaitFor or its end, then returns; the caller does not wait for the consumption to finish.
 */
public static void  _consumeadsproduct(anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
ResumableSub_ConsumeAdsProduct rsub = new ResumableSub_ConsumeAdsProduct(null,_purchases);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state, and "if (true) break" leaves the switch so the while loop
 * dispatches that state. State -1 ends the run. Waiting cases store the resume state and return,
 * and the billing event later calls resume with its values in the result array. States 1, 29 and
 * 30 form a loop over the purchases. For each purchase whose SKU equals _sku_id2, it consumes the
 * purchase and, if that succeeds, deletes the marker file.
 */
public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
public ResumableSub_ConsumeAdsProduct(br.com.zenreren.maes.starter parent,anywheresoftware.b4a.objects.collections.List _purchases) {
this.parent = parent;
this._purchases = _purchases;
}
br.com.zenreren.maes.starter parent;
anywheresoftware.b4a.objects.collections.List _purchases;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//for
this.state = 28;
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
this.group1 = _purchases;
this.index1 = 0;
this.groupLen1 = group1.getSize();
this.state = 29;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 27;
// The comparison is exact and case-sensitive; a non-matching purchase jumps to 27, and then 30
// moves on to the next index.
if (_p.getSku().equals(_sku_id2)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Registers for billing_consumecompleted on the object returned by Consume. State 31 is stored
// before the return, so the event resumes there with the result.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_consumecompleted", processBA, this, _billingclient.Consume(processBA,_p.getPurchaseToken(),""));
this.state = 31;
return;
case 31:
this.state = 7;
// The event's first value is the billing result; _result is read only on this path, after a
// matching consume.
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_result.getIsSuccess()),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 7:
//if
this.state = 26;
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 15;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("","consumed",0);
 if (true) break;

case 15:
this.state = 16;
;
// Logs whether the marker file exists before the check below acts on it.
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)),0);
if (true) break;

case 16:
//if
this.state = 25;
// The marker file is deleted only when the consume succeeded and the file is present.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
//if
this.state = 24;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("","delete subs",anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 24:
this.state = 25;
// Removes the device-named marker file from internal storage, which undoes what Write_Asn created.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename);
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 30;
;
 if (true) break;

case 28:
this.state = -1;
;
if (true) break;

case 29:
this.state = 28;
// Loop test: while elements remain, the next one is wrapped and control goes to 3; otherwise 28
// ends the machine.
if (index1 < groupLen1) {
this.state = 3;
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(),(Purchase) group1.Get(index1));}
if (true) break;

case 30:
this.state = 29;
index1++;
if (true) break;
}
}
}
}
/**
 * Starts the purchase handler with a null parent; it runs until its acknowledge wait, or to the
 * end when no wait is needed.
 */
public static void  _handlesubspurchase(anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) throws Exception{
ResumableSub_HandleSubsPurchase rsub = new ResumableSub_HandleSubsPurchase(null,_p);
rsub.resume(processBA, null);
}
/**
 * Logs the purchase details, then takes the first matching case. If the state is not 1, it deletes
 * the marker file and stops. If the signature check against _billing_key fails, it stops.
 * Otherwise it acknowledges an unacknowledged purchase and waits for that to complete.
 * ConfirmaSubscription runs last, whether or not the acknowledge succeeded and also when no
 * acknowledge was needed.
 */
public static class ResumableSub_HandleSubsPurchase extends BA.ResumableSub {
public ResumableSub_HandleSubsPurchase(br.com.zenreren.maes.starter parent,anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
br.com.zenreren.maes.starter parent;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("","HandleSubsPurchase: "+_p.getSku(),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("","PurchaseState: "+BA.NumberToString(_p.getPurchaseState()),0);
// These three lines log fixed numbers as labels, the same values the state checks below compare
// against.
anywheresoftware.b4a.keywords.Common.LogImpl("","STATE_PURCHASED: "+BA.NumberToString(1),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","STATE_PENDING: "+BA.NumberToString(2),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","STATE_UNSPECIFIED: "+BA.NumberToString(0),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","OrderId: "+_p.getOrderId(),0);
if (true) break;

case 4:
//if
this.state = 9;
// The checks at 1, 2 and 0 only log; the branch that changes anything is the one for states other
// than 1 below.
if (_p.getPurchaseState()==1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("","STATE_PURCHASED ",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
//if
this.state = 15;
if (_p.getPurchaseState()==2) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("","STATE_PENDING",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 15:
this.state = 16;
;
if (true) break;

case 16:
//if
this.state = 21;
if (_p.getPurchaseState()==0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("","STATE_UNSPECIFIED",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 21:
this.state = 22;
;
// DateTime formats are process-wide, so this also affects date formatting in every other module.
DateTime.setDateFormat("dd/MM/yyyy");
if (true) break;

case 22:
//if
this.state = 27;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
// PurchaseTime is in ticks; the formatter renders it with the date format set just above.
anywheresoftware.b4a.keywords.Common.LogImpl("","p.PurchaseTime = "+BA.NumberToString(_p.getPurchaseTime())+" --> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_p.getPurchaseTime())),0);
 if (true) break;

case 27:
this.state = 28;
;
if (true) break;

case 28:
//if
this.state = 33;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("","p.IsAutoRenewing = "+BA.ObjectToString(_p.getIsAutoRenewing()),0);
 if (true) break;

case 33:
this.state = 34;
;
if (true) break;

case 34:
//if
this.state = 47;
// Any state other than 1, such as 2 or 0, takes this branch and never reaches verification or
// acknowledgement.
if (_p.getPurchaseState()!=1) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
//if
this.state = 42;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("","<> p.STATE_PURCHASED",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 if (true) break;

case 42:
this.state = 43;
;
if (true) break;

case 43:
//if
this.state = 46;
// The marker file is removed only if present, so a pending purchase clears any earlier
// subscription stamp.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename);
 if (true) break;

// The state is set to 47, but the return below ends the sub, and nothing resumes this instance.
case 46:
this.state = 47;
;
// A purchase that is not completed ends here
return;

case 47:
//if
this.state = 50;
// Checks the purchase's signature against _billing_key; a failed check logs and stops before
// acknowledging or confirming.
if (!_billingclient.VerifyPurchase(_p,_billing_key)) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.LogImpl("","Invalid purchase!",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Returns without confirming; the marker file is left as it was.
return;

case 50:
//if
this.state = 55;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
anywheresoftware.b4a.keywords.Common.LogImpl("","p.IsAcknowledged: "+BA.ObjectToString(_p.getIsAcknowledged()),0);
 if (true) break;

case 55:
this.state = 56;
;
if (true) break;

case 56:
//if
this.state = 65;
// Already-acknowledged purchases skip the wait and go straight to 65.
if (_p.getIsAcknowledged()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
// Waits for billing_acknowledgecompleted on the object returned by AcknowledgePurchase and resumes
// at 66 with its result.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_acknowledgecompleted", processBA, this, _billingclient.AcknowledgePurchase(processBA,_p.getPurchaseToken(),""));
this.state = 66;
return;
case 66:
this.state = 59;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 59:
//if
this.state = 64;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
anywheresoftware.b4a.keywords.Common.LogImpl("","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 64:
this.state = 65;
;
 if (true) break;

case 65:
this.state = -1;
;
// Reached on every path that passes verification, after any acknowledge has completed.
_confirmasubscription();
if (true) break;
}
}
}
}
/**
 * Decodes the first _count bytes as UTF-8 and appends them to the shared log buffer.
 */
public static String  _logcat_logcatdata(byte[] _data,int _count) throws Exception{
_logbuffer.Append(anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_count,"utf8"));
// Keep only the most recent part of the log
if (_logbuffer.getLength()>5000) { 
// Trims back to the newest 4000 characters once the buffer passes 5000. For example, at 5300
// characters, 1300 are removed from the start, leaving 4000.
_logbuffer.Remove((int) (0),(int) (_logbuffer.getLength()-4000));};
return "";
}
/**
 * Assigns the starting value of each shared static field. Five of the strings come from
 * main.decryptString. _currentpage starts at 1 and _firstrun at true. Lists, SQL and wrapper
 * objects are created here but initialised later in _service_create.
 */
public static String  _process_globals() throws Exception{
_statustext = "";
_statusdetail = "";
_statuscode = 0;
_logbuffer = new StringBuilderWrapper();
_logcat = new Phone.LogCat();
_protectedvalue = main.decryptString(new byte[]{}, 232281);
_billingclient = new BillingClientWrapper();
_billing_key = main.decryptString(new byte[]{}, 412397);
_fl_v = false;
_subscriptionstate = 0;
_deviceid = "";
_sku_id2 = main.decryptString(new byte[]{}, 862134);
_sb_cp = false;
_purchasecount = 0;
_devicefilename = "";
_keyvaluestore = new keyvaluestore();
_firstrun = true;
_preferencemanager = new preferenceactivity.PreferenceManager();
_ga = new FirebaseAnalyticsWrapper();
_shareddir = "";
_runtimepermissions = new RuntimePermissions();
_currentpage = 1;
_titles = new List();
_packinfo = new List();
_ad_load = false;
_fileprovider = new fileprovider();
_intent_extras = "";
_busy = false;
_lastaction = "";
_lastvalue = "";
_img_url = "";
_img_bmp = new CanvasWrapper.BitmapWrapper();
_sql1 = new SQL();
_internaldir = "";
_olddbfilename = main.decryptString(new byte[]{}, 244026);
_dbfilename = main.decryptString(new byte[]{}, 956788);
_encodedkey = main.decryptString(new byte[]{}, 291455);
return "";
}
/**
 * With true, it writes the marker file only when it is absent, so an existing stamp is never
 * overwritten. With false, it deletes the file if present.
 */
public static String  _purchased_subsc(boolean _parm) throws Exception{
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Purchased_Subs: "+BA.ObjectToString(_parm),-5374161);
 };
if (_parm==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)),0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)==anywheresoftware.b4a.keywords.Common.False) { 
_write_asn();
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","_dlass",0);
 };
return "";
}
/**
 * Starts the reset state machine, which returns to the caller at its first wait, the billing
 * connection.
 */
public static void  _resetads() throws Exception{
ResumableSub_ResetAds rsub = new ResumableSub_ResetAds(null);
rsub.resume(processBA, null);
}
/**
 * Connects if needed and stops if that fails. It then queries one-time ("inapp") purchases and, if
 * that succeeds, consumes them. It then queries subscriptions whatever the first query returned,
 * and consumes those too. ConsumeAdsProduct acts only on purchases whose SKU equals _sku_id2.
 */
public static class ResumableSub_ResetAds extends BA.ResumableSub {
public ResumableSub_ResetAds(br.com.zenreren.maes.starter parent) {
this.parent = parent;
}
br.com.zenreren.maes.starter parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("","ResetAds",0);
 if (true) break;

case 6:
this.state = 7;
// ConnectIfNeeded returns the object whose billing_connected event resumes this machine at 19.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", processBA, this, _billingclient.ConnectIfNeeded(processBA));
this.state = 19;
return;
case 19:
this.state = 7;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 7:
//if
this.state = 18;
if (_result.getIsSuccess()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_purchasesquerycompleted", processBA, this, _billingclient.QueryPurchases(processBA,"inapp"));
this.state = 20;
return;
case 20:
this.state = 10;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
// The query event's second value is the list of purchases of the requested type.
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 10:
//if
this.state = 13;
if (_result.getIsSuccess()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Starts consumption without waiting for it; the subscription query below proceeds while that
// machine is still waiting on its own events.
_consumeadsproduct(_purchases);
 if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_purchasesquerycompleted", processBA, this, _billingclient.QueryPurchases(processBA,"subs"));
this.state = 21;
return;
case 21:
this.state = 14;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 14:
//if
this.state = 17;
if (_result.getIsSuccess()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_consumeadsproduct(_purchases);
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Starts the restore, which returns to the caller at its first wait for the billing connection.
 */
public static void  _restorepurchases() throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(null);
rsub.resume(processBA, null);
}
/**
 * Connects, then queries subscriptions. An empty result deletes the marker file. Each returned
 * purchase whose SKU equals _sku_id2 goes to HandleSubsPurchase. If connection or query fails, the
 * machine ends with the marker file left untouched.
 */
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(br.com.zenreren.maes.starter parent) {
this.parent = parent;
}
br.com.zenreren.maes.starter parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
BA.IterableList group17;
int index17;
int groupLen17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
// Waits for the billing connection and resumes at 62; all file checks below run only after this
// resume.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", processBA, this, _billingclient.ConnectIfNeeded(processBA));
this.state = 62;
return;
case 62:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("","RestorePurchases: "+BA.ObjectToString(_result.getIsSuccess()),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 61;
if (_result.getIsSuccess()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_purchasesquerycompleted", processBA, this, _billingclient.QueryPurchases(processBA,"subs"));
this.state = 63;
return;
case 63:
this.state = 10;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 10:
//if
this.state = 15;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("","billing.QueryPurchases (subs) completed: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 15:
this.state = 16;
;
if (true) break;

case 16:
//if
this.state = 60;
if (_result.getIsSuccess()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
//if
this.state = 24;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("","Purchases.Size: "+BA.NumberToString(_purchases.getSize()),0);
 if (true) break;

case 24:
this.state = 25;
;
if (true) break;

case 25:
//if
this.state = 32;
// An empty subscription list means no active subscription was reported, so the marker file is
// removed; the logs before and after show its existence on each side of the delete.
if (_purchases.getSize()==0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)),-8388864);
if (true) break;

case 28:
//if
this.state = 31;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename);
 if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 if (true) break;

case 32:
//if
this.state = 37;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
anywheresoftware.b4a.keywords.Common.LogImpl("","Purchases: "+BA.ObjectToString(_purchases),0);
 if (true) break;

case 37:
this.state = 38;
;
if (true) break;

case 38:
//for
this.state = 59;
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
this.group17 = _purchases;
this.index17 = 0;
// The size is captured once, so the loop covers the list as it was when the loop began.
this.groupLen17 = group17.getSize();
this.state = 64;
if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
//if
this.state = 46;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("","OriginalJson: "+_p.getOriginalJson(),0);
 if (true) break;

case 46:
this.state = 47;
;
if (true) break;

case 47:
//if
this.state = 52;
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("",""+_p.getSku(),0);
 if (true) break;

case 52:
this.state = 53;
;
if (true) break;

case 53:
//if
this.state = 58;
// The SKU must equal _sku_id2 exactly; other subscriptions are only logged.
if ((_p.getSku()).equals(_sku_id2)) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 58;
// Each match starts its own handler without waiting, so several handlers can be suspended at once.
_handlesubspurchase(_p);
 if (true) break;

case 58:
this.state = 65;
;
 if (true) break;

case 59:
this.state = 60;
;
 if (true) break;

case 60:
this.state = 61;
;
 if (true) break;

case 61:
this.state = -1;
;
if (true) break;

case 64:
this.state = 59;
// Loop test: while elements remain, the next one is wrapped and control goes to 40; otherwise 59
// leads to the end.
if (index17 < groupLen17) {
this.state = 40;
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(),(Purchase) group17.Get(index17));}
if (true) break;

case 65:
this.state = 64;
index17++;
if (true) break;
}
}
}
}
/**
 * Raised from onCreate. It sets the global date format, starts log capture, initialises billing
 * with the "billing" event prefix that routes events to the billing_* subs, and starts the
 * restore. It also fills the lists, derives the device file name and sets up the database and
 * other helpers.
 */
public static String  _service_create() throws Exception{
String _filecontent = "";
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("");
_logbuffer.Initialize();
// Events from this capture use the "logcat" prefix, so captured data arrives in
// _logcat_logcatdata.
_logcat.LogCatStart(processBA,new String[]{"","","",""},"logcat");
_billingclient.Initialize(processBA,"billing");
// Started before _devicefilename is assigned below; its file checks come only after it resumes
// from its first WaitFor.
_restorepurchases();
_titles.Initialize();
_titles.Clear();
// _titles gets six entries, with index 0 and index 2 left empty; _packinfo below gets one entry
// per title.
_titles.Add((Object)(""));
_titles.Add((Object)("Dia da Mulher"));
_titles.Add((Object)(""));
_titles.Add((Object)("Feliz Dia das Mães"));
_titles.Add((Object)("Natal para as Mães"));
_titles.Add((Object)("Melhor Mãe do Mundo"));
_packinfo.Initialize();
_packinfo.Clear();
_packinfo.Add((Object)("4 KB,9"));
_packinfo.Add((Object)("4 KB,9"));
_packinfo.Add((Object)("4 KB,9"));
_packinfo.Add((Object)("4 KB,9"));
_packinfo.Add((Object)("4 KB,9"));
_packinfo.Add((Object)("4 KB,9"));
_deviceid = mostCurrent._funcoes._get_device_id(processBA)+"";
// The marker file is named after the device id, so each device has its own file in internal
// storage.
_devicefilename = mostCurrent._funcoes._get_device_id(processBA);
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("",""+_deviceid,anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("",""+_devicefilename,0);
// Only on developer devices, this reads the marker file and logs it both as stored and after the
// XOR step with _encodedkey.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename)) { 
_filecontent = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename);
anywheresoftware.b4a.keywords.Common.LogImpl("",_filecontent,0);
_filecontent = mostCurrent._funcoes._xorstring(processBA,_filecontent,_encodedkey);
anywheresoftware.b4a.keywords.Common.LogImpl("",_filecontent,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
 };
_shareddir = _runtimepermissions.GetSafeDirDefaultExternal("shared");
_fileprovider._initialize(processBA);
_ga.Initialize();
_initdatabase(anywheresoftware.b4a.keywords.Common.True);
// The key-value store lives in the default external safe directory, in a file named cartmaes.kvs.
_keyvaluestore._initialize(processBA,_runtimepermissions.GetSafeDirDefaultExternal(""),"cartmaes.kvs");
// Delayed, so SubscribeToTopics runs after this method and the current event have finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Runs on every start request and ends the helper's automatic foreground mode.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Deletes the old database file if present. With _reload true, it copies the bundled database into
 * internal storage only when no copy exists, so existing data is kept. The connection is opened
 * only once; later calls reuse it.
 */
public static String  _initdatabase(boolean _reload) throws Exception{
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","(DEV) SQLDataBaseName: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilename)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_olddbfilename)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","File Exists: DB Old ",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_olddbfilename);
 };
_internaldir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (_reload==anywheresoftware.b4a.keywords.Common.True) { 
// Copy the bundled database on first use
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbfilename,_internaldir,_dbfilename);
 };
 };
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The third argument lets the SQL wrapper create the file if it does not exist.
_sql1.Initialize(_internaldir,_dbfilename,anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._funcoes._check_device_developer(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","(DEV) SQLDataBaseName: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbfilename)),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("","(DEV) SQL1.IsInitialized: "+BA.ObjectToString(_sql1.IsInitialized()),anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
return "";
}
/**
 * Writes the marker file in two lines: first _purchasecount, then the current date and time
 * XOR-encoded with _encodedkey. _service_create reverses the same XOR step when logging the file.
 */
public static String  _write_asn() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw11 = null;
String _stamp = "";
String _encodedstamp = "";
_tw11 = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opened with append set to false, so an existing file is replaced rather than extended.
_tw11.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_devicefilename,anywheresoftware.b4a.keywords.Common.False).getObject()));
_tw11.WriteLine(BA.NumberToString(_purchasecount));
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("");
anywheresoftware.b4a.keywords.Common.LogImpl("",DateTime.Date(DateTime.getNow()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",mostCurrent._dateutils._tickstostring(processBA,DateTime.getNow()),0);
_stamp = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",(Object)(DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.LogImpl("",_stamp,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Calls getNow again rather than reusing _stamp, so the stored value can differ slightly from the
// logged one.
_encodedstamp = mostCurrent._funcoes._xorstring(processBA,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("time",(Object)(DateTime.getNow())),_encodedkey);
anywheresoftware.b4a.keywords.Common.LogImpl("",_encodedstamp,0);
_tw11.WriteLine(_encodedstamp);
_tw11.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("","_svass",0);
return "";
}
/**
 * These four subs have empty bodies; their names are the billing events the state machines above
 * wait on with WaitFor.
 */
public static void  _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_consumecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_purchasesquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
}
/**
 * Wraps any received intent as the "b4a_internal_intent" extra and starts the service through the
 * helper; a null intent starts it without the extra.
 */
public static class starter_BR extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
        Intent serviceIntent = new Intent(context, starter.class);
        if (intent != null) {
            serviceIntent.putExtra("b4a_internal_intent", intent);
        }
        ServiceHelper.StarterHelper.startServiceFromReceiver(context, serviceIntent, true, BA.class);
    }
}
public static boolean _ad_load = false;
/**
 * Used only by HandleSubsPurchase, as the key for the purchase signature check.
 */
public static String _billing_key = "";
/**
 * Set to true by ConfirmaSubscription; it is false again only after _process_globals runs.
 */
public static boolean _fl_v = false;
public static CanvasWrapper.BitmapWrapper _img_bmp = null;
public static String _img_url = "";
public static String _intent_extras = "";
public static boolean _sb_cp = false;
/**
 * The only product SKU that restore and consumption act on; the comparison is exact.
 */
public static String _sku_id2 = "";
/**
 * Holds the newest 4000 to 5000 characters of captured log, plus a stack trace once
 * _application_error appends one.
 */
public static StringBuilderWrapper _logbuffer = null;
public static String _statustext = "";
public static String _statusdetail = "";
public static int _statuscode = 0;
public static boolean _firstrun = false;
public static String _protectedvalue = "";
public static BillingClientWrapper _billingclient = null;
/**
 * 0 at start and 1 after ConfirmaSubscription.
 */
public static int _subscriptionstate = 0;
public static String _deviceid = "";
/**
 * Written as the first line of the marker file; ConfirmaSubscription sets it to 1 first.
 */
public static int _purchasecount = 0;
public static int _tipostk = 0;
public static String _app_description = "";
public static String _app_buttontext = "";
/**
 * Empty until _service_create sets it, so file checks against it are meaningful only after that
 * point.
 */
public static String _devicefilename = "";
public static keyvaluestore _keyvaluestore = null;
public static fileprovider _fileprovider = null;
public static preferenceactivity.PreferenceManager _preferencemanager = null;
public static FirebaseAnalyticsWrapper _ga = null;
public static String _shareddir = "";
public static RuntimePermissions _runtimepermissions = null;
public static int _currentpage = 0;
public static List _titles = null;
public static List _packinfo = null;
/**
 * The shared XOR key for writing the marker file's stamp and for decoding it in _service_create.
 */
public static String _encodedkey = "";
public static boolean _busy = false;
public static String _lastaction = "";
public static String _lastvalue = "";
/**
 * Opened once by _initdatabase and reused afterwards.
 */
public static SQL _sql1 = null;
public static String _internaldir = "";
public static String _olddbfilename = "";
public static String _dbfilename = "";
public static Phone.LogCat _logcat = null;
/**
 * Instance fields, reached from the static subs through mostCurrent.
 */
public b4a.example.dateutils _dateutils = null;
public br.com.zenreren.maes.main _main = null;
public br.com.zenreren.maes.historico _historico = null;
public br.com.zenreren.maes.cartao _cartao = null;
public br.com.zenreren.maes.utils _utils = null;
public br.com.zenreren.maes.funcoes _funcoes = null;
public br.com.zenreren.maes.statemanager _statemanager = null;
public br.com.zenreren.maes.sticker2 _sticker2 = null;
public br.com.zenreren.maes.sticker1 _sticker1 = null;
public br.com.zenreren.maes.scalexy _scalexy = null;
public br.com.zenreren.maes.firebasemessaging _firebasemessaging = null;
public br.com.zenreren.maes.receiverjobs _receiverjobs = null;
public br.com.zenreren.maes.assinatura3 _assinatura3 = null;
public br.com.zenreren.maes.cholidays _cholidays = null;
public br.com.zenreren.maes.crop _crop = null;
public br.com.zenreren.maes.msgerro _msgerro = null;
public br.com.zenreren.maes.sizetofit _sizetofit = null;
public br.com.zenreren.maes.surpresa _surpresa = null;
public br.com.zenreren.maes.video _video = null;
public br.com.zenreren.maes.b4xcollections _b4xcollections = null;
public br.com.zenreren.maes.httputils2service _httputils2service = null;
public br.com.zenreren.maes.xuiviewsutils _xuiviewsutils = null;
}
