/*
 * Plays short message videos bundled as assets and shares the selected one with other apps, as an
 * Android activity driven by the B4A runtime. The lifecycle methods build a process-wide BA and,
 * once the first layout has a size, a per-activity BA, then raise the script events handled by the
 * underscore-prefixed static methods. State lives in static fields, and handlers reach views
 * through mostCurrent, so they act on the latest instance. Previous and next load an entry of
 * messageMap, prepare its video and show its still image. Sharing copies that asset to a shared
 * directory, then opens a panel whose buttons send it through FileProvider URIs.
 */
package br.com.zenreren.maes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class video extends Activity implements B4AActivity{
	/**
	 * Latest created or resumed instance, through which the static handlers reach the views.
	 * onPause clears it unless dontPause is set, so it is null while the activity is paused.
	 */
	public static video mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width, and reset in each onCreate so a
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event in this process has been raised, and is
	 * passed to that event as its firstTime argument.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only by the first onCreate and reused by later instances, so it
	 * outlives any single activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up the activity_keypress sub; null means it has not been looked up
     * yet, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Player and its view are created in _process_globals, so every instance in the process shares
     * them.
     */
    public static SimpleExoPlayerWrapper _player;
    public static SimpleExoPlayerViewWrapper _simpleexoplayerview1;
    /**
     * Asset name of the current video, built as "v" + number + ".mp4" from a messageMap entry.
     */
    public static String _arq_mp4 = "";
    /**
     * Fixed name the current video is copied to in starter._shareddir; every share intent points
     * at this file.
     */
    public static String _arq_comp = "";
    /**
     * True while the share panel is shown; activity_keypress checks it so a key press closes the
     * panel instead of leaving the activity.
     */
    public static boolean _issharing;
    /**
     * Set when playback reaches the end, so the next Play starts again from position 0.
     */
    public static boolean _playcompleted;

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Height of the adaptive banner, copied from adSize in activity_create and used to size the ad
	 * view inside _pbanner.
	 */
	public static int _adheight;
	public PanelWrapper _pnlbotoes2 = null;
	public ButtonWrapper _btnshare = null;
	public ButtonWrapper _btnwhats = null;
	public ButtonWrapper _btninsta = null;
	public ButtonWrapper _btnface = null;
	public ButtonWrapper _btntwitter = null;
	public ButtonWrapper _btnshare2 = null;
	public ButtonWrapper _btnplay = null;
	public ButtonWrapper _btnpause = null;
	public ButtonWrapper _btnstop = null;
	public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
	public AdViewWrapper adView = null;
	public PanelWrapper _pbanner = null;
	public starter._adsize adSize = null;
	public B4XViewWrapper _pnlimagem = null;
	public b4xorderedmap messageMap = null;
	/**
	 * Index into messageMap of the message on screen; next and previous keep it within 0 to size -
	 * 1 by wrapping.
	 */
	public static int _position;
	public LabelWrapper _lbdata = null;
	public ButtonWrapper _btnprev = null;
	public ButtonWrapper _btnnext = null;
	public PanelWrapper _pdialogocompartilha = null;
	public ButtonWrapper _btnfechar = null;
	public LabelWrapper _lbfechar = null;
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
	public firebasemessaging _firebasemessaging = null;
	public receiverjobs _receiverjobs = null;
	public assinatura3 _assinatura3 = null;
	public cholidays _cholidays = null;
	public crop _crop = null;
	public msgerro _msgerro = null;
	public sizetofit _sizetofit = null;
	public surpresa _surpresa = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

/**
 * Runs the main module's process-global setup through reflection, finding the class by package
 * name; any failure is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set before anything else so WaitForLayout and the event handlers find this instance.
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its sub table and records
        // the display density used for layout scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.zenreren.maes", "br.com.zenreren.maes.video");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (video).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout has raised activity_create, so events
        // raised in between are handled as for a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is removed; requestFeature has to run before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
		// Clears the shared activity BA until afterFirstLayout creates the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper; the 5 ms delayed post happens only when the
        // helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width, because views sized from the
	 * screen need real dimensions before activity_create runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Polling stops when no instance is current.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size, so later layouts use these exact
			// pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the per-activity BA and wrapper, runs the process and per-activity globals, then
	 * raises activity_create followed by activity_resume. Globals must run before activity_create,
	 * because that handler uses the views that _globals creates and the _position it resets to 0.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait; only the current one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.zenreren.maes", "br.com.zenreren.maes.video");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views loaded by this instance are numbered from the
        // start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In the shell-mode runtime, the SHELL and CREATE events hand the runtime objects to the
        // shell before the normal create sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			processBA.raiseEvent2(null, true,"CREATE", true, "br.com.zenreren.maes.video", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (video) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current; in that case the resume step is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (video) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	    // invalidateOptionsMenu is called through reflection so that menu items added during
	    // activity_create get rebuilt.
	    if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily; while it is null no items were added, and onCreateOptionsMenu returns
		// false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a home-click handler exists, and ActionBar is
            // reached through reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<event name>_click" in lower case, with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button id is routed to activity_actionbarhomeclick; every other item goes to the
    // platform.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return video.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {		
		// A hook can consume the key first; otherwise activity_keypress decides, and keys it does
		// not handle go to the platform.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
			if (onKeySubExist == null)
				onKeySubExist = processBA.subExists("activity_keypress");
			if (onKeySubExist) {
                // Back on SDK 18 and later is consumed at once and handled in a posted runnable,
                // so the handler runs after onKeyDown has returned.
                if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hke = new HandleKeyDelayed();
                    hke.kc = keyCode;
                    BA.handler.post(hke);
                    return true;
                }
                else {
                    if (new HandleKeyDelayed().runDirectly(keyCode))
                        return true;
                }
            }	
		return super.onKeyDown(keyCode, event);			
	}
    /**
     * Raises activity_keypress with the key code. A null or true result means the key was handled;
     * false for Back finishes the activity; false for any other key returns false so the platform
     * handles it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
        }
		
    }
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same contract as key down: a null or true result from activity_keyup consumes the event.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the first layout
        // wait raises no events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (video) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (video) Pause event (activity is not paused). **");
        // The user-closed flag passed to activity_pause is isFinishing; _activity_pause uses it to
        // show the interstitial and release the player.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
   @Override
   
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared on any destroy, including the destroy of a newer instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted so it runs after the platform's onResume completes; the message
        	// holds only a weak reference to this instance.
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
		public void run() {
			video current = mostCurrent;
			// Drops the resume if another instance has become current or this one is gone.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (video) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA receives the full result, while the hooks see only the request and result
        // codes and not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    
	}
	private static void initializeGlobals() {
		// Runs _globals through the event mechanism, which recreates the view wrappers and resets
		// the per-activity values.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			// One event is raised for each permission, in the order the platform reports them.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

/**
 * Starts the share-panel sequence as a resumable sub, so each of its Sleep calls hands control
 * back to the main thread between steps.
 */
public static void  _opensharing() throws Exception{
ResumableSub_AbreCompartilhamento subObject = new ResumableSub_AbreCompartilhamento(null);
subObject.resume(processBA, null);
}
/**
 * Each Sleep stores the next state and returns, and the runtime later calls resume, which
 * continues at that state. After a first 100 ms pause, the buttons appear one by one every _tempo
 * ms. With _tempo 100 they start at about 200, 300, 400, 500 and 600 ms; when starter._fl_v is
 * true, _tempo is 50, which gives 150, 200, 250, 300 and 350 ms.
 */
public static class ResumableSub_AbreCompartilhamento extends BA.ResumableSub {
public ResumableSub_AbreCompartilhamento(video parent) {
this.parent = parent;
}
video parent;
 CSBuilder _cs = null;
int _tempo = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Set before the first pause, so a key press during the animation already closes the panel.
_issharing = true;
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 5;
return;
case 1:
this.state = 4;
if (starter._fl_v) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_tempo = 50;
continue;

case 4:
this.state = -1;
Common.Sleep(mostCurrent.activityBA,this,_tempo);
this.state = 6;
return;

// Runs after the first 100 ms pause. It hides the banner, disables browsing, places the panel at
// the top-left and hides each target button so they can be revealed one at a time.
case 5:
this.state = 1;
mostCurrent._btnprev.setEnabled(false);
mostCurrent._btnnext.setEnabled(false);
mostCurrent._pbanner.setVisible(false);
mostCurrent._pnlbotoes2.SetVisibleAnimated(100,true);
mostCurrent._btnwhats.setVisible(false);
mostCurrent._btninsta.setVisible(false);
mostCurrent._btnface.setVisible(false);
mostCurrent._btntwitter.setVisible(false);
mostCurrent._btnshare2.setVisible(false);
mostCurrent._pdialogocompartilha.setLeft(0);
mostCurrent._pdialogocompartilha.setTop(0);
mostCurrent._pdialogocompartilha.setVisible(true);
_cs = new CSBuilder();
// close icon from FontAwesome followed by the "Fechar" label
_cs.Initialize().Size(16).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61527))).Pop().Pop().Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence("Fechar")).PopAll();
mostCurrent._lbfechar.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Moves the button panel to 1% of the screen width from the left edge.
mostCurrent._pnlbotoes2.setLeft(Common.PerXToCurrent(1.0F,mostCurrent.activityBA));
mostCurrent._pnlbotoes2.SetVisibleAnimated(100,true);
// Hides the close button; _hidesharedialog shows it again.
mostCurrent._btnfechar.setVisible(false);
_tempo = 100;
continue;

