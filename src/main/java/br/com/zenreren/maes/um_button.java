/*
 * A reusable button view made of a bordered base panel holding a single-line, centered, bold
 * label, with label clicks forwarded to the owner as a sub named after the event name plus
 * "_Click". Call _initialize first, because it stores the event target and name and creates the
 * label. Then _designercreateview wraps the base view, reads the designer properties into fields
 * and adds the label. The setters update both the stored field and the live view, so later resizes
 * and corner changes reuse the current colors. _base_resize refits the label and passes the height
 * as the corner radius.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class um_button extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it
     * with loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only on an instance's first call. The class_globals step below
        // runs on every call and resets all fields to their defaults.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.um_button");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise it is raised as an
        // event. Either way it must run before _initialize assigns its fields, or those values
        // would be wiped.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", um_button.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
     public anywheresoftware.b4a.keywords.Common __c = null;
    public String  _eventname = "";
    public Object _eventtarget = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper  _base = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _lbltxt = null;
    public int _textcolor = 0;
    public int _backgroundcolor = 0;
    public int _bordercolor = 0;
    public String  _text = "";
    public int _textsize = 0;
    public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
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
    /**
     * Relies on _initialize having already created _lbltxt, which _initlabel styles and adds to
     * the base.
     */
    public String  _designercreateview(Object _base1,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base1));
 // keep the tag the designer put on the base view before replacing it
_tag = _base.getTag();
// Replacing the tag with this instance lets code holding only the view reach the class. The
// previous tag is saved in _tag first.
_base.setTag(this);
// Properties must be read first, since _initlabel builds the label from the color, text, size and
// font fields set here.
_readproperties(_props);
_initlabel();
return "";
}
/**
 * The height doubles as the corner radius, so a height of 40 gives a radius of 40 with a 1 dip
 * border. This also overrides any value set through _setcornerradius.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_base.SetColorAndBorder(_backgroundcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_bordercolor,(int) (_height));
_lbltxt.SetLayoutAnimated(0,0,0,(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_lbltxt = new anywheresoftware.b4a.objects.B4XViewWrapper();
_textcolor = 0;
_backgroundcolor = 0;
_bordercolor = 0;
_text = "";
_textsize = 0;
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
return "";
}
/**
 * A single line with END ellipsizing cuts long text off with an ellipsis instead of wrapping it.
 * The event name "lbltxt" passed from _initialize routes taps to _lbltxt_click.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(String _eventname1) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,_eventname1);
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setEllipsize("END");
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.widget.TextView)(_lbl.getObject()));
}
public String  _gettext() throws Exception{
return _text;
}
/**
 * The base's current width and height are read here, so the label is sized to the base as the
 * designer laid it out.
 */
public String  _initlabel() throws Exception{
_base.SetColorAndBorder(_backgroundcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_bordercolor,_base.getHeight());
_lbltxt.setFont(_font);
_lbltxt.setText(BA.ObjectToCharSequence(_text));
_lbltxt.setTextColor(_textcolor);
_lbltxt.setTextSize(_textsize);
_lbltxt.SetTextAlignment("CENTER","CENTER");
_base.AddView((android.view.View)(_lbltxt.getObject()),0,0,_base.getWidth(),_base.getHeight());
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventtarget1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_eventtarget = _eventtarget1;
_lbltxt = _createlabel("lbltxt");
return "";
}
public String  _lbltxt_click() throws Exception{
// SubExists is checked with zero parameters. With event name "Btn" it looks for "Btn_Click", and
// if that sub is absent the tap is ignored.
if (_xui.SubExists(ba,_eventtarget,_eventname+"_Click" /*String*/ ,0)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventtarget,_eventname+"_Click" /*String*/ );
 };
return "";
}
public String  _readproperties(anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_textcolor = _xui.PaintOrColorToColor(_props.Get("TextColor"));
_backgroundcolor = _xui.PaintOrColorToColor(_props.Get("BackgroundColor"));
_bordercolor = _xui.PaintOrColorToColor(_props.Get("BorderColor"));
_text = BA.ObjectToString(_props.Get("Text"));
// The numeric property is truncated by the int cast, so 15.7 becomes 15.
_textsize = (int) BA.ObjectToNumber(_props.Get("TextSize"));
// The bold font is built once at this size, and _settextsize later changes only the label's size.
_font = _xui.CreateDefaultBoldFont(_textsize);
return "";
}
/**
 * The stored value is reused by the next _base_resize and _setcornerradius calls.
 */
public String  _setbackgroundcolor(int _value) throws Exception{
_backgroundcolor = _value;
_base.setColor(_value);
return "";
}
/**
 * The current background and border colors are reused, and the next _base_resize replaces this
 * radius with the height.
 */
public String  _setcornerradius(int _radius) throws Exception{
_base.SetColorAndBorder(_backgroundcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_bordercolor,_radius);
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
_font = _f;
_lbltxt.setFont(_f);
return "";
}
/**
 * The label is then stretched over the base with the same animation duration, keeping it at 0,0.
 */
public String  _setlayout(int _duration,int _l,int _t,int _w,int _h) throws Exception{
_base.SetLayoutAnimated(_duration,_l,_t,_w,_h);
_lbltxt.SetLayoutAnimated(_duration,0,0,_base.getWidth(),_base.getHeight());
return "";
}
/**
 * Stored so _gettext returns the latest value.
 */
public String  _settext(String _txt) throws Exception{
_text = _txt;
_lbltxt.setText(BA.ObjectToCharSequence(_txt));
return "";
}
public String  _settextcolor(int _value) throws Exception{
_textcolor = _value;
_lbltxt.setTextColor(_value);
return "";
}
public String  _settextsize(int _value) throws Exception{
_textsize = _value;
_lbltxt.setTextSize(_value);
return "";
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
 // records the sender only; no sub is dispatched from here
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
