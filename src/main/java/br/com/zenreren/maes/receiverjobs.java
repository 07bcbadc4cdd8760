/*
 * An Android broadcast receiver that, on each broadcast, sets up a shared B4A process context the
 * first time, then raises the "receiver_receive" event with the wrapped intent and a first-time
 * flag. It also holds static helpers. One picks a random advertised app, fills a label and the
 * starter module's shared fields, and loads the app's asset image. Another animates a label's text
 * size as a resumable state machine. The helpers read the static processBA and mostCurrent, so
 * onReceive must have run in the process before they are called.
 */
package br.com.zenreren.maes;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

public class receiverjobs extends android.content.BroadcastReceiver{

    public static Class<?> getObject() {
		return receiverjobs.class;
	}
    /**
     * Static, so it is true only for the first broadcast received in the process's lifetime.
     */
    private static boolean firstTime = true;
    static receiverjobs mostCurrent;
	private ReceiverHelper _receiver;
    public static BA processBA;
    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // processBA is static and null only before the first broadcast in this process, so this
        // setup block runs once per process.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "br.com.zenreren.maes.receiverjobs");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);

			}
             try {
                 // Reflectively calls the static initializeProcessGlobals of the package's main
                 // class. Any failure is rethrown unchecked, so the broadcast is not handled.
                 Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
             } catch (Exception e) {throw new RuntimeException(e);}
            // Registers this class's methods with processBA, which raiseEvent below uses to find
            // the receiver_receive handler.
            processBA.loadHtSubs(this.getClass());
        }
        // Unlike processBA, a fresh helper is built on every broadcast and bound to the current
        // receiver instance.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.zenreren.maes.receiverjobs" , processBA ,_receiver, Common.Density);

        // Marks the context as not paused before the receive event is raised.
        processBA.setActivityPaused(false);
		
        BA.LogInfo("*** Receiver (receiverjobs) Receive " + (firstTime? "(first time)": "") + " ***");
		IntentWrapper wrapper = new IntentWrapper();
		wrapper.setObject(intent);
		// The flag is passed before it is cleared, so only the first broadcast sees true.
		processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        firstTime = false;
    }

/**
 * Module references that stay null in this class unless assigned elsewhere.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ReceiverHelper _receiver1 = null;
public b4a.example.dateutils _dateutils = null;
public br.com.zenreren.maes.main _main = null;
public br.com.zenreren.maes.historico _historico = null;
public br.com.zenreren.maes.starter _starter = null;
public br.com.zenreren.maes.cartao _cartao = null;
public br.com.zenreren.maes.utils _utils = null;
public br.com.zenreren.maes.funcoes _funcoes = null;
public br.com.zenreren.maes.statemanager _statemanager = null;
public br.com.zenreren.maes.sticker2 _sticker2 = null;
public br.com.zenreren.maes.sticker1 _sticker1 = null;
public br.com.zenreren.maes.scalexy _scalexy = null;
public br.com.zenreren.maes.firebasemessaging _firebasemessaging = null;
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

/**
 * Picks an app number, then turns it into a message, a package link, a description and an image
 * name such as "app3.png" for app 3. It writes these to the label and the starter module, then
 * shows the image. It always returns an empty string.
 */
