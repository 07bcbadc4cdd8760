package br.com.zenreren.maes;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * An action bar drawn in a panel: the home button at the left, then the title and subtitle
 * labels, and the other buttons added from the right edge. A button's tap calls
 * <eventName>(this bar, the button) on the module; its long tap the second sub name, if any.
 */
public class clsactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.clsactionbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", clsactionbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public PanelWrapper _bar = null;
    public Object _module = null;
    public Context _ctx = null;
    public int _height = 0;
    public int _textcolor = 0;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lblsubtitle = null;
    public ConcreteViewWrapper _homebutton = null;
    public java.util.ArrayList<View> _rightbuttons = null;
    public String _class_globals() throws Exception {
        _lbltitle = new LabelWrapper();
        _lblsubtitle = new LabelWrapper();
        _homebutton = new ConcreteViewWrapper();
        _rightbuttons = new java.util.ArrayList<>();
        return "";
    }
    /**
     * showTitle: title (and subtitle) labels visible; darkText: black texts, else white;
     * height: the bar (and square button) height; showSubtitle: the title takes the upper 60%
     * and the subtitle the lower 40%, else the title fills the height.
     */
    public String _initialize(BA _ba, PanelWrapper _pnl, boolean _showtitle, boolean _darktext, int _height1,
            boolean _showsubtitle, Object _module1) throws Exception {
        innerInitialize(_ba);
        _bar = _pnl;
        _module = _module1;
        _ctx = _ba.context;
        _height = _height1;
        _bar.setHeight(_height);
        _textcolor = _darktext ? Colors.Black : Colors.White;
        int _titleh = _showsubtitle ? _height * 6 / 10 : _height;
        _lbltitle = _label(18, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        _bar.AddView((View) _lbltitle.getObject(), _height, 0, _bar.getWidth() - _height, _titleh);
        _lblsubtitle = _label(13, Gravity.TOP | Gravity.LEFT);
        _bar.AddView((View) _lblsubtitle.getObject(), _height, _titleh, _bar.getWidth() - _height, _height - _titleh);
        _lbltitle.setVisible(_showtitle);
        _lblsubtitle.setVisible(_showtitle && _showsubtitle);
        return "";
    }
    private LabelWrapper _label(float _size, int _gravity) {
        TextView _tv = new TextView(_ctx);
        _tv.setTextSize(_size);
        _tv.setTextColor(_textcolor);
        _tv.setGravity(_gravity);
        _tv.setSingleLine(true);
        _tv.setEllipsize(TextUtils.TruncateAt.END);
        return (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _tv);
    }
    /**
     * Adds a button: icon, text (textPosition 2 = under the icon, 4 = over it, 5 = no text),
     * position 1 = the home button at the left, any other = next slot from the right; click and
     * long-click sub names ("" = none); padding around the icon in dip.
     */
    public ConcreteViewWrapper _addbutton(Bitmap _icon, String _text, byte _textposition, short _position,
            String _clicksub, String _longclicksub, int _padding) throws Exception {
        LinearLayout _btn = new LinearLayout(_ctx);
        _btn.setOrientation(LinearLayout.VERTICAL);
        _btn.setGravity(Gravity.CENTER);
        int _p = Common.DipToCurrent(_padding);
        _btn.setPadding(_p, _p, _p, _p);
        ImageView _iv = new ImageView(_ctx);
        _iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _iv.setImageBitmap(_icon);
        _btn.addView(_iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (_text.length() > 0 && (_textposition == 2 || _textposition == 4)) {
            TextView _tv = new TextView(_ctx);
            _tv.setText(_text);
            _tv.setTextSize(10);
            _tv.setTextColor(_textcolor);
            _tv.setGravity(Gravity.CENTER);
            _tv.setSingleLine(true);
            _btn.addView(_tv, _textposition == 2 ? 1 : 0);
        }
        final ConcreteViewWrapper _w = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _btn);
        if (_clicksub.length() > 0) _btn.setOnClickListener(v -> _raise(_clicksub, _w));
        if (_longclicksub.length() > 0) _btn.setOnLongClickListener(v -> { _raise(_longclicksub, _w); return true; });
        _bar.AddView(_btn, 0, 0, _height, _height);
        if (_position == 1) {
            _homebutton = _w;
        } else {
            _rightbuttons.add(_btn);
            _layoutright();
        }
        return _w;
    }
    /** Places the right-hand buttons from the right edge, the first added rightmost. */
    private void _layoutright() {
        int _x = _bar.getWidth();
        for (View _v : _rightbuttons) {
            ConcreteViewWrapper _w = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _v);
            _x -= _w.getWidth();
            _w.setLeft(_x);
        }
        int _right = _bar.getWidth() - _x;
        for (LabelWrapper _l : new LabelWrapper[]{_lbltitle, _lblsubtitle})
            _l.setWidth(Math.max(0, _bar.getWidth() - _right - _l.getLeft()));
    }
    private void _raise(String _sub, ConcreteViewWrapper _button) {
        try {
            Common.CallSubNew3(ba, _module, _sub, this, _button);
        } catch (Exception _e) {
            throw new RuntimeException(_e);
        }
    }
    public ConcreteViewWrapper _gethomebutton() throws Exception {
        return _homebutton;
    }
    /** Sets a button's width; the right-hand buttons are placed again. */
    public String _setbuttonwidth(ConcreteViewWrapper _button, int _width) throws Exception {
        _button.setWidth(_width);
        if (_rightbuttons.contains(_button.getObject())) _layoutright();
        return "";
    }
    /** The bar's background (an android Drawable). */
    public String _setbackgrounddrawable(Object _drawable) throws Exception {
        ((View) _bar.getObject()).setBackground((android.graphics.drawable.Drawable) _drawable);
        return "";
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
