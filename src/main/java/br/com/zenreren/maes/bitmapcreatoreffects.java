/*
 * Builds a new greyscale bitmap from a wrapped source bitmap. It reads the source pixels into an
 * int array, rewrites each one, and writes the array into a fresh ARGB_8888 bitmap of the same
 * size; the rest of the class is B4X class plumbing.
 */
package br.com.zenreren.maes;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Bitmap effects. Only the greyscale one is used.
 */
public class bitmapcreatoreffects extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.zenreren.maes.bitmapcreatoreffects");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", bitmapcreatoreffects.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        return "";
    }
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }
    /**
     * A greyscale copy of the bitmap: each pixel gets its luminance (0.299 R + 0.587 G + 0.114 B)
     * in all three channels, alpha kept. The source is not changed.
     */
    public B4XViewWrapper.B4XBitmapWrapper toGreyscale(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
        Bitmap _src = (Bitmap) _bmp.getObject();
        int _w = _src.getWidth(), _h = _src.getHeight();
        int[] _px = new int[_w * _h];
        // Copies the whole bitmap row by row into _px with stride _w, as non-premultiplied ARGB
        // ints.
        _src.getPixels(_px, 0, _w, 0, 0, _w, _h);
        for (int _i = 0; _i < _px.length; _i++) {
            int _c = _px[_i];
            // The integer weights sum to 1000 and the +500 rounds to nearest, so _y stays within
            // 0..255. For example, pure red 0xFFFF0000 gives (299*255+500)/1000 = 76, and white
            // gives exactly 255.
            int _y = (299 * ((_c >> 16) & 0xff) + 587 * ((_c >> 8) & 0xff) + 114 * (_c & 0xff) + 500) / 1000;
            // Masking with 0xff000000 keeps the source alpha while R, G and B all take _y.
            _px[_i] = (_c & 0xff000000) | (_y << 16) | (_y << 8) | _y;
        }
        // A new bitmap receives the pixels, so the source stays untouched whatever its config.
        Bitmap _out = Bitmap.createBitmap(_w, _h, Bitmap.Config.ARGB_8888);
        _out.setPixels(_px, 0, _w, 0, 0, _w, _h);
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), _out);
    }
    @Override
    public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