case 6:
this.state = -1;
mostCurrent._btnwhats.SetVisibleAnimated(100,true);
Common.Sleep(mostCurrent.activityBA,this,_tempo);
this.state = 7;
return;
case 7:
this.state = -1;
mostCurrent._btninsta.SetVisibleAnimated(200,true);
Common.Sleep(mostCurrent.activityBA,this,_tempo);
this.state = 8;
return;
case 8:
this.state = -1;
mostCurrent._btnface.SetVisibleAnimated(300,true);
Common.Sleep(mostCurrent.activityBA,this,_tempo);
this.state = 9;
return;
case 9:
this.state = -1;
mostCurrent._btntwitter.SetVisibleAnimated(400,true);
Common.Sleep(mostCurrent.activityBA,this,_tempo);
this.state = 10;
return;
case 10:
this.state = -1;
mostCurrent._btnshare2.SetVisibleAnimated(500,true);
// The interstitial is requested only after the last button is shown; _showinterstitial itself
// skips it when starter._fl_v is true or no ad is ready.
_showinterstitial();
continue;

default:
continue;
            }
        }
    }
}

/**
 * Entry point for sharing, run as a resumable sub because it may have to wait for a message box
 * answer.
 */
public static void  _sharevideo() throws Exception{
ResumableSub_CompartilharVideo subObject = new ResumableSub_CompartilharVideo(null);
subObject.resume(processBA, null);
}
/**
 * When starter._purchasecount is not one and there is no connection, a message box is shown and
 * its answer awaited. Every path ends in state 12, which copies the video and opens the share
 * panel. When the count is one, the network check is skipped.
 */
