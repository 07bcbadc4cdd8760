/*
 * Android activity that shows the monthly premium subscription offer, reads its price from Google
 * Play Billing, and starts either the purchase or a purchase restore. The lifecycle callbacks feed
 * a process-wide BA object. That object raises named events such as globals, activity_create,
 * activity_resume and the click handlers into the static underscore methods. Those methods reach
 * views and state only through the static mostCurrent instance, so they assume a created activity.
 * Each multi-step flow is a ResumableSub state machine that stops at Common.WaitFor and continues
 * when the billing client or a message box raises the matching event. Views and collections are
 * allocated by _globals before _activity_create loads the layouts and starts the price query.
 */
package br.com.zenreren.maes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.lang.ref.WeakReference;

public class assinatura3 extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. Every static handler reaches views and module references
	 * through it. It is set in onCreate and onResume, and cleared in onPause unless dontPause is
	 * set.
	 */
	public static assinatura3 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so any later poll returns without
	 * creating the activity a second time. Each onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * handler as the first-time flag, then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate builds it and later instances reuse it.
	 * The resumable subs wait on events through it and the static handlers raise them.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout. It stays null until afterFirstLayout, and
	 * onResume uses that to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so that a later onCreate
     * can finish it without keeping it in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results for the key handlers. Null means not looked up yet, so each
     * instance does the lookup at most once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
public LabelWrapper _lbinfo2 = null;
public List _itemlist = null;
/**
 * Holds the queried product under the keys title, description, price and sku.
 * GetInventoryInformation writes it and _updatesubscriptionlabels reads it.
 */
public Map _itemmap = null;
public LabelWrapper _lbinfoassinatura1 = null;
public LabelWrapper _lbpreco1 = null;
public LabelWrapper _lbdesconto1 = null;
public LabelWrapper _lbtipoassinatura1 = null;
public ButtonWrapper _btnassinar = null;
public PanelWrapper _pnlab = null;
/**
 * Helper that draws the custom action bar inside _pnlab; _create_actionbar adds its buttons and
 * titles.
 */
public clsactionbar _actionbarhelper = null;
public ConcreteViewWrapper _actionbarview = null;
public ScrollViewWrapper _scvtest = null;
public PanelWrapper _pcontentpremium = null;
public B4XViewWrapper _pnlassinatura2 = null;
public B4XViewWrapper _pnlassinatura1 = null;
public LabelWrapper _lbinfo3 = null;
public ImageViewWrapper _ivmark1 = null;
public ImageViewWrapper _ivmark2 = null;
public LabelWrapper _lbinfopreco1 = null;
public LabelWrapper _lbreview = null;
/**
 * References to the program's other modules, used through mostCurrent by the handlers below, for
 * example _funcoes for checks, _starter for billing state and _main for the restart.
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
public sticker1 _sticker1 = null;
public scalexy _scalexy = null;
public firebasemessaging _firebasemessaging = null;
public receiverjobs _receiverjobs = null;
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
     * Creation runs in two phases. This method installs an empty BALayout, and the real create
     * work waits in afterFirstLayout until that layout has a measured size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and sets the device scale. Later
        // instances reuse them and instead finish a leftover paused instance that is not this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.zenreren.maes", "br.com.zenreren.maes.assinatura3");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (assinatura3).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has raised activity_create and then
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires the title feature to be requested before setContentView adds content,
        // otherwise requestFeature throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Cleared until afterFirstLayout stores this instance's activity BA, so the shared slot
        // never points at an older instance's dispatcher meanwhile.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the new poller does its work even when an earlier instance already completed
        // its layout.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl. When it returns true, the first poll is posted here
        // after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the root layout has a non-zero width, then fixes its layout params to
     * the measured size and continues creation exactly once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // mostCurrent is null after a pause, so a poll arriving then does nothing.
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured pixels, for example 1080 wide and 1920 high, into the layout
            // params as fixed values before any layout file is loaded.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Does the real creation. It builds the activity BA, runs the global initializers, raises
     * activity_create, and then raises activity_resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one's layout was being measured. In
        // that case this older one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "br.com.zenreren.maes", "br.com.zenreren.maes.assinatura3");
        // Published through a weak reference so the shared process BA does not keep a finished
        // activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View id numbering restarts from zero for each created activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first create and CREATE on every create, and the
        // activity wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.assinatura3", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before this activity's globals, and both come before
        // activity_create, because the create handler uses the views and collections that _globals
        // allocates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (assinatura3) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create so that later instances report a non-first create.
        isFirst = false;
        // Another instance may have become current while activity_create ran. Resume is then not
        // raised for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (assinatura3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection and
        // any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

// Asks for confirmation, restores the purchases and restarts the app.
public static class ResumableSub_ReativarCompra extends BA.ResumableSub {
public ResumableSub_ReativarCompra(br.com.zenreren.maes.assinatura3 parent) {
this.parent = parent;
}
/**
 * Not read by any resume method in this class; the steps reach the activity through mostCurrent
 * instead.
 */
br.com.zenreren.maes.assinatura3 parent;
int _result = 0;
int _res = 0;

