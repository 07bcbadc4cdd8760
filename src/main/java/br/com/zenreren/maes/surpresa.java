/*
 * Hosts a screen with three countdowns, each of which unlocks a button once it reaches zero, plus
 * a dialog that saves a panel as a JPEG and hands it to other apps through SEND intents. Android
 * lifecycle callbacks forward into the BA runtime held in processBA, which raises the static
 * lowercase subs such as _activity_create, _timer1_tick and the _click handlers. Those subs reach
 * their views through the static mostCurrent, so they only work while an instance exists and has
 * been laid out. Create waits for WaitForLayout, then afterFirstLayout runs the globals and raises
 * activity_create. Its resumable sub loads the layout, sets up the ad and starts the one-second
 * refreshTimer that drives the three _updatecountdown methods.
 */
package br.com.zenreren.maes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that implements B4AActivity so the BA runtime can register menu items and raise this
 * screen's events through processBA and activityBA.
 */
public class surpresa extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * handler dereferences it, while afterFirstLayout and ResumeMessage compare against it so that
	 * they ignore an instance that has been replaced.
	 */
	public static surpresa mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, so a
	 * second pending poll cannot run afterFirstLayout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; that value is
	 * passed on as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate only; later instances reuse it, so the sub table
	 * and process globals outlive any single activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout. It stays null until afterFirstLayout, and onResume uses
	 * that to tell a create that is still in progress apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes it, so
     * only the newest copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA marked as running and
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;

	public Common __c = null;
	public PanelWrapper _pnlab = null;
	public clsactionbar actionBarHelper = null;
	public Phone phone = null;
	public AdViewWrapper adView = null;
	/**
	 * Banner height in pixels taken from the adaptive ad size. Activity_Create forces it to 0 when
	 * starter._fl_v is true, so the banner panel gets no space.
	 */
	public static int adHeight = 0;
	public starter._adsize adSize = null;
	public PanelWrapper _pbanner = null;
	public PanelWrapper _pcontent = null;
	public ButtonWrapper _btnacesso1 = null;
	public ButtonWrapper _btnacesso2 = null;
	public LabelWrapper _lbresumo2 = null;
	public PanelWrapper _pnlimgcomp = null;
	public LabelWrapper _lbinfoapp = null;
	public LabelWrapper _lbtitulo2 = null;
	public PanelWrapper _pdialogo = null;
	public ButtonWrapper _btnwhats = null;
	public ButtonWrapper _btninsta = null;
	public ButtonWrapper _btnface = null;
	public ButtonWrapper _btntwitter = null;
	public ButtonWrapper _btnshare2 = null;
	/**
	 * Filled by _sharefacebook with the first matching entry from the handler query. It keeps that
	 * value across calls, and _globals resets it to empty on each create.
	 */
	public static String facebookComponent = "";
	/**
	 * Name of the JPEG that _saveshareimage writes into starter._shareddir and that every share
	 * path attaches through _getfileuri. It is assigned in _globals.
	 */
	public static String imageFileName = "";
	/**
	 * Created in _process_globals and initialized in Activity_Create with event prefix Timer1 and
	 * a 1000 ms interval. It is disabled only when the user closes the screen.
	 */
	public static Timer refreshTimer;
	public LabelWrapper _lbinfo = null;
	public LabelWrapper _lbhoracodigo1 = null;
	public LabelWrapper _lbhoracodigo2 = null;
	public LabelWrapper _lbcounter1 = null;
	public LabelWrapper _lbcounter2 = null;
	public B4XViewWrapper _pnlcodigo1 = null;
	public B4XViewWrapper _pnlcodigo2 = null;
	/**
	 * Each countdown config string holds a date and a time joined by ", ". It is parsed with the
	 * dd/MM/yyyy and HH:mm formats that Activity_Create sets, and assigned in _globals.
	 */
	public static String countdown1Config = "";
	public static String countdown2Config = "";
	public static String countdown3Config = "";
	public B4XViewWrapper _pnlcodigo3 = null;
	public LabelWrapper _lbcounter3 = null;
	public LabelWrapper _lbhoracodigo3 = null;
	public ButtonWrapper _btnacesso3 = null;
	public dateutils dateUtils = null;
	public main mainModule = null;
	public historico historyModule = null;
	public starter starterModule = null;
	public cartao cardModule = null;
	public utils utilsModule = null;
	public funcoes functionsModule = null;
	public statemanager stateManager = null;
	public sticker2 sticker2Module = null;
	public sticker1 sticker1Module = null;
	public scalexy scaleXyModule = null;
	public firebasemessaging firebaseMessagingModule = null;
	public receiverjobs receiverJobsModule = null;
	public assinatura3 assinatura3Module = null;
	public cholidays holidaysModule = null;
	public crop cropModule = null;
	public msgerro errorMessageModule = null;
	public sizetofit sizeToFitModule = null;
	public video videoModule = null;
	public b4xcollections b4xCollectionsModule = null;
	public httputils2service httpUtils2ServiceModule = null;
	public xuiviewsutils xuiViewsUtilsModule = null;
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that WaitForLayout and the mostCurrent checks in afterFirstLayout see this
        // instance.
        mostCurrent = this;
		
        // Only the first instance in the process builds processBA and loads its sub table. Any
        // later instance instead finishes the paused instance left in previousOne, unless that
        // instance is this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "br.com.zenreren.maes", "br.com.zenreren.maes.surpresa");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (surpresa).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The window feature has to be requested before setContentView, which follows below.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the previous activity BA reference; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true, the layout poll starts here after 5 ms. The helper
        // also receives wl.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size. It builds activityBA, runs the process globals and then
	 * _globals, raises activity_create and then activity_resume. The two mostCurrent checks keep a
	 * replaced instance from creating or resuming.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.zenreren.maes", "br.com.zenreren.maes.surpresa");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events go to the shell before the activity wrapper
        // is re-initialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.surpresa", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals such as refreshTimer must exist before
        // activity_create enables them, and _globals creates the wrappers that LoadLayout fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (surpresa) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so only the first create in the process sees FirstTime as true.
		isFirst = false;
		// activity_create can leave this instance no longer current, and in that case it must not
		// be marked as running or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (surpresa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the class still loads below API 11. The call makes the
        // options menu rebuild with any items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when a handler for
            // activity_actionbarhomeclick exists. Reflection keeps older APIs loading.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// When no items were added, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // It is set through reflection so the code still loads on older APIs.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the sub table. For example, an
			// eventName of "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items are handled by the listeners
    // set in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, which avoids the event call on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handed to StartActivity calls that open this screen.
     */
    public static Class<?> getObject() {
		return surpresa.class;
	}
    /**
     * Cached on the first key event; null means the lookup has not happened yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and above, the back key is consumed at once and handled in a posted runnable,
		// which finishes the activity itself if the handler returns false. Other keys are handled
		// synchronously so that a false result can still reach the default handling.
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// When this returns false, the key goes on to the system.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null result or a true result consumes the key. A false result for back calls finish
		 * here, because in the posted case the system never saw the key. A false result for any
		 * other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same convention as key press: null or true consumes the key-up, and false passes it
			// to the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while create is still waiting for layout, so no pause event is raised
        // then.
        if (_activity == null)
            return;
        // A replaced instance must not raise pause for the current one.
        if (this != mostCurrent)
			return;
		// Closes any open message box before the screen pauses.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (surpresa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (surpresa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked as running and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Recorded only when not finishing, so a later onCreate can finish this leftover instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a new onCreate will not call finish on a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, which runs after onResume returns.
        	// ResumeMessage drops it if another instance became current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The weak reference is compared with mostCurrent, so a message meant for a paused or
			// replaced instance does nothing.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (surpresa) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// BA passes the result to the object that started the request, then the hook sees the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the _globals sub, which creates fresh view wrappers for the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Indexes line up between permissions and grantResults. Each pair becomes one
    // activity_permissionresult event carrying the permission name and a granted flag.
    for (int i = 0;i < permissions.length;i++) {
        // Each permission is raised as its own event.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

/**
 * Calls the main module's initializeProcessGlobals through reflection. Any failure is rethrown
 * unchecked, which aborts the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Starts ResumableSub_AbrirTelaPrece to open the share dialog. The call returns at that sub's
 * first Sleep.
 */