public static class ResumableSub_CompartilharVideo extends BA.ResumableSub {
public ResumableSub_CompartilharVideo(video parent) {
this.parent = parent;
}
video parent;
 CSBuilder _cs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cs = new CSBuilder();
continue;

case 1:
this.state = 12;
if (!funcoes._isvalueone(mostCurrent.activityBA,starter._purchasecount)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 11;
if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
_cs.Initialize().Append(BA.ObjectToCharSequence("Sem conexão com a internet!")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Ative para continuar...")).PopAll();
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Sem conexão"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,true);
// WaitFor suspends the sub until msgbox_result is raised, and that event's first argument arrives
// as result[0] in state 13.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
_result = (Integer) result[0];
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = -1;
_copyvideo();
continue;

default:
continue;
            }
        }
    }
}

/**
 * The chosen asset is copied to starter._shareddir under the fixed name held in _arq_comp. Every
 * share target reads that one file through _getfileuri.
 */
public static String  _copyvideo() throws Exception{
// Copies from the assets directory, so _arq_mp4 must name a bundled asset; the share panel opens
// only after the copy returns.
File.Copy(File.getDirAssets(),_arq_mp4,starter._shareddir,_arq_comp);
_opensharing();
return "";
}
public static String  _preparevideo() throws Exception{
// Loads the current asset into the player, then resets the controls and position through
// _btnstop_click, so a newly selected video waits for Play.
_player.Prepare(_player.CreateFileSource(File.getDirAssets(),_arq_mp4));
_btnstop_click();
return "";
}
public static String  _pdialogocompartilha_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _player_trackchanged() throws Exception{
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _btnshare2_click() throws Exception{
_sharegeneric();
return "";
}
/**
 * Wraps dir/filename in a java.io.File and asks FileProvider for a content URI under the authority
 * "<package name>.provider". getUriForFile throws if no provider with that authority is declared
 * or if the file lies outside its configured paths.
 */
public static Object  _getfileuri(String _dir,String _filename) throws Exception{
JavaObject _ctxt = null;
JavaObject _provider = null;
JavaObject _file = null;
_provider = new JavaObject();
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
_provider.InitializeStatic("androidx.core.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{_dir,_filename});
return _provider.RunMethod("getUriForFile",new Object[]{_ctxt.getObject(),B4AApplication.getPackageName()+".provider",_file.getObject()});
}
/**
 * Runs once per process; the player objects are created here and initialized later in
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_simpleexoplayerview1 = new SimpleExoPlayerViewWrapper();
_player = new SimpleExoPlayerWrapper();
return "";
}
public static void  _postwhatsapp() throws Exception{
ResumableSub_PostWhatsapp subObject = new ResumableSub_PostWhatsapp(null);
subObject.resume(processBA, null);
}
/**
 * If both funcoes install checks return false, it asks whether to use another app. Yes calls
 * _sharegeneric; either answer ends the sub, because nothing resumes it after the return.
 * Otherwise it scans the activities that accept the send intent, takes the first whose name starts
 * with the package prefix, and starts the intent with the shared file attached.
 */
public static class ResumableSub_PostWhatsapp extends BA.ResumableSub {
public ResumableSub_PostWhatsapp(video parent) {
this.parent = parent;
}
video parent;
PackageManagerWrapper _pm = null;
IntentWrapper _it = null;
int _result = 0;
String _wpptxt = "";
anywheresoftware.b4a.BA.IterableList group;
int index;
int groupLen;
String _cn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pm = new PackageManagerWrapper();
_it = new IntentWrapper();
_it.Initialize(_it.ACTION_SEND,"");
_it.SetType("video/*");
continue;

case 1:
this.state = 10;
if (!funcoes._iswhatsappinstalled(mostCurrent.activityBA)) { 
if (!funcoes._iswhatsappbusinessinstalled(mostCurrent.activityBA)) { 
this.state = 3;
}
}
continue;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),BA.ObjectToCharSequence("WhatsApp não encontrado!"),"Sim","","Não",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 4;
_result = (Integer) result[0];
continue;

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
_wpptxt = "";
continue;

case 11:
this.state = 18;
// QueryIntentActivities lists the components able to handle the intent, and the loop through
// states 26, 13, 14 and 27 walks them by index.
group = _pm.QueryIntentActivities(_it.getObject());
index = 0;
groupLen = group.getSize();
this.state = 26;
continue;

case 13:
this.state = 14;
continue;

case 14:
this.state = 17;
if (_cn.startsWith("com.whatsapp")) { 
this.state = 16;
}
continue;

case 16:
this.state = 17;
Common.LogImpl("541353238","cn: "+_cn,0);
_wpptxt = _cn;
// The first match jumps straight to state 18, which ends the loop.
this.state = 18;
continue;

case 17:
this.state = 27;
continue;

case 18:
this.state = 19;
// When nothing matched, _wpptxt is still empty, so the component is set to the empty string.
_it.SetComponent(_wpptxt);
_it.PutExtra(_it.EXTRA_STREAM,_getfileuri(starter._shareddir,_arq_comp));
continue;

case 19:
// States 19 to 24 form a try block: catchState 23 makes the outer catch jump there instead of
// rethrowing when StartActivity fails.
this.state = 24;
this.catchState = 23;
this.state = 21;
continue;

case 21:
this.state = 24;
this.catchState = 23;
Common.StartActivity(processBA,_it.getObject());
continue;

case 23:
this.state = 24;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence("Whatsapp não disponível!"),false);
continue;

case 24:
this.state = -1;
this.catchState = 0;
continue;

case 26:
this.state = 18;
if (index < groupLen) {
this.state = 13;
_cn = BA.ObjectToString(group.Get(index));
}
continue;

case 27:
this.state = 26;
index++;
continue;

default:
continue;
            }
        } catch (Exception e) {
            // With no active try block the exception propagates. Otherwise it is stored for
            // LastException and the state machine continues at the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Player errors are logged and shown as a toast containing the error text.
 */
public static String  _player_error(String _error) throws Exception{
Common.LogImpl("540501249","Error: "+_error,0);
Common.ToastMessageShow(BA.ObjectToCharSequence(_error),false);
return "";
}
/**
 * Restores the controls to their stopped layout and sets _playcompleted, so the next Play restarts
 * from 0.
 */
public static String  _player_complete() throws Exception{
Common.LogImpl("540566785","Play Complete",0);
_playcompleted = true;
mostCurrent._btnplay.setEnabled(true);
mostCurrent._btnpause.setEnabled(false);
mostCurrent._btnstop.setEnabled(false);
mostCurrent._btnshare.setEnabled(true);
mostCurrent._btnnext.setEnabled(true);
mostCurrent._btnprev.setEnabled(true);
return "";
}
/**
 * Recreates every view wrapper and resets the per-activity values; _arq_mp4 stays empty until
 * activity_create picks the first message.
 */
public static String  _globals() throws Exception{
_issharing = false;
_playcompleted = false;
mostCurrent._pnlbotoes2 = new PanelWrapper();
mostCurrent._btnshare = new ButtonWrapper();
mostCurrent._btnwhats = new ButtonWrapper();
mostCurrent._btninsta = new ButtonWrapper();
mostCurrent._btnface = new ButtonWrapper();
mostCurrent._btntwitter = new ButtonWrapper();
mostCurrent._btnshare2 = new ButtonWrapper();
mostCurrent._btnplay = new ButtonWrapper();
mostCurrent._btnpause = new ButtonWrapper();
mostCurrent._btnstop = new ButtonWrapper();
mostCurrent.interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent.adView = new AdViewWrapper();
mostCurrent._pbanner = new PanelWrapper();
_adheight = 0;
mostCurrent.adSize = new starter._adsize();
mostCurrent._pnlimagem = new B4XViewWrapper();
mostCurrent.messageMap = new b4xorderedmap();
_position = 0;
mostCurrent._lbdata = new LabelWrapper();
mostCurrent._btnprev = new ButtonWrapper();
mostCurrent._btnnext = new ButtonWrapper();
_arq_mp4 = "";
_arq_comp = "msgmae.mp4";
mostCurrent._pdialogocompartilha = new PanelWrapper();
mostCurrent._btnfechar = new ButtonWrapper();
mostCurrent._lbfechar = new LabelWrapper();
return "";
}
public static String  _adv1_adscreendismissed() throws Exception{
return "";
}
/**
 * Failures are logged only while a connection exists, with the code described by funcoes.
 */
public static String  _adv1_failedtoreceivead(String _errorcode) throws Exception{
if (funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.LogImpl("541943045","Adv1 failed: "+funcoes._geterrorcodedescription(mostCurrent.activityBA,_errorcode),0);
 };
return "";
}
public static String  _adv1_receivead() throws Exception{
return "";
}
public static String  _mwadi1_adclosed() throws Exception{
Common.LogImpl("541746433","mwadi1_AdClosed",0);
return "";
}
public static String  _mwadi1_adfailedtoload(String _errorcode) throws Exception{
if (funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.LogImpl("541680902","mwadi1 failed: "+funcoes._geterrorcodedescription(mostCurrent.activityBA,_errorcode),0);
 };
return "";
}
public static String  _mwadi1_adloaded() throws Exception{
if (funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.LogImpl("541811969","mwad1 loaded",0);
 };
return "";
}
public static String  _mwadi1_receivead() throws Exception{
Common.LogImpl("541877505","mwad1 received",0);
return "";
}
/**
 * Runs as a resumable sub so it can wait for the still image to fade before playback starts.
 */
public static void  _btnplay_click() throws Exception{
ResumableSub_btnPlay_Click subObject = new ResumableSub_btnPlay_Click(null);
subObject.resume(processBA, null);
}
public static class ResumableSub_btnPlay_Click extends BA.ResumableSub {
public ResumableSub_btnPlay_Click(video parent) {
this.parent = parent;
}
video parent;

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
this.state = 4;
if (_playcompleted) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// After a completed playback the player sits at the end, so it is moved back to 0 first.
_player.setPosition(0);
_playcompleted = false;
continue;

case 4:
this.state = -1;
mostCurrent._pnlimagem.SetVisibleAnimated(200,false);
// Waits as long as the 200 ms fade, so the image is gone when playback starts.
Common.Sleep(mostCurrent.activityBA,this,200);
this.state = 5;
return;

case 5:
this.state = -1;
// Sharing and browsing are disabled while playing; stop or completion enables them again.
_player.Play();
mostCurrent._btnplay.setEnabled(false);
mostCurrent._btnpause.setEnabled(true);
mostCurrent._btnstop.setEnabled(true);
mostCurrent._btnshare.setEnabled(false);
mostCurrent._btnprev.setEnabled(false);
mostCurrent._btnnext.setEnabled(false);
continue;

default:
continue;
            }
        }
    }
}