/**
 * Each call runs cases until a WaitFor returns. The framework calls resume again with the message
 * box answer in result[0], and state selects the step to continue from. "if (true) break" leaves
 * the switch and loops back into it with the new state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// The developer-device check only adds a log line; both branches continue at state 6.
this.state = 6;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("528639233","ReativarCompra",0);
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// From here until state 16, any exception is routed to state 15 through catchState.
this.state = 16;
this.catchState = 15;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 15;
// Positive button Prosseguir, no cancel button, negative button Cancelar, no icon, and the box can
// be dismissed.
Common.Msgbox2Async(BA.ObjectToCharSequence(("Esta opção só deve ser utilizada se você JÁ EFETIVOU A COMPRA interna no aplicativo.\n"+"\n"+"Verifique também se o app foi instalado utilizando a conta original da compra.")),BA.ObjectToCharSequence(("Reativar Compra")),"Prosseguir","","Cancelar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,true);
// Parks the sub until the box raises msgbox_result. State 17 then reads the chosen button.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 10;
_result = (Integer) result[0];
if (true) break;

case 10:
this.state = 13;
// Any answer other than the positive button, including dismissing the box, ends the sub without
// restoring anything.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
if (true) return ;
if (true) break;

case 13:
this.state = 16;
Common.LogImpl("528639241","RTV",0);
// The starter's RestorePurchases is called now. The restart below is queued only after the user
// closes the second box.
Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"RestorePurchases");
Common.MsgboxAsync(BA.ObjectToCharSequence(("O aplicativo será reiniciado para aplicar as alterações.")),BA.ObjectToCharSequence("Reiniciar o app"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 16;
_res = (Integer) result[0];
// CallSubDelayed queues Restart_Activity in main instead of calling it directly from inside this
// sub.
Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Restart_Activity");
 if (true) break;

// Reached only through catchState. It logs the exception that the outer catch stored and shows a
// failure toast.
case 15:
this.state = 16;
this.catchState = 0;
Common.LogImpl("528639247",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.ToastMessageShow(BA.ObjectToCharSequence(("Falha ao reativar compra!")),false);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
 if (true) break;

            }
        }
        catch (Exception e) {
            // Outside the protected steps catchState is 0 and the exception propagates. Inside
            // them the exception is recorded for LastException and the loop continues at the
            // handler state.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
// Shows the subscription information dialog.
public static class ResumableSub_InfoAssinatura extends BA.ResumableSub {
public ResumableSub_InfoAssinatura(br.com.zenreren.maes.assinatura3 parent) {
this.parent = parent;
}
br.com.zenreren.maes.assinatura3 parent;
CSBuilder _cs = null;
int _res = 0;

/**
 * Builds the rich text, shows it in one box and waits for it to close. The answer is stored but
 * nothing reads it.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cs = new CSBuilder();
_cs.Initialize();
// Each Bold and Color pushes a style that Pop removes, so the two Pops after each highlighted
// phrase return to the surrounding style.
_cs.Append(BA.ObjectToCharSequence("Tenha ")).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Blue).Append(BA.ObjectToCharSequence("todos os benefícios")).Pop().Pop().Append(BA.ObjectToCharSequence(" de uma versão com ")).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Blue).Append(BA.ObjectToCharSequence("mais opções e sem exibição de anúncios")).Pop().Pop();
_cs.Append(BA.ObjectToCharSequence(" pagando uma pequena assinatura válida durante 30 dias.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
// Five copies of one Font Awesome glyph, separated by spaces, at size 28 in a fixed RGB color.
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (215),(int) (0))).Size((int) (28)).Append(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61445)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61445)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61445)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61445)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61445))))).Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Size((int) (14));
_cs.VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).Append(BA.ObjectToCharSequence("● ")).Underline().Append(BA.ObjectToCharSequence("Leia os termos da licença/compra")).Pop().Append(BA.ObjectToCharSequence(", que serão exibidos ao clicar no botão para efetuar a assinatura.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● Neste aplicativo a ")).Bold().Append(BA.ObjectToCharSequence("assinatura mensal")).Pop().Append(BA.ObjectToCharSequence(" é cobrada 1 (uma) única vez, sem renovação automática, mas pode ter o período estendido pelo usuário na opção de Assinaturas do app Play Store.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● O ")).Bold().Append(BA.ObjectToCharSequence("cancelamento da assinatura")).Pop().Append(BA.ObjectToCharSequence(" pode ser feito a qualquer momento clicando no botão ")).Underline().Append(BA.ObjectToCharSequence("Gerenciar/Cancelar Assinatura")).Pop();
_cs.Append(BA.ObjectToCharSequence(", disponível no aplicativo, ou através da opção disponível nas configurações do app da Google Play Store.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● Ao término do período de assinatura ou ao cancelar a assinatura, o app continuará oferecendo as opções adicionais até o término do período contratado e, após o vencimento, ele retornará com as opções da ")).Bold().Append(BA.ObjectToCharSequence("versão gratuita.")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● Caso possua mais de uma conta, recomendamos que baixe o app pela conta na qual fará a assinatura.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● Ocorrendo falha na exibição dos valores ou na efetivação da assinatura, verifique se o aplicativo da Google Play Store está funcionando corretamente.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("● Todo o processo de assinatura é oferecido pelo Google, que gerencia e valida - ou não - as formas de pagamento e prazos de cobrança.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Dúvidas? Fale conosco pelo e-mail: ")).Bold().Append(BA.ObjectToCharSequence("contato@suporte.example")).Append(BA.ObjectToCharSequence("\n"));
// PopAll closes every style still open before the text is handed to the message box.
_cs.PopAll();
Common.MsgboxAsync(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Informações sobre assinatura"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_res = (Integer) result[0];
if (true) break;

            }
        }
    }
}
// Queries the subscription product and fills the price labels.
public static class ResumableSub_GetInventoryInformation extends BA.ResumableSub {
public ResumableSub_GetInventoryInformation(br.com.zenreren.maes.assinatura3 parent) {
this.parent = parent;
}
br.com.zenreren.maes.assinatura3 parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;
anywheresoftware.b4a.objects.collections.List _offers = null;
JavaObject _offer = null;
BillingClientWrapper.SkuDetailsWrapper _sku = null;
String _sprice1 = "";
JavaObject _pricingphases = null;
anywheresoftware.b4a.objects.collections.List _l = null;
JavaObject _pricingphase = null;
CSBuilder _cs = null;

/**
 * Connects, queries the subscription product, and then either fills _itemmap and the labels or
 * shows a failure toast. The developer-device checks only add log lines at several steps.
 */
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
this.state = 6;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("528835841","(DEV) GetInventoryInformation",-5374161);
 if (true) break;

