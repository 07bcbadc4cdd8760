/*
 * Shows one sticker pack as a grid in an Android activity run by the B4A runtime, registers that
 * pack through StickerCommander, and lets the user share single stickers or send the whole pack to
 * WhatsApp. The lifecycle overrides at the top forward Android callbacks to B4A events: onCreate
 * waits for the first measured layout, then afterFirstLayout runs _globals and _activity_create.
 * _activity_create reads the pack chosen in starter._tipostk, clears the shared folder and starts
 * the resumable _preencherstickers, which copies files and fills the grid. A grid tap runs the
 * share overlay; the pack button runs the install flow, which ends in the ENABLE_STICKER_PACK
 * intent and its result in _ion_event. Almost all state is static and read through mostCurrent, so
 * every UI handler assumes an instance has finished _activity_create.
 */
package br.com.zenreren.maes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.gms.ads.AdListener;

import ferdari.stickerComm.StickerCommander;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sticker2 extends Activity implements B4AActivity {
    /**
     * Set true by _adv2_receivead once the banner has loaded; while it is still false, each grid
     * tap with ads on calls _adview.LoadAd again.
     */
    public static boolean _banner_load;
    public static String _id_app = "";
    /**
     * Pack number, a dash and the 1-based number of the sticker last tapped; it names the asset
     * the card shows and the file Telegram sharing copies, and goes with every share analytics
     * event.
     */
    public static String _id_stk = "";
    /**
     * Publisher name passed to CreatePack; set in _globals.
     */
    public static String _nome_app = "";
    /**
     * Pack title from starter._titles; it becomes _packname for the header and is sent as
     * sticker_pack_name in the enable-pack intent.
     */
    public static String _nome_pacote = "";
    /**
     * Set to 1 when a non-developer device taps while offline; while it is 1, each later tap calls
     * _refreshads, which sets it back to 0 once the network is connected.
     */
    public static int _not_con;
    /**
     * Set by the pack button; while true, closing the interstitial calls _showinstallprompt again
     * from _mwadi2_adclosed.
     */
    public static boolean _show_install;
    /**
     * Store link passed to CreatePack.
     */
    public static String _url_app = "";
    // Event object created for the activity result of the sticker pack intent
    public static Object _ion;
    /**
     * Pack id used with StickerCommander; it holds the pack number as text, the same value
     * EnviarStickers sends as sticker_pack_id.
     */
    public static String _packidentifier = "";
    public static String _packname = "";
    /**
     * Stops WaitForLayout from running the first-layout work more than once per onCreate, which
     * resets it to false.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps this instance current and the
     * runtime unpaused.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create of the process has run; passed to _activity_create as
     * the first-time flag.
     */
    static boolean isFirst = true;
    /**
     * The instance whose views the static subs use; set in onCreate and onResume and cleared in
     * onPause unless dontPause is set.
     */
    public static sticker2 mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime shared by every instance; created on the first onCreate of the process
     * and kept afterwards.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Items added by B4A code through addMenuItem; null until the first one, and read by
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether activity_keypress and activity_keyup exist; null until the first
     * key event, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public grid _gridview = null;
    /**
     * View wrappers created empty in _globals; the layouts loaded in _activity_create and
     * _cria_actionbar bind the views of the same names to them.
     */
    public PanelWrapper _pcontent = null;
    public PanelWrapper _pnlab = null;
    public ButtonWrapper _btnwhatsstk = null;
    /**
     * Deletes, creates and fills the pack registered under _packidentifier.
     */
    public StickerCommander _stickercommander = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Banner and interstitial wrappers; they stay uninitialized when funcoes._isvalueone is true
     * for the subscription state.
     */
    public AdViewWrapper _adview = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public ProgressBarWrapper _pb1 = null;
    public LabelWrapper _lbtipo2 = null;
    public PanelWrapper _pbanner2 = null;
    public PanelWrapper _adpaneladmob80 = null;
    public LabelWrapper _lbclique = null;
    public PanelWrapper _pcompartilha = null;
    public ImageViewWrapper _ivcartao = null;
    public PanelWrapper _pcartao = null;
    public PanelWrapper _pbanner3 = null;
    public ButtonWrapper _btnwhats = null;
    public ButtonWrapper _btninsta = null;
    public ButtonWrapper _btnface = null;
    public ButtonWrapper _btntwitter = null;
    public ButtonWrapper _btnshare2 = null;
    public ButtonWrapper _btntelegram = null;
    public PanelWrapper _pinfo = null;
    /**
     * Adaptive banner size from funcoes._getadaptiveadsize; Height sizes _pbanner3 and Native is
     * passed to the banner.
     */
    public starter._adsize _adsize = null;
    public PanelWrapper _pnlbotoes2 = null;
    /**
     * Reused bitmap holder: first the 32dip tray icon, then, in _preencherstickers, each sticker
     * bitmap in turn before it goes to the grid.
     */
    public CanvasWrapper.BitmapWrapper _traybitmap = null;
    public ImageViewWrapper _ivbtnmenu = null;
    public ImageViewWrapper _ivtray1 = null;
    public PanelWrapper _pnlactionbar = null;
    public clsanuncios _appads = null;
    public LabelWrapper _lbinfo2 = null;
    public LabelWrapper _lbtitulopack = null;
    public PanelWrapper _pnlrodape = null;
    public PanelWrapper _pnlbtnwhats = null;
    public ButtonWrapper _btnmenu = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public cartao _cartao = null;
    public utils _utils = null;
    public funcoes _funcoes = null;
    public statemanager _statemanager = null;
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
    public video _video = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes current before anything else, so WaitForLayout and any later callback act on
        // this instance.
        mostCurrent = this;
        // The runtime object outlives activities; it is built only on the first create in the
        // process, together with the sub table and the device scale.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.zenreren.maes", "br.com.zenreren.maes.sticker2");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sticker2).");
                p.finish();
            }
        }
        // Stays marked as paused until afterFirstLayout clears the flag after activity_create has
        // run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // Window features must be requested before setContentView, otherwise Android throws.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the previous activity runtime until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Sizes are not known yet during onCreate, so the creation events wait until WaitForLayout
        // sees a measured width.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the first layout check is posted 5 ms later;
        // otherwise this method posts nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls on the main handler every 5 ms until the root layout has a width, then copies the
     * measured size into the layout params and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            // No instance is current, for example after onPause cleared mostCurrent, so polling
            // stops.
            if (mostCurrent == null)
                return;
            // Width 0 means layout has not happened yet; the check is posted again rather than
            // blocking the main thread.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured height and width become fixed values in the layout params before the
            // B4A layout is loaded.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; only the
        // current one builds its runtime.
        if (this != mostCurrent)
            return;
        // Per-activity runtime tied to the root layout; processBA keeps only a weak reference to
        // it, so it does not outlive the activity.
        activityBA = new BA(this, layout, processBA, "br.com.zenreren.maes", "br.com.zenreren.maes.sticker2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View id numbering starts again for the views this create adds.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only when the runtime reports shell mode: the shell and create events go to the shell
        // first and the activity wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.sticker2", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and activity_create read them;
        // initializeProcessGlobals reaches them through the main module.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (sticker2) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create with isFirst as its argument; isFirst then stays false for the
        // rest of the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start or finish activities; if another instance is current by now,
        // this one raises no resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sticker2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu now that create may have added items through addMenuItem; the
        // call goes through reflection and a failure only prints the stack trace.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
            // The home button is enabled only when a handler sub exists; the reflection calls can
            // fail, and then the stack trace is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the B4A items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // No items were added, so returning false shows no menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Items flagged addToBar show in the action bar when there is room; the call
                    // goes through reflection.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A click raises the item's event name, lowercased with the runtime locale, plus
            // _click, with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises activity_actionbarhomeclick and is consumed; other
        // items take the default path.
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
        // Raised only when a handler exists, with the new focus flag as argument.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Forwards one menu item's click to its B4A event; the name is fixed when the menu is built.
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
     * Returns the class itself; _getprocessba turns its string form into the class name used for
     * reflection.
     */
    public static Class<?> getObject() {
        return sticker2.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any B4A sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;

        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, back is handled on a later handler turn and reported as
            // consumed here; runDirectly then decides whether the activity finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and back below API 18, are handled at once and consumed only when
                // runDirectly returns true.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        // With no keypress sub, or when the sub declined, Android handles the key; for back that
        // finishes the activity.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress either posted to the handler with the key in kc, or directly through
     * runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * True or no answer (null) consumes the key; false for back finishes the activity here,
         * because the delayed path no longer reaches the default handler; false for any other key
         * returns false.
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as keypress: true or null consumes the key up, false passes it to Android.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it and not the one that created
        // the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before create finished, or on an instance that is no longer current, raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is closed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sticker2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sticker2) Pause event (activity is not paused). **");
        // UserClosed is isFinishing: true for back or Finish, false when the activity is only
        // hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Without dontPause the runtime is paused and mostCurrent cleared, so posted work such as
        // ResumeMessage and WaitForLayout stops acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again; the resume event is posted to the handler, and is skipped while
        // create still waits for layout, because afterFirstLayout raises the first resume itself.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume later only if the instance it was made for is still current; the weak
     * reference lets a finished activity be collected meanwhile.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sticker2) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime gets the result first and passes it to the waiting listener created in
        // _startintentforresult, which raises ion_event; the hook gets only the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises globals, which runs _globals to create fresh view wrappers and reset the module
        // variables.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one event per permission. Both arrays must have the same length.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised separately as activity_permissionresult with its name and a
        // granted flag taken from PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Looks up the package's main class by reflection; any failure is wrapped in a
            // RuntimeException, which stops create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the overlay animation; the call returns at the first sleep while the rest runs on
     * later message-loop turns.
     */
    public static void _abrecompartilhamento() throws Exception {
        new ResumableSub_AbreCompartilhamento(null).resume(processBA, null);
    }

    /**
     * Paints the action bar with a top-to-bottom pink gradient and square corners, radius 0.
     */
    public static String _actionbar_cor() throws Exception {
        GradientDrawable _grad2 = new GradientDrawable();
        _grad2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
                new int[]{Colors.RGB(255, 105, 180), Colors.RGB(255, 150, 200)});
        _grad2.setCornerRadius(Common.DipToCurrent(0));
        mostCurrent._pnlactionbar.setBackground(_grad2.getObject());
        return "";
    }

    /**
     * Later steps read sizes of _pnlab, _pinfo, _pbanner2 and _pnlbtnwhats, so the layout and the
     * action bar must load before the height math below.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("laysticker2", mostCurrent.activityBA);
        _cria_actionbar();
        // The pack button stays hidden until _preencherstickers has added every sticker.
        mostCurrent._btnwhatsstk.setVisible(false);
        mostCurrent._appads._initialize(processBA);
        // The share overlay starts hidden; _abrecompartilhamento shows it on a grid tap.
        mostCurrent._pcompartilha.setVisible(false);
        CSBuilder _sbuild1 = new CSBuilder();
        // The first run is bold and red; the rest of the text is plain.
        _sbuild1.Initialize().Bold().Color(Colors.Red).Append(BA.ObjectToCharSequence("Clique na imagem")).Pop().Pop()
                .Append(BA.ObjectToCharSequence(" para compartilhar diretamente ")).PopAll();
        mostCurrent._lbclique.setText(BA.ObjectToCharSequence(_sbuild1.getObject()));
        // When the user font scale is above 1.0, funcoes._resetuserfontscale is applied to the
        // info and button panels.
        if (funcoes._getuserfontscale(mostCurrent.activityBA) > 1.0F) {
            funcoes._resetuserfontscale(mostCurrent.activityBA, mostCurrent._pinfo);
        }
        if (funcoes._getuserfontscale(mostCurrent.activityBA) > 1.0F) {
            funcoes._resetuserfontscale(mostCurrent.activityBA, mostCurrent._pnlbtnwhats);
        }
        // The adaptive banner height is read once here and reused for _pbanner3 and the banner
        // view.
        mostCurrent._adsize = funcoes._getadaptiveadsize(mostCurrent.activityBA);
        int _tamanho = mostCurrent._adsize.Height;
        // Panel that receives the native ad built by _nativead80; it exists even when ads are off,
        // but is then never added to _pbanner2.
        mostCurrent._adpaneladmob80.Initialize(mostCurrent.activityBA, "pAdmob80");
        // With starter._fl_v true the banner strip and footer are hidden and the strip gets height
        // 0, so the content height below takes that space.
        if (starter._fl_v) {
            mostCurrent._pbanner2.setVisible(false);
            mostCurrent._pnlrodape.setVisible(false);
            mostCurrent._pbanner2.setHeight(0);
        }
        // Ads are created and placed only when funcoes._isvalueone is false. Otherwise _adview and
        // _interstitialad stay uninitialized, which _activity_pause, _activity_resume and
        // _showinstallprompt check before use.
        if (!funcoes._isvalueone(mostCurrent.activityBA, starter._subscriptionstate)) {
            try {
                // Developer devices get one set of ad unit ids and other devices another; an
                // exception while creating the ads is logged and create continues.
                if (funcoes._check_device_developer(mostCurrent.activityBA)) {
                    mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "mwadi2", "ca-app-pub-3940256099942544/1033173712");
                    mostCurrent._adview.Initialize2(mostCurrent.activityBA, "Adv2", "ca-app-pub-3940256099942544/6300978111", mostCurrent._adsize.Native);
                } else {
                    mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "mwadi2", "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
                    mostCurrent._adview.Initialize2(mostCurrent.activityBA, "Adv2", "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID", mostCurrent._adsize.Native);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("518219054", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            }
            mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
            // _pbanner3 takes the adaptive height and its bottom is set to the height of
            // _pnlbotoes2 minus 1%y; example: 400 px and 1%y of 20 px give bottom 380, so a 150 px
            // banner starts at 230.
            mostCurrent._pbanner3.setHeight(_tamanho);
            scalexy._setbottom(mostCurrent.activityBA,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pbanner3.getObject()),
                    mostCurrent._pnlbotoes2.getHeight() - Common.PerYToCurrent(1.0F, mostCurrent.activityBA));
            // The banner fills the full width of _pbanner3 and the height taken from
            // _getadaptiveadsize above.
            mostCurrent._pbanner3.AddView(mostCurrent._adview.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _tamanho);
            // The native-ad panel spans _pbanner2 at 82dip tall; _nativead80 then loads the ad
            // into it on its own.
            mostCurrent._pbanner2.AddView(mostCurrent._adpaneladmob80.getObject(), Common.DipToCurrent(0), 0, mostCurrent._pbanner2.getWidth(), Common.DipToCurrent(82));
            _nativead80();
        }
        // The content panel gets the screen height left after the header, info, banner and button
        // panels and 20dip; example: 2000 px screen, panels 150, 200, 250 and 160 px and 20dip =
        // 60 px at density 3 give 2000 - 820 = 1180 px.
        mostCurrent._pcontent.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - (mostCurrent._pnlab.getHeight() + mostCurrent._pinfo.getHeight() + mostCurrent._pbanner2.getHeight()
                + mostCurrent._pnlbtnwhats.getHeight() + Common.DipToCurrent(20)));
        // The progress bar and the button panel both sit at the content panel's bottom edge, the
        // button panel 8dip lower.
        mostCurrent._pb1.setTop(scalexy._getbottomvaluefromview(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pcontent.getObject())));
        mostCurrent._pnlbtnwhats.setTop(scalexy._getbottomvaluefromview(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pcontent.getObject()))
                + Common.DipToCurrent(8));
        // Pack number 0 means no pack reached this screen; pack 1 is used instead and a warning
        // toast is shown.
        if (starter._tipostk == 0) {
            starter._tipostk = 1;
            Common.ToastMessageShow(BA.ObjectToCharSequence("O pacote não foi carregado corretamente!\nRetorne para a tela anterior e abra-o novamente.\nDúvidas? Contate nosso suporte."), true);
        }
        if (funcoes._check_device_developer(mostCurrent.activityBA)) {
            Common.LogImpl("518219087", "Starter.tipostk: " + BA.NumberToString(starter._tipostk), Colors.Cyan);
        }
        // _tipostk is 1-based, while _packinfo and _titles are 0-based lists, so pack 3 reads
        // entry 2.
        int _t = starter._tipostk - 1;
        // The _packinfo entry must hold at least two comma-separated fields, or _parts[1] below
        // throws.
        String[] _parts = Regex.Split(",", BA.ObjectToString(starter._packinfo.Get(_t)));
        // The title comes from the _titles entry at the same 0-based index as _packinfo.
        _nome_pacote = BA.ObjectToString(starter._titles.Get(_t));
        // The second field is the sticker count, parsed as a double and truncated, so both 30 and
        // 30.0 give 30.
        int _limite = (int) Double.parseDouble(_parts[1]);
        // The tray icon is read from the asset folder named by the pack number, for example
        // 2/tray_2.png, and scaled to fit 32dip by 32dip.
        mostCurrent._traybitmap = Common.LoadBitmapResize(File.getDirAssets(),
                BA.NumberToString(starter._tipostk) + "/tray_" + BA.NumberToString(starter._tipostk) + ".png",
                Common.DipToCurrent(32), Common.DipToCurrent(32), true);
        // Last 0-based sticker index; a count of 30 gives 29, and _preencherstickers then runs i =
        // 0 to 29 and copies files numbered 1 to 30.
        int _totfig = _limite - 1;
        // The pack identifier is the pack number as text, the same id EnviarStickers later sends
        // to WhatsApp.
        _packidentifier = BA.NumberToString(starter._tipostk);
        _packname = _nome_pacote;
        mostCurrent._lbtitulopack.setText(BA.ObjectToCharSequence(_packname));
        ColorDrawable _cor_progress = new ColorDrawable();
        // Green progress over a light grey track, both with corner radius 0.
        _cor_progress.Initialize(Colors.RGB(34, 139, 34), 0);
        ColorDrawable _cor_fundo = new ColorDrawable();
        _cor_fundo.Initialize(Colors.RGB(211, 211, 211), 0);
        funcoes._setprogressdrawables(mostCurrent.activityBA, mostCurrent._pb1, _cor_progress.getObject(), _cor_fundo.getObject());
        // The bar appears over 1000 ms and is advanced by _preencherstickers.
        mostCurrent._pb1.SetVisibleAnimated(1000, true);
        // Clear files left in the shared folder
        if (File.Exists(starter._fileprovider._sharedfolder, "")) {
            // Files left by an earlier pack are deleted before this pack's tray and stickers are
            // copied into the same folder.
            List _arquivos = File.ListFiles(starter._fileprovider._sharedfolder);
            if (_arquivos.getSize() > 0) {
                int _last = _arquivos.getSize() - 1;
                for (int _a = 0; _a <= _last; _a++) {
                    File.Delete(starter._fileprovider._sharedfolder, BA.ObjectToString(_arquivos.Get(_a)));
                }
            }
        }
        // Starts filling the pack; the call returns at the first asynchronous copy while create
        // finishes.
        _preencherstickers(starter._tipostk, _totfig);
        return "";
    }

    /**
     * While the share overlay is visible, any key only hides it; otherwise back finishes with the
     * left-right transition. Returning true tells runDirectly the key was handled, and other keys
     * return false and get default handling.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (mostCurrent._pcompartilha.getVisible()) {
            mostCurrent._pcompartilha.SetVisibleAnimated(200, false);
            return true;
        }
        if (_keycode == KeyEvent.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
            utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
            return true;
        }
        return false;
    }

    /**
     * The banner is paused only when it was created. When the user closes the screen, the webp
     * copy made for Telegram sharing is deleted; cartaomensagem.jpg is left in place.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (mostCurrent._adview.IsInitialized()) {
            mostCurrent._adview.Pause();
        }
        if (_userclosed) {
            if (File.Exists(starter._shareddir, "cartaomensagem.webp")) {
                File.Delete(starter._shareddir, "cartaomensagem.webp");
            }
        }
        return "";
    }

    /**
     * Resumes the banner only if it was created in _activity_create.
     */
    public static String _activity_resume() throws Exception {
        if (mostCurrent._adview.IsInitialized()) {
            mostCurrent._adview.Resume();
        }
        return "";
    }

    /**
     * Failures are logged only while the device is online, with funcoes translating the error code
     * into text.
     */
    public static String _adv2_failedtoreceivead(String _error) throws Exception {
        if (funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            Common.LogImpl("519660805", "Adv2 failed: " + funcoes._geterrorcodedescription(mostCurrent.activityBA, _error), 0);
        }
        return "";
    }

    /**
     * Marks the banner as loaded, so grid taps stop asking it to load again.
     */
    public static String _adv2_receivead() throws Exception {
        Common.LogImpl("519726337", "Adv2 received", 0);
        _banner_load = true;
        return "";
    }

    /**
     * Native ad failures arrive here through MyAdListener with the Adv80 event name; logged only
     * while online.
     */
    public static String _adv80_failedtoreceivead(String _error) throws Exception {
        if (funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            Common.LogImpl("519922950", "Adv80 failed: " + funcoes._geterrorcodedescription(mostCurrent.activityBA, _error), 0);
        }
        return "";
    }

    /**
     * Each card share button first writes a snapshot of the card panel to cartaomensagem.jpg in
     * starter._shareddir; the post sub then sends that file.
     */
    public static String _btnface_click() throws Exception {
        _savecardimage(starter._shareddir, "cartaomensagem.jpg");
        _postfacebook();
        return "";
    }

    /**
     * Closes the overlay only when it is open; the same check runs for a tap on the overlay
     * itself.
     */
    public static String _btnfechar2_click() throws Exception {
        if (mostCurrent._pcompartilha.getVisible()) {
            mostCurrent._pcompartilha.SetVisibleAnimated(200, false);
        }
        return "";
    }

    public static String _btninsta_click() throws Exception {
        _savecardimage(starter._shareddir, "cartaomensagem.jpg");
        _postinstagram();
        return "";
    }

    /**
     * Leaves the screen with the same left-right transition as the back key.
     */
    public static String _btnmenu_click() throws Exception {
        mostCurrent._activity.Finish();
        utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
        return "";
    }

    public static String _btnshare2_click() throws Exception {
        _savecardimage(starter._shareddir, "cartaomensagem.jpg");
        _postshare();
        return "";
    }

    public static String _btntelegram_click() throws Exception {
        // Telegram gets the sticker file itself, not the card snapshot: the asset named by pack
        // and _id_stk is copied to cartaomensagem.webp in the shared directory.
        File.Copy(File.getDirAssets(), BA.NumberToString(starter._tipostk) + "/" + _id_stk + ".webp", starter._shareddir, "cartaomensagem.webp");
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("image/*");
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._shareddir, "cartaomensagem.webp"));
        // Limits the intent to package org.telegram.messenger; if no activity accepts it,
        // StartActivity throws and a toast is shown. The analytics event is sent either way.
        _it.SetPackage("org.telegram.messenger");
        try {
            Common.StartActivity(processBA, _it.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Telegram não disponível!"), false);
        }
        starter._ga.SendEvent("PostTelegram", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    public static String _btntwitter_click() throws Exception {
        _savecardimage(starter._shareddir, "cartaomensagem.jpg");
        _posttwitter();
        return "";
    }

    public static String _btnwhats_click() throws Exception {
        _savecardimage(starter._shareddir, "cartaomensagem.jpg");
        _postwhatsapp();
        return "";
    }

    /**
     * Starts the pack-button flow; it returns at the first wait.
     */
    public static void _btnwhatsstk_click() throws Exception {
        new ResumableSub_btnWhatsStk_Click(null).resume(processBA, null);
    }

    /**
     * Builds a content URI for dir and filename through the androidx FileProvider by reflection;
     * the authority is the package name plus .provider, and getUriForFile throws if that provider
     * does not expose the file's directory.
     */
    public static Object _getfileuri(String _dir, String _filename) throws Exception {
        JavaObject _provider = new JavaObject();
        JavaObject _ctxt = new JavaObject();
        _ctxt.InitializeContext(processBA);
        _provider.InitializeStatic("androidx.core.content.FileProvider");
        JavaObject _file = new JavaObject();
        _file.InitializeNewInstance("java.io.File", new Object[]{_dir, _filename});
        return _provider.RunMethod("getUriForFile", new Object[]{_ctxt.getObject(), B4AApplication.getPackageName() + ".provider", _file.getObject()});
    }

    /**
     * Loads the action bar layout into _pnlab, then sets the back icon and title and positions the
     * title.
     */
    public static String _cria_actionbar() throws Exception {
        mostCurrent._pnlab.LoadLayout("layActionBar", mostCurrent.activityBA);
        if (funcoes._getuserfontscale(mostCurrent.activityBA) > 1.0F) {
            funcoes._resetuserfontscale(mostCurrent.activityBA, mostCurrent._pnlactionbar);
        }
        mostCurrent._ivbtnmenu.setBitmap(Common.LoadBitmap(File.getDirAssets(), "ic_arrow_left_black_24dp.png").getObject());
        mostCurrent._lbtipo2.setText(BA.ObjectToCharSequence("Detalhes das Figurinhas"));
        // Free height split in two centres the title vertically; example: bar 168 px and label 72
        // px leave 96 px, so the label top is 48 px.
        double _livre = mostCurrent._pnlactionbar.getHeight() - mostCurrent._lbtipo2.getHeight();
        mostCurrent._lbtipo2.setTop((int) (_livre / 2.0));
        // The title spans from the right edge of the menu button to 1%x before the bar's right
        // edge.
        scalexy._setleftandright(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbtipo2.getObject()),
                mostCurrent._btnmenu.getWidth(),
                mostCurrent._pnlactionbar.getWidth() - Common.PerXToCurrent(1.0F, mostCurrent.activityBA));
        mostCurrent._lbinfo2.setVisible(false);
        _actionbar_cor();
        return "";
    }

    /**
     * Starts the enable-pack flow; it returns at the wait for the intent result.
     */
    public static void _enviarstickers() throws Exception {
        new ResumableSub_EnviarStickers(null).resume(processBA, null);
    }

    /**
     * The interstitial is shown only when starter._fl_v is false and an ad is ready;
     * EnviarStickers finishes the activity afterwards in both cases.
     */
    public static String _showadandclose() throws Exception {
        if (!starter._fl_v && mostCurrent._interstitialad.getReady()) {
            mostCurrent._interstitialad.Show(mostCurrent.activityBA);
            utils._animatetransition(mostCurrent.activityBA, utils._animation_left_right, utils._animation_left_right1);
        }
        return "";
    }

    /**
     * Reads this class's static processBA field by reflection, so _startintentforresult can call
     * startActivityForResult on it as a JavaObject.
     */
    public static Object _getprocessba() throws Exception {
        JavaObject _jo = new JavaObject();
        // "class " prefix removed to get the class name
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return _jo.GetField("processBA");
    }

    /**
     * Runs on every create through the globals event: new empty wrappers replace the ones of the
     * previous instance and module variables go back to their start values.
     */
    public static String _globals() throws Exception {
        mostCurrent._gridview = new grid();
        mostCurrent._pcontent = new PanelWrapper();
        mostCurrent._pnlab = new PanelWrapper();
        mostCurrent._btnwhatsstk = new ButtonWrapper();
        mostCurrent._stickercommander = new StickerCommander();
        _packname = "";
        _packidentifier = "";
        _url_app = "https://play.google.com/store/apps/details?id=br.com.zenreren.maes";
        _nome_app = "Frases para as Mães";
        _nome_pacote = "";
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._adview = new AdViewWrapper();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        _banner_load = false;
        mostCurrent._pb1 = new ProgressBarWrapper();
        mostCurrent._lbtipo2 = new LabelWrapper();
        mostCurrent._pbanner2 = new PanelWrapper();
        mostCurrent._adpaneladmob80 = new PanelWrapper();
        mostCurrent._lbclique = new LabelWrapper();
        mostCurrent._pcompartilha = new PanelWrapper();
        mostCurrent._ivcartao = new ImageViewWrapper();
        mostCurrent._pcartao = new PanelWrapper();
        mostCurrent._pbanner3 = new PanelWrapper();
        _id_stk = "";
        _not_con = 0;
        _show_install = false;
        mostCurrent._btnwhats = new ButtonWrapper();
        mostCurrent._btninsta = new ButtonWrapper();
        mostCurrent._btnface = new ButtonWrapper();
        mostCurrent._btntwitter = new ButtonWrapper();
        mostCurrent._btnshare2 = new ButtonWrapper();
        mostCurrent._btntelegram = new ButtonWrapper();
        mostCurrent._pinfo = new PanelWrapper();
        mostCurrent._adsize = new starter._adsize();
        mostCurrent._pnlbotoes2 = new PanelWrapper();
        mostCurrent._traybitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._ivbtnmenu = new ImageViewWrapper();
        mostCurrent._ivtray1 = new ImageViewWrapper();
        mostCurrent._pnlactionbar = new PanelWrapper();
        _id_app = "";
        mostCurrent._appads = new clsanuncios();
        mostCurrent._lbinfo2 = new LabelWrapper();
        mostCurrent._lbtitulopack = new LabelWrapper();
        mostCurrent._pnlrodape = new PanelWrapper();
        mostCurrent._pnlbtnwhats = new PanelWrapper();
        mostCurrent._btnmenu = new ButtonWrapper();
        return "";
    }

    /**
     * _z is the 0-based index the tapped item got from _additem in _preencherstickers; the work
     * runs as a resumable sub because it may wait for a message box.
     */
    public static void _grid_itemclick(Object _v, Object _z) throws Exception {
        new ResumableSub_grid_ItemClick(null, _v, _z).resume(processBA, null);
    }

    /**
     * Receives the result of the enable-pack intent: _args[0] is the result code and _args[1] the
     * returned Intent or null. A validation_error extra is logged; EnviarStickers waits for this
     * same event and acts on the code.
     */
    public static Object _ion_event(String _methodname, Object[] _args) throws Exception {
        if (_args[1] != null) {
            IntentWrapper _data = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
            if (_data.HasExtra("validation_error")) {
                Common.LogImpl("518743304",
                        "Validation-Error: " + Common.SmartStringFormatter("", BA.ObjectToString(_data.GetExtra("validation_error"))), 0);
            }
        }
        return Common.Null;
    }

    /**
     * A tap on the hint label only repeats the instruction as a toast.
     */
    public static String _lbclique_click() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Clique na figurinha para compartilhar!"), false);
        return "";
    }

    public static String _lbcomunicado_click() throws Exception {
        // Calls AnuncioApp22 on the clsanuncios instance initialized in _activity_create.
        Common.CallSubNew(processBA, mostCurrent._appads, "AnuncioApp22");
        return "";
    }

    /**
     * Starts loading a native ad and returns its wrapper at once; the caller waits for its
     * complete event to get the ad view panel.
     */
    public static Common.ResumableSubWrapper _loadnativead(String _adname, String _adid, String _lay, int _wid, int _heig) throws Exception {
        ResumableSub_LoadNativeAd rsub = new ResumableSub_LoadNativeAd(null, _adname, _adid, _lay, _wid, _heig);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * After the interstitial closes, the install prompt runs again when the pack button set
     * _show_install.
     */
    public static String _mwadi2_adclosed() throws Exception {
        if (_show_install) {
            _showinstallprompt();
        }
        return "";
    }

    /**
     * Interstitial load failures are logged only while the device is online.
     */
    public static String _mwadi2_adfailedtoload(String _error) throws Exception {
        if (funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            Common.LogImpl("519202052", "mwadi2 failed: " + funcoes._geterrorcodedescription(mostCurrent.activityBA, _error), 0);
        }
        return "";
    }

    public static String _mwadi2_adloaded() throws Exception {
        Common.LogImpl("519333121", "mwadi2 loaded", 0);
        return "";
    }

    public static String _mwadi2_receivead() throws Exception {
        Common.LogImpl("519398657", "mwadi2 received", 0);
        return "";
    }

    /**
     * Starts loading the 82dip native ad; it returns at the first wait.
     */
    public static void _nativead80() throws Exception {
        new ResumableSub_NativeAd80(null).resume(processBA, null);
    }

    /**
     * A tap on the dark overlay outside the card closes it.
     */
    public static String _pcompartilha_click() throws Exception {
        if (mostCurrent._pcompartilha.getVisible()) {
            mostCurrent._pcompartilha.SetVisibleAnimated(200, false);
        }
        return "";
    }

    /**
     * Searches the activities for SEND image/jpg, whose names come as package/activity, for the
     * first one starting with com.facebook.katana/; with none found, the fixed component name
     * below is used.
     */
    public static String _postfacebook() throws Exception {
        PackageManagerWrapper _manager = new PackageManagerWrapper();
        IntentWrapper _pic = new IntentWrapper();
        _pic.Initialize("android.intent.action.SEND", "");
        _pic.SetType("image/jpg");
        BA.IterableList _activities = _manager.QueryIntentActivities(_pic.getObject());
        int _size = _activities.getSize();
        int _i = 0;
        String _cn;
        while (true) {
            if (_i >= _size) {
                _cn = "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
                break;
            }
            _cn = BA.ObjectToString(_activities.Get(_i));
            if (_cn.startsWith("com.facebook.katana/")) {
                Common.LogImpl("520578318", "cn: " + _cn, 0);
                break;
            }
            _i++;
        }
        // The card jpg is sent as EXTRA_STREAM with an empty text extra.
        _pic.PutExtra("android.intent.extra.TEXT", "");
        _pic.SetComponent(_cn);
        _pic.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._shareddir, "cartaomensagem.jpg"));
        // If that component cannot be started, a toast points the user to the general share
        // button; the analytics event is sent either way.
        try {
            Common.StartActivity(processBA, _pic.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Não foi possível compartilhar diretamente via Facebook!\nTente o botão Compartilhar."), true);
        }
        starter._ga.SendEvent("PostFacebook", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Sends the card jpg only to package com.instagram.android; if nothing accepts it a toast is
     * shown, and the analytics event is sent either way.
     */
    public static String _postinstagram() throws Exception {
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("image/*");
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._shareddir, "cartaomensagem.jpg"));
        _it.SetPackage("com.instagram.android");
        try {
            Common.StartActivity(processBA, _it.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Instagram não disponível!"), false);
        }
        starter._ga.SendEvent("PostInstagram", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Sends the card jpg as SEND image/jpg with an empty component string; a start failure shows a
     * toast.
     */
    public static String _postshare() throws Exception {
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("image/jpg");
        _it.SetComponent("");
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._shareddir, "cartaomensagem.jpg"));
        try {
            Common.StartActivity(processBA, _it.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Opção não disponível!"), false);
        }
        starter._ga.SendEvent("PostShare", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    public static String _posttwitter() throws Exception {
        IntentWrapper _pic = new IntentWrapper();
        _pic.Initialize("android.intent.action.SEND", "");
        _pic.SetType("image/*");
        _pic.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._shareddir, "cartaomensagem.jpg"));
        BA.IterableList _activities = new PackageManagerWrapper().QueryIntentActivities(_pic.getObject());
        int _size = _activities.getSize();
        int _i = 0;
        String _cn;
        while (true) {
            if (_i >= _size) {
                _cn = "";
                break;
            }
            _cn = BA.ObjectToString(_activities.Get(_i));
            if (_cn.startsWith("com.twitter.android")) {
                break;
            }
            _i++;
        }
        _pic.SetComponent(_cn);
        try {
            Common.StartActivity(processBA, _pic.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Twitter não disponível!"), false);
        }
        starter._ga.SendEvent("PostTwitter", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Starts the WhatsApp share; it returns at the message box wait when WhatsApp is missing.
     */
    public static void _postwhatsapp() throws Exception {
        new ResumableSub_PostWhatsApp(null).resume(processBA, null);
    }

    /**
     * Starts filling pack _pct up to index _totfig; it returns at the first asynchronous copy.
     */
    public static void _preencherstickers(int _pct, int _totfig) throws Exception {
        new ResumableSub_PreencherStickers(null, _pct, _totfig).resume(processBA, null);
    }

    /**
     * Reloads the interstitial when it exists, tells the user to install the pack and starts the
     * enable-pack flow.
     */
    public static String _showinstallprompt() throws Exception {
        if (mostCurrent._interstitialad.IsInitialized()) {
            mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("Instale o pacote!"), false);
        _enviarstickers();
        return "";
    }

    public static String _process_globals() throws Exception {
        // Placeholder object; _startintentforresult replaces it with the event proxy for each
        // request.
        _ion = new Object();
        return "";
    }

    /**
     * Asks for a new interstitial only when one exists and none is ready; _not_con is cleared only
     * once the network is connected.
     */
    public static String _refreshads() throws Exception {
        if (mostCurrent._interstitialad.IsInitialized() && !mostCurrent._interstitialad.getReady()) {
            mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
        }
        if (funcoes._isnetworkconnected(mostCurrent.activityBA)) {
            _not_con = 0;
        }
        return "";
    }

    public static String _savecardimage(String _dir, String _fname) throws Exception {
        // Snapshots _pcartao, the card that shows the tapped sticker, into a bitmap.
        B4XViewWrapper _xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._pcartao.getObject());
        CanvasWrapper.BitmapWrapper _b1 = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) _xview.Snapshot().getObject());
        // An empty snapshot returns without writing, so the post subs then send whatever file is
        // already at that path.
        if (!_b1.IsInitialized()) {
            return "";
        }
        try {
            // The output is opened without append, so each share replaces the previous card image;
            // it is written as JPEG at quality 90.
            File.OutputStreamWrapper _out = File.OpenOutput(_dir, _fname, false);
            _b1.WriteToStream(_out.getObject(), 90,
                    BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
            _out.Close();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("520185099", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao gravar imagem do cartão!"), false);
        }
        return "";
    }

    public static String _startintentforresult(IntentWrapper _intent) throws Exception {
        // Starts the intent through processBA with an IOnActivityResult proxy named ion, kept in
        // _ion; the result comes back as ion_event, which EnviarStickers waits for.
        JavaObject _joprocessbawrapper = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessba());
        _joprocessbawrapper.RunMethod("startActivityForResult",
                new Object[]{_ion = _joprocessbawrapper.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null),
                _intent.getObject()});
        return "";
    }

    public static String _adv2_adscreendismissed() throws Exception {
        return "";
    }

    public static String _adv80_adscreendismissed() throws Exception {
        return "";
    }

    public static String _adv80_receivead() throws Exception {
        return "";
    }

    public static void _complete(PanelWrapper _result) throws Exception {}

    public static void _msgbox_result(int _result) throws Exception {}

    public static String _pcompartilha_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static void _unifiedadloaded_event(String _methodname, Object[] _args) throws Exception {}

    /**
     * Turns Google Mobile Ads listener callbacks into B4A events named after the lowercased
     * eventName; Adv80 gives adv80_receivead, and adv80_failedtoreceivead with the error code as
     * text. LoadNativeAd creates it by the binary name sticker2$MyAdListener under the app
     * package, so that name must stay as it is.
     */
    public static class MyAdListener extends AdListener {
        String eventName;

        public MyAdListener(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        @Override
        public void onAdClosed() {
            sticker2.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adclosed", false, null);
        }

        public void onAdFailedToLoad(int errorCode) {
            sticker2.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_failedtoreceivead", false,
                    new Object[]{String.valueOf(errorCode)});
        }

        public void onAdLeftApplication() {
            sticker2.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adleftapplication", false, null);
        }

        @Override
        public void onAdLoaded() {
            sticker2.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_receivead", false, null);
        }

        @Override
        public void onAdClicked() {
            sticker2.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_clicked", false, null);
        }
    }

    /**
     * Copies the tray and each sticker of pack _pct from assets to the provider folder, recreates
     * the StickerCommander pack and fills the grid, then shows the pack button. Each state sets
     * the next one; after a WaitFor or Sleep, resume returns and is called again with the awaited
     * values in result.
     */
    public static class ResumableSub_PreencherStickers extends BA.ResumableSub {
        /**
         * Loop bounds for i from 0 to _totfig with step 1, kept as fields because the loop spans
         * several resumes.
         */
        int loopLimit;
        int loopStep;
        String _nome_fig = "";
        String _nome_tray = "";
        boolean _success = false;
        int _i = 0;
        /**
         * 1-based sticker number used in the file name.
         */
        int _id_arq = 0;
        sticker2 parent;
        int _pct;
        int _totfig;

        public ResumableSub_PreencherStickers(sticker2 parent, int _pct, int _totfig) {
            this.parent = parent;
            this._pct = _pct;
            this._totfig = _totfig;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // Developer devices log the pack number and last index before copying.
                        if (funcoes._check_device_developer(sticker2.mostCurrent.activityBA)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("518677761", "PreencherStickers: " + BA.NumberToString(_pct) + " - " + BA.NumberToString(_totfig), 0);
                        continue;
                    case 6:
                        state = 7;
                        // A fresh holder replaces the 32dip tray icon loaded in _activity_create;
                        // it is then reused for each sticker below.
                        sticker2.mostCurrent._traybitmap = new CanvasWrapper.BitmapWrapper();
                        _nome_fig = "";
                        _nome_tray = "tray_" + BA.NumberToString(_pct) + ".png";
                        // The tray is copied to the provider folder because CreatePack receives a
                        // URI from starter._fileprovider, not an asset path.
                        Common.WaitFor("complete", sticker2.processBA, this,
                                File.CopyAsync(sticker2.processBA, File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_tray,
                                starter._fileprovider._sharedfolder, _nome_tray));
                        // Resumes in state 27 with the copy's success flag in result[0].
                        state = 27;
                        return;
                    case 27:
                        state = 7;
                        _success = (Boolean) result[0];
                        Common.LogImpl("518677768", BA.ObjectToString(File.Exists(starter._fileprovider._sharedfolder, _nome_tray)), Colors.Yellow);
                        // The header tray image is loaded from the copied file.
                        sticker2.mostCurrent._ivtray1.setBitmap(Common.LoadBitmap(starter._fileprovider._sharedfolder, _nome_tray).getObject());
                        continue;
                    case 7:
                        state = 12;
                        // An existing pack with this id is deleted so CreatePack starts from an
                        // empty pack each time the screen opens.
                        if (sticker2.mostCurrent._stickercommander.StickerPackExists(sticker2.processBA, sticker2._packidentifier)) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        Common.LogImpl("518677774", "Pack already exists.", 0);
                        sticker2.mostCurrent._stickercommander.DeletePack(sticker2.processBA, sticker2._packidentifier);
                        Common.LogImpl("518677776", "Pack DELETED.", 0);
                        continue;
                    case 11:
                        state = 12;
                        Common.LogImpl("518677778", "Pack NOT exist.", 0);
                        continue;
                    case 12:
                        state = 13;
                        // The pack gets the title, the app name, the tray URI, the identifier,
                        // version "1" and the store link.
                        sticker2.mostCurrent._stickercommander.CreatePack(sticker2.processBA, sticker2._packname, sticker2._nome_app,
                                (Uri) starter._fileprovider._geturi(_nome_tray), sticker2._packidentifier, false, "1",
                                sticker2._url_app, false);
                        // The grid is built inside _pcontent with this class passed as its second
                        // argument; items are added in the loop below.
                        sticker2.mostCurrent._gridview._initialize(sticker2.mostCurrent.activityBA, sticker2.getObject(),
                                sticker2.mostCurrent._pcontent, 3, Common.DipToCurrent(10), 14, Colors.RGB(90, 90, 90), -1,
                                Common.DipToCurrent(2), true);
                        continue;
                    case 13:
                        state = 26;
                        loopStep = 1;
                        loopLimit = _totfig;
                        _i = 0;
                        state = 28;
                        continue;
                    case 28:
                        state = 26;
                        // The test covers both step signs; with step 1 it is i <= _totfig, so a
                        // count of 0 gives _totfig -1 and no sticker is added.
                        if (loopStep > 0 && _i <= loopLimit || loopStep < 0 && _i >= loopLimit) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _id_arq = _i + 1;
                        // Sticker files are named pack-number.webp; pack 2 with i = 0 gives
                        // 2-1.webp.
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq) + ".webp";
                        Common.WaitFor("complete", sticker2.processBA, this,
                                File.CopyAsync(sticker2.processBA, File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_fig,
                                starter._fileprovider._sharedfolder, _nome_fig));
                        // Resumes in state 30 with the copy result.
                        state = 30;
                        return;
                    case 30:
                        state = 16;
                        _success = (Boolean) result[0];
                        continue;
                    case 16:
                        state = 25;
                        // A failed copy skips this sticker; the loop still moves to the next
                        // index.
                        if (_success) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        // The grid image is loaded from the asset itself, while the pack gets the
                        // copied file's provider URI.
                        sticker2.mostCurrent._traybitmap.Initialize(File.getDirAssets(),
                                BA.NumberToString(_pct) + "/" + BA.NumberToString(_pct) + "-" + BA.NumberToString(_i + 1) + ".webp");
                        continue;
                    case 19:
                        state = 24;
                        if (sticker2.mostCurrent._traybitmap.IsInitialized()) {
                            state = 21;
                            continue;
                        }
                        state = 23;
                        continue;
                    case 21:
                        state = 24;
                        // _i is the grid item index that grid_itemclick later receives as _z and
                        // turns back into sticker number _i + 1.
                        sticker2.mostCurrent._gridview._additem(_i, "", "", sticker2.mostCurrent._traybitmap);
                        sticker2.mostCurrent._stickercommander.AddStickerToPack(sticker2.processBA,
                                (Uri) starter._fileprovider._geturi(_nome_fig), sticker2._packidentifier);
                        // A 50 ms sleep after each sticker returns control to the message loop
                        // before the progress update.
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, 50);
                        state = 31;
                        return;
                    case 31:
                        state = 24;
                        // Progress is i / _totfig as a percentage: with _totfig 29, i = 14 gives
                        // 48 and the last item 100. With _totfig 0 the division is 0/0.0, which is
                        // NaN, and the int cast gives 0.
                        sticker2.mostCurrent._pb1.setProgress((int) (_i / (double) _totfig * 100.0));
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 29;
                        continue;
                    case 29:
                        state = 28;
                        // Steps to the next index and goes back to the loop test in state 28.
                        _i = _i + 0 + loopStep;
                        continue;
                    case 26:
                        state = -1;
                        // The pack button becomes visible only here, after every sticker has been
                        // handled, animated over 800 ms.
                        sticker2.mostCurrent._btnwhatsstk.SetVisibleAnimated(800, true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shares the card jpg with the first SEND image/jpg activity whose name starts with
     * com.whatsapp; when neither WhatsApp nor WhatsApp Business is installed, the user may switch
     * to _postshare.
     */
    public static class ResumableSub_PostWhatsApp extends BA.ResumableSub {
        BA.IterableList activities;
        int activityCount;
        int index;
        int _result = 0;
        IntentWrapper _it = null;
        PackageManagerWrapper _pm = null;
        String _wpptxt = "";
        String _cn = "";
        sticker2 parent;

        public ResumableSub_PostWhatsApp(sticker2 parent) {
            this.parent = parent;
        }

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
                            state = 10;
                            if (!funcoes._iswhatsappinstalled(sticker2.mostCurrent.activityBA)
                                    && !funcoes._iswhatsappbusinessinstalled(sticker2.mostCurrent.activityBA)) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            // Sim and Não buttons; the sub waits for msgbox_result and resumes in
                            // state 25 with the answer.
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),
                                    BA.ObjectToCharSequence("WhatsApp não encontrado!"), "Sim", "", "Não",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    sticker2.processBA, true);
                            Common.WaitFor("msgbox_result", sticker2.processBA, this, null);
                            state = 25;
                            return;
                        case 25:
                            state = 4;
                            _result = (Integer) result[0];
                            continue;
                        // Only "Sim" (DialogResponse.POSITIVE) runs the general share, which ends
                        // the sub in case 6. Any other answer ends the sub in case 8.
                        case 4:
                            state = 9;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 6;
                                continue;
                            }
                            state = 8;
                            continue;
                        case 6:
                            state = 9;
                            sticker2._postshare();
                            return;
                        case 8:
                            state = 9;
                            return;
                        case 9:
                            state = 10;
                            continue;
                        case 10:
                            state = 11;
                            _it = new IntentWrapper();
                            _it.Initialize("android.intent.action.SEND", "");
                            _it.SetType("image/jpg");
                            _pm = new PackageManagerWrapper();
                            _wpptxt = "";
                            continue;
                        case 11:
                            state = 18;
                            // Component names come as package/activity; the scan stops at the
                            // first match and leaves _wpptxt empty otherwise.
                            activities = _pm.QueryIntentActivities(_it.getObject());
                            index = 0;
                            activityCount = activities.getSize();
                            state = 26;
                            continue;
                        case 26:
                            state = 18;
                            if (index < activityCount) {
                                state = 13;
                                _cn = BA.ObjectToString(activities.Get(index));
                            }
                            continue;
                        case 13:
                            state = 14;
                            continue;
                        case 14:
                            state = 17;
                            if (_cn.startsWith("com.whatsapp")) {
                                state = 16;
                            }
                            continue;
                        case 16:
                            state = 17;
                            Common.LogImpl("520316182", "cn: " + _cn, 0);
                            _wpptxt = _cn;
                            // Jumps straight to state 18, ending the scan at the first match.
                            state = 18;
                            continue;
                        case 17:
                            state = 27;
                            continue;
                        case 27:
                            state = 26;
                            index++;
                            continue;
                        case 18:
                            state = 19;
                            _it.SetComponent(_wpptxt);
                            _it.PutExtra("android.intent.extra.STREAM", sticker2._getfileuri(starter._shareddir, "cartaomensagem.jpg"));
                            continue;
                        case 19:
                            state = 24;
                            // catchState 23 makes an exception from StartActivity go to the toast
                            // state instead of leaving resume.
                            catchState = 23;
                            state = 21;
                            continue;
                        case 21:
                            state = 24;
                            catchState = 23;
                            Common.StartActivity(sticker2.processBA, _it.getObject());
                            continue;
                        case 23:
                            state = 24;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Whatsapp não disponível!"), false);
                            continue;
                        case 24:
                            state = -1;
                            catchState = 0;
                            // The analytics event is sent whether or not the start succeeded.
                            starter._ga.SendEvent("PostWhatsApp", Common.createMap(new Object[]{"fig", sticker2._id_stk}));
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // An exception outside a protected state leaves resume; inside one, the saved
                    // catch state runs next with the exception stored as LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    sticker2.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Loads a native ad into _adpaneladmob80 with layout layadmob80 at full width and 82dip; any
     * exception is logged in state 15 and the sub ends.
     */
    public static class ResumableSub_NativeAd80 extends BA.ResumableSub {
        String _ad_id = "";
        PanelWrapper _result = null;
        sticker2 parent;

        public ResumableSub_NativeAd80(sticker2 parent) {
            this.parent = parent;
        }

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
                            state = 16;
                            // States 3 to 13 are protected by catch state 15.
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
                            // Developer devices get one native ad unit id and other devices
                            // another.
                            if (funcoes._check_device_developer(sticker2.mostCurrent.activityBA)) {
                                state = 6;
                                continue;
                            }
                            state = 8;
                            continue;
                        case 6:
                            state = 9;
                            _ad_id = "ca-app-pub-3940256099942544/2247696110";
                            continue;
                        case 8:
                            state = 9;
                            _ad_id = "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID";
                            continue;
                        case 9:
                            state = 10;
                            // Waits for the complete event of the native-ad sub; result[0] is the
                            // ad view panel.
                            Common.WaitFor("complete", sticker2.processBA, this,
                                    sticker2._loadnativead("Adv80", _ad_id, "layadmob80",
                                    Common.PerXToCurrent(100.0F, sticker2.mostCurrent.activityBA), Common.DipToCurrent(82)));
                            state = 17;
                            return;
                        case 17:
                            state = 10;
                            _result = (PanelWrapper) result[0];
                            continue;
                        case 10:
                            state = 13;
                            // A null result leaves the panel as it was; otherwise its old content
                            // is removed and the new view placed 1dip from the top.
                            if (_result != null) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            sticker2.mostCurrent._adpaneladmob80.RemoveAllViews();
                            sticker2.mostCurrent._adpaneladmob80.AddView(_result.getObject(), 0, Common.DipToCurrent(1),
                                    Common.PerXToCurrent(100.0F, sticker2.mostCurrent.activityBA), Common.DipToCurrent(82));
                            continue;
                        case 13:
                            state = 16;
                            continue;
                        case 15:
                            state = 16;
                            catchState = 0;
                            Common.LogImpl("519857424", BA.ObjectToString(Common.LastException(sticker2.mostCurrent.activityBA)), 0);
                            continue;
                        case 16:
                            state = -1;
                            catchState = 0;
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    sticker2.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Builds an AdLoader for _adid by reflection, waits for the native ad, fills a NativeAdView
     * with layout _lay and returns it through ReturnFromResumableSub. The layout's first view must
     * be a panel whose children keep fixed indices: 0 ad label, 1 icon or image, 2 headline, 3
     * body, 4 action button, 5 media placeholder, 6 price, 7 stars.
     */
    public static class ResumableSub_LoadNativeAd extends BA.ResumableSub {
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
        float _sr = 0.0F;
        int _i = 0;
        LabelWrapper _lblstars = null;
        ButtonWrapper _btaction = null;
        ColorDrawable _cd = null;
        sticker2 parent;
        String _adname;
        String _adid;
        String _lay;
        int _wid;
        int _heig;

        public ResumableSub_LoadNativeAd(sticker2 parent, String _adname, String _adid, String _lay, int _wid, int _heig) {
            this.parent = parent;
            this._adname = _adname;
            this._adid = _adid;
            this._lay = _lay;
            this._wid = _wid;
            this._heig = _heig;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            // Reaching the end without a value still completes the waiting caller,
                            // with null as result.
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            _adunitid = _adid;
                            _ctxt = new JavaObject();
                            _ctxt.InitializeContext(sticker2.processBA);
                            _builder = new JavaObject();
                            _builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",
                                    new Object[]{_ctxt.getObject(), _adunitid});
                            // The listener proxy raises unifiedadloaded_event with the NativeAd in
                            // args[0]; slashes are replaced to form the dotted class names.
                            _onunifiedadloadedlistener = _builder.CreateEventFromUI(sticker2.processBA,
                                    "com/google/android/gms/ads/nativead/NativeAd.OnNativeAdLoadedListener".replace("/", "."),
                                    "UnifiedAdLoaded", Common.Null);
                            _builder.RunMethod("forNativeAd", new Object[]{_onunifiedadloadedlistener});
                            _listener = new JavaObject();
                            // Ad events such as load failures go to MyAdListener under _adname, so
                            // Adv80 failures reach _adv80_failedtoreceivead.
                            _listener.InitializeNewInstance(B4AApplication.getPackageName() + ".sticker2$MyAdListener", new Object[]{_adname});
                            _builder.RunMethod("withAdListener", new Object[]{_listener.getObject()});
                            _adloader = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _builder.RunMethod("build", (Object[]) Common.Null));
                            _adrequestbuilder = new JavaObject();
                            _adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/", "."),
                                    (Object[]) Common.Null);
                            _adloader.RunMethod("loadAd", new Object[]{_adrequestbuilder.RunMethod("build", (Object[]) Common.Null)});
                            // Waits for the event from this builder; it resumes in state 52 with
                            // the method name and the args array.
                            Common.WaitFor("unifiedadloaded_event", sticker2.processBA, this, _builder.getObject());
                            state = 52;
                            return;
                        case 52:
                            state = 1;
                            _methodname = (String) result[0];
                            _args = (Object[]) result[1];
                            _nativeadview = new JavaObject();
                            _nativeadview.InitializeNewInstance("com/google/android/gms/ads/nativead/NativeAdView".replace("/", "."),
                                    new Object[]{_ctxt.getObject()});
                            _pnativeadview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _nativeadview.getObject());
                            _nativead = new JavaObject();
                            continue;
                        case 1:
                            state = 6;
                            // Without args there is no ad; the empty NativeAdView is returned, and
                            // NativeAd80 still adds it because it is not null.
                            if (_args != null) {
                                state = 3;
                                continue;
                            }
                            state = 5;
                            continue;
                        case 3:
                            state = 6;
                            _nativead = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[0]);
                            continue;
                        case 5:
                            state = 6;
                            Common.ReturnFromResumableSub(this, _pnativeadview);
                            return;
                        case 6:
                            state = 7;
                            _content = new PanelWrapper();
                            _content.Initialize(sticker2.mostCurrent.activityBA, "");
                            // The content panel fills _wid by _heig inside the ad view before the
                            // layout loads into it.
                            _pnativeadview.AddView(_content.getObject(), 0, 0, _wid, _heig);
                            _content.LoadLayout(_lay, sticker2.mostCurrent.activityBA);
                            _padmob2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _content.GetView(0).getObject());
                            _lblad = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) _padmob2.GetView(0).getObject());
                            _lblad.setVisible(true);
                            _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) _padmob2.GetView(2).getObject());
                            _lbl.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getHeadline", (Object[]) Common.Null)));
                            // Headline and body labels are registered with the NativeAdView after
                            // their text is set.
                            _nativeadview.RunMethod("setHeadlineView", new Object[]{_lbl.getObject()});
                            _lbl2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) _padmob2.GetView(3).getObject());
                            _lbl2.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getBody", (Object[]) Common.Null)));
                            _nativeadview.RunMethod("setBodyView", new Object[]{_lbl2.getObject()});
                            continue;
                        case 7:
                            state = 22;
                            // Icon and image lookup is protected: an error is logged in state 21
                            // and the build goes on at state 22.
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
                            // With an icon, its drawable becomes the background of child 1,
                            // registered as icon view; without one, the first image, if any, goes
                            // there and is registered as image view.
                            if (_logo.IsInitialized()) {
                                state = 12;
                                continue;
                            }
                            state = 14;
                            continue;
                        case 12:
                            state = 19;
                            _logoview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _padmob2.GetView(1).getObject());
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
                            if (_images.IsInitialized() && _images.getSize() > 0) {
                                state = 17;
                            }
                            continue;
                        case 17:
                            state = 18;
                            _logoview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _padmob2.GetView(1).getObject());
                            _image = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _images.Get(0));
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
                            Common.LogImpl("520119656", BA.ObjectToString(Common.LastException(sticker2.mostCurrent.activityBA)), 0);
                            continue;
                        case 22:
                            state = 23;
                            catchState = 0;
                            // Media content is read for every layout, but only layadmob250 uses it
                            // below.
                            _mediacontent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _nativead.RunMethod("getMediaContent", (Object[]) Common.Null));
                            continue;
                        case 23:
                            state = 26;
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
                            // The video check and MediaView run only for layadmob250; layadmob80
                            // goes straight to the price and rating checks.
                            if (_lay.equals("layadmob250")) {
                                state = 28;
                            }
                            continue;
                        case 28:
                            state = 29;
                            _hasvid = BA.ObjectToBoolean(_vid.RunMethod("hasVideoContent", (Object[]) Common.Null));
                            continue;
                        case 29:
                            state = 34;
                            if (funcoes._check_device_developer(sticker2.mostCurrent.activityBA)) {
                                state = 31;
                            }
                            continue;
                        case 31:
                            state = 34;
                            Common.LogImpl("520119670", "(DEV) hasvid: " + BA.ObjectToString(_hasvid), 0);
                            continue;
                        case 34:
                            state = 35;
                            _pimg = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _padmob2.GetView(5).getObject());
                            _mediaview = new JavaObject();
                            _mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/", "."),
                                    new Object[]{_ctxt.getObject()});
                            _esq = 0;
                            // Centres a 300dip by 130dip media view: panel 1080 px at density 3
                            // gives 540 - 450 = 90 px from the left. It uses the top of child 5
                            // but is added to _content.
                            _esq = (int) (_padmob2.getWidth() / 2.0 - Common.DipToCurrent(150));
                            _content.AddView((View) _mediaview.getObject(), _esq, _pimg.getTop(), Common.DipToCurrent(300),
                                    Common.DipToCurrent(130));
                            _nativeadview.RunMethod("setMediaView", new Object[]{_mediaview.getObject()});
                            continue;
                        case 35:
                            state = 42;
                            if (!funcoes._isnull(sticker2.mostCurrent.activityBA, _nativead.RunMethod("getPrice", (Object[]) Common.Null))) {
                                state = 37;
                            }
                            continue;
                        case 37:
                            state = 38;
                            _pr = BA.ObjectToString(_nativead.RunMethod("getPrice", (Object[]) Common.Null));
                            continue;
                        case 38:
                            state = 41;
                            // The price label is set only when funcoes._isnull rejects the value
                            // and it is not the text null in any letter case.
                            if (!funcoes._isnull(sticker2.mostCurrent.activityBA, _pr) && !_pr.toLowerCase().equals("null")) {
                                state = 40;
                            }
                            continue;
                        case 40:
                            state = 41;
                            _lblprice = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) _padmob2.GetView(6).getObject());
                            _lblprice.setText(BA.ObjectToCharSequence(_pr));
                            continue;
                        case 41:
                            state = 42;
                            continue;
                        case 42:
                            state = 43;
                            _sr = 0.0F;
                            continue;
                        case 43:
                            state = 50;
                            if (!funcoes._isnull(sticker2.mostCurrent.activityBA, _nativead.RunMethod("getStarRating", (Object[]) Common.Null))) {
                                state = 45;
                            }
                            continue;
                        case 45:
                            state = 46;
                            _sr = (float) BA.ObjectToNumber(_nativead.RunMethod("getStarRating", (Object[]) Common.Null));
                            continue;
                        case 46:
                            state = 49;
                            // Stars show only above 3.0, as the floor of the rating: 4.6 gives 4
                            // orange stars, 3.0 or less shows none.
                            if (_sr > 3.0F) {
                                state = 48;
                            }
                            continue;
                        case 48:
                            state = 49;
                            _i = 0;
                            _i = (int) Common.Floor(_sr);
                            _lblstars = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) _padmob2.GetView(7).getObject());
                            _lblstars.setText(BA.ObjectToCharSequence(funcoes._createstars(sticker2.mostCurrent.activityBA, (float) _i,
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
                            _btaction = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                                    (Button) _padmob2.GetView(4).getObject());
                            _cd = new ColorDrawable();
                            // The action button gets a green background with 6dip corners, white
                            // bold text and the ad's call-to-action.
                            _cd.Initialize(Colors.RGB(0, 150, 0), Common.DipToCurrent(6));
                            _btaction.setBackground(_cd.getObject());
                            _btaction.setTextColor(-1);
                            _btaction.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                            _btaction.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getCallToAction", (Object[]) Common.Null)));
                            _nativeadview.RunMethod("setCallToActionView", new Object[]{_btaction.getObject()});
                            // The ad is attached after all asset views are registered, then the
                            // view is returned to the waiting caller.
                            _nativeadview.RunMethod("setNativeAd", new Object[]{_nativead.getObject()});
                            Common.ReturnFromResumableSub(this, _pnativeadview);
                            return;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    sticker2.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Handles a sticker tap: with ads on (starter._fl_v false) it first checks the network and
     * banner, then loads the tapped sticker into the card and opens the share overlay.
     */
    public static class ResumableSub_grid_ItemClick extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        sticker2 parent;
        Object _v;
        Object _z;

        public ResumableSub_grid_ItemClick(sticker2 parent, Object _v, Object _z) {
            this.parent = parent;
            this._v = _v;
            this._z = _z;
        }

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
                            state = 23;
                            if (!starter._fl_v) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            _cs = new CSBuilder();
                            continue;
                        case 4:
                            state = 11;
                            // Offline: a message box explains that sharing needs a connection, and
                            // the sub waits for it to close.
                            if (!funcoes._isnetworkconnected(sticker2.mostCurrent.activityBA)) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conexão com a internet!"))
                                    .Append(BA.ObjectToCharSequence("\n"))
                                    .Append(BA.ObjectToCharSequence("Ative para compartilhar diretamente...")).PopAll();
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Sem conexão"),
                                    "OK", "", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    sticker2.processBA, true);
                            Common.WaitFor("msgbox_result", sticker2.processBA, this, null);
                            state = 30;
                            return;
                        case 30:
                            state = 7;
                            _result = (Integer) result[0];
                            continue;
                        case 7:
                            state = 10;
                            // On non-developer devices an offline tap only marks _not_con and
                            // refreshes ads, and the overlay does not open; developer devices go
                            // on.
                            if (!funcoes._check_device_developer(sticker2.mostCurrent.activityBA)) {
                                state = 9;
                            }
                            continue;
                        case 9:
                            state = 10;
                            sticker2._not_con = 1;
                            sticker2._refreshads();
                            return;
                        case 10:
                            state = 11;
                            continue;
                        case 11:
                            state = 16;
                            // A tap after an offline one refreshes ads again; _refreshads clears
                            // _not_con once online.
                            if (sticker2._not_con == 1) {
                                state = 13;
                            }
                            continue;
                        case 13:
                            state = 16;
                            sticker2._refreshads();
                            continue;
                        case 16:
                            state = 17;
                            continue;
                        case 17:
                            state = 22;
                            // The banner is asked to load again until _adv2_receivead has marked
                            // it loaded.
                            if (!sticker2._banner_load) {
                                state = 19;
                            }
                            continue;
                        case 19:
                            state = 22;
                            sticker2.mostCurrent._adview.LoadAd();
                            continue;
                        case 22:
                            state = 23;
                            continue;
                        case 23:
                            state = 24;
                            // Item index _z plus 1 is the sticker number, the same numbering
                            // _preencherstickers uses for file names: item 4 of pack 2 becomes
                            // sticker 5 of pack 2.
                            sticker2._id_stk = BA.NumberToString(starter._tipostk) + "-" + BA.NumberToString(BA.ObjectToNumber(_z) + 1.0);
                            continue;
                        case 24:
                            state = 29;
                            catchState = 28;
                            state = 26;
                            continue;
                        case 26:
                            state = 29;
                            catchState = 28;
                            // The card image is sampled to about 300dip from the asset; a load
                            // failure is logged and toasted, and the overlay still opens.
                            sticker2.mostCurrent._ivcartao.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),
                                    BA.NumberToString(starter._tipostk) + "/" + sticker2._id_stk + ".webp",
                                    Common.DipToCurrent(300), Common.DipToCurrent(300)).getObject());
                            continue;
                        case 28:
                            state = 29;
                            catchState = 0;
                            Common.LogImpl("519529754", BA.ObjectToString(Common.LastException(sticker2.mostCurrent.activityBA)), 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao carregar imagem!\nRetorne para a tela principal e abra novamente o pacote.\nDúvidas? Contate nosso suporte."), true);
                            continue;
                        case 29:
                            state = -1;
                            catchState = 0;
                            sticker2._abrecompartilhamento();
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    sticker2.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Asks WhatsApp to add pack _tipostk through its ENABLE_STICKER_PACK intent, started for a
     * result; when the result arrives the interstitial may show and the activity finishes.
     */
    public static class ResumableSub_EnviarStickers extends BA.ResumableSub {
        IntentWrapper _in = null;
        String _pct = "";
        String _methodname = "";
        Object[] _args = null;
        sticker2 parent;

        public ResumableSub_EnviarStickers(sticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _in = new IntentWrapper();
                        _in.Initialize("com.whatsapp.intent.action.ENABLE_STICKER_PACK", "");
                        _pct = BA.NumberToString(starter._tipostk);
                        _in.PutExtra("sticker_pack_id", _pct);
                        // Authority of this app's sticker content provider, through which the pack
                        // is read; the read-URI grant flag is set on the intent.
                        _in.PutExtra("sticker_pack_authority", B4AApplication.getPackageName() + ".stickercontentprovider");
                        _in.PutExtra("sticker_pack_name", sticker2._nome_pacote);
                        _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sticker2._startintentforresult(_in);
                        // Waits for ion_event from the listener created in _startintentforresult;
                        // it resumes in state 7 with the method name and args.
                        Common.WaitFor("ion_event", sticker2.processBA, this, null);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        continue;
                    // _args[0] is the result code. Activity.RESULT_CANCELED skips the interstitial;
                    // either way the activity finishes in case 6.
                    case 1:
                        state = 6;
                        // _args[0] is the boxed result code, so equals compares it with
                        // RESULT_CANCELED, which is 0.
                        if (!_args[0].equals(Activity.RESULT_CANCELED)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        sticker2._showadandclose();
                        continue;
                    case 6:
                        state = -1;
                        // Finishes the screen whether or not the pack was added.
                        sticker2.mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Pack button: with starter._fl_v true it goes straight to _enviarstickers; otherwise the same
     * offline check as a grid tap runs, then _show_install is set and _showinstallprompt starts
     * the enable-pack flow.
     */
    public static class ResumableSub_btnWhatsStk_Click extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        sticker2 parent;

        public ResumableSub_btnWhatsStk_Click(sticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (starter._fl_v) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        sticker2._enviarstickers();
                        return;
                    case 4:
                        state = 5;
                        _cs = new CSBuilder();
                        continue;
                    case 5:
                        state = 21;
                        if (!starter._fl_v) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 15;
                        if (!funcoes._isnetworkconnected(sticker2.mostCurrent.activityBA)) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conexão com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Ative para continuar...")).PopAll();
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Sem conexão"),
                                "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                sticker2.processBA, true);
                        Common.WaitFor("msgbox_result", sticker2.processBA, this, null);
                        state = 22;
                        return;
                    case 22:
                        state = 11;
                        _result = (Integer) result[0];
                        continue;
                    case 11:
                        state = 14;
                        if (!funcoes._check_device_developer(sticker2.mostCurrent.activityBA)) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        // On non-developer devices an offline tap stops here after refreshing ads,
                        // so no intent is sent.
                        sticker2._not_con = 1;
                        sticker2._refreshads();
                        return;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 20;
                        if (sticker2._not_con == 1) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 20;
                        sticker2._refreshads();
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = -1;
                        // _show_install stays true, so a later interstitial close runs
                        // _showinstallprompt and the enable-pack intent again.
                        sticker2._show_install = true;
                        sticker2._showinstallprompt();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the share overlay: hides all buttons and the card, shows a translucent grey overlay
     * (alpha 180) and the card, then reveals the buttons one after another.
     */
    public static class ResumableSub_AbreCompartilhamento extends BA.ResumableSub {
        int _tempo = 0;
        sticker2 parent;

        public ResumableSub_AbreCompartilhamento(sticker2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        sticker2.mostCurrent._btnwhats.setVisible(false);
                        sticker2.mostCurrent._btninsta.setVisible(false);
                        sticker2.mostCurrent._btntelegram.setVisible(false);
                        sticker2.mostCurrent._btnface.setVisible(false);
                        sticker2.mostCurrent._btntwitter.setVisible(false);
                        sticker2.mostCurrent._btnshare2.setVisible(false);
                        sticker2.mostCurrent._pcartao.setVisible(false);
                        sticker2.mostCurrent._pcompartilha.setColor(Colors.ARGB(180, 60, 60, 60));
                        // Left 0 puts the overlay at the left edge of its parent before it is
                        // shown.
                        sticker2.mostCurrent._pcompartilha.setLeft(0);
                        sticker2.mostCurrent._pcompartilha.SetVisibleAnimated(200, true);
                        sticker2.mostCurrent._pcartao.SetVisibleAnimated(700, true);
                        // 100 ms between buttons, or 50 ms when starter._fl_v is true; with 100 ms
                        // the last button starts after six sleeps, about 600 ms after the overlay.
                        _tempo = 100;
                        continue;
                    case 1:
                        state = 4;
                        if (starter._fl_v) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _tempo = 50;
                        continue;
                    // The share buttons appear one after another
                    case 4:
                        state = -1;
                        // Each state shows one button with a longer animation, 100 ms up to 600
                        // ms, and sleeps _tempo before the next.
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, _tempo);
                        state = 5;
                        return;
                    case 5:
                        state = -1;
                        sticker2.mostCurrent._btnwhats.SetVisibleAnimated(100, true);
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, _tempo);
                        state = 6;
                        return;
                    case 6:
                        state = -1;
                        sticker2.mostCurrent._btninsta.SetVisibleAnimated(200, true);
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, _tempo);
                        state = 7;
                        return;
                    case 7:
                        state = -1;
                        sticker2.mostCurrent._btntelegram.SetVisibleAnimated(300, true);
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, _tempo);
                        state = 8;
                        return;
                    case 8:
                        state = -1;
                        sticker2.mostCurrent._btnface.SetVisibleAnimated(400, true);
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, _tempo);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        sticker2.mostCurrent._btntwitter.SetVisibleAnimated(500, true);
                        Common.Sleep(sticker2.mostCurrent.activityBA, this, _tempo);
                        state = 10;
                        return;
                    case 10:
                        state = -1;
                        sticker2.mostCurrent._btnshare2.SetVisibleAnimated(600, true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