public static void _openprayer() throws Exception{
new ResumableSub_AbrirTelaPrece(null).resume(processBA, null);
}

/**
 * Stores 4 in starter._tipostk, opens the sticker2 screen and plays the right-to-left transition.
 */
public static String  _gotosticker2() throws Exception{
starter._tipostk = 4;
Common.StartActivity(processBA, sticker2.getObject());
utils._animatetransition(mostCurrent.activityBA, utils._animation_right_left1, utils._animation_right_left);
return "";
}

/**
 * Runs the create steps as a resumable sub, so its Sleep calls can yield between the panel
 * reveals.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}

/**
 * While the share dialog is visible, any key except DEL closes it and shows a hidden ad again.
 * Otherwise back finishes with the left-to-right animation. True consumes the key, and false lets
 * HandleKeyDelayed pass it on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._pdialogo.getVisible() && _keycode != KeyCodes.KEYCODE_DEL) { 
if (mostCurrent.adView.IsInitialized() && !mostCurrent.adView.getVisible()) { 
mostCurrent.adView.setVisible(true);
 }
mostCurrent._pdialogo.SetVisibleAnimated(200, false);
return true;
 }
if (_keycode == KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
return true;
 }
return false;
}

/**
 * Only a user close hides the keyboard and stops refreshTimer. After a pause that is not a close,
 * the timer keeps ticking.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
Phone.HideKeyboard(mostCurrent._activity);
refreshTimer.setEnabled(false);
 }
return "";
}

/**
 * Logs the failure, with a description from funcoes._geterrorcodedescription, only while the
 * network is connected; offline failures are not logged.
 */
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
if (funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.LogImpl("537879812","Ad failed: "+funcoes._geterrorcodedescription(mostCurrent.activityBA,_errormessage),0);
 }
return "";
}

public static String  _btnacesso1_click() throws Exception{
_openprayer();
return "";
}

public static String  _btnacesso2_click() throws Exception{
_gotosticker2();
return "";
}

/**
 * A network connection is required only when starter._fl_v is false. With it true, the video
 * screen opens offline as well.
 */