case 6:
this.state = 7;
// ConnectIfNeeded returns the object whose billing_connected event continues this sub at state 61
// with the connection result.
Common.WaitFor("billing_connected", processBA, this, mostCurrent._starter._billingclient.ConnectIfNeeded(processBA));
this.state = 61;
return;
case 61:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("528835847","ConnectIfNeeded: "+BA.ObjectToString(_result.getIsSuccess()),0);
if (true) break;

case 7:
this.state = 60;
// A failed connection skips the query and ends at state 59 with a connection toast.
if (_result.getIsSuccess()) { 
this.state = 9;
}else {
this.state = 59;
}if (true) break;

case 9:
this.state = 10;
// Queries the subs product type for the single id held by the starter as _sku_id2. The reply
// arrives as billing_skuquerycompleted, with the result in result[0] and the details list in
// result[1].
_sf = mostCurrent._starter._billingclient.QuerySkuDetails(processBA,"subs",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._sku_id2)}));
Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
this.state = 62;
return;
case 62:
this.state = 10;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
if (true) break;

case 10:
this.state = 15;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
Common.LogImpl("528835860","SkuQueryCompleted: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
Common.LogImpl("528835861",BA.NumberToString(_skudetails.getSize()),0);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 57;
// Needs both a successful result and at least one product, otherwise state 56 shows the failure
// toast. When two products come back, the second is only logged; the first is the one used.
if (_result.getIsSuccess() && _skudetails.getSize()>0) { 
this.state = 24;
}else {
this.state = 56;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
Common.LogImpl("528835866",BA.ObjectToString(_skudetails),0);
 if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 36;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 36;
Common.LogImpl("528835867",BA.ObjectToString(_skudetails.Get((int) (0))),0);
 if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 40;
if (_skudetails.getSize()==2) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
Common.LogImpl("528835869",BA.ObjectToString(_skudetails.Get((int) (1))),0);
 if (true) break;

case 40:
this.state = 41;
_offers = new anywheresoftware.b4a.objects.collections.List();
// Reads the subscription offers of the first product through reflection and keeps the first offer
// for the developer logs.
_offers = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_skudetails.Get((int) (0))))).RunMethod("getSubscriptionOfferDetails",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_offer = new JavaObject();
_offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_offers.Get((int) (0))));
if (true) break;

