/*
 * Shows promotional dialogs for other apps and, when the user picks "Instalar App", opens the
 * store page of that app's package. Each public show method creates a new resumable-sub object and
 * runs it from state 0. That object builds a styled message with CSBuilder, calls SendEvent on
 * starter._ga, opens Msgbox2Async and returns while it waits for "msgbox_result". When resumed
 * with the button code, a positive answer leads to _openplaystorelisting on the parent instance.
 * _initialize must run before any show method, because every step uses the instance's ba.
 */
package br.com.zenreren.maes;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns one BA, created in innerInitialize. The nested ResumableSub classes reach
 * this instance through their parent field.
 */
public class clsanuncios extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first instance fills it from loadHtSubs, and later
     * instances pass the filled map to their new BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds ba only while it is still null, so a second call keeps the first BA and only re-runs
     * the class_globals step.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.clsanuncios");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Chooses how class_globals runs: by reflection when the shell-mode runtime check is true,
        // otherwise as an event raised through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsanuncios.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * These fields start null and are not assigned in this class; the shown methods reach starter and
  * funcoes through their static members instead.
  */
 public Common __c = null;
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
public video _video = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

// Opens the Play Store listing of the given package and logs the install click.
public String  _openplaystorelisting(String _nomeapp) throws Exception{
// Any exception from building the intent, starting the activity or sending the event is stored as
// ba's last exception and logged, so the caller always gets "" and never sees the failure.
try {
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+_nomeapp);
Common.StartActivity(ba,_in.getObject());
// createMap pairs its arguments as key then value, so this sends a one-entry map of package name
// to 1 under the event name "Sticker_Intall".
starter._ga.SendEvent("Sticker_Intall",Common.createMap(new Object[] {_nomeapp,1}));
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The exception is read back through the activity BA, not through this instance's ba, before it is
// logged.
Common.LogImpl("534799625",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 };
// The returned string carries no result; failures show only in the log.
return "";
}
/**
 * Left empty; each resumable sub receives the button code through its resume call after WaitFor,
 * not through this body.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Each call makes a fresh state object, so two calls run two independent dialog flows.
 */
public void  _showoracaododiaad() throws Exception{
new ResumableSub_AnuncioApp11(this).resume(ba, null);
}
/**
 * State machine: 0 builds and shows the dialog, 5 stores the button code, 1 branches on it, 3 ends
 * without action, and 4 opens the listing. Trace: a tap on "Instalar App" resumes at 5 with
 * POSITIVE and then runs 1, 4 and -1; a tap on "Fechar" runs 5, 1 and 3, and 3 returns.
 */