public static String  _btnacesso3_click() throws Exception{
if (!starter._fl_v) { 
if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("É necessário conexão de internet para visualizar os vídeos!"),false);
return "";
 }
 }
Common.StartActivity(processBA, video.getObject());
return "";
}

/**
 * Closes the dialog with a 200 ms animation and shows the ad again if it is initialized and
 * hidden.
 */
public static String  _btncancelar2_click() throws Exception{
if (mostCurrent.adView.IsInitialized() && !mostCurrent.adView.getVisible()) { 
mostCurrent.adView.setVisible(true);
 }
mostCurrent._pdialogo.SetVisibleAnimated(200, false);
return "";
}

/**
 * Every share button first writes a fresh snapshot of the image panel, then calls its share
 * method. The share still runs if the write failed.
 */
public static String  _btnface_click() throws Exception{
_saveshareimage();
_sharefacebook();
return "";
}

public static String  _btninsta_click() throws Exception{
_saveshareimage();
_shareinstagram();
return "";
}

public static String  _btnshare2_click() throws Exception{
_saveshareimage();
_sharegeneric();
return "";
}

public static String  _btntwitter_click() throws Exception{
_saveshareimage();
_sharetwitter();
return "";
}

public static String  _btnwhats_click() throws Exception{
_saveshareimage();
_postwhatsapp();
return "";
}

/**
 * Shows the time left until the moment in countdown1Config and unlocks _btnacesso1 at zero.
 * Splitting on ", " gives the date part, whose DateParse value is the start of that day, and the
 * time part.
 */
public static String  _updatecountdown1() throws Exception{
String[] _parts = Regex.Split(", ", countdown1Config);
long _eventdate = DateTime.DateParse(_parts[0]);
// time of day of the event, as an offset from today's midnight
long _eventtimeofday = DateTime.TimeParse(_parts[1]) - DateTime.DateParse(DateTime.Date(DateTime.getNow()));
// Worked example: a time part of 20:00 gives an offset of 72,000,000 ms. The event day's start
// plus that offset is the event moment, and subtracting now gives the milliseconds left for
// funcoes._formatduration.
mostCurrent._lbcounter1.setText(BA.ObjectToCharSequence(funcoes._formatduration(mostCurrent.activityBA, _eventdate + _eventtimeofday - DateTime.getNow())));
// The button unlocks only when the label equals this exact text, which ties it to the output of
// funcoes._formatduration. Nothing here disables the button again.
if (mostCurrent._lbcounter1.getText().equals("0d  00h  00m  00s") && !mostCurrent._btnacesso1.getEnabled()) { 
mostCurrent._btnacesso1.setEnabled(true);
mostCurrent._btnacesso1.setTextColor(Colors.RGB(220, 20, 0));
 }
return "";
}

/**
 * Same steps as _updatecountdown1, using countdown2Config, _lbcounter2 and _btnacesso2.
 */
public static String  _updatecountdown2() throws Exception{
String[] _parts = Regex.Split(", ", countdown2Config);
long _eventdate = DateTime.DateParse(_parts[0]);
// time of day of the event, as an offset from today's midnight
long _eventtimeofday = DateTime.TimeParse(_parts[1]) - DateTime.DateParse(DateTime.Date(DateTime.getNow()));
mostCurrent._lbcounter2.setText(BA.ObjectToCharSequence(funcoes._formatduration(mostCurrent.activityBA, _eventdate + _eventtimeofday - DateTime.getNow())));
if (mostCurrent._lbcounter2.getText().equals("0d  00h  00m  00s") && !mostCurrent._btnacesso2.getEnabled()) { 
mostCurrent._btnacesso2.setEnabled(true);
mostCurrent._btnacesso2.setTextColor(Colors.RGB(220, 20, 0));
 }
return "";
}

/**
 * Same steps as _updatecountdown1, using countdown3Config, _lbcounter3 and _btnacesso3.
 */
public static String  _updatecountdown3() throws Exception{
String[] _parts = Regex.Split(", ", countdown3Config);
long _eventdate = DateTime.DateParse(_parts[0]);
// time of day of the event, as an offset from today's midnight
long _eventtimeofday = DateTime.TimeParse(_parts[1]) - DateTime.DateParse(DateTime.Date(DateTime.getNow()));
mostCurrent._lbcounter3.setText(BA.ObjectToCharSequence(funcoes._formatduration(mostCurrent.activityBA, _eventdate + _eventtimeofday - DateTime.getNow())));
if (mostCurrent._lbcounter3.getText().equals("0d  00h  00m  00s") && !mostCurrent._btnacesso3.getEnabled()) { 
mostCurrent._btnacesso3.setEnabled(true);
mostCurrent._btnacesso3.setTextColor(Colors.RGB(220, 20, 0));
 }
return "";
}

/**
 * Adds a back button whose clicks raise Home_Click. The title is moved right by the home button's
 * height, then given its text, color and size.
 */
public static String  _create_actionbar() throws Exception{
mostCurrent.actionBarHelper._addbutton(Common.LoadBitmap(File.getDirAssets(),"ic_arrow_left_black_24dp.png").getObject(),"",(byte) 5,(short) 1,"Home_Click","",0);
mostCurrent.actionBarHelper._lbltitle.setLeft(mostCurrent.actionBarHelper._gethomebutton().getHeight());
mostCurrent.actionBarHelper._lbltitle.setText(BA.ObjectToCharSequence("Surpresas do Dia das Mães"));
mostCurrent.actionBarHelper._lbltitle.setTextColor(Colors.Black);
mostCurrent.actionBarHelper._lbltitle.setTextSize(18.0F);
return "";
}