case 41:
this.state = 44;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
Common.LogImpl("528835880","getOfferToken: "+BA.ObjectToString(_offer.RunMethod("getOfferToken",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),0);
Common.LogImpl("528835881",BA.ObjectToString(_offer.RunMethod("getOfferTags",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),0);
Common.LogImpl("528835882",BA.ObjectToString(_offer.RunMethod("getPricingPhases",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),0);
 if (true) break;

case 44:
this.state = 45;
_sku = new BillingClientWrapper.SkuDetailsWrapper();
// The first product is wrapped so that its title, description, id and price getters can be used.
_sku = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.ProductDetails) (_skudetails.Get((int) (0))));
if (true) break;

case 45:
this.state = 48;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
Common.LogImpl("528835890","Title: "+_sku.getTitle(),0);
Common.LogImpl("528835891","Description: "+_sku.getDescription(),0);
Common.LogImpl("528835892","sku: "+_sku.getSku(),0);
Common.LogImpl("528835893","ASSINATURA mensal: "+_sku.getPrice(),0);
 if (true) break;

case 48:
this.state = 49;
_sprice1 = "";
if (true) break;

case 49:
this.state = 54;
// Chooses where the displayed price comes from: state 51 when the wrapper's price is empty, state
// 53 when it has a value.
if (_sku.getPrice().equals("")) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 54;
// No plain price: take the formatted price of the first pricing phase of the first offer
_offers = new anywheresoftware.b4a.objects.collections.List();
_offers = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_sku.getObject()))).RunMethod("getSubscriptionOfferDetails",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_offer = new JavaObject();
_offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_offers.Get((int) (0))));
_pricingphases = new JavaObject();
_pricingphases = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_offer.RunMethod("getPricingPhases",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_l = new anywheresoftware.b4a.objects.collections.List();
// The path runs from the offer to getPricingPhases, then to getPricingPhaseList, and phase 0 of
// that list supplies the price.
_l = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_pricingphases.RunMethod("getPricingPhaseList",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_pricingphase = new JavaObject();
_pricingphase = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_l.Get((int) (0))));
_sprice1 = BA.ObjectToString(_pricingphase.RunMethod("getFormattedPrice",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 53:
this.state = 54;
_sprice1 = _sku.getPrice();
 if (true) break;

case 54:
this.state = 57;
// Stores the four values the labels read. _updatesubscriptionlabels has to run after these puts
// because it reads the map rather than the product.
mostCurrent._itemmap.Put((Object)("title"),(Object)(_sku.getTitle()));
mostCurrent._itemmap.Put((Object)("description"),(Object)(_sku.getDescription()));
mostCurrent._itemmap.Put((Object)("price"),(Object)(_sprice1));
mostCurrent._itemmap.Put((Object)("sku"),(Object)(_sku.getSku()));
_updatesubscriptionlabels();
 if (true) break;

case 56:
this.state = 57;
_cs = new CSBuilder();
// Two bold lines ask the user to contact support; the toast uses the long duration.
_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("Falha ao consultar valores!")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Contate nosso suporte.")).PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),true);
 if (true) break;

case 57:
this.state = 60;
 if (true) break;

case 59:
this.state = 60;
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha na conexão!"),false);
 if (true) break;

case 60:
this.state = -1;
if (true) break;

            }
        }
    }
}
// Checks the connection, shows the purchase terms and starts the subscription when accepted.
public static class ResumableSub_btnAssinar_Click extends BA.ResumableSub {
public ResumableSub_btnAssinar_Click(br.com.zenreren.maes.assinatura3 parent) {
this.parent = parent;
}
br.com.zenreren.maes.assinatura3 parent;
int _res = 0;

/**
 * Requires a network connection and then acceptance of the terms before _subscribemonthly starts
 * the billing sub.
 */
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
this.state = 4;
// Without a connection it shows a toast and returns without opening the terms.
if (!mostCurrent._funcoes._isnetworkconnected(mostCurrent.activityBA)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("Conexão de dados/wi-fi não disponível!"),false);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// Positive button Aceito, cancel button Cancelar, no negative button. The body is the text built
// by _texto_licenca.
Common.Msgbox2Async(BA.ObjectToCharSequence(_texto_licenca().getObject()),BA.ObjectToCharSequence("TERMOS DE COMPRA"),"Aceito","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 5;
_res = (Integer) result[0];
if (true) break;

case 5:
this.state = 8;
// Only the positive answer proceeds. Cancelar or dismissing the box ends the sub without a
// purchase.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_subscribemonthly();
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
// Connects to billing, queries the monthly subscription and launches the billing flow.
public static class ResumableSub_assin0 extends BA.ResumableSub {
public ResumableSub_assin0(br.com.zenreren.maes.assinatura3 parent) {
this.parent = parent;
}
br.com.zenreren.maes.assinatura3 parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;
CSBuilder _cs = null;

/**
 * Connects, queries the product and launches the purchase. Every path except a successful launch
 * ends at state 18 with a failure toast.
 */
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
this.state = 6;
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("528770305","assin0",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
 if (true) break;

case 6:
this.state = 7;
// Waits on the same billing_connected event as the price query, through the starter's shared
// billing client.
Common.WaitFor("billing_connected", processBA, this, mostCurrent._starter._billingclient.ConnectIfNeeded(processBA));
this.state = 19;
return;
case 19:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("528770308","assin0 - mensal: "+BA.ObjectToString(_result.getIsSuccess()),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
if (true) break;

case 7:
this.state = 18;
// A failed connection goes directly to state 18, whose toast then shows the connection result's
// code string.
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_sf = mostCurrent._starter._billingclient.QuerySkuDetails(processBA,"subs",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._sku_id2)}));
Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
this.state = 20;
return;
case 20:
this.state = 10;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
Common.LogImpl("528770316",BA.ObjectToString(_result),0);
Common.LogImpl("528770317",BA.ObjectToString(_result.getIsSuccess()),0);
Common.LogImpl("528770318",BA.NumberToString(_result.getResponseCode()),0);
Common.LogImpl("528770319",_result.getResponseCodeString(),0);
Common.LogImpl("528770320",BA.ObjectToString(_skudetails),0);
Common.LogImpl("528770321",BA.NumberToString(_skudetails.getSize()),0);
if (true) break;

case 10:
this.state = 17;
// Unlike GetInventoryInformation, this requires exactly one product. With zero or two products,
// state 18 shows the code string of the query result.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Launches with the first product and an empty offer token. _result now holds the launch result,
// so a failed launch shows its own code in the toast.
_result = _launchbillingflow(mostCurrent._starter._billingclient,(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.ProductDetails) (_skudetails.Get((int) (0)))),"");
if (true) break;

case 13:
this.state = 16;
if (_result.getIsSuccess()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.LogImpl("528770327",("Assinatura Mensal iniciada com sucesso!"),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
// Returning here skips the failure toast that state 18 shows on every other path.
if (true) return ;
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
_cs = new CSBuilder();
// Yellow background with red text, closed with PopAll, showing the latest result's code string.
_cs.Initialize().BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence("Falha na compra: "+_result.getResponseCodeString()+"\nReinicie o aparelho e/ou contate nosso suporte")).PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),true);
if (true) break;

            }
        }
    }
}

/**
 * Calls main's static initializeProcessGlobals through reflection, located through the package
 * name. Any failure is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
     }
/**
 * Paints the action bar with a top-to-bottom gradient between two fixed RGB colors, with square
 * corners because the radius is 0.
 */