public static class ResumableSub_AnuncioApp11 extends BA.ResumableSub {
public ResumableSub_AnuncioApp11(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
/**
 * Holds the button code from the dialog; it is compared only with DialogResponse.POSITIVE.
 */
int _result = 0;
String _txt = "";
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each continue re-enters the switch with the state just set; only a return leaves the method,
    // either to wait or to finish.
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_txt = "Orar e agradecer... esta é a melhor maneira de começar e terminar bem o dia!";
// Alignment is pushed here and stays in force until PopAll, so everything from "Instale o
// aplicativo" down to the image is centered.
_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
// Color, Bold, Size and Typeface are four pushes, but only three are popped. Typeface, Size and
// Bold end after the icon, while the color stays on the following line breaks and the image until
// PopAll.
_cs.Color(Colors.RGB(1,94,171)).Bold().Size(22).Append(BA.ObjectToCharSequence("Oração do Dia ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf005))).Pop().Pop().Pop();
// DipToCurrent turns 200 dip into pixels for the current screen density, for example 400 px at
// density 2.
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app1.webp").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
// The event is sent before the dialog appears, so it is recorded for every display, whatever
// button the user then picks.
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.as2.oracaododia",1}));
// The last true makes the dialog cancelable, and the empty bitmap wrapper means no icon is shown.
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Orações e Preces..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
// The state is set to 5 before returning, so the resume that WaitFor triggers starts by reading
// the button code.
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] is unboxed from Integer; it is the only element that is read.
_result = (Integer) result[0];
continue;

case 1:
// 4 is the default next state, so a positive answer falls through to opening the listing.
this.state = 4;
// Any answer other than the positive button ends the sub.
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
// Returns without setting -1; the flow simply ends and nothing is opened.
return;

case 4:
this.state = -1;
// The state is set to -1 before the call, so the continue that follows reaches case -1 and
// returns.
parent._openplaystorelisting("br.com.as2.oracaododia");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the birthday-card dialog flow; each call creates a new state object.
 */
public void  _showbirthdaycardad() throws Exception{
new ResumableSub_AnuncioApp13(this).resume(ba, null);
}
/**
 * Same states and transitions as the flow above; only the text, color, icon, asset "app3.webp" and
 * target package differ.
 */
public static class ResumableSub_AnuncioApp13 extends BA.ResumableSub {
public ResumableSub_AnuncioApp13(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Presenteie seus amigos, colegas, parentes ou a pessoa amada com lindos cartões e figurinhas especiais de aniversário...")).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(210,30,65)).Bold().Size(22).Append(BA.ObjectToCharSequence("Cartão Mensagem de Aniversário ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf1fd))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app3.webp").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.as2.cartaoaniversario",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Cartões e Figurinhas..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
parent._openplaystorelisting("br.com.as2.cartaoaniversario");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the love-texts dialog flow.
 */
public void  _showlovetextsad() throws Exception{
new ResumableSub_AnuncioApp14(this).resume(ba, null);
}
/**
 * Same state machine; it shows "app4.webp" and opens "br.com.zenreren.textosdeamor" on a positive
 * answer.
 */
public static class ResumableSub_AnuncioApp14 extends BA.ResumableSub {
public ResumableSub_AnuncioApp14(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Emocione quem você ama com lindas declarações de amor.")).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(205,20,55)).Bold().Size(22).Append(BA.ObjectToCharSequence("Textos de Amor ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf004))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app4.webp").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.zenreren.textosdeamor",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Textos completos.."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
parent._openplaystorelisting("br.com.zenreren.textosdeamor");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the gratitude-stickers dialog flow.
 */
public void  _showgratitudead() throws Exception{
new ResumableSub_AnuncioApp15(this).resume(ba, null);
}
/**
 * Same state machine; the message is kept in _txt before being appended, and the target is
 * "br.com.as2.aplicativos.stickersgratidao".
 */
public static class ResumableSub_AnuncioApp15 extends BA.ResumableSub {
public ResumableSub_AnuncioApp15(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
String _txt = "";
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_txt = "Compartilhe todo o sentimento de gratidão em lindas figurinhas...";
_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(1,94,171)).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas de Gratidão e Fé ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf1bb))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app5.webp").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.as2.aplicativos.stickersgratidao",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas e Status..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
parent._openplaystorelisting("br.com.as2.aplicativos.stickersgratidao");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the Jesus-stickers dialog flow.
 */
public void  _showjesusad() throws Exception{
new ResumableSub_AnuncioApp16(this).resume(ba, null);
}
/**
 * Same state machine; unlike its siblings, it sets the title color with ARGB at full alpha and
 * uses the Material Icons typeface for the title glyph.
 */
public static class ResumableSub_AnuncioApp16 extends BA.ResumableSub {
public ResumableSub_AnuncioApp16(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Compartilhe lindas figurinhas e imagens para status com frases cristãs...")).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.ARGB(255,5,95,171)).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas e Status de Jesus  ")).Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(0xe3e4))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app6.webp").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
// The event map here is "app" to "jesusstickers" rather than the package name to 1, so this
// display is logged under a different key shape from the others.
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"app","jesusstickers"}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas e Status..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
// The listing opened here is the package "br.com.zenreren.jesusstickers", not the short
// value logged above.
parent._openplaystorelisting("br.com.zenreren.jesusstickers");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the Christmas-stickers dialog flow.
 */
public void  _showchristmasstickersad() throws Exception{
new ResumableSub_AnuncioApp17(this).resume(ba, null);
}
/**
 * Same state machine; the image asset is a PNG ("app7.png") rather than WebP.
 */
public static class ResumableSub_AnuncioApp17 extends BA.ResumableSub {
public ResumableSub_AnuncioApp17(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
String _txt = "";
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_txt = "O Natal está chegando! Espalhe bons sentimentos compartilhando lindas figurinhas de Natal e Ano Novo...";
_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(190,0,0)).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas de Natal e Ano Novo  ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf1bb))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app7.png").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.zenreren.natalstickers",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas e Status..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
parent._openplaystorelisting("br.com.zenreren.natalstickers");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the Christmas-messages dialog flow.
 */
public void  _showchristmasmessagesad() throws Exception{
new ResumableSub_AnuncioApp18(this).resume(ba, null);
}
/**
 * Same state machine with "app8.png", the dialog title "Cartão Mensagem..." and the target package
 * "br.com.as2.msgnatal".
 */