/**
 * Builds a content URI for dir/filename through FileProvider by reflection, using the authority
 * package name + ".provider". Every share intent attaches this URI. getUriForFile throws if no
 * provider with that authority is declared for the app.
 */
public static Object  _getfileuri(String _dir,String _filename) throws Exception{
JavaObject _provider = new JavaObject();
JavaObject _ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
_provider.InitializeStatic("androidx.core.content.FileProvider");
JavaObject _file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{_dir,_filename});
return _provider.RunMethod("getUriForFile",new Object[]{_ctxt.getObject(),B4AApplication.getPackageName()+".provider",_file.getObject()});
}

/**
 * Reassigns every per-instance wrapper on each create, so nothing is reused from an earlier
 * instance. It also resets the static share and countdown strings.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlab = new PanelWrapper();
mostCurrent.actionBarHelper = new clsactionbar();
mostCurrent.phone = new Phone();
mostCurrent.adView = new AdViewWrapper();
adHeight = 0;
mostCurrent.adSize = new starter._adsize();
mostCurrent._pbanner = new PanelWrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._btnacesso1 = new ButtonWrapper();
mostCurrent._btnacesso2 = new ButtonWrapper();
mostCurrent._lbresumo2 = new LabelWrapper();
mostCurrent._pnlimgcomp = new PanelWrapper();
mostCurrent._lbinfoapp = new LabelWrapper();
mostCurrent._lbtitulo2 = new LabelWrapper();
mostCurrent._pdialogo = new PanelWrapper();
mostCurrent._btnwhats = new ButtonWrapper();
mostCurrent._btninsta = new ButtonWrapper();
mostCurrent._btnface = new ButtonWrapper();
mostCurrent._btntwitter = new ButtonWrapper();
mostCurrent._btnshare2 = new ButtonWrapper();
facebookComponent = "";
imageFileName = "compartilhaoracao.jpg";
mostCurrent._lbinfo = new LabelWrapper();
mostCurrent._lbhoracodigo1 = new LabelWrapper();
mostCurrent._lbhoracodigo2 = new LabelWrapper();
mostCurrent._lbcounter1 = new LabelWrapper();
mostCurrent._lbcounter2 = new LabelWrapper();
mostCurrent._pnlcodigo1 = new B4XViewWrapper();
mostCurrent._pnlcodigo2 = new B4XViewWrapper();
mostCurrent._pnlcodigo3 = new B4XViewWrapper();
mostCurrent._lbcounter3 = new LabelWrapper();
mostCurrent._lbhoracodigo3 = new LabelWrapper();
countdown1Config = "07/05/2022, 20:00";
countdown2Config = "08/05/2022, 08:00";
countdown3Config = "08/05/2022, 14:00";
mostCurrent._btnacesso3 = new ButtonWrapper();
return "";
}

/**
 * Raised by the action bar back button; it leaves the screen the same way the back key does.
 */
public static String  _home_click(clsactionbar _actionbar,ConcreteViewWrapper _button) throws Exception{
mostCurrent._activity.Finish();
utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
return "";
}

/**
 * Manual refresh of the first counter. It needs a network connection, otherwise a toast is shown
 * and nothing updates.
 */
public static String  _lbcounter1_click() throws Exception{
if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("É necessário conexão de internet para visualizar o código!"),false);
return "";
 }
_updatecountdown1();
return "";
}

/**
 * Resumable because it waits 400 ms behind a progress dialog before refreshing.
 */
public static void  _lbcounter2_click() throws Exception{
new ResumableSub_lbCounter2_Click(null).resume(processBA, null);
}

/**
 * Queries the apps that accept an image SEND and takes the first component whose first 19
 * characters match the longer prefix. Entries that match only the 12-character prefix are logged
 * and do not stop the loop. A failed StartActivity shows a toast pointing to the generic share
 * button.
 */