public static String  _actionbar_cor() throws Exception{
final int[] _rd = new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (105),(int) (180)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (150),(int) (200))};
final GradientDrawable _grd = new GradientDrawable();
_grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_rd);
_grd.setCornerRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._actionbarhelper._setbackgrounddrawable(_grd.getObject());
return "";
}
/**
 * Builds the screen: loads the main layout and the scrolled content, sets up the action bar,
 * starts the price query and writes the benefit text.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
CSBuilder _cs = null;
mostCurrent._activity.LoadLayout("layassina3",mostCurrent.activityBA);
// The second layout goes into the scroll view's inner panel. That panel is then sized to the
// content panel's height so the whole content can scroll.
mostCurrent._scvtest.getPanel().LoadLayout("layassina3a",mostCurrent.activityBA);
mostCurrent._scvtest.getPanel().setHeight(mostCurrent._pcontentpremium.getHeight());
mostCurrent._actionbarhelper._initialize(mostCurrent.activityBA,mostCurrent._pnlab,true,false,mostCurrent._pnlab.getHeight(),true,getObject());
_create_actionbar();
// Both collections are initialized before the query starts, because that sub later puts into
// _itemmap.
mostCurrent._itemlist.Initialize();
mostCurrent._itemmap.Initialize();
// Starts the asynchronous query. It returns at its first WaitFor, so the code below runs before
// any price arrives.
_getinventoryinformation();
// Applies the monthly plan's selected look and offer text, unless the purchase check already
// reports the premium state.
_pnlassinatura1_click();
_cs = new CSBuilder();
// The heading is four larger than _lbinfo2's current text size; for example 16 gives 20.
_cs.Initialize().Bold().Size((int) (mostCurrent._lbinfo2.getTextSize())+4).Append(BA.ObjectToCharSequence("Confira os benefícios da assinatura!")).Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("No plano de assinatura você ")).Bold().Append(BA.ObjectToCharSequence("não verá mais anúncios")).Pop().Append(BA.ObjectToCharSequence(" e terá acesso a:")).Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence(" opções ")).Bold().Append(BA.ObjectToCharSequence("off-line")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence(" mensagens de ")).Bold().Append(BA.ObjectToCharSequence("datas comemorativas")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence(" todos os ")).Bold().Append(BA.ObjectToCharSequence("pacotes de figurinhas")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).Pop().Bold().Append(BA.ObjectToCharSequence(" + mensagens")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).Pop().Append(BA.ObjectToCharSequence(" + dezenas de ")).Bold().Append(BA.ObjectToCharSequence("imagens")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).Pop().Bold().Append(BA.ObjectToCharSequence(" acesso antecipado")).Pop().Append(BA.ObjectToCharSequence(" a vários recursos adicionais.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Além de contribuir para o desenvolvimento, manutenção e melhorias no app ")).Append(BA.ObjectToCharSequence("Mensagens para as Mães")).PopAll();
mostCurrent._lbinfo2.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._lbtipoassinatura1.setText(BA.ObjectToCharSequence("Completo por 30 DIAS"));
mostCurrent._lbreview.setText(BA.ObjectToCharSequence("Crie uma homenagem personalizada para sua mãe e demonstre todo o amor que sente por ela."));
mostCurrent._lbinfopreco1.setText(BA.ObjectToCharSequence("(Assinatura NÃO RENOVADA AUTOMATICAMENTE)"));
// Only the first plan panel stays visible.
mostCurrent._pnlassinatura2.setVisible(false);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume. When _isvalueone reports true for the starter's purchase count, it
 * disables the subscribe button, greys the plan and replaces the offer text. Otherwise the text
 * set by _pnlassinatura1_click stays.
 */
public static String  _activity_resume() throws Exception{
CSBuilder _cs = null;
// Logs the result of the same check the branch below uses.
anywheresoftware.b4a.keywords.Common.LogImpl("527983874",BA.ObjectToString(mostCurrent._funcoes._isvalueone(mostCurrent.activityBA,mostCurrent._starter._purchasecount)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_cs = new CSBuilder();
if (mostCurrent._funcoes._isvalueone(mostCurrent.activityBA,mostCurrent._starter._purchasecount)) { 
mostCurrent._btnassinar.setEnabled(false);
_applypremiumstyle();
_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("Você é um USUÁRIO PREMIUM !")).PopAll();
mostCurrent._lbinfo3.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._lbinfopreco1.setText(BA.ObjectToCharSequence("(Prorrogue a assinatura no app Play Store)"));
 }
return "";
}
/**
 * Left empty; the resumable subs wait on this event name and read its result from their result
 * array.
 */
public static void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
/**
 * Left empty; the subs that wait on this event read the result and the details list from result[0]
 * and result[1].
 */
public static void  _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}
/**
 * Starts ResumableSub_assin0 from state 0 with no parent. The call returns at that sub's first
 * WaitFor.
 */
public static void  _subscribemonthly() throws Exception{
ResumableSub_assin0 rsub = new ResumableSub_assin0(null);
rsub.resume(processBA, null);
}
/**
 * Copies description and price from _itemmap into the labels and hides the discount label. The
 * inventory sub calls it once the map is filled.
 */