public static class ResumableSub_AnuncioApp18 extends BA.ResumableSub {
public ResumableSub_AnuncioApp18(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
String _txt = "";
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_txt = "O Natal está chegando! Crie e compartilhe os mais lindos cartões de Natal...";
_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(190,0,0)).Bold().Size(22).Append(BA.ObjectToCharSequence("Mensagens de Natal e Ano Novo  ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf1bb))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app8.png").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.as2.msgnatal",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Cartão Mensagem..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
parent._openplaystorelisting("br.com.as2.msgnatal");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the mothers-stickers dialog flow, whose text and image depend on the date check in
 * funcoes.
 */
public void  _anuncioapp22() throws Exception{
new ResumableSub_AnuncioApp22(this).resume(ba, null);
}
/**
 * States: 0 resets the fields, 1 picks a branch, 3 or 5 fill the text and image, 6 builds and
 * shows the dialog, 11 stores the button code, 7 branches on it, 9 ends without action, and 10
 * opens the listing. The state numbers differ from the sibling flows because there is an extra
 * branch.
 */
public static class ResumableSub_AnuncioApp22 extends BA.ResumableSub {
public ResumableSub_AnuncioApp22(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
String _img = "";
CSBuilder _cs = null;
String _txt = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
// Both strings are reset to "" here and always replaced in state 3 or 5 before state 6 reads them.
_txt = "";
_img = "";
continue;

case 1:
// 6 is set first but is then always overwritten by 3 or 5; both of those states lead back to 6.
this.state = 6;
// Text and image depend on whether it is Mother's Day.
if (funcoes._ismotherperiod(parent.getActivityBA())) { 
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 6;
_txt = "Feliz Dia das Mães! Crie e compartilhe as mais lindas figurinhas para as mães...";
// Chosen when _ismotherperiod returns true; the other branch uses "anunc-9.webp" and different
// text.
_img = "anunc-8.webp";
continue;

case 5:
this.state = 6;
_txt = "Mãe, Te Amo! Crie e compartilhe as mais lindas figurinhas para as mães...";
_img = "anunc-9.webp";
continue;

case 6:
this.state = 7;
_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(140,0,140)).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas para as Mães  ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf004))).Pop().Pop().Pop();
// The asset name comes from the branch chosen earlier, so this line loads either "anunc-8.webp" or
// "anunc-9.webp".
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),_img).getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.as2.aplicativos.motherstickers",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas para as Mães..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
// State 11 here plays the role of state 5 in the other flows: the next resume reads the button
// code.
this.state = 11;
return;
case 11:
this.state = 7;
_result = (Integer) result[0];
continue;

case 7:
this.state = 10;
// 10 is the default, so only a POSITIVE answer opens the listing; any other code goes to 9 and
// returns.
if (_result != DialogResponse.POSITIVE) { 
this.state = 9;
 };
continue;

case 9:
this.state = 10;
return;

case 10:
this.state = -1;
parent._openplaystorelisting("br.com.as2.aplicativos.motherstickers");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Starts the love-stickers dialog flow.
 */
public void  _showlovestickersad() throws Exception{
new ResumableSub_AnuncioApp4(this).resume(ba, null);
}
/**
 * Same state machine with "app2.webp"; the package sent in the event is the same one whose listing
 * is opened.
 */
public static class ResumableSub_AnuncioApp4 extends BA.ResumableSub {
public ResumableSub_AnuncioApp4(clsanuncios parent) {
this.parent = parent;
}
clsanuncios parent;
int _result = 0;
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Compartilhe lindas figurinhas e imagens para status com frases de amor e cantadas...")).Append(Common.CRLF).Append(Common.CRLF).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("Instale o aplicativo")).Append(Common.CRLF);
_cs.Color(Colors.RGB(205,20,55)).Bold().Size(22).Append(BA.ObjectToCharSequence("Figurinhas e Status de Amor e Cantadas  ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf004))).Pop().Pop().Pop();
_cs.Append(Common.CRLF).Append(Common.CRLF).Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"app2.webp").getObject()),Common.DipToCurrent(200),Common.DipToCurrent(200),false).PopAll();
starter._ga.SendEvent("Anunc_Click",Common.createMap(new Object[] {"br.com.zenreren.stickersamor",1}));
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Figurinhas e Status..."),"Instalar App","","Fechar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 4;
if (_result != DialogResponse.POSITIVE) { 
this.state = 3;
 };
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
parent._openplaystorelisting("br.com.zenreren.stickersamor");
continue;

default:
continue;
            }
        }
    }
}
/**
 * Must run before any show method, because every flow uses ba; a repeated call keeps the existing
 * BA.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// The sender is stored for the framework, and SubNotFound is returned for every sub name, so this
// method handles no call itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Runs during initialization but sets nothing and returns "".
 */
public String  _class_globals() throws Exception{
return "";
}
}