/**
 * Keeps the current position; the share and browse buttons stay disabled until stop or completion.
 */
public static String  _btnpause_click() throws Exception{
_player.Pause();
mostCurrent._btnplay.setEnabled(true);
mostCurrent._btnpause.setEnabled(false);
mostCurrent._btnstop.setEnabled(true);
return "";
}
/**
 * Also called by _preparevideo after each new video is loaded, so it rewinds the player and shows
 * the still image again.
 */
public static String  _btnstop_click() throws Exception{
_player.Pause();
_player.setPosition(0);
mostCurrent._btnplay.setEnabled(true);
mostCurrent._btnpause.setEnabled(false);
mostCurrent._btnstop.setEnabled(false);
mostCurrent._btnshare.setEnabled(true);
mostCurrent._btnprev.setEnabled(true);
mostCurrent._btnnext.setEnabled(true);
mostCurrent._pnlimagem.setVisible(true);
return "";
}
/**
 * Entries are "<video number>;<caption>". For "20;Dedico esta mensagem", _parts[0] is "20", giving
 * assets v20.mp4 and v20.jpg, and _parts[1] becomes the caption. A caption containing ';' shows
 * only the text before it.
 */
public static String  _btnnext_click() throws Exception{
// wraps around to the first message after the last one
if (++_position > mostCurrent.messageMap._getsize() - 1) { 
// With 3 entries at position 2, the increment gives 3, which is greater than 2, so the position
// becomes 0.
_position = 0;
 };
// Each entry must contain ';', otherwise reading _parts[1] throws.
String[] _parts = Regex.Split(";",BA.ObjectToString(mostCurrent.messageMap._get(_position)));
_arq_mp4 = "v"+_parts[0]+".mp4";
// The video is prepared before the caption and image change.
_preparevideo();
mostCurrent._lbdata.setText(BA.ObjectToCharSequence(_parts[1]));
mostCurrent._pnlimagem.setVisible(true);
mostCurrent._pnlimagem.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(),"v"+_parts[0]+".jpg",mostCurrent._pnlimagem.getWidth(),mostCurrent._pnlimagem.getHeight(),true).getObject());
return "";
}
public static String  _btnprev_click() throws Exception{
// wraps around to the last message before the first one
if (--_position < 0) { 
// With 3 entries at position 0, the decrement gives -1, so the position becomes 2.
_position = mostCurrent.messageMap._getsize() - 1;
 };
String[] _parts = Regex.Split(";",BA.ObjectToString(mostCurrent.messageMap._get(_position)));
_arq_mp4 = "v"+_parts[0]+".mp4";
_preparevideo();
mostCurrent._lbdata.setText(BA.ObjectToCharSequence(_parts[1]));
mostCurrent._pnlimagem.setVisible(true);
mostCurrent._pnlimagem.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(),"v"+_parts[0]+".jpg",mostCurrent._pnlimagem.getWidth(),mostCurrent._pnlimagem.getHeight(),true).getObject());
return "";
}
/**
 * A connection is required only when starter._purchasecount is not one.
 */