public static String  _updatesubscriptionlabels() throws Exception{
mostCurrent._lbinfoassinatura1.setText(BA.ObjectToCharSequence(mostCurrent._itemmap.Get((Object)("description"))));
mostCurrent._lbpreco1.setText(BA.ObjectToCharSequence(mostCurrent._itemmap.Get((Object)("price"))));
// Only developer devices log the four stored values.
if (mostCurrent._funcoes._check_device_developer(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("528901382",BA.ObjectToString(mostCurrent._itemmap.Get((Object)("title"))),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
anywheresoftware.b4a.keywords.Common.LogImpl("528901383",BA.ObjectToString(mostCurrent._itemmap.Get((Object)("description"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("528901384",BA.ObjectToString(mostCurrent._itemmap.Get((Object)("price"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("528901385",BA.ObjectToString(mostCurrent._itemmap.Get((Object)("sku"))),0);
 };
mostCurrent._lbdesconto1.setVisible(false);
return "";
}
/**
 * Starts the subscribe flow; the call returns as soon as the flow waits on the network check's
 * toast or the terms box.
 */
public static void  _btnassinar_click() throws Exception{
ResumableSub_btnAssinar_Click rsub = new ResumableSub_btnAssinar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Delegates to _reativarcompra, which returns at its first WaitFor.
 */
public static String  _btnreativar_click() throws Exception{
_reativarcompra();
return "";
}
/**
 * Adds a back button and a help button to the custom action bar, sets the titles, narrows the back
 * button, and applies the gradient background.
 */
public static String  _create_actionbar() throws Exception{
int _w = 0;
// The back button raises Home_Click, which finishes the activity. It is kept in _actionbarview so
// it can be resized below.
mostCurrent._actionbarview = mostCurrent._actionbarhelper._addbutton((Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_arrow_left_black_24dp.png").getObject()),"",(byte) (5),(short) (1),"Home_Click","",(int) (0));
mostCurrent._actionbarhelper._lbltitle.setText(BA.ObjectToCharSequence("Versão PREMIUM"));
mostCurrent._actionbarhelper._lbltitle.setTextSize((float) (21));
mostCurrent._actionbarhelper._lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._actionbarhelper._lblsubtitle.setText(BA.ObjectToCharSequence("Clique em AJUDA para mais informações"));
// The help button raises Help_Click, which opens the subscription information box.
mostCurrent._actionbarhelper._addbutton((Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_tooltip_question_white_18dp.png").getObject()),"Ajuda",(byte) (2),(short) (-1),"Help_Click","",(int) (3));
// The width is 80% of the back button's height, rounded down; a 56 pixel high button gives 44.
_w = (int) anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._actionbarview.getHeight()*0.8);
mostCurrent._actionbarhelper._setbuttonwidth(mostCurrent._actionbarview,_w);
// Both titles start at the narrowed button's width, right after the back button.
mostCurrent._actionbarhelper._lbltitle.setLeft(_w);
mostCurrent._actionbarhelper._lblsubtitle.setLeft(_w);
_actionbar_cor();
return "";
}
public static String  _applypremiumstyle() throws Exception{
// Gray for the border and the three texts of a subscribed plan. _pnlassinatura1_click uses blue
// and black instead.
mostCurrent._pnlassinatura1.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbtipoassinatura1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lbinfoassinatura1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lbpreco1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Hidden in the premium state; _pnlassinatura1_click shows it again only for non-premium users.
mostCurrent._ivmark1.setVisible(false);
return "";
}
/**
 * Opens a chooser for sending an e-mail to support. The subject is the app label and version, and
 * the body is a fixed text.
 */
public static String  _email_versaopaga() throws Exception{
IntentWrapper _intent = null;
_intent = new IntentWrapper();
_intent.Initialize("android.intent.action.SENDTO","mailto:");
_intent.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{"contato@suporte.example"}));
_intent.PutExtra("android.intent.extra.SUBJECT",(Object)(B4AApplication.getLabelName()+" "+B4AApplication.getVersionName()));
_intent.PutExtra("android.intent.extra.TEXT",(Object)("Tenho interesse na assinatura da versão paga sem anúncios...\n"));
_intent.WrapAsIntentChooser("Enviar e-mail");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
/**
 * Allocates fresh wrappers for this instance's views and collections. afterFirstLayout raises it
 * as the globals event before activity_create, so the layouts fill new objects rather than those
 * of an older instance.
 */
public static String  _globals() throws Exception{
mostCurrent._lbinfo2 = new LabelWrapper();
mostCurrent._itemlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._itemmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lbinfoassinatura1 = new LabelWrapper();
mostCurrent._lbpreco1 = new LabelWrapper();
mostCurrent._lbdesconto1 = new LabelWrapper();
mostCurrent._lbtipoassinatura1 = new LabelWrapper();
mostCurrent._btnassinar = new ButtonWrapper();
mostCurrent._pnlab = new PanelWrapper();
mostCurrent._actionbarhelper = new clsactionbar();
mostCurrent._actionbarview = new ConcreteViewWrapper();
mostCurrent._scvtest = new ScrollViewWrapper();
mostCurrent._pcontentpremium = new PanelWrapper();
mostCurrent._pnlassinatura2 = new B4XViewWrapper();
mostCurrent._pnlassinatura1 = new B4XViewWrapper();
mostCurrent._lbinfo3 = new LabelWrapper();
mostCurrent._ivmark1 = new ImageViewWrapper();
mostCurrent._ivmark2 = new ImageViewWrapper();
mostCurrent._lbinfopreco1 = new LabelWrapper();
mostCurrent._lbreview = new LabelWrapper();
return "";
}
/**
 * Starts the price query sub; it returns at the billing connection wait.
 */
public static void  _getinventoryinformation() throws Exception{
ResumableSub_GetInventoryInformation rsub = new ResumableSub_GetInventoryInformation(null);
rsub.resume(processBA, null);
}
/**
 * Opens the subscription information box from the action bar's help button.
 */
public static String  _help_click(clsactionbar _actionbar,ConcreteViewWrapper _button) throws Exception{
_infoassinatura();
return "";
}
/**
 * Finishes the activity from the action bar's back button.
 */
public static String  _home_click(clsactionbar _actionbar,ConcreteViewWrapper _button) throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the information sub, which returns as soon as its box is shown.
 */
public static void  _infoassinatura() throws Exception{
ResumableSub_InfoAssinatura rsub = new ResumableSub_InfoAssinatura(null);
rsub.resume(processBA, null);
}
// Builds the billing flow parameters through reflection and launches the purchase flow.
public static BillingClientWrapper.BillingResultWrapper  _launchbillingflow(BillingClientWrapper _client,BillingClientWrapper.SkuDetailsWrapper _sku,String _offertoken) throws Exception{
JavaObject _context = null;
JavaObject _jo = null;
JavaObject _paramsbuilder = null;
anywheresoftware.b4a.objects.collections.List _plist = null;
JavaObject _builder = null;
// launchBillingFlow receives the context obtained through InitializeContext on processBA.
_context = new JavaObject();
_context.InitializeContext(processBA);
_jo = new JavaObject();
// ProductDetailsParams carries the product details and the offer token. Once built, it becomes the
// only element of the list passed to BillingFlowParams.
_paramsbuilder = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_jo.InitializeStatic("com.android.billingclient.api.BillingFlowParams.ProductDetailsParams").RunMethod("newBuilder",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_paramsbuilder.RunMethod("setProductDetails",new Object[]{(Object)(_sku.getObject())});
_paramsbuilder.RunMethod("setOfferToken",new Object[]{(Object)(_offertoken)});
_plist = new anywheresoftware.b4a.objects.collections.List();
_plist = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_paramsbuilder.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))});
_builder = new JavaObject();
_builder = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_jo.InitializeStatic("com.android.billingclient.api.BillingFlowParams").RunMethod("newBuilder",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_builder.RunMethod("setProductDetailsParamsList",new Object[]{(Object)(_plist.getObject())});
// The wrapper's client field is read through reflection, and launchBillingFlow is called on it
// with the built params. The returned BillingResult is wrapped so callers can check IsSuccess and
// the code string.
if (true) return (BillingClientWrapper.BillingResultWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.BillingResultWrapper(), (BillingResult)(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (java.lang.Object)(_client))).GetFieldJO("client").RunMethod("launchBillingFlow",new Object[]{(Object)(_context.getObject()),_builder.RunMethod("build",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null))})));
return null;
}
/**
 * Opens the Play Store subscription management page through a browser intent.
 */
public static String  _lbmanagesubscription_click() throws Exception{
Phone.PhoneIntents _pi = null;
_pi = new Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser("https://play.google.com/store/account/subscriptions")));
return "";
}
/**
 * Left empty; the waiting subs read the message box answer from result[0].
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Styles the first plan as selected, with a blue 3 dip border, 5 dip corners, a visible mark and
 * dark texts, then writes the monthly offer. It does nothing in the premium state, so the grey
 * look from _applypremiumstyle remains.
 */
public static String  _pnlassinatura1_click() throws Exception{
if (!mostCurrent._funcoes._isvalueone(mostCurrent.activityBA,mostCurrent._starter._purchasecount)) { 
mostCurrent._pnlassinatura1.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._ivmark1.setVisible(true);
mostCurrent._lbtipoassinatura1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbinfoassinatura1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbpreco1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (139)));
mostCurrent._btnassinar.setText(BA.ObjectToCharSequence("Assinar por 30 DIAS"));
_setmonthlyoffertext();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the restore sub; it returns at the confirmation box.
 */
public static void  _reativarcompra() throws Exception{
ResumableSub_ReativarCompra rsub = new ResumableSub_ReativarCompra(null);
rsub.resume(processBA, null);
}
/**
 * Builds the purchase terms shown before subscribing: a centered image of 150 by 150 dip, greeting
 * lines and the numbered terms, closed by PopAll.
 */
public static CSBuilder  _texto_licenca() throws Exception{
CSBuilder _cs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The image comes from the app's assets.
_bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"people_success_300.png");
_cs.Initialize();
_cs.Initialize().Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Image((android.graphics.Bitmap)(_bmp1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),false).Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Bold().Append(BA.ObjectToCharSequence("Agradecemos pela assinatura e lhe damos boas vindas como USUÁRIO PREMIUM.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Color(anywheresoftware.b4a.keywords.Common.Colors.Blue).Append(BA.ObjectToCharSequence("Toda mãe é especial!")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Crie e compartilhe lindas mensagens personalizadas.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Pop().Pop();
_cs.Append(BA.ObjectToCharSequence("Caso tenha alguma dúvida ou deseje enviar sugestões de melhorias para a Versão Premium, fale conosco pelo e-mail: ")).Bold().Append(BA.ObjectToCharSequence("contato@suporte.example")).Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Confira a seguir os Termos de Compra:")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Estes termos devem ser lidos com atenção antes de efetuar a compra dentro do aplicativo para ASSINATURA dos benefícios.\n"+"A confirmação da compra indica que o LICENCIADO está ciente destes termos, concordando com todos eles. Em caso de discordância dos termos aqui apresentados, a compra interna para ASSINATURA deve ser imediatamente interrompida.\n"+"Estes termos se encontram publicados dentro do próprio APLICATIVO.\n"+"\n"+"1. A compra interna no aplicativo é específica para assinatura, vigente pelo período contratado, pelo valor informado no ato da efetivação da compra no Google Play.\n"+"\n"+"2. O aplicativo deve estar CONECTADO À INTERNET e, se necessário, deve ser REINICIADO APÓS A efetivação da COMPRA para confirmar as alterações.\n"+"\n"+"3. Após a efetivação da compra do produto para ativação da ASSINATURA, NÃO serão exibidas propagandas em tela cheia e no conteúdo do aplicativo, podendo o espaço destinado às mesmas ficar inativo.\n"+"\n"+"4. Opções adicionais serão ativadas e oferecidas como BÔNUS para os usuários que efetivarem a compra interna para ASSINATURA ou através de NOVAS COMPRAS. Estes opcionais podem ser cancelados ou alterados sem prévio anúncio.\n"+"\n"+"5. Nenhuma opção que esteja funcionando incorretamente na versão gratuita será solucionada com a compra interna para ASSINATURA no aplicativo.\n"+"\n"+"6. Ocorrendo mudanças no aparelho e/ou conta, utilizados no momento da compra, não há como garantir a compatibilidade do aplicativo com o processo de ASSINATURA.\n"+"\n"+"7. A ASSINATURA é renovada e cobrada automaticamente após o vencimento do período contratado.\n"+"7.1. O CANCELAMENTO DA ASSINATURA pode ser feito através do aplicativo Google Play Store.\n"+"7.2. Ao cancelar a ASSINATURA as opções liberadas estarão disponíveis até o término do período contratado. Após o término, o aplicativo retornará com as opções disponíveis na versão GRATUITA.\n"+"\n"+"8. A DESENVOLVEDORA adota todos os esforços e investe constantemente, para que o aplicativo funcione da melhor forma possível.\n"+"A DESENVOLVEDORA não será, em hipótese alguma, responsável por quaisquer danos decorrentes da interrupção de acesso ao Aplicativo, e/ou às informações, independentemente do motivo que cause essa suspensão, quer ocorra por culpa de terceiros ou não.\n"+"\n"+"9. Oferecemos um e-mail destinado à solução de dúvidas: contato@suporte.example.\n"+"\n"+"10. Os demais termos da compra são regidos pelas regras da loja Google Play.")).PopAll();
if (true) return _cs;
return null;
}
/**
 * Writes the monthly offer into _lbinfo3, scaling from its current text size. With size 14 the
 * headline is 17 and the closing line is 12.
 */
public static String  _setmonthlyoffertext() throws Exception{
CSBuilder _cs = null;
int _parasize = 0;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_parasize = (int) (mostCurrent._lbinfo3.getTextSize());
_cs.Initialize().Bold().Size((int) (_parasize+3)).Append(BA.ObjectToCharSequence("Sem anúncios, com mais opções e")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("por um valor menor que um cafezinho.")).Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
// The daily price is a fixed text at size 16 and does not come from the queried price.
_cs.Append(BA.ObjectToCharSequence("Assine o plano e tenha acesso PREMIUM durante 30 DIAS por apenas ")).Bold().Size((int) (16)).Append(BA.ObjectToCharSequence("R$ 0,33/dia")).Pop().Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
_cs.BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (248),(int) (241),(int) (249))).Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (110),(int) (110),(int) (240))).Bold().Append(BA.ObjectToCharSequence(" Não renovada automaticamente ")).Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Size((int) (_parasize-2)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).Append(BA.ObjectToCharSequence("Aproveite! Promoção por tempo limitado.")).PopAll();
mostCurrent._lbinfo3.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * Writes the same layout of offer text with semester wording into _lbinfo3; no other view changes.
 */
public static String  _setsemesteroffertext() throws Exception{
CSBuilder _cs = null;
int _parasize = 0;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_parasize = (int) (mostCurrent._lbinfo3.getTextSize());
_cs.Initialize().Bold().Size((int) (_parasize+3)).Append(BA.ObjectToCharSequence("Sem anúncios, com mais opções e")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("por um valor menor que um cafezinho.")).Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Assine o plano SEMESTRAL e tenha acesso PREMIUM por apenas ")).Bold().Size((int) (16)).Append(BA.ObjectToCharSequence("R$ 0,49/dia")).Pop().Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
_cs.BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (248),(int) (241),(int) (249))).Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (110),(int) (110),(int) (240))).Bold().Append(BA.ObjectToCharSequence(" Experimente 7 dias grátis ")).Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Size((int) (_parasize-2)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).Append(BA.ObjectToCharSequence("Aproveite! Promoção por tempo limitado.")).PopAll();
mostCurrent._lbinfo3.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}