public static String  _sharefacebook() throws Exception{
PackageManagerWrapper _pm = new PackageManagerWrapper();
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("image/jpg");
BA.IterableList _activities = _pm.QueryIntentActivities(_intent.getObject());
int _size = _activities.getSize();
for (int _i = 0; _i < _size; _i++) {
String _pkg = BA.ObjectToString(_activities.Get(_i));
if (_pkg.substring(0,12).equals("com.facebook")) { 
Common.LogImpl("538928393",_pkg,0);
 }
if (_pkg.substring(0,19).equals("com.facebook.katana")) { 
facebookComponent = _pkg;
break;
 }
 }
// If nothing matched, facebookComponent keeps its earlier value from this create.
_intent.SetComponent(facebookComponent);
_intent.PutExtra("android.intent.extra.STREAM",_getfileuri(starter._shareddir,imageFileName));
try {
Common.StartActivity(processBA,_intent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Não foi possível compartilhar diretamente via Facebook!\nTente o botão Compartilhar"),false);
 }
return "";
}

/**
 * Restricts the intent with SetPackage rather than a component. If that package is not installed,
 * StartActivity throws and the toast is shown.
 */
public static String  _shareinstagram() throws Exception{
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("image/*");
_intent.PutExtra("android.intent.extra.STREAM",_getfileuri(starter._shareddir,imageFileName));
_intent.SetPackage("com.instagram.android");
try {
Common.StartActivity(processBA,_intent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Instagram não disponível!"),false);
 }
return "";
}

/**
 * Sends the image with no specific target app. A failure only shows a toast.
 */
public static String  _sharegeneric() throws Exception{
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("image/jpg");
_intent.SetComponent("");
_intent.PutExtra("android.intent.extra.STREAM",_getfileuri(starter._shareddir,imageFileName));
try {
Common.StartActivity(processBA,_intent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Opção não disponível!"),false);
 }
return "";
}

/**
 * Works like _sharefacebook, but the match is kept in a local variable, so each call starts with
 * an empty component.
 */
public static String  _sharetwitter() throws Exception{
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("image/*");
_intent.PutExtra("android.intent.extra.STREAM",_getfileuri(starter._shareddir,imageFileName));
BA.IterableList _activities = new PackageManagerWrapper().QueryIntentActivities(_intent.getObject());
int _size = _activities.getSize();
String _component = "";
for (int _i = 0; _i < _size; _i++) {
String _pkg = BA.ObjectToString(_activities.Get(_i));
if (_pkg.substring(0,19).equals("com.twitter.android")) { 
_component = _pkg;
break;
 }
 }
_intent.SetComponent(_component);
try {
Common.StartActivity(processBA,_intent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto não disponível!\nContate nosso suporte."),false);
 }
return "";
}

/**
 * Resumable because it may wait on an async dialog that offers another app when neither checked
 * app is installed.
 */
public static void  _postwhatsapp() throws Exception{
new ResumableSub_PostWhatsapp(null).resume(processBA, null);
}

public static String  _process_globals() throws Exception{
// Created once per process; Activity_Create initializes and enables it.
refreshTimer = new Timer();
return "";
}

/**
 * Deletes any old file, snapshots _pnlimgcomp and writes it as a JPEG to starter._shareddir. An
 * uninitialized snapshot returns early and leaves no file. Any exception is shown as a toast and
 * logged rather than thrown.
 */
public static String  _saveshareimage() throws Exception{
try {
if (File.Exists(starter._shareddir,imageFileName)) { 
File.Delete(starter._shareddir,imageFileName);
 }
B4XViewWrapper _bmp = new B4XViewWrapper();
_bmp.setObject((java.lang.Object)(mostCurrent._pnlimgcomp.getObject()));
CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
_b.setObject((Bitmap)(_bmp.Snapshot().getObject()));
if (!_b.IsInitialized()) { 
return "";
 }
File.OutputStreamWrapper _out = File.OpenOutput(starter._shareddir,imageFileName,false);
// Quality 80 on the 0 to 100 JPEG scale.
_b.WriteToStream(_out.getObject(),80,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("Não foi possível gravar imagem para compartilhamento."),false);
Common.LogImpl("538993938",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
return "";
}

/**
 * Tick handler for refreshTimer, named after its Timer1 prefix. It runs once per second and
 * refreshes all three counters.
 */
public static String  _timer1_tick() throws Exception{
_updatecountdown1();
_updatecountdown2();
_updatecountdown3();
return "";
}

/**
 * Empty handler. Resume work is already done by the create steps and the running timer.
 */
public static String  _activity_resume() throws Exception{
return "";
}

/**
 * Empty handlers give the ad events a target and do nothing.
 */
public static String  _ad_adscreendismissed() throws Exception{
return "";
}

public static String  _ad_receivead() throws Exception{
return "";
}

/**
 * Empty. The Msgbox2Async result reaches ResumableSub_PostWhatsapp through WaitFor instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}

/**
 * State machine for _postwhatsapp. state selects the step that resume continues from, and
 * catchState selects where an exception jumps. If neither app check passes, a dialog either runs
 * the generic share (Yes) or ends (No). Otherwise the handler list is scanned for the first entry
 * with the 12-character prefix, which is set as the component, and the intent is started.
 */
public static class ResumableSub_PostWhatsapp extends BA.ResumableSub {
public ResumableSub_PostWhatsapp(surpresa parent) {
this.parent = parent;
}
surpresa parent;
PackageManagerWrapper _pm = null;
IntentWrapper _intent = null;
int _result = 0;
String _wcn = "";
BA.IterableList _activities;
int _activityIndex;
int _activityCount;
String _cn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _pm = new PackageManagerWrapper();
                        _intent = new IntentWrapper();
                        _intent.Initialize("android.intent.action.SEND","");
                        _intent.SetType("image/jpg");
                        continue;
                    case 1:
                        this.state = 10;
                        if (!funcoes._iswhatsappinstalled(mostCurrent.activityBA) && !funcoes._iswhatsappbusinessinstalled(mostCurrent.activityBA)) { 
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),BA.ObjectToCharSequence("WhatsApp não encontrado!"),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,true);
                        // Returns here; WaitFor later resumes the sub in state 25 with the chosen
                        // button code in result[0].
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 25;
                        return;
                    case 4:
                        this.state = 9;
                        if (_result == DialogResponse.POSITIVE) { 
                            this.state = 6;
                            continue;
                        }
                        this.state = 8;
                        continue;
                    case 6:
                        this.state = 9;
                        // After the generic share, the sub ends without scanning or starting its
                        // own intent.
                        _sharegeneric();
                        return;
                    case 8:
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 10;
                        continue;
                    case 10:
                        this.state = 11;
                        _wcn = "";
                        continue;
                    case 11:
                        this.state = 18;
                        _activities = _pm.QueryIntentActivities(_intent.getObject());
                        _activityIndex = 0;
                        _activityCount = _activities.getSize();
                        // State 26 is the loop test and 27 the increment; states 13 to 16 examine
                        // one entry.
                        this.state = 26;
                        continue;
                    case 13:
                        this.state = 14;
                        continue;
                    case 14:
                        this.state = 17;
                        if (_cn.substring(0,12).equals("com.whatsapp")) { 
                            this.state = 16;
                        }
                        continue;
                    case 16:
                        this.state = 17;
                        Common.LogImpl("538797334","cn: "+_cn,0);
                        _wcn = _cn;
                        // A match jumps straight to 18 and leaves the loop.
                        this.state = 18;
                        continue;
                    case 17:
                        this.state = 27;
                        continue;
                    case 18:
                        this.state = 19;
                        // With no match, _wcn is still the empty string set in state 10.
                        _intent.SetComponent(_wcn);
                        _intent.PutExtra("android.intent.extra.STREAM",_getfileuri(starter._shareddir,imageFileName));
                        continue;
                    case 19:
                        this.state = 24;
                        // catchState 23 sends a failed StartActivity to the toast in state 23.
                        this.catchState = 23;
                        this.state = 21;
                        continue;
                    case 21:
                        this.state = 24;
                        this.catchState = 23;
                        Common.StartActivity(processBA,_intent.getObject());
                        continue;
                    case 23:
                        this.state = 24;
                        this.catchState = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto não disponível!\nContate nosso suporte."),false);
                        continue;
                    case 24:
                        this.state = -1;
                        this.catchState = 0;
                        continue;
                    case 25:
                        this.state = 4;
                        // Stores the dialog button code, which state 4 compares with POSITIVE.
                        _result = (Integer) result[0];
                        continue;
                    case 26:
                        this.state = 18;
                        if (_activityIndex < _activityCount) {
                            this.state = 13;
                            _cn = BA.ObjectToString(_activities.Get(_activityIndex));
                        }
                        continue;
                    case 27:
                        this.state = 26;
                        _activityIndex++;
                        continue;
                    default:
                        continue;
                }
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates. Otherwise
            // the loop re-enters at the handler state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}

/**
 * Hides the keyboard and requires a network connection, then shows a progress dialog for 400 ms
 * before refreshing counter 2 and hiding the dialog.
 */
public static class ResumableSub_lbCounter2_Click extends BA.ResumableSub {
public ResumableSub_lbCounter2_Click(surpresa parent) {
this.parent = parent;
}
surpresa parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                Phone.HideKeyboard(mostCurrent._activity);
                continue;
            case 1:
                this.state = 4;
                if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
                    this.state = 3;
                }
                continue;
            case 3:
                this.state = 4;
                Common.ToastMessageShow(BA.ObjectToCharSequence("É necessário conexão de internet para visualizar o código!"),false);
                return;
            case 4:
                this.state = -1;
                Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde. Carregando..."));
                // Sleep hands control back; resume re-enters in state 5 after 400 ms.
                Common.Sleep(mostCurrent.activityBA,this,400);
                this.state = 5;
                return;
            case 5:
                this.state = -1;
                _updatecountdown2();
                Common.ProgressDialogHide();
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Create steps: load laySurprise with the code panels hidden, build the action bar, size and load
 * the banner unless starter._fl_v is set, and fill the info labels. Then start the timer, reveal
 * the three panels 300 ms apart and prepare the hidden share dialog.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(surpresa parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
surpresa parent;
boolean _firsttime;
CSBuilder _csbuilder = null;
int _smalltextsize = 0;
String _prayertext = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                // LoadLayout fills the wrappers created by _globals. The panels start hidden so
                // the animated reveals in states 17 to 19 can be seen.
                mostCurrent._activity.LoadLayout("laySurprise",mostCurrent.activityBA);
                mostCurrent._pnlcodigo1.setVisible(false);
                mostCurrent._pnlcodigo2.setVisible(false);
                mostCurrent._pnlcodigo3.setVisible(false);
                mostCurrent.actionBarHelper._initialize(mostCurrent.activityBA,mostCurrent._pnlab,true,true,mostCurrent._pnlab.getHeight(),false,surpresa.getObject());
                _create_actionbar();
                mostCurrent.adSize = funcoes._getadaptiveadsize(mostCurrent.activityBA);
                adHeight = mostCurrent.adSize.Height;
                continue;
            case 1:
                this.state = 6;
                // With starter._fl_v true, adHeight becomes 0 and states 9 to 15 are skipped, so
                // the banner is neither sized nor loaded.
                if (starter._fl_v) { 
                    this.state = 3;
                }
                continue;
            case 3:
                this.state = 6;
                adHeight = 0;
                continue;
            case 6:
                this.state = 7;
                continue;
            case 7:
                this.state = 16;
                if (!starter._fl_v) { 
                    this.state = 9;
                }
                continue;
            case 9:
                this.state = 10;
                continue;
            case 10:
                this.state = 15;
                // funcoes._check_device_developer decides which of the two unit strings
                // Initialize2 receives.
                if (funcoes._check_device_developer(mostCurrent.activityBA)) { 
                    this.state = 12;
                    continue;
                }
                this.state = 14;
                continue;
            case 12:
                this.state = 15;
                mostCurrent.adView.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-3940256099942544/6300978111",mostCurrent.adSize.Native);
                continue;
            case 14:
                this.state = 15;
                mostCurrent.adView.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent.adSize.Native);
                continue;
            case 15:
                this.state = 16;
                mostCurrent._pbanner.setVisible(true);
                mostCurrent._pbanner.setHeight(adHeight);
                // Puts the banner's bottom 2 dip above the content panel's height.
                scalexy._setbottom(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pbanner.getObject()),mostCurrent._pcontent.getHeight()-Common.DipToCurrent(2));
                // The ad spans the full screen width at the banner height taken from
                // funcoes._getadaptiveadsize.
                mostCurrent._pbanner.AddView(mostCurrent.adView.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),adHeight);
                mostCurrent.adView.LoadAd();
                continue;
            case 16:
                this.state = -1;
                _csbuilder = new CSBuilder();
                _smalltextsize = 0;
                // The footnote is 2 smaller than the info label's text; a label of 16 gives 14.
                _smalltextsize = (int) (mostCurrent._lbinfo.getTextSize()-2.0F);
                // Size and Color push a style that Pop ends, and PopAll closes the rest. Only the
                // footnote is smaller, and only the date and time spans are colored.
                _csbuilder.Initialize().Append(BA.ObjectToCharSequence("Uma notificação - avisando da liberação dos presentes - será enviada nos horários* abaixo ")).Append(BA.ObjectToCharSequence("\n")).Size(_smalltextsize).Append(BA.ObjectToCharSequence("(* horário de Brasília)")).Pop().Append(BA.ObjectToCharSequence(":")).PopAll();
                mostCurrent._lbinfo.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                _csbuilder.Initialize().Append(BA.ObjectToCharSequence("Disponível em:  ")).Color(Colors.RGB(210,20,0)).Append(BA.ObjectToCharSequence("07/05")).Pop().Append(BA.ObjectToCharSequence(", Sáb, ")).Color(Colors.RGB(210,20,0)).Append(BA.ObjectToCharSequence("20:00")).PopAll();
                mostCurrent._lbhoracodigo1.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                _csbuilder.Initialize().Append(BA.ObjectToCharSequence("Disponível em:  ")).Color(Colors.RGB(210,20,0)).Append(BA.ObjectToCharSequence("08/05")).Pop().Append(BA.ObjectToCharSequence(", Dom, ")).Color(Colors.RGB(210,20,0)).Append(BA.ObjectToCharSequence("08:00")).PopAll();
                mostCurrent._lbhoracodigo2.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                _csbuilder.Initialize().Append(BA.ObjectToCharSequence("Disponível em:  ")).Color(Colors.RGB(210,20,0)).Append(BA.ObjectToCharSequence("08/05")).Pop().Append(BA.ObjectToCharSequence(", Dom, ")).Color(Colors.RGB(210,20,0)).Append(BA.ObjectToCharSequence("14:00")).PopAll();
                mostCurrent._lbhoracodigo3.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                // These formats must match the countdown config strings for DateParse and
                // TimeParse. They are set before the timer's first tick.
                DateTime.setDateFormat("dd/MM/yyyy");
                DateTime.setTimeFormat("HH:mm");
                // The 1000 ms interval gives one tick per second, and the Timer1 prefix routes
                // each tick to _timer1_tick.
                refreshTimer.Initialize(processBA,"Timer1",1000);
                refreshTimer.setEnabled(true);
                // Each 300 ms Sleep yields, so the three panels appear one after another.
                Common.Sleep(mostCurrent.activityBA,this,300);
                this.state = 17;
                return;
            case 17:
                this.state = -1;
                mostCurrent._pnlcodigo1.SetVisibleAnimated(300,true);
                Common.Sleep(mostCurrent.activityBA,this,300);
                this.state = 18;
                return;
            case 18:
                this.state = -1;
                mostCurrent._pnlcodigo2.SetVisibleAnimated(300,true);
                Common.Sleep(mostCurrent.activityBA,this,300);
                this.state = 19;
                return;
            case 19:
                this.state = -1;
                mostCurrent._pnlcodigo3.SetVisibleAnimated(300,true);
                _prayertext = "Senhor, neste Dia das Mães eu quero agradecer pela mãe que me destes e por todas as mães do mundo. Em cada mãe eu contemplo o Vosso amor, em um olhar que inspira bondade, e a Vossa ternura, em um semblante que traz tranquilidade. Por meio desta oração, quero manifestar o amor e a gratidão por este Vosso presente para as famílias. Olhai e abençoai, Senhor, todas as mães, para que elas sejam para nós a imagem contínua de Vosso amor compreensivo e generoso. Que este seja um Feliz Dia das Mães para todas as mulheres que assumem perante Deus o dom da criação, da doação e do amor incondicional.";
                // The share dialog stays hidden until _openprayer shows it.
                mostCurrent._pdialogo.setVisible(false);
                mostCurrent._lbtitulo2.setText(BA.ObjectToCharSequence("Oração por um Feliz Dias das Mães"));
                mostCurrent._lbresumo2.setText(BA.ObjectToCharSequence(_prayertext));
                // The image panel takes 70% of the activity height and starts 10% down; an
                // activity 2000 px tall gives a height of 1400 at top 200.
                mostCurrent._pnlimgcomp.setHeight(Common.PerYToCurrent(70.0F,mostCurrent.activityBA));
                mostCurrent._pnlimgcomp.setTop(Common.PerYToCurrent(10.0F,mostCurrent.activityBA));
                // Puts the info label's bottom 1% above the panel height. The summary is then
                // placed between the title's bottom plus 1% and 2.5% above the info label.
                scalexy._setbottom(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbinfoapp.getObject()),mostCurrent._pnlimgcomp.getHeight()-Common.PerYToCurrent(1.0F,mostCurrent.activityBA));
                scalexy._placeview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbresumo2.getObject()),scalexy._getbottomvaluefromview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbtitulo2.getObject()))+Common.PerYToCurrent(1.0F,mostCurrent.activityBA),mostCurrent._lbinfoapp.getTop()-Common.PerYToCurrent(2.5F,mostCurrent.activityBA));
                // Fits the text to the label bounds just set, so it must run after the placement.
                sizetofit.updateCaption(mostCurrent.activityBA,mostCurrent._lbresumo2,_prayertext);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Unless the dialog is already visible, hides the share buttons and any visible ad, then fades the
 * dialog in over 400 ms. The five buttons then appear one by one with _tempo between them: 150 ms
 * normally, 50 ms when starter._fl_v is true.
 */
