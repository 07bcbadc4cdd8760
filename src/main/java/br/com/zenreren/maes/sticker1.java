/*
 * Shows a grid of six sticker packs under a custom pink action bar, with a native ad banner and an
 * interstitial ad. Taps lead to the `sticker2` screen, to a premium-offer dialog, or to the
 * subscription screen. The Android lifecycle callbacks forward into the BA event system.
 * `onCreate` builds a `BALayout` and `WaitForLayout` polls until it has a size. `afterFirstLayout`
 * then raises `globals`, `activity_create` and `activity_resume`, which reach the static
 * underscore-prefixed handlers. Those handlers share state through the static `mostCurrent`
 * instance and static fields of `starter`. Slow steps (filling the grid, loading native ads,
 * waiting on dialogs) run as `BA.ResumableSub` state machines: `resume` returns at each Sleep or
 * WaitFor and is called again later with the saved `state`.
 */
package br.com.zenreren.maes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each new instance finishes a still-living earlier instance (see `onCreate` and `previousOne`),
 * and all static handlers act on whichever instance `mostCurrent` points to.
 */
public class sticker1 extends Activity implements B4AActivity {
    /**
     * Set in `onCreate` and `onResume` and cleared in `onPause` unless `dontPause` is set. The
     * static handlers dereference it without a null check, so they assume a live current instance.
     */
    public static sticker1 mostCurrent;
    /**
     * Guards `WaitForLayout` so the create sequence runs once per `onCreate`; `onCreate` resets it
     * to false.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first `activity_create` event of this process has been raised; it is passed
     * to that event as the first-time flag and then flipped.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Process-wide BA, created by the first `onCreate` in the process and reused by later
     * instances; every event in this class is raised through it.
     */
    public static BA processBA;
    /**
     * BA bound to this instance's layout. It stays null until `afterFirstLayout`, and `onResume`
     * relies on that null to skip the resume message during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference recorded in `onPause` when the activity is not finishing. The next `onCreate`
     * finishes that instance if it is still alive and is not the new one; `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, `onPause` still raises `activity_pause` but does not mark the process paused or
     * clear `mostCurrent`.
     */
    public static boolean dontPause;
    /**
     * Holds the event proxy created in `_startactivityforresult`; `_process_globals` replaces it
     * with a plain Object.
     */
    public static Object _ion;
    /**
     * Cached result of `subExists`; null means not checked yet, so the lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in the process creates `processBA`, scans this class for handler
        // subs and sets the device scale from the display density.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "br.com.zenreren.maes",
                    "br.com.zenreren.maes.sticker1");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (sticker1).");
                previous.finish();
            }
        }
        // The process counts as paused until `afterFirstLayout` sets this back to false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // `requestFeature` must run before `setContentView`, or Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to an earlier activity BA; `afterFirstLayout` publishes the
        // new one once it exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that this instance's `WaitForLayout` is allowed to run the create sequence.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true; otherwise `wl`
        // has been handed to the helper and is not posted by this method.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5);
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width, then runs `afterFirstLayout` exactly
     * once for the current instance. A poll stops silently if `mostCurrent` has been cleared.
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
            // Copies the measured pixel size into the layout params, so the root keeps that size
            // from here on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was pending; the stale
        // one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "br.com.zenreren.maes",
                "br.com.zenreren.maes.sticker1");
        // Published weakly, so the process BA does not keep this activity alive after it is
        // destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the `SHELL` event (first time only) and a `CREATE` event carrying the BA
        // objects are raised before the usual sequence, and the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.sticker1", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before `_globals` runs, and `_globals` must run before
        // `activity_create`, which uses the wrappers it creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (sticker1) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raised synchronously with the current `isFirst`; the flag is flipped right after, so
        // only the first create in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler may have let another instance become current; in that case this one
        // skips the resume step.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sticker1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection because `invalidateOptionsMenu` exists only from API 11; a
        // failure is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards ad callbacks as BA events named `eventName` plus a suffix. `LoadNativeAd` builds it
     * by reflection with the ad name, so "Adv80" turns a failed load into
     * `adv80_failedtoreceivead`, handled by `_adv80_failedtoreceivead`.
     */
    public static class MyAdListener extends AdListener {
        String eventName;

        public MyAdListener(String event) {
            // Lower-cased with `BA.cul` because the event names are matched in lower case.
            eventName = event.toLowerCase(BA.cul);
        }

        @Override
        public void onAdClosed() {
            // Ad callbacks go through `raiseEventFromDifferentThread`, so the handlers do not need
            // to be on the UI thread when the callback fires.
            processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adclosed", false, null);
        }

        public void onAdFailedToLoad(int errorCode) {
            // The numeric error code is passed as a String, matching the String parameter of
            // `_adv80_failedtoreceivead`.
            processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_failedtoreceivead", false,
                    new Object[]{String.valueOf(errorCode)});
        }

        public void onAdLeftApplication() {
            processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adleftapplication", false, null);
        }

        @Override
        public void onAdLoaded() {
            processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_receivead", false, null);
        }