public static String  _carregarcomunicadooffline(anywheresoftware.b4a.objects.LabelWrapper _lblcomunicado,anywheresoftware.b4a.objects.ImageViewWrapper _imageview1) throws Exception{
int _app = 0;
String _description = "";
String _message = "";
String _link = "";
String _img = "";
_app = 0;
// Apps 7 and 8 are the Christmas ones; the others are picked from 1 to 6
if (mostCurrent._funcoes._ischristmasperiod /*boolean*/ (processBA)) { 
// The upper bound is exclusive, so this yields 7 or 8, and the call below yields 1 to 6.
_app = anywheresoftware.b4a.keywords.Common.Rnd(7,9);
 }else {
_app = anywheresoftware.b4a.keywords.Common.Rnd(1,7);
 };
_description = "";
_message = "";
_link = "";
_img = "";
switch (_app) {
case 1: {
_message = ("Orar e agradecer... esta é a melhor maneira de começar e terminar bem o dia!"+"\n"+"Clique e confira...");
_link = "br.com.as2.oracaododia";
_description = ("O mais ocmpleto aplicativo de orações e preces cristãs...");
 break; }
case 2: {
_message = ("Compartilhe as mais apaixonantes imagens e figurinhas de amor."+"\n"+"Clique e confira...");
_link = "br.com.zenreren.stickersamor";
_description = ("Figurinhas para WhatsApp e Telegram com frases de amor e cantadas...");
 break; }
case 3: {
_message = ("Crie cartões e compartilhe figurinhas com as mais belas imagens e mensagens de aniversário..."+"\n"+"Clique e confira...");
_link = "br.com.as2.cartaoaniversario";
_description = ("Presenteie com lindos cartões e figurinhas especiais de aniversário...");
 break; }
case 4: {
_message = ("Surpreenda quem você ama com com lindos vídeos e textos de amor."+"\n"+"Clique e confira...");
_link = "br.com.zenreren.textosdeamor";
_description = ("Emocione quem você ama com lindas declarações de amor.");
 break; }
case 5: {
_message = ("Compartilhe todo o sentimento de GRATIDÃO em lindas FIGURINHAS...."+"\n"+"Clique e confira...");
_link = "br.com.zenreren.stickers.gratitude";
_description = ("Compartilhe lindas figurinhas com frases de gratidão...");
 break; }
case 6: {
_message = ("Compartilhe os ensinamentos de CRISTO em lindas FIGURINHAS...."+"\n"+"Clique e confira...");
_link = "br.com.zenreren.jesusstickers";
_description = ("Compartilhe lindas figurinhas e imagens para status com frases cristãs...");
 break; }
case 7: {
_message = ("Compartilhe as mais lindas figurinhas de Natal e Ano Novo."+"\n"+"Clique e confira...");
_link = "br.com.zenreren.natalstickers";
_description = ("Compartilhe as mais lindas figurinhas de Natal e Ano Novo.");
 break; }
case 8: {
_message = ("Crie e compartilhe os mais belos cartões, mensagens e figurinhas de Natal."+"\n"+"Clique e confira...");
_link = "br.com.as2.msgnatal";
_description = ("Crie e compartilhe os mais belos cartões, mensagens e figurinhas de Natal.");
 break; }
}
;
// The image file name follows the app number, for example app 8 gives "app8.png", which is read
// from the assets folder.
_img = "app"+BA.NumberToString(_app)+".png";
// The label is filled only if initialized, but the image view below is used without such a check.
if (_lblcomunicado.IsInitialized()) { 
_lblcomunicado.setText(BA.ObjectToCharSequence(_message));
// The tag holds the package name of the advertised app
_lblcomunicado.setTag(BA.ObjectToString(_link));
_lblcomunicado.SetVisibleAnimated(200,anywheresoftware.b4a.keywords.Common.True);
 }else {
 };
// These shared starter fields carry the chosen app's description, image name and button text to
// code outside this method.
mostCurrent._starter._app_description /*String*/  = _description;
mostCurrent._starter._img_url /*String*/  = _img;
mostCurrent._starter._app_buttontext /*String*/  = "Instalar App";
if (mostCurrent._starter._img_url /*String*/ .length()>0) { 
// Decodes the asset downsampled to about 300×300 dip into the starter's shared bitmap.
mostCurrent._starter._img_bmp /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/ .InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img,anywheresoftware.b4a.keywords.Common.DipToCurrent(300),anywheresoftware.b4a.keywords.Common.DipToCurrent(300));
 };
// Loads the same asset a second time, separately, for the image view passed in.
_imageview1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img,anywheresoftware.b4a.keywords.Common.DipToCurrent(300),anywheresoftware.b4a.keywords.Common.DipToCurrent(300))).getObject());
return "";
}
public static void  _animarlabel2(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
// The parent is null, and the first resume call runs state 0 at once.
ResumableSub_AnimarLabel2 rsub = new ResumableSub_AnimarLabel2(null,_lbl);
rsub.resume(processBA, null);
}
// Grows the label's text, shrinks it back and grows it again, pausing between steps
public static class ResumableSub_AnimarLabel2 extends BA.ResumableSub {
public ResumableSub_AnimarLabel2(br.com.zenreren.maes.receiverjobs parent,anywheresoftware.b4a.objects.LabelWrapper _lbl) {
this.parent = parent;
this._lbl = _lbl;
}
br.com.zenreren.maes.receiverjobs parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each step sets the next state, schedules a 600 ms Sleep and returns. The Sleep resumes this
    // object later, so the switch continues at the saved state.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// The size is reset to 20, then animated to 120 over 800 ms. The next step starts after 600 ms,
// before that animation finishes.
_lbl.setTextSize(20);
_lbl.SetTextSizeAnimated(800,120);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,600);
this.state = 1;
return;
case 1:
this.state = -1;
_lbl.SetTextSizeAnimated(800,20);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,600);
this.state = 2;
return;

case 2:
this.state = -1;
_lbl.SetTextSizeAnimated(800,120);
// With state left at -1, the loop's next pass returns and the animation sequence ends.
break;

            }
        }
    }
}
/**
 * Declares no process globals and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Target of the receiver_receive event raised in onReceive. It ignores both arguments and returns
 * an empty string.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