public static String  _btnshare_click() throws Exception{
if (!funcoes._isvalueone(mostCurrent.activityBA,starter._purchasecount)) { 
if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Sem conexão de internet!"),false);
return "";
 };
 };
_sharevideo();
return "";
}
public static String  _btnwhats_click() throws Exception{
_postwhatsapp();
return "";
}
public static String  _btninsta_click() throws Exception{
_shareinstagram();
return "";
}
public static String  _btnface_click() throws Exception{
_sharefacebook();
return "";
}
public static String  _btntwitter_click() throws Exception{
_sharetwitter();
return "";
}
/**
 * Undoes _opensharing: it clears the flag, re-enables browsing, hides both panels, brings the
 * banner back and shows the close button.
 */
public static String  _hidesharedialog() throws Exception{
_issharing = false;
mostCurrent._btnprev.setEnabled(true);
mostCurrent._btnnext.setEnabled(true);
mostCurrent._pdialogocompartilha.SetVisibleAnimated(200,false);
mostCurrent._pnlbotoes2.SetVisibleAnimated(200,false);
mostCurrent._pbanner.SetVisibleAnimated(200,true);
mostCurrent._btnfechar.setVisible(true);
return "";
}
/**
 * Shown only when starter._fl_v is false and an ad has finished loading.
 */