        @Override
        public void onAdClicked() {
            processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_clicked", false, null);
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
            // The action bar home button is enabled through reflection, and only when an
            // `activity_actionbarhomeclick` handler exists; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true has handled the menu, and the registered items are then not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
            return true;
        // Returning false means no options menu is shown when no items were registered.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // `setShowAsAction` is reached through reflection and only for items flagged
                    // `addToBar`; it asks for the item to appear in the bar if there is room.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A click raises `<eventName>_click` with the item title as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises its own event and is consumed; other items go to the
        // default handling.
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
        // Always returns true, so the menu is shown even when the hook does nothing.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The focus event is raised only when a handler exists, which avoids an empty dispatch on
        // every focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Click listener that raises the registered click event of one menu item.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns the class itself; `StartActivity` and `_getprocessba` use it to identify this
     * activity.
     */
    public static Class<?> getObject() {
        return sticker1.class;
    }

    /**
     * A hook returning true consumes the key. Otherwise, when an `activity_keypress` handler
     * exists, it decides the outcome, and `super` handles the key only when the handler returns
     * false for a key other than Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above Back is consumed at once and the handler runs from a later
            // message posted to `BA.handler`.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                // Other keys run the handler synchronously so its return value can decide whether
                // `super` also sees the key.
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
         * Returns true when the key is consumed. A null result is treated like true, so the key is
         * consumed when the event returns no value.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern as `onKeyDown` for `activity_keyup`, without the delayed Back path.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null or true result consumes the key; only false lets `super` handle it.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes later `getIntent` calls return the newest intent instead of the one
        // that created the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * The pause event fires only for the current, fully created instance. The instance stops being
     * current unless `dontPause` is set, and it is remembered so the next `onCreate` can finish
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // A null `_activity` means `afterFirstLayout` never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        // A stale instance pausing after a newer one took over raises no events.
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event runs.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sticker1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sticker1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Only a real pause marks the process paused and clears `mostCurrent`; static handlers
        // must not run until the next resume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered; a finishing one needs no clean-up
        // later.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the next `onCreate` has nothing to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets `mostCurrent` before the posted resume message runs, because `ResumeMessage`
        // compares against it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly, so a pending message does not keep it alive. The
     * `activity_resume` event is raised only if that same instance is still current when the
     * message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            sticker1 mc = mostCurrent;
            // The resume is dropped if the instance was paused or replaced between posting and
            // running.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sticker1) Resume **");
            // Checked again after logging, before the event is raised.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // `processBA` handles the result first, passing it to any registered result listener such
        // as the `ion` proxy; then the hook sees the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raising `globals` runs `_globals`, which recreates this instance's view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * The arrays are walked in parallel, so they must be the same length. Example: two permissions
     * with results granted and denied raise (perm0, true) and then (perm1, false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            // Each permission raises its own `activity_permissionresult` event.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[]{permissions[i], true};
            else
                o = new Object[]{permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls `initializeProcessGlobals` on the `main` class of the app package by reflection.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, is rethrown unchecked and
            // aborts the create sequence.
            throw new RuntimeException(e);
        }
    }

    /**
     * The wrappers below are created fresh in `_globals` for each instance; the view wrappers get
     * their views from the layouts loaded in `_activity_create` and `_cria_actionbar`.
     */
    public Common __c = null;
    /**
     * Asset name of the banner image chosen in `_activity_create`; `_globals` resets it.
     */
    public static String _id_app = "";
    /**
     * Grid of sticker packs; `ResumableSub_PreencherStickers` initializes and fills it on
     * `_pcontent`.
     */
    public grid _stickergrid = null;
    public PanelWrapper _pcontent = null;
    public PanelWrapper _pnlab = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Initialized only when ads apply, so `_showad2` checks `IsInitialized` before using it.
     */
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public LabelWrapper _lbtipo2 = null;
    public PanelWrapper _pbanner2 = null;
    public PanelWrapper _padmob80 = null;
    public PanelWrapper _pinfo = null;
    public LabelWrapper _lbcomunicado = null;
    public ImageViewWrapper _ivcomunicado = null;
    /**
     * One bitmap reused for every pack: `PreencherStickers` re-initializes it from assets for each
     * item before it is wrapped or turned grey.
     */
    public CanvasWrapper.BitmapWrapper _stickerbitmap = null;
    public ImageViewWrapper _ivbtnmenu = null;
    public PanelWrapper _pnlactionbar = null;
    public clsanuncios _clsanuncios = null;
    public LabelWrapper _lbinfo2 = null;
    public ImageViewWrapper _ivextra = null;
    public bitmapcreatoreffects _bitmapeffects = null;
    public PanelWrapper _pnlrodape = null;
    public ButtonWrapper _btnmenu = null;
    /**
     * Module references that stay null here; the code reaches those modules through their static
     * members instead.
     */
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public cartao _cartao = null;
    public utils _utils = null;
    public funcoes _funcoes = null;
    public statemanager _statemanager = null;
    public sticker2 _sticker2 = null;
    public scalexy _scalexy = null;
    public firebasemessaging _firebasemessaging = null;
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
     * Without a network connection a toast is shown and the method stops, unless the device is a
     * developer device, which goes on. Otherwise an analytics event is sent and the subscription
     * activity is started.
     */
    public static String _opensubscriptionscreen() throws Exception {
        if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar a tela de informa\u00e7\u00f5es!"), true);
            // `Not` of the developer-device check: ordinary devices stop here and developer
            // devices fall through.
            if (Common.Not(funcoes._check_device_developer(mostCurrent.activityBA))) {
                return "";
            }
        }
        // Converting `Common.Null` gives an uninitialized Map, so the event is sent without
        // parameters.
        starter._ga.SendEvent("Acesso_Assinatura",
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
        // Started through `processBA`, so it works from this static context.
        Common.StartActivity(processBA, assinatura3.getObject());
        return "";
    }

    /**
     * Paints `_pnlactionbar` with a two-stop vertical gradient from RGB(255,105,180) at the top to
     * RGB(255,150,200) at the bottom, with square corners.
     */
    public static String _actionbar_cor() throws Exception {
        GradientDrawable _g = new GradientDrawable();
        int[] _arrcolor = new int[2];
        _arrcolor[0] = Colors.RGB(255, 105, 180);
        _arrcolor[1] = Colors.RGB(255, 150, 200);
        // The orientation enum is looked up by its name string, `TOP_BOTTOM`.
        _g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), _arrcolor);
        _g.setCornerRadius(Common.DipToCurrent(0));
        // Must run after `_cria_actionbar` has loaded the layout that binds `_pnlactionbar`.
        mostCurrent._pnlactionbar.setBackground(_g.getObject());
        return "";
    }

    /**
     * Order matters: the layout binds the views; the action bar and banner must be sized before
     * the content height is computed; the grid is filled last, once `_pcontent` has its final
     * height.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("laysticker1", mostCurrent.activityBA);
        // The font-scale reset is applied separately to `_pinfo` and `_pcontent`, and only when
        // the user font scale is above 1.
        if (funcoes._getuserfontscale(mostCurrent.activityBA) > 1) {
            funcoes._resetuserfontscale(mostCurrent.activityBA, mostCurrent._pinfo);
        }
        if (funcoes._getuserfontscale(mostCurrent.activityBA) > 1) {
            funcoes._resetuserfontscale(mostCurrent.activityBA, mostCurrent._pcontent);
        }
        // The ads helper is initialized before anything can call it, such as
        // `_lbcomunicado_click`.
        mostCurrent._clsanuncios._initialize(processBA);
        _cria_actionbar();
        // The panel's events use the prefix `pAdmob80`.
        mostCurrent._padmob80.Initialize(mostCurrent.activityBA, "pAdmob80");
        // When `starter._fl_v` is set, the banner and footer are hidden and the banner gets height
        // 0, so the height calculation below gives that space to the grid.
        if (starter._fl_v) {
            mostCurrent._pbanner2.setVisible(false);
            mostCurrent._pnlrodape.setVisible(false);
            mostCurrent._pbanner2.setHeight(0);
        }
        // Ads are set up only when `_isvalueone` fails for the subscription state. On a developer
        // device the interstitial uses one unit id, otherwise another.
        if (!funcoes._isvalueone(mostCurrent.activityBA, starter._subscriptionstate)) {
            try {
                if (funcoes._check_device_developer(mostCurrent.activityBA)) {
                    mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "mwadi2", "ca-app-pub-3940256099942544/1033173712");
                } else {
                    mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "mwadi2", "ca-app-pub-0000000000000000/0000000000");
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("521495844", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            }
            mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
            // The native ad holder fills the banner's width at the top, 82 dip high; `_loadad80`
            // later puts the ad view inside it.
            mostCurrent._pbanner2.AddView((View) mostCurrent._padmob80.getObject(), Common.DipToCurrent(0), 0,
                    mostCurrent._pbanner2.getWidth(), Common.DipToCurrent(82));
            _loadad80();
        }
        // Content gets what is left of the screen height. Example: 2000 px screen at density 3
        // with a 150 px bar, 120 px info panel and 246 px banner leaves 2000 - (150 + 120 + 246 +
        // 30) = 1454 px.
        mostCurrent._pcontent.setHeight(Common.PerYToCurrent(100, mostCurrent.activityBA)
                - (mostCurrent._pnlab.getHeight() + mostCurrent._pinfo.getHeight()
                + mostCurrent._pbanner2.getHeight() + Common.DipToCurrent(10)));
        CSBuilder _cs = new CSBuilder();
        // One pixel larger than the label's own text size, so the styled parts stand out.
        int _size = (int) (mostCurrent._lbcomunicado.getTextSize() + 1);
        // Each Pop closes the most recent style. "Clique aqui" is red, bold and larger; ",
        // confira" is plain; " e instale o app" is bold and larger; the rest is plain.
        _cs.Initialize().Bold().Size(_size).Color(Colors.RGB(220, 0, 0)).Append(BA.ObjectToCharSequence("Clique aqui")).Pop().Pop().Pop()
                .Append(BA.ObjectToCharSequence(", confira")).Bold().Size(_size)
                .Append(BA.ObjectToCharSequence(" e instale o app")).Pop().Pop()
                .Append(BA.ObjectToCharSequence(" exclusivo com as mais lindas figurinhas.")).PopAll();
        mostCurrent._lbcomunicado.setText(BA.ObjectToCharSequence(_cs.getObject()));
        // `Rnd(8, 10)` yields 8 or 9, so the asset is `anunc-8.webp` or `anunc-9.webp`.
        _id_app = "anunc-" + BA.NumberToString(Common.Rnd(8, 10)) + ".webp";
        mostCurrent._ivcomunicado.setBitmap((Bitmap) Common.LoadBitmap(File.getDirAssets(), _id_app).getObject());
        // Initialized before the grid fill, which calls `toGreyscale` on it.
        mostCurrent._bitmapeffects._initialize(processBA);
        // Returns at the grid fill's first Sleep; the remaining items are added later from the
        // message queue.
        _preencherstickers();
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Back closes the screen, then tries the interstitial and plays the slide animation. Returning
     * true tells `HandleKeyDelayed` the key is handled, so it does not call `finish` a second
     * time.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyEvent.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
            _showad2();
            // The transition animation is applied right after `Finish`, so it plays for this
            // closing screen.
            utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
            return true;
        }
        return false;
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _adv80_adscreendismissed() throws Exception {
        return "";
    }

    /**
     * Failures are logged only while online, with the code turned into text by `funcoes`.
     */
    public static String _adv80_failedtoreceivead(String _errortext) throws Exception {
        if (funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            Common.LogImpl("522740998", "Adv80 failed: " + funcoes._geterrorcodedescription(mostCurrent.activityBA, _errortext), 0);
        }
        return "";
    }

    public static String _adv80_receivead() throws Exception {
        return "";
    }

    /**
     * The menu button behaves exactly like the Back key in `_activity_keypress`.
     */
    public static String _btnmenu_click() throws Exception {
        mostCurrent._activity.Finish();
        _showad2();
        utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
        return "";
    }

    public static void _complete(PanelWrapper _pan) throws Exception {
    }

    /**
     * Loads the action bar layout into `_pnlab`, then centres the title vertically and spreads it
     * from the right edge of the menu button to 1% of the width short of the bar's right edge.
     */
    public static String _cria_actionbar() throws Exception {
        mostCurrent._pnlab.LoadLayout("layActionBar", mostCurrent.activityBA);
        if (funcoes._getuserfontscale(mostCurrent.activityBA) > 1) {
            funcoes._resetuserfontscale(mostCurrent.activityBA, mostCurrent._pnlactionbar);
        }
        mostCurrent._ivbtnmenu.setBitmap((Bitmap) Common.LoadBitmap(File.getDirAssets(), "ic_arrow_left_black_24dp.png").getObject());
        mostCurrent._lbtipo2.setText(BA.ObjectToCharSequence("Figurinhas para as M\u00e3es"));
        // Example: a 168 px bar and a 60 px label give top (168 - 60) / 2 = 54.
        mostCurrent._lbtipo2.setTop((int) ((mostCurrent._pnlactionbar.getHeight() - mostCurrent._lbtipo2.getHeight()) / (double) 2));
        // The label is wrapped as a plain view so `scalexy` can set its left and right edges.
        scalexy._setleftandright(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbtipo2.getObject()),
                mostCurrent._btnmenu.getWidth(),
                mostCurrent._pnlactionbar.getWidth() - Common.PerXToCurrent(1, mostCurrent.activityBA));
        // The info label is hidden and the gradient is applied last, after the layout has bound
        // `_pnlactionbar`.
        mostCurrent._lbinfo2.setVisible(false);
        _actionbar_cor();
        return "";
    }

    /**
     * Shows the interstitial at most once while `starter._ad_load` stays true. Nothing is shown
     * when `starter._fl_v` is set, and the developer-device log line only reports the flag.
     */
    public static String _showad2() throws Exception {
        if (funcoes._check_device_developer(mostCurrent.activityBA)) {
            Common.LogImpl("522478849", "(DEV) ExibeAd2 Starter.ad_load: " + BA.ObjectToString(starter._ad_load), Colors.Green);
        }
        if (!starter._fl_v) {
            // Shows the interstitial only if none was shown yet and it is ready
            if (!starter._ad_load && mostCurrent._interstitialad.IsInitialized() && mostCurrent._interstitialad.getReady()) {
                starter._ad_load = true;
                // The flag is set before `Show`, so a second call cannot show another ad even if
                // this one fails to appear.
                mostCurrent._interstitialad.Show(mostCurrent.activityBA);
                utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
            }
        }
        return "";
    }

    /**
     * Reads the static `processBA` through a static JavaObject on this class. Example: "class
     * br.com.zenreren.maes.sticker1" becomes "br.com.zenreren.maes.sticker1".
     */
    public static Object _getprocessba() throws Exception {
        JavaObject _jo = new JavaObject();
        // strips the "class " prefix of the class description
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return _jo.GetField("processBA");
    }

    /**
     * Runs through the `globals` event before `activity_create`. It gives each instance new,
     * uninitialized wrappers and a cleared `_id_app`, so nothing carries over from a previous
     * instance.
     */
    public static String _globals() throws Exception {
        mostCurrent._stickergrid = new grid();
        mostCurrent._pcontent = new PanelWrapper();
        mostCurrent._pnlab = new PanelWrapper();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._lbtipo2 = new LabelWrapper();
        mostCurrent._pbanner2 = new PanelWrapper();
        mostCurrent._padmob80 = new PanelWrapper();
        mostCurrent._pinfo = new PanelWrapper();
        mostCurrent._lbcomunicado = new LabelWrapper();
        mostCurrent._ivcomunicado = new ImageViewWrapper();
        mostCurrent._stickerbitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._ivbtnmenu = new ImageViewWrapper();
        mostCurrent._pnlactionbar = new PanelWrapper();
        _id_app = "";
        mostCurrent._clsanuncios = new clsanuncios();
        mostCurrent._lbinfo2 = new LabelWrapper();
        mostCurrent._ivextra = new ImageViewWrapper();
        mostCurrent._bitmapeffects = new bitmapcreatoreffects();
        mostCurrent._pnlrodape = new PanelWrapper();
        mostCurrent._btnmenu = new ButtonWrapper();
        return "";
    }

    /**
     * Starts the click state machine, which runs until its first wait or its end and then returns
     * here.
     */
    public static void _grid_itemclick(Object _v, Object _z) throws Exception {
        ResumableSub_grid_ItemClick rsub = new ResumableSub_grid_ItemClick(null, _v, _z);
        rsub.resume(processBA, null);
    }

    public static void _showsubscriptioninfo() throws Exception {
        ResumableSub_InfoAssinaturaTipos rsub = new ResumableSub_InfoAssinaturaTipos(null);
        rsub.resume(processBA, null);
    }

    /**
     * Event handler of the `ion` proxy from `_startactivityforresult`. `_args[1]` is the result
     * Intent, and a `validation_error` extra is logged when present.
     */
    public static Object _ion_event(String _methodname, Object[] _args) throws Exception {
        if (_args[1] != null) {
            IntentWrapper _in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
            // A null intent (`_args[1]`) is skipped, so a cancelled result logs nothing.
            if (_in.HasExtra("validation_error")) {
                Common.LogImpl("522020104", "Validation-Error: "
                        + Common.SmartStringFormatter("", BA.ObjectToString(_in.GetExtra("validation_error"))), 0);
            }
        }
        return Common.Null;
    }

    /**
     * `CallSubNew` runs the `AnuncioApp22` sub of the ads helper by name.
     */
    public static String _lbcomunicado_click() throws Exception {
        Common.CallSubNew(processBA, mostCurrent._clsanuncios, "AnuncioApp22");
        return "";
    }

    /**
     * Returns a wrapper around the running sub, so a caller can `WaitFor("complete", …)` and
     * receive the panel that the sub passes to `ReturnFromResumableSub`.
     */
    public static Common.ResumableSubWrapper _loadnativead(String _adname, String _adid, String _lay, int _wid, int _heig) throws Exception {
        ResumableSub_LoadNativeAd rsub = new ResumableSub_LoadNativeAd(null, _adname, _adid, _lay, _wid, _heig);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Closing the interstitial also sets the shown flag, which keeps `_showad2` from showing
     * another.
     */
    public static String _mwadi2_adclosed() throws Exception {
        starter._ad_load = true;
        return "";
    }

    /**
     * Logged only while a connection exists, with the code described by `funcoes`.
     */
    public static String _mwadi2_adfailedtoload(String _errortext) throws Exception {
        if (funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            Common.LogImpl("522216708", "mwadi2 failed: " + funcoes._geterrorcodedescription(mostCurrent.activityBA, _errortext), 0);
        }
        return "";
    }

    public static String _mwadi2_adloaded() throws Exception {
        Common.LogImpl("522347777", "mwadi2 loaded", 0);
        return "";
    }

    public static String _mwadi2_receivead() throws Exception {
        Common.LogImpl("522413313", "mwadi2 received", 0);
        return "";
    }

    /**
     * Starts the native banner load; the caller does not wait for it.
     */
    public static void _loadad80() throws Exception {
        ResumableSub_NativeAd80 rsub = new ResumableSub_NativeAd80(null);
        rsub.resume(processBA, null);
    }

    public static void _preencherstickers() throws Exception {
        ResumableSub_PreencherStickers rsub = new ResumableSub_PreencherStickers(null);
        rsub.resume(processBA, null);
    }

    /**
     * Runs once per process through `initializeProcessGlobals`.
     */
    public static String _process_globals() throws Exception {
        _ion = new Object();
        return "";
    }

    /**
     * Gets `processBA` through reflection and calls its `startActivityForResult` with a new proxy
     * implementing `IOnActivityResult`, whose events use the prefix `ion` and reach `_ion_event`.
     * The proxy is also stored in `_ion`.
     */
    public static String _startactivityforresult(IntentWrapper _i) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessba());
        // the "ion" event object receives the activity result
        _jo.RunMethod("startActivityForResult", new Object[]{_ion = _jo.CreateEvent(processBA,
                "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null), _i.getObject()});
        return "";
    }

    public static void _msgbox_result(int _result) throws Exception {
    }

    public static void _unifiedadloaded_event(String _methodname, Object[] _args) throws Exception {
    }

    /**
     * Fills the sticker grid with six packs, one per state step, sleeping between items so they
     * appear one after another. Positions 0 to 3 are always shown in colour; position 4 is
     * greyscale outside the early-March period; position 5 is greyscale outside the Christmas
     * period.
     */
    public static class ResumableSub_PreencherStickers extends BA.ResumableSub {
        public ResumableSub_PreencherStickers(sticker1 parent) {
            this.parent = parent;
        }

        sticker1 parent;
        /**
         * One random variant from `Rnd(1, 10)`, that is 1 to 9, used for all six packs.
         */
        int _r = 0;
        List _lst = null;
        B4XViewWrapper.B4XBitmapWrapper _greyimage = null;
        String _tamanho = "";
        String[] _numbers = null;
        int _id = 0;
        int _idx = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._stickerbitmap = new CanvasWrapper.BitmapWrapper();
                        // The grid is rebuilt on `_pcontent`, so the content height set in
                        // `_activity_create` must be final before this runs.
                        mostCurrent._stickergrid._initialize(mostCurrent.activityBA, sticker1.getObject(), mostCurrent._pcontent,
                                2, Common.DipToCurrent(10), 16, Colors.Blue, Colors.White, Common.DipToCurrent(2), true);
                        // Example: `_r` = 7 makes pack 3 load `3/3-7.webp`.
                        _r = Common.Rnd(1, 10);
                        _lst = new List();
                        _lst.Initialize();
                        continue;
                    // The period checks run in this order, so a mother period wins over Christmas
                    // and any other date uses the default order.
                    case 1:
                        state = 8;
                        if (funcoes._ismotherperiod(mostCurrent.activityBA)) {
                            state = 3;
                        } else if (funcoes._ischristmasperiod(mostCurrent.activityBA)) {
                            state = 5;
                        } else {
                            state = 7;
                        }
                        continue;
                    case 3:
                        state = 8;
                        // Each order lists the ids 1 to 6 once. In this one and the default order
                        // position 4 is pack 5; in the Christmas order it is pack 6. Position 5 is
                        // pack 2 in all three.
                        _lst = Common.ArrayToList(new int[]{3, 4, 1, 6, 5, 2});
                        continue;
                    case 5:
                        state = 8;
                        // Christmas period order.
                        _lst = Common.ArrayToList(new int[]{1, 5, 3, 4, 6, 2});
                        continue;
                    case 7:
                        state = 8;
                        // Order used outside both periods.
                        _lst = Common.ArrayToList(new int[]{1, 6, 3, 4, 5, 2});
                        continue;
                    case 8:
                        _greyimage = new B4XViewWrapper.B4XBitmapWrapper();
                        _tamanho = "";
                        _numbers = new String[0];
                        Arrays.fill(_numbers, "");
                        _id = 0;
                        _idx = 0;
                        // Ids are 1-based while `starter._packinfo` and `starter._titles` are
                        // 0-based, hence `_idx = _id - 1`. Example: id 3 reads entry 2.
                        _id = (int) BA.ObjectToNumber(_lst.Get(0));
                        _idx = _id - 1;
                        _tamanho = BA.ObjectToString(starter._packinfo.Get(_idx));
                        // Each _packinfo entry must contain at least two comma-separated fields,
                        // or `_numbers[1]` throws. Example: "A,24" becomes the subtitle "24
                        // figurinhas, A".
                        _numbers = Regex.Split(",", _tamanho);
                        // The asset path is `<id>/<id>-<r>.webp`. Example: id 4 with `_r` 2 loads
                        // `4/4-2.webp`.
                        mostCurrent._stickerbitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_id) + "/" + BA.NumberToString(_id) + "-" + BA.NumberToString(_r) + ".webp");
                        _greyimage = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject());
                        mostCurrent._stickergrid._additem(_id, BA.ObjectToString(starter._titles.Get(_idx)),
                                _numbers[1] + " figurinhas, " + _numbers[0],
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _greyimage.getObject()));
                        // The Sleep returns control; after 300 ms `resume` runs again in state 21
                        // to add position 1.
                        Common.Sleep(mostCurrent.activityBA, this, 300);
                        state = 21;
                        return;
                    case 9:
                        state = 14;
                        // Position 4 is turned grey outside the early-March period and kept in
                        // colour inside it.
                        if (!funcoes._isearlymarchperiod(mostCurrent.activityBA)) {
                            state = 11;
                        } else {
                            state = 13;
                        }
                        continue;
                    case 11:
                        state = 14;
                        // `toGreyscale` returns a new bitmap; `_stickerbitmap` itself is
                        // unchanged.
                        _greyimage = mostCurrent._bitmapeffects.toGreyscale((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject()));
                        continue;
                    case 13:
                        state = 14;
                        // Inside the period the loaded bitmap is used as it is.
                        _greyimage = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject());
                        continue;
                    case 14:
                        mostCurrent._stickergrid._additem(_id, BA.ObjectToString(starter._titles.Get(_idx)),
                                _numbers[1] + " figurinhas, " + _numbers[0],
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _greyimage.getObject()));
                        // After this Sleep, state 25 loads position 5.
                        Common.Sleep(mostCurrent.activityBA, this, 200);
                        state = 25;
                        return;
                    case 15:
                        state = 20;
                        // Position 5 is turned grey outside the Christmas period and kept in
                        // colour inside it.
                        if (!funcoes._ischristmasperiod(mostCurrent.activityBA)) {
                            state = 17;
                        } else {
                            state = 19;
                        }
                        continue;
                    case 17:
                        state = 20;
                        _greyimage = mostCurrent._bitmapeffects.toGreyscale((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject()));
                        continue;
                    case 19:
                        state = 20;
                        _greyimage = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject());
                        continue;
                    // The last item is added without a Sleep, and state -1 ends the sub on the
                    // next pass.
                    case 20:
                        state = -1;
                        mostCurrent._stickergrid._additem(_id, BA.ObjectToString(starter._titles.Get(_idx)),
                                _numbers[1] + " figurinhas, " + _numbers[0],
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _greyimage.getObject()));
                        continue;
                    case 21:
                        // Positions 1 to 3 repeat the position-0 steps, each followed by a Sleep
                        // of 200, 300 and 200 ms.
                        _id = (int) BA.ObjectToNumber(_lst.Get(1));
                        _idx = _id - 1;
                        _tamanho = BA.ObjectToString(starter._packinfo.Get(_idx));
                        _numbers = Regex.Split(",", _tamanho);
                        mostCurrent._stickerbitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_id) + "/" + BA.NumberToString(_id) + "-" + BA.NumberToString(_r) + ".webp");
                        _greyimage = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject());
                        mostCurrent._stickergrid._additem(_id, BA.ObjectToString(starter._titles.Get(_idx)),
                                _numbers[1] + " figurinhas, " + _numbers[0],
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _greyimage.getObject()));
                        // Resumes in state 22 for position 2.
                        Common.Sleep(mostCurrent.activityBA, this, 200);
                        state = 22;
                        return;
                    case 22:
                        _id = (int) BA.ObjectToNumber(_lst.Get(2));
                        _idx = _id - 1;
                        _tamanho = BA.ObjectToString(starter._packinfo.Get(_idx));
                        _numbers = Regex.Split(",", _tamanho);
                        mostCurrent._stickerbitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_id) + "/" + BA.NumberToString(_id) + "-" + BA.NumberToString(_r) + ".webp");
                        _greyimage = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject());
                        mostCurrent._stickergrid._additem(_id, BA.ObjectToString(starter._titles.Get(_idx)),
                                _numbers[1] + " figurinhas, " + _numbers[0],
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _greyimage.getObject()));
                        // Resumes in state 23 for position 3.
                        Common.Sleep(mostCurrent.activityBA, this, 300);
                        state = 23;
                        return;
                    case 23:
                        _id = (int) BA.ObjectToNumber(_lst.Get(3));
                        _idx = _id - 1;
                        _tamanho = BA.ObjectToString(starter._packinfo.Get(_idx));
                        _numbers = Regex.Split(",", _tamanho);
                        mostCurrent._stickerbitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_id) + "/" + BA.NumberToString(_id) + "-" + BA.NumberToString(_r) + ".webp");
                        _greyimage = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) mostCurrent._stickerbitmap.getObject());
                        mostCurrent._stickergrid._additem(_id, BA.ObjectToString(starter._titles.Get(_idx)),
                                _numbers[1] + " figurinhas, " + _numbers[0],
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _greyimage.getObject()));
                        // Resumes in state 24, which loads position 4.
                        Common.Sleep(mostCurrent.activityBA, this, 200);
                        state = 24;
                        return;
                    case 24:
                        // State 9 is set first, so the `continue` at the end of this step goes to
                        // the early-March check.
                        state = 9;
                        _id = (int) BA.ObjectToNumber(_lst.Get(4));
                        _idx = _id - 1;
                        // This step only loads the bitmap for position 4. It is added in state 14,
                        // after the early-March check chooses greyscale or colour.
                        _tamanho = BA.ObjectToString(starter._packinfo.Get(_idx));
                        _numbers = Regex.Split(",", _tamanho);
                        mostCurrent._stickerbitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_id) + "/" + BA.NumberToString(_id) + "-" + BA.NumberToString(_r) + ".webp");
                        continue;
                    case 25:
                        // State 15 is set first, so the `continue` goes to the Christmas check.
                        state = 15;
                        _id = (int) BA.ObjectToNumber(_lst.Get(5));
                        _idx = _id - 1;
                        _tamanho = BA.ObjectToString(starter._packinfo.Get(_idx));
                        _numbers = Regex.Split(",", _tamanho);
                        // Loads the bitmap for position 5. It is added in state 20, after the
                        // Christmas-period check.
                        mostCurrent._stickerbitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_id) + "/" + BA.NumberToString(_id) + "-" + BA.NumberToString(_r) + ".webp");
                        continue;
                    // Unknown states loop without doing anything.
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Picks an ad unit id by device type, waits for `_loadnativead` to finish, and puts the
     * returned view into `_padmob80`. Any exception while `catchState` is 15 is logged in state 15
     * and the sub ends.
     */
    public static class ResumableSub_NativeAd80 extends BA.ResumableSub {
        public ResumableSub_NativeAd80(sticker1 parent) {
            this.parent = parent;
        }

        sticker1 parent;
        String _ad_id = "";
        PanelWrapper _result = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            // `catchState` 15 routes exceptions from the following steps to the
                            // logging state.
                            state = 16;
                            catchState = 15;
                            state = 3;
                            continue;
                        case 3:
                            state = 4;
                            catchState = 15;
                            _ad_id = "";
                            continue;
                        case 4:
                            state = 9;
                            if (funcoes._check_device_developer(mostCurrent.activityBA)) {
                                state = 6;
                            } else {
                                state = 8;
                            }
                            continue;
                        case 6:
                            state = 9;
                            _ad_id = "ca-app-pub-3940256099942544/2247696110";
                            continue;
                        case 8:
                            state = 9;
                            _ad_id = "ca-app-pub-0000000000000000/1111111111";
                            continue;
                        case 9:
                            state = 10;
                            // Waits for the `complete` event of the native ad sub: 100% of the
                            // width, 82 dip high, using the `layadmob80` layout.
                            Common.WaitFor("complete", processBA, this, _loadnativead("Adv80", _ad_id, "layadmob80",
                                    Common.PerXToCurrent(100, mostCurrent.activityBA), Common.DipToCurrent(82)));
                            // State 17 is where the next `resume` lands; it copies `result[0]` and
                            // then moves on to state 10.
                            state = 17;
                            return;
                        case 10:
                            state = 13;
                            // The view is placed only when the loader returned one.
                            if (_result != null) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            // Removes any earlier ad before adding the new one 1 dip from the top.
                            mostCurrent._padmob80.RemoveAllViews();
                            mostCurrent._padmob80.AddView((View) _result.getObject(), 0, Common.DipToCurrent(1),
                                    Common.PerXToCurrent(100, mostCurrent.activityBA), Common.DipToCurrent(82));
                            continue;
                        case 13:
                            state = 16;
                            continue;
                        case 15:
                            state = 16;
                            catchState = 0;
                            Common.LogImpl("522675472", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            continue;
                        case 16:
                            state = -1;
                            catchState = 0;
                            continue;
                        case 17:
                            state = 10;
                            // `result[0]` is the panel that `LoadNativeAd` passed to
                            // `ReturnFromResumableSub`.
                            _result = (PanelWrapper) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // With `catchState` 0 the exception leaves `resume`; otherwise it is stored
                    // for `LastException` and execution jumps to the handler state.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Builds an ad loader through reflection and waits for the `UnifiedAdLoaded` event. It then
     * fills the views of layout `_lay` by child index: 0 ad label, 1 icon or image, 2 headline, 3
     * body, 4 action button, 5 media slot, 6 price, 7 stars. The layout's first child must be a
     * panel with its children in that order.
     */
    public static class ResumableSub_LoadNativeAd extends BA.ResumableSub {
        public ResumableSub_LoadNativeAd(sticker1 parent, String _adname, String _adid, String _lay, int _wid, int _heig) {
            this.parent = parent;
            this._adname = _adname;
            this._adid = _adid;
            this._lay = _lay;
            this._wid = _wid;
            this._heig = _heig;
        }

        sticker1 parent;
        String _adname;
        String _adid;
        String _lay;
        int _wid;
        int _heig;
        String _adunitid = "";
        JavaObject _ctxt = null;
        JavaObject _builder = null;
        Object _onunifiedadloadedlistener = null;
        JavaObject _listener = null;
        JavaObject _adloader = null;
        JavaObject _adrequestbuilder = null;
        String _methodname = "";
        Object[] _args = null;
        JavaObject _nativeadview = null;
        PanelWrapper _pnativeadview = null;
        JavaObject _nativead = null;
        PanelWrapper _content = null;
        PanelWrapper _padmob2 = null;
        LabelWrapper _lblad = null;
        LabelWrapper _lbl = null;
        LabelWrapper _lbl2 = null;
        JavaObject _logo = null;
        PanelWrapper _logoview = null;
        List _images = null;
        JavaObject _image = null;
        JavaObject _mediacontent = null;
        JavaObject _vid = null;
        boolean _hasvid = false;
        PanelWrapper _pimg = null;
        JavaObject _mediaview = null;
        int _esq = 0;
        String _pr = "";
        LabelWrapper _lblprice = null;
        float _sr = 0f;
        int _i = 0;
        LabelWrapper _lblstars = null;
        ButtonWrapper _btaction = null;
        ColorDrawable _cd = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            // Finishing without a value reports null to whoever waits for
                            // `complete`.
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            _adunitid = _adid;
                            _ctxt = new JavaObject();
                            _ctxt.InitializeContext(processBA);
                            _builder = new JavaObject();
                            _builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder", new Object[]{_ctxt.getObject(), _adunitid});
                            // `CreateEventFromUI` makes a proxy for the loaded-listener interface
                            // whose callback raises `unifiedadloaded_event`; the `replace` turns
                            // the slash path into a dotted class name.
                            _onunifiedadloadedlistener = _builder.CreateEventFromUI(processBA,
                                    "com/google/android/gms/ads/nativead/NativeAd.OnNativeAdLoadedListener".replace("/", "."),
                                    "UnifiedAdLoaded", Common.Null);
                            _builder.RunMethod("forNativeAd", new Object[]{_onunifiedadloadedlistener});
                            _listener = new JavaObject();
                            // The nested listener class is named with `$`, and the app package
                            // name must match this class's package for the lookup to succeed.
                            _listener.InitializeNewInstance(B4AApplication.getPackageName() + ".sticker1$MyAdListener", new Object[]{_adname});
                            _builder.RunMethod("withAdListener", new Object[]{_listener.getObject()});
                            _adloader = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _builder.RunMethod("build", (Object[]) Common.Null));
                            _adrequestbuilder = new JavaObject();
                            _adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/", "."), (Object[]) Common.Null);
                            _adloader.RunMethod("loadAd", new Object[]{_adrequestbuilder.RunMethod("build", (Object[]) Common.Null)});
                            // Waits for the listener event with the builder as sender, and resumes
                            // in state 52 with `result` = {method name, arguments}.
                            Common.WaitFor("unifiedadloaded_event", processBA, this, _builder.getObject());
                            state = 52;
                            return;
                        case 52:
                            state = 1;
                            // `result[0]` is the callback method name and `result[1]` its argument
                            // array.
                            _methodname = (String) result[0];
                            _args = (Object[]) result[1];
                            _nativeadview = new JavaObject();
                            _nativeadview.InitializeNewInstance("com/google/android/gms/ads/nativead/NativeAdView".replace("/", "."), new Object[]{_ctxt.getObject()});
                            _pnativeadview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _nativeadview.getObject());
                            _nativead = new JavaObject();
                            continue;
                        case 1:
                            state = 6;
                            // With no arguments the bare `NativeAdView` panel is returned with no
                            // content.
                            if (_args != null) {
                                state = 3;
                            } else {
                                state = 5;
                            }
                            continue;
                        case 3:
                            state = 6;
                            // The first callback argument is the loaded native ad.
                            _nativead = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[0]);
                            continue;
                        case 5:
                            state = 6;
                            Common.ReturnFromResumableSub(this, _pnativeadview);
                            return;
                        case 6:
                            state = 7;
                            _content = new PanelWrapper();
                            _content.Initialize(mostCurrent.activityBA, "");
                            // The content panel fills `_wid` by `_heig` inside the ad view before
                            // the layout is loaded into it.
                            _pnativeadview.AddView((View) _content.getObject(), 0, 0, _wid, _heig);
                            _content.LoadLayout(_lay, mostCurrent.activityBA);
                            // Child 0 of the loaded layout must be a panel, since all ad views are
                            // found by index inside it.
                            _padmob2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _content.GetView(0).getObject());
                            _lblad = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _padmob2.GetView(0).getObject());
                            _lblad.setVisible(true);
                            _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _padmob2.GetView(2).getObject());
                            _lbl.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getHeadline", (Object[]) Common.Null)));
                            _nativeadview.RunMethod("setHeadlineView", new Object[]{_lbl.getObject()});
                            _lbl2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _padmob2.GetView(3).getObject());
                            _lbl2.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getBody", (Object[]) Common.Null)));
                            _nativeadview.RunMethod("setBodyView", new Object[]{_lbl2.getObject()});
                            continue;
                        case 7:
                            // The icon and image block runs with `catchState` 21, so a failure
                            // there is only logged and the ad is still built.
                            state = 22;
                            catchState = 21;
                            state = 9;
                            continue;
                        case 9:
                            state = 10;
                            catchState = 21;
                            _logo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _nativead.RunMethod("getIcon", (Object[]) Common.Null));
                            continue;
                        case 10:
                            state = 19;
                            // An uninitialized wrapper means `getIcon` gave no object; the first
                            // image is then tried in the same slot.
                            if (_logo.IsInitialized()) {
                                state = 12;
                            } else {
                                state = 14;
                            }
                            continue;
                        case 12:
                            state = 19;
                            _logoview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _padmob2.GetView(1).getObject());
                            _logoview.setBackground((Drawable) _logo.RunMethod("getDrawable", (Object[]) Common.Null));
                            _nativeadview.RunMethod("setIconView", new Object[]{_logoview.getObject()});
                            continue;
                        case 14:
                            state = 15;
                            _images = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _nativead.RunMethod("getImages", (Object[]) Common.Null));
                            continue;
                        case 15:
                            state = 18;
                            // With no icon and no images the slot stays empty.
                            if (_images.IsInitialized() && _images.getSize() > 0) {
                                state = 17;
                            }
                            continue;
                        case 17:
                            state = 18;
                            _logoview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _padmob2.GetView(1).getObject());
                            _image = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _images.Get(0));
                            // Only the first image is used, as the background of child 1.
                            _logoview.setBackground((Drawable) _image.RunMethod("getDrawable", (Object[]) Common.Null));
                            _nativeadview.RunMethod("setImageView", new Object[]{_logoview.getObject()});
                            continue;
                        case 18:
                            state = 19;
                            continue;
                        case 19:
                            state = 22;
                            continue;
                        case 21:
                            state = 22;
                            catchState = 0;
                            Common.LogImpl("522937700", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            continue;
                        case 22:
                            state = 23;
                            catchState = 0;
                            // This call runs with `catchState` 0, so a failure here is thrown out
                            // of `resume`.
                            _mediacontent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _nativead.RunMethod("getMediaContent", (Object[]) Common.Null));
                            continue;
                        case 23:
                            state = 26;
                            // The video controller is read only when media content exists.
                            if (_mediacontent.IsInitialized()) {
                                state = 25;
                            }
                            continue;
                        case 25:
                            state = 26;
                            _vid = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _mediacontent.RunMethod("getVideoController", (Object[]) Common.Null));
                            continue;
                        case 26:
                            state = 51;
                            // video layout
                            if (_lay.equals("layadmob250")) {
                                state = 28;
                            }
                            continue;
                        case 28:
                            state = 29;
                            // `_vid` is used here only for the 250 layout and was set in state 25
                            // when media content existed.
                            _hasvid = BA.ObjectToBoolean(_vid.RunMethod("hasVideoContent", (Object[]) Common.Null));
                            continue;
                        case 29:
                            state = 34;
                            if (funcoes._check_device_developer(mostCurrent.activityBA)) {
                                state = 31;
                            }
                            continue;
                        case 31:
                            state = 34;
                            Common.LogImpl("522937714", "(DEV) hasvid: " + BA.ObjectToString(_hasvid), 0);
                            continue;
                        case 34:
                            state = 35;
                            _pimg = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _padmob2.GetView(5).getObject());
                            _mediaview = new JavaObject();
                            _mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/", "."), new Object[]{_ctxt.getObject()});
                            _esq = 0;
                            // Centres a 300 dip media view. Example: width 1080 at density 3 gives
                            // 540 - 450 = 90 px from the left.
                            _esq = (int) (_padmob2.getWidth() / (double) 2 - Common.DipToCurrent(150));
                            _content.AddView((View) _mediaview.getObject(), _esq, _pimg.getTop(), Common.DipToCurrent(300), Common.DipToCurrent(130));
                            _nativeadview.RunMethod("setMediaView", new Object[]{_mediaview.getObject()});
                            continue;
                        case 35:
                            state = 42;
                            // The price label is filled only for a non-null price that does not
                            // read "null".
                            if (!funcoes._isnull(mostCurrent.activityBA, _nativead.RunMethod("getPrice", (Object[]) Common.Null))) {
                                state = 37;
                            }
                            continue;
                        case 37:
                            state = 38;
                            _pr = BA.ObjectToString(_nativead.RunMethod("getPrice", (Object[]) Common.Null));
                            continue;
                        case 38:
                            state = 41;
                            // Also skips the literal text "null", so a price that turns into that
                            // string leaves the label unchanged.
                            if (!funcoes._isnull(mostCurrent.activityBA, _pr) && !_pr.toLowerCase().equals("null")) {
                                state = 40;
                            }
                            continue;
                        case 40:
                            state = 41;
                            _lblprice = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _padmob2.GetView(6).getObject());
                            _lblprice.setText(BA.ObjectToCharSequence(_pr));
                            continue;
                        case 41:
                            state = 42;
                            continue;
                        case 42:
                            state = 43;
                            _sr = 0f;
                            continue;
                        case 43:
                            state = 50;
                            if (!funcoes._isnull(mostCurrent.activityBA, _nativead.RunMethod("getStarRating", (Object[]) Common.Null))) {
                                state = 45;
                            }
                            continue;
                        case 45:
                            state = 46;
                            _sr = (float) BA.ObjectToNumber(_nativead.RunMethod("getStarRating", (Object[]) Common.Null));
                            continue;
                        case 46:
                            state = 49;
                            // Stars are shown only for ratings above 3, floored to whole stars; a
                            // 4.5 rating shows 4 orange stars.
                            if (_sr > 3) {
                                state = 48;
                            }
                            continue;
                        case 48:
                            state = 49;
                            _i = 0;
                            // `Floor` drops the fraction, so a rating of 3.9 becomes 3.
                            _i = (int) Common.Floor(_sr);
                            _lblstars = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _padmob2.GetView(7).getObject());
                            _lblstars.setText(BA.ObjectToCharSequence(funcoes._createstars(mostCurrent.activityBA, (float) _i,
                                    Colors.RGB(255, 165, 0)).getObject()));
                            continue;
                        case 49:
                            state = 50;
                            continue;
                        case 50:
                            state = 51;
                            continue;
                        case 51:
                            state = -1;
                            _btaction = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _padmob2.GetView(4).getObject());
                            _cd = new ColorDrawable();
                            // Green background with 6 dip rounded corners for the call-to-action
                            // button.
                            _cd.Initialize(Colors.RGB(0, 150, 0), Common.DipToCurrent(6));
                            _btaction.setBackground(_cd.getObject());
                            _btaction.setTextColor(Colors.White);
                            _btaction.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                            _btaction.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getCallToAction", (Object[]) Common.Null)));
                            _nativeadview.RunMethod("setCallToActionView", new Object[]{_btaction.getObject()});
                            // `setNativeAd` comes last, after every asset view has been registered
                            // on the ad view.
                            _nativeadview.RunMethod("setNativeAd", new Object[]{_nativead.getObject()});
                            Common.ReturnFromResumableSub(this, _pnativeadview);
                            return;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // Same exception routing as in `ResumableSub_NativeAd80`.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Shows the premium-offer dialog and waits for the answer; only the positive button goes on to
     * `_opensubscriptionscreen`.
     */
    public static class ResumableSub_InfoAssinaturaTipos extends BA.ResumableSub {
        public ResumableSub_InfoAssinaturaTipos(sticker1 parent) {
            this.parent = parent;
        }

        sticker1 parent;
        CSBuilder _cs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _cs = new CSBuilder();
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Esta op\u00e7\u00e3o est\u00e1 dispon\u00edvel "))
                                .Color(Colors.Blue).Append(BA.ObjectToCharSequence("somente no per\u00edodo da data")).Pop()
                                .Append(BA.ObjectToCharSequence(" ou com "))
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence("acesso antecipado para os assinantes da vers\u00e3o PREMIUM.")).Pop()
                                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
                        // Five copies of one FontAwesome glyph, separated by spaces, in gold at
                        // size 28; the two Pops close colour and size before the line break.
                        _cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(255, 215, 0)).Size(28)
                                .Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61445)) + " "
                                        + BA.ObjectToString(Common.Chr(61445)) + " " + BA.ObjectToString(Common.Chr(61445)) + " "
                                        + BA.ObjectToString(Common.Chr(61445)) + " " + BA.ObjectToString(Common.Chr(61445)))).Pop().Pop()
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Size(13).Append(BA.ObjectToCharSequence("Confira este e outros benef\u00edcios:"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("- ")).Bold().Append(BA.ObjectToCharSequence("sem an\u00fancios")).Pop()
                                .Append(BA.ObjectToCharSequence(" de banner ou v\u00eddeo")).Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("- acesso a ")).Bold()
                                .Append(BA.ObjectToCharSequence("mais mensagens e imagens")).Pop()
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("- recursos adicionais"));
                        _cs.PopAll();
                        // The positive button is "Atualizar agora" and the negative is "Cancelar";
                        // the middle button is given an empty text.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Vers\u00e3o Premium"),
                                "Atualizar agora", "", "Cancelar",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, true);
                        // Resumes in state 5 with the dialog result in `result[0]`.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 5;
                        return;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    case 1:
                        state = 4;
                        // Any other answer, including cancel, ends the sub without action.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _opensubscriptionscreen();
                        continue;
                    case 4:
                        state = -1;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles a tap on grid item `_v` (a pack id). Offline, a dialog is shown and the tap ends
     * there, except on a developer device. Pack 2 needs `_isvalueone` or the early-March period,
     * and pack 5 needs `_isvalueone` or the Christmas period; otherwise the premium offer is shown.
     * Any other id opens `sticker2` directly.
     */
    public static class ResumableSub_grid_ItemClick extends BA.ResumableSub {
        public ResumableSub_grid_ItemClick(sticker1 parent, Object _v, Object _z) {
            this.parent = parent;
            this._v = _v;
            this._z = _z;
        }

        sticker1 parent;
        Object _v;
        Object _z;
        CSBuilder _cs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _cs = new CSBuilder();
                        continue;
                    case 1:
                        // When `starter._fl_v` is set, the connection check is skipped and the
                        // pack rules apply at once.
                        state = 12;
                        if (!starter._fl_v) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // The offline dialog appears only when there is no connection.
                        if (!funcoes._isnetworkconnected(mostCurrent.activityBA)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Ative para acessar o pacote de figurinhas..."))
                                .PopAll();
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Sem conex\u00e3o"),
                                "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, true);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 34;
                        return;
                    case 34:
                        state = 7;
                        _result = (Integer) result[0];
                        continue;
                    case 7:
                        state = 10;
                        // After the offline dialog, ordinary devices stop and developer devices go
                        // on to the pack rules.
                        if (Common.Not(funcoes._check_device_developer(mostCurrent.activityBA))) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Returns without reaching state 33, so no activity is started for this
                        // tap.
                        return;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = 33;
                        // `switchObjectToInt` gives the index of the matching value: id 2 gives 0,
                        // id 5 gives 1, and any other id matches no case and goes to state 33.
                        switch (BA.switchObjectToInt(_v, 2, 5)) {
                            case 0:
                                state = 14;
                                break;
                            case 1:
                                state = 24;
                                break;
                        }
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 22;
                        // When `_isvalueone` holds for `starter._purchasecount`, the date check is
                        // skipped and the pack opens.
                        if (!funcoes._isvalueone(mostCurrent.activityBA, starter._purchasecount)) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = 21;
                        // Outside the early-March period, pack 2 shows the premium offer instead
                        // of opening.
                        if (!funcoes._isearlymarchperiod(mostCurrent.activityBA)) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        // Returns without reaching state 33; the offer dialog runs as its own sub.
                        _showsubscriptioninfo();
                        return;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 33;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 32;
                        // Pack 5 uses the same purchase check, with the Christmas period in place
                        // of early March.
                        if (!funcoes._isvalueone(mostCurrent.activityBA, starter._purchasecount)) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 31;
                        if (!funcoes._ischristmasperiod(mostCurrent.activityBA)) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        _showsubscriptioninfo();
                        return;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 33;
                        continue;
                    case 33:
                        state = -1;
                        // The chosen pack id is passed to `sticker2` through
                        // `starter._tipostk`, so it must be set before StartActivity.
                        starter._tipostk = (int) BA.ObjectToNumber(_v);
                        Common.StartActivity(processBA, sticker2.getObject());
                        // After `sticker2` is started, the interstitial is tried and the
                        // right-to-left slide plays.
                        _showad2();
                        utils._animatetransition(mostCurrent.activityBA, utils._animation_right_left1, utils._animation_right_left);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
