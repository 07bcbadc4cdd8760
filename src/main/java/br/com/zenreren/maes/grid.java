/*
 * Lays out tiles in a ScrollView that holds a FrameLayout, placing each tile with absolute margins
 * rather than a grid layout. _initialize fixes the column count, the gap and a square tile width
 * from the parent's width. Each _additem call takes the next cell, grows the current row to its
 * tallest tile, and stretches the content height so the scroll view can reach it. _count, _rowtop
 * and _rowheight carry that running position between calls, and a tile's click is forwarded
 * through _itemclick to the module.
 */
package br.com.zenreren.maes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * A scrolling grid of items (image, title, subtitle) in a fixed number of columns, filling the
 * given panel. A tap raises grid_ItemClick(id, index) on the module.
 */
public class grid extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.grid");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", grid.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public Object _module = null;
    public Context _ctx = null;
    public ScrollView _sv = null;
    public FrameLayout _content = null;
    /**
     * _itemwidth is in pixels. _rowtop is the top of the current row within _content, and
     * _rowheight is the tallest tile placed in that row so far.
     */
    public int _columns, _gap, _textsize, _color, _color2, _border, _itemwidth, _count, _rowtop, _rowheight;
    public boolean _rounded = false;
    public String _class_globals() throws Exception {
        _count = 0;
        _rowtop = 0;
        _rowheight = 0;
        return "";
    }
    /**
     * color: title text and border color; color2: item background; border: border width (px);
     * rounded: rounded item corners (radius = gap).
     */
    public String _initialize(BA _ba, Object _module1, PanelWrapper _parent, int _columns1, int _gap1, int _textsize1,
            int _color1, int _color21, int _border1, boolean _rounded1) throws Exception {
        innerInitialize(_ba);
        _module = _module1;
        _ctx = _ba.context;
        // Forcing at least one column means the width division and the index modulo below never
        // divide by zero.
        _columns = Math.max(1, _columns1);
        _gap = _gap1;
        _textsize = _textsize1;
        _color = _color1;
        _color2 = _color21;
        _border = _border1;
        _rounded = _rounded1;
        // Splits the width left over after columns+1 gaps. For example, width 1000, gap 10 and 3
        // columns give (1000-40)/3 = 320, and the integer division may leave a few pixels unused
        // at the right.
        _itemwidth = (_parent.getWidth() - _gap * (_columns + 1)) / _columns;
        _sv = new ScrollView(_ctx);
        _content = new FrameLayout(_ctx);
        // The content starts one gap tall, and each _additem call sets its real height.
        _sv.addView(_content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, _gap));
        _parent.AddView(_sv, 0, 0, _parent.getWidth(), _parent.getHeight());
        return "";
    }
    /** Adds an item in the next cell (left to right, then down). */
    public String _additem(int _id, String _title, String _subtitle, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        final int _index = _count++;
        boolean _hastext = _title.length() > 0 || _subtitle.length() > 0;
        float _px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, _textsize, _ctx.getResources().getDisplayMetrics());
        // Leaves room for one title line and one subtitle line at 0.8 size, each taken as 1.4
        // times its text size, plus 4dip. For example, size 14 where sp and dip both scale by 2
        // gives ceil(39.2+31.36) = 71, plus 8 = 79 px.
        int _textheight = _hastext ? (int) Math.ceil(_px * 1.4 + _px * 0.8 * 1.4) + Common.DipToCurrent(4) : 0;
        int _h = _itemwidth + _textheight;
        // The first tile of each row after the first moves _rowtop down by the finished row's
        // height plus one gap. For example, with 3 columns, index 3 starts row two.
        if (_index % _columns == 0 && _index > 0) {
            _rowtop += _rowheight + _gap;
            _rowheight = 0;
        }
        _rowheight = Math.max(_rowheight, _h);
        LinearLayout _item = new LinearLayout(_ctx);
        _item.setOrientation(LinearLayout.VERTICAL);
        _item.setPadding(_border, _border, _border, _border);
        GradientDrawable _bg = new GradientDrawable();
        _bg.setColor(_color2);
        _bg.setStroke(_border, _color);
        _bg.setCornerRadius(_rounded ? _gap : 0);
        _item.setBackground(_bg);
        ImageView _iv = new ImageView(_ctx);
        _iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _iv.setImageBitmap((Bitmap) _bmp.getObject());
        // The item padding takes _border on each side, so an image height of _itemwidth -
        // 2*_border keeps the image area square.
        _item.addView(_iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _itemwidth - 2 * _border));
        if (_hastext) {
            _item.addView(_label(_title, _textsize, _color, true));
            _item.addView(_label(_subtitle, _textsize * 0.8f, 0xFF757575, false));
        }
        // _index was copied before _count advanced, so each listener reports its own position.
        _item.setOnClickListener(v -> _itemclick(_id, _index));
        FrameLayout.LayoutParams _lp = new FrameLayout.LayoutParams(_itemwidth, _h);
        _lp.leftMargin = _gap + (_index % _columns) * (_itemwidth + _gap);
        _lp.topMargin = _gap + _rowtop;
        _content.addView(_item, _lp);
        // The content ends one gap below the current row, so the last row gets the same margin as
        // the first.
        _content.getLayoutParams().height = _gap + _rowtop + _rowheight + _gap;
        _content.requestLayout();
        return "";
    }
    private TextView _label(String _text, float _size, int _textcolor, boolean _bold) {
        TextView _tv = new TextView(_ctx);
        _tv.setText(_text);
        _tv.setTextSize(_size);
        _tv.setTextColor(_textcolor);
        _tv.setGravity(Gravity.CENTER_HORIZONTAL);
        _tv.setSingleLine(true);
        _tv.setEllipsize(TextUtils.TruncateAt.END);
        if (_bold) _tv.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        return _tv;
    }
    private void _itemclick(int _id, int _index) {
        try {
            Common.CallSubNew3(ba, _module, "grid_ItemClick", _id, _index);
        } catch (Exception _e) {
            // Click listeners cannot throw checked exceptions, so a failure in the module's sub is
            // rethrown unchecked.
            throw new RuntimeException(_e);
        }
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