public static String  _showinterstitial() throws Exception{
if (!starter._fl_v && mostCurrent.interstitialAd.getReady()) { 
mostCurrent.interstitialAd.Show(mostCurrent.activityBA);
utils._animatetransition(mostCurrent.activityBA,utils._animation_left_right,utils._animation_left_right1);
 };
return "";
}
public static String  _btnfechar_click() throws Exception{
mostCurrent._activity.Finish();
utils._animatetransition(mostCurrent.activityBA,utils._animation_left_right,utils._animation_left_right1);
return "";
}
/**
 * The label acts as the close control of the share panel.
 */
public static String  _lbfechar_click() throws Exception{
_hidesharedialog();
return "";
}
/**
 * Keys must run from 0 without gaps, because next and previous address entries by index and by
 * size. Nine entries are loaded when funcoes._ismotherperiod is true and three otherwise.
 */
public static String  _loadmessages() throws Exception{
mostCurrent.messageMap._initialize(processBA);
// each entry is "<video number>;<caption>"
if (funcoes._ismotherperiod(mostCurrent.activityBA)) { 
mostCurrent.messageMap._put(0,"20;Dedico esta mensagem");
mostCurrent.messageMap._put(1,"21;Um dia muito especial");
mostCurrent.messageMap._put(2,"22;Mães são anjos...");
mostCurrent.messageMap._put(3,"23;Os mais lindos sentimentos");
mostCurrent.messageMap._put(4,"24;Só quero agradecer");
mostCurrent.messageMap._put(5,"25;Um presente de Deus");
mostCurrent.messageMap._put(6,"1;Mãe, te amo para sempre!");
mostCurrent.messageMap._put(7,"2;Você é a melhor mãe do mundo");
mostCurrent.messageMap._put(8,"5;A luz de Cristo...");
 }else {
mostCurrent.messageMap._put(0,"1;Mãe, te amo para sempre!");
mostCurrent.messageMap._put(1,"2;Você é a melhor mãe do mundo");
mostCurrent.messageMap._put(2,"5;A luz de Cristo...");
 };
return "";
}
/**
 * Loads layout "video1" and sets up the banner and interstitial unless the checks skip them. It
 * then initializes the player with event prefix "player", shows message 0 and prepares its video.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("video1",mostCurrent.activityBA);
// The connection warning and the banner are skipped when starter._fl_v is true.
if (!starter._fl_v) { 
if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Conexão de dados/wi-fi não disponível!"),false);
 };
 };
mostCurrent._pdialogocompartilha.setVisible(false);
mostCurrent.adSize = funcoes._getadaptiveadsize(mostCurrent.activityBA);
_adheight = mostCurrent.adSize.Height;
if (!starter._fl_v) { 
// The ad unit used depends on funcoes._check_device_developer.
if (funcoes._check_device_developer(mostCurrent.activityBA)) { 
mostCurrent.adView.Initialize2(mostCurrent.activityBA,"Adv1","ca-app-pub-3940256099942544/6300978111",mostCurrent.adSize.Native);
 }else {
mostCurrent.adView.Initialize2(mostCurrent.activityBA,"Adv1","YOUR_ADMOB_BANNER_UNIT_ID",mostCurrent.adSize.Native);
 };
mostCurrent._pbanner.setHeight(mostCurrent.adSize.Height);
// The banner panel's bottom is set to 100% of the screen height.
scalexy._setbottom(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pbanner.getObject()),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._pbanner.AddView((View) mostCurrent.adView.getObject(),0,0,mostCurrent._pbanner.getWidth(),_adheight);
mostCurrent._pbanner.setVisible(true);
if (mostCurrent.adView.IsInitialized()) { 
mostCurrent.adView.LoadAd();};
};
// The interstitial is set up only when starter._purchasecount is not one; load failures are logged
// and do not stop activity_create.
if (!funcoes._isvalueone(mostCurrent.activityBA,starter._purchasecount)) { 
try { 
if (funcoes._check_device_developer(mostCurrent.activityBA)) { 
mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA,"mwadi1","ca-app-pub-3940256099942544/1033173712");
 }else {
mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA,"mwadi1","YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
 };
mostCurrent.interstitialAd.LoadAd(mostCurrent.activityBA);
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
Common.LogImpl("539649322",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// The "player" prefix routes player events to _player_complete, _player_error, _player_ready and
// _player_trackchanged.
_player.Initialize(processBA,"player");
_loadmessages();
// _globals reset _position to 0, so the first entry shown matches it.
String[] _parts = Regex.Split(";",BA.ObjectToString(mostCurrent.messageMap._get(0)));
mostCurrent._lbdata.setText(BA.ObjectToCharSequence(_parts[1]));
_arq_mp4 = "v"+_parts[0]+".mp4";
mostCurrent._pnlimagem.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(),"v"+_parts[0]+".jpg",mostCurrent._pnlimagem.getWidth(),mostCurrent._pnlimagem.getHeight(),true).getObject());
// The view is bound to the player before _preparevideo loads the file.
_setupplayer();
_preparevideo();
return "";
}
/**
 * Pauses the banner and playback on every pause; only when the user closed the activity is the
 * interstitial tried and the player released.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent.adView.IsInitialized()) { 
mostCurrent.adView.Pause();};
_player.Pause();
if (_userclosed) { 
_showinterstitial();
_player.Release();
 };
return "";
}
/**
 * While the share panel is open, any key closes it. Otherwise Back finishes the activity with the
 * transition animation, and returning false lets the platform handle any other key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_issharing) { 
_hidesharedialog();
return true;
 };
if (_keycode == KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
utils._animatetransition(mostCurrent.activityBA,utils._animation_left_right,utils._animation_left_right1);
return true;
 };
return false;
}
public static String  _activity_resume() throws Exception{
// The banner fades back in over 1000 ms if it is hidden.
if (!mostCurrent._pbanner.getVisible()) { 
mostCurrent._pbanner.SetVisibleAnimated(1000,true);};
if (mostCurrent.adView.IsInitialized()) { 
mostCurrent.adView.Resume();};
return "";
}
public static String  _setupplayer() throws Exception{
_simpleexoplayerview1.setPlayer(_player);
// The built-in controller is hidden; the play, pause and stop buttons drive playback.
_simpleexoplayerview1.setUseController(false);
return "";
}
public static String  _player_ready() throws Exception{
return "";
}
/**
 * Targets the first send handler whose name starts with the tested prefix and contains
 * ShareHandlerActivity; with no match the component stays empty. A failed start shows a toast.
 */