/**
 * The list is created on the first added item, so a null list means no items were registered.
 */
public void addMenuItem(B4AMenuItem item) {
if (menuItems == null)
menuItems = new java.util.ArrayList<B4AMenuItem>();
menuItems.add(item);
}
/**
 * Adds the registered menu items unless the oncreateoptionsmenu hook handles the call. It returns
 * false when no items exist, and Android then shows no menu.
 */
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
 super.onCreateOptionsMenu(menu);
try {
     // Enables the home button only when an activity_actionbarhomeclick handler exists. It goes
     // through reflection, and failures are only printed.
     if (processBA.subExists("activity_actionbarhomeclick")) {
         Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
             getClass().getMethod("getActionBar").invoke(this), true);
     }
 } catch (Exception e) {
     e.printStackTrace();
 }
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
return true;
if (menuItems == null)
return false;
// Each item gets its icon, an if-room action bar placement when addToBar is set, and a listener
// that raises the item's lowercase event name plus _click.
for (B4AMenuItem bmi : menuItems) {
android.view.MenuItem mi = menu.add(bmi.title);
if (bmi.drawable != null)
mi.setIcon(bmi.drawable);
if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
    if (bmi.addToBar) {
	    java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
	    // setShowAsAction is called by reflection because it exists only from API 11.
	    m.invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }
} catch (Exception e) {
    e.printStackTrace();
}
}
mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
}
return true;
}   
 /**
  * The home button raises activity_actionbarhomeclick and is reported as handled; other items use
  * the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     if (item.getItemId() == android.R.id.home) {
         processBA.raiseEvent(null, "activity_actionbarhomeclick");
         return true;
     }
     else
         return super.onOptionsItemSelected(item); 
}
/**
 * Lets the hook adjust the menu and returns true, so the menu is shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Forwards the start to the hook after the platform call.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards the stop to the hook after the platform call.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
/**
 * Raises the stored event name plus _click through raiseEventFromUI, with the item's title as
 * sender, and reports the click as handled.
 */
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
    /**
     * Returns the class itself; _activity_create passes it to the action bar helper.
     */
    public static Class<?> getObject() {
		return assinatura3.class;
	}

    /**
     * The hook gets the first chance. Then, if an activity_keypress handler exists, the key goes
     * to it; otherwise the platform handles the key.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled in a posted message and reported as consumed at
			// once. The handler's answer later decides in runDirectly whether to finish.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously. A false answer falls through to the
				// platform handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A handler that returns nothing or true consumes the key. False makes Back finish the
			// activity and leaves any other key to the caller.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null ||res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		
		}
		
	}
    /**
     * Same rule as keypress: a null or true answer from activity_keyup consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Replaces the stored intent so getIntent returns the new one before the hook runs.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause for the current, created instance and records it as a leftover when it
     * is not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout has run, so no pause
        // event is raised for an unfinished create.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed when pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (assinatura3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (assinatura3) Pause event (activity is not paused). **");
        // The pause handler receives isFinishing as its userClosed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Stored only when not finishing, so the next onCreate can finish this instance if a new
        // one replaces it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears the leftover reference so a later onCreate has no older instance to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and raises activity_resume in a posted message, after onResume
     * has returned.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still mostCurrent when the
     * message runs. The weak reference does not keep that instance in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			assinatura3 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (assinatura3) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to processBA first, then the hook receives the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one event per permission, with a flag that is true only for PERMISSION_GRANTED. Both
     * arrays are read at the same index.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One activity_permissionresult event is raised per requested permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
}