public static class ResumableSub_AbrirTelaPrece extends BA.ResumableSub {
public ResumableSub_AbrirTelaPrece(surpresa parent) {
this.parent = parent;
}
surpresa parent;
int _tempo = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                continue;
            case 1:
                this.state = 6;
                // Guards against a second open while the dialog is showing.
                if (mostCurrent._pdialogo.getVisible()) { 
                    this.state = 3;
                }
                continue;
            case 3:
                this.state = 6;
                return;
            case 6:
                this.state = 7;
                Phone.HideKeyboard(mostCurrent._activity);
                mostCurrent._btnwhats.setVisible(false);
                mostCurrent._btninsta.setVisible(false);
                mostCurrent._btnface.setVisible(false);
                mostCurrent._btntwitter.setVisible(false);
                mostCurrent._btnshare2.setVisible(false);
                mostCurrent._pdialogo.setLeft(0);
                mostCurrent._pdialogo.setTop(0);
                continue;
            case 7:
                this.state = 16;
                // Only an initialized ad is hidden; the close paths show it again under the same
                // check.
                if (mostCurrent.adView.IsInitialized()) { 
                    this.state = 9;
                }
                continue;
            case 9:
                this.state = 10;
                continue;
            case 10:
                this.state = 15;
                if (mostCurrent.adView.getVisible()) { 
                    this.state = 12;
                }
                continue;
            case 12:
                this.state = 15;
                mostCurrent.adView.setVisible(false);
                continue;
            case 15:
                this.state = 16;
                continue;
            case 16:
                this.state = 17;
                mostCurrent._pdialogo.SetVisibleAnimated(400,true);
                // Five sleeps come before the last button, so it starts about 750 ms after the
                // dialog, or 250 ms with the shorter delay.
                _tempo = 150;
                continue;
            case 17:
                this.state = 20;
                if (starter._fl_v) { 
                    this.state = 19;
                }
                continue;
            case 19:
                this.state = 20;
                _tempo = 50;
                continue;
            case 20:
                this.state = -1;
                Common.Sleep(mostCurrent.activityBA,this,_tempo);
                this.state = 21;
                return;
            case 21:
                this.state = -1;
                mostCurrent._btnwhats.SetVisibleAnimated(200,true);
                Common.Sleep(mostCurrent.activityBA,this,_tempo);
                this.state = 22;
                return;
            case 22:
                this.state = -1;
                mostCurrent._btninsta.SetVisibleAnimated(200,true);
                Common.Sleep(mostCurrent.activityBA,this,_tempo);
                this.state = 23;
                return;
            case 23:
                this.state = -1;
                mostCurrent._btnface.SetVisibleAnimated(400,true);
                Common.Sleep(mostCurrent.activityBA,this,_tempo);
                this.state = 24;
                return;
            case 24:
                this.state = -1;
                mostCurrent._btntwitter.SetVisibleAnimated(500,true);
                Common.Sleep(mostCurrent.activityBA,this,_tempo);
                this.state = 25;
                return;
            case 25:
                this.state = -1;
                mostCurrent._btnshare2.SetVisibleAnimated(600,true);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Polls every 5 ms until the root layout has a width, then calls afterFirstLayout once. It returns
 * quietly if layout was already handled or if no instance is current.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixed pixel values replace the earlier layout params, so the root keeps its first
		// measured size from now on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