public static String  _shareinstagram() throws Exception{
IntentWrapper _myintent = null;
String _component = "";
PackageManagerWrapper _pm = null;
String _cn = "";

_myintent = new IntentWrapper();
_myintent.Initialize(_myintent.ACTION_SEND,"");
_myintent.SetType("video/*");
_myintent.PutExtra(_myintent.EXTRA_STREAM,_getfileuri(starter._shareddir,_arq_comp));
_component = "";
_pm = new PackageManagerWrapper();
{
final anywheresoftware.b4a.BA.IterableList group5 = _pm.QueryIntentActivities(_myintent.getObject());
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_cn = BA.ObjectToString(group5.Get(index5));
if (_cn.startsWith("com.instagram.android") && _cn.contains("ShareHandlerActivity")) { 
_component = _cn;
if (true) break;
 };
 }
};
_myintent.SetComponent(_component);
try { 
Common.StartActivity(processBA,_myintent.getObject());
 } 
       catch (Exception e113) {
			processBA.setLastException(e113);
Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto não disponível!\nContate nosso suporte."),false);
 };
return "";
}
/**
 * Sends the shared copy with an empty component instead of a matched one; a failed start shows a
 * toast.
 */
public static String  _sharegeneric() throws Exception{
IntentWrapper _shareintent = null;
_shareintent = new IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.SetType("video/*");
_shareintent.SetComponent("");
_shareintent.PutExtra(_shareintent.EXTRA_STREAM,_getfileuri(starter._shareddir,_arq_comp));
try { 
Common.StartActivity(processBA,_shareintent.getObject());
 } 
       catch (Exception e125) {
			processBA.setLastException(e125);
Common.ToastMessageShow(BA.ObjectToCharSequence("Não foi possível compartilhar diretamente via Facebook!\nTente o botão Compartilhar"),false);
 };
return "";
}
/**
 * Starts from a preset component and replaces it with the first handler matching the narrower
 * prefix. Here the stream extra is added after the query, unlike the other targets.
 */
public static String  _sharefacebook() throws Exception{
IntentWrapper _myintent = null;
String _component = "";
PackageManagerWrapper _pm = null;
String _cn = "";

_myintent = new IntentWrapper();
_myintent.Initialize(_myintent.ACTION_SEND,"");
_myintent.SetType("video/*");
_pm = new PackageManagerWrapper();
// falls back to the Facebook share alias when no Facebook component is found
_component = "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
{
final anywheresoftware.b4a.BA.IterableList group4 = _pm.QueryIntentActivities(_myintent.getObject());
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
_cn = BA.ObjectToString(group4.Get(index4));
// Every handler under the broader prefix is logged, whether or not it is chosen.
if (_cn.startsWith("com.facebook")) { 
Common.LogImpl("541484299",_cn,0);};
if (_cn.startsWith("com.facebook.katana")) { 
_component = _cn;
if (true) break;
 };
 }
};
_myintent.SetComponent(_component);
_myintent.PutExtra(_myintent.EXTRA_STREAM,_getfileuri(starter._shareddir,_arq_comp));
try { 
Common.StartActivity(processBA,_myintent.getObject());
 } 
       catch (Exception e111) {
			processBA.setLastException(e111);
Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto não disponível!\nContate nosso suporte."),false);
 };
return "";
}
/**
 * Same search as _shareinstagram with only the prefix test; the first match wins.
 */
public static String  _sharetwitter() throws Exception{
IntentWrapper _myintent = null;
String _component = "";
PackageManagerWrapper _pm = null;
String _cn = "";

_myintent = new IntentWrapper();
_myintent.Initialize(_myintent.ACTION_SEND,"");
_myintent.SetType("video/*");
_myintent.PutExtra(_myintent.EXTRA_STREAM,_getfileuri(starter._shareddir,_arq_comp));
_component = "";
_pm = new PackageManagerWrapper();
{
final anywheresoftware.b4a.BA.IterableList group5 = _pm.QueryIntentActivities(_myintent.getObject());
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_cn = BA.ObjectToString(group5.Get(index5));
if (_cn.startsWith("com.twitter.android")) { 
_component = _cn;
if (true) break;
 };
 }
};
_myintent.SetComponent(_component);
try { 
Common.StartActivity(processBA,_myintent.getObject());
 } 
       catch (Exception e118) {
			processBA.setLastException(e118);
Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto não disponível!\nContate nosso suporte."),false);
 };
return "";
}
}
