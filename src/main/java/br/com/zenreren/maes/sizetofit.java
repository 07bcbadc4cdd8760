package br.com.zenreren.maes;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

/**
 * Helpers that size a label's width, height or font size so that its text fits.
 */
public class sizetofit {

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * This holds the result of measureLabel: the width, height and font size the label would take.
	 */
	public static class _sizetofit_metrics {
		public boolean IsInitialized;
		public float Width;
		public float Height;
		public float Fontsize;

		public void Initialize() {
			IsInitialized = true;
			Width = 0f;
			Height = 0f;
			Fontsize = 0f;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	private static sizetofit mostCurrent = new sizetofit();

	public static int defaultMaxSize = 0;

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
	public surpresa _surpresa = null;
	public video _video = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	public static ActivityWrapper getActivity(BA ba) throws Exception {
		Reflection reflectedActivity = new Reflection();
		// This prefers ba.processBA when it is set. The activity's "vg" field is then wrapped as
		// the activity layout.
		Object threadObject = ba.processBA != null ? ba.processBA : ba;

		reflectedActivity.Target = reflectedActivity.GetActivityBA(threadObject);
		return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(
				new ActivityWrapper(), (BALayout) reflectedActivity.GetField("vg"));
	}

//'****** MECANISMOS ******

	public static String _process_globals() throws Exception {
		// 'Magic number: a width this negative makes fitWidth shrink the label to its text.
		defaultMaxSize = -2147483647;
		return "";
	}

//'****** LABEL PROPERTIES ******

	public static float getFontSize(BA ba, LabelWrapper _lbl) throws Exception {
		return _lbl.getTextSize();
	}

	public static String setFontSize(BA ba, LabelWrapper _lbl, float _f) throws Exception {
		_lbl.setTextSize(_f);
		return "";
	}

//'****** CALCULATE METRICS ******

	public static _sizetofit_metrics measureLabel(BA ba, LabelWrapper _lbl, float _width, float _height) throws Exception {
		// This is a hidden copy of the label, so measuring never resizes or restyles the caller's
		// label.
		LabelWrapper _l = new LabelWrapper();
		_sizetofit_metrics _c = new _sizetofit_metrics();
		_l.Initialize(ba, "");
		_l.setText(BA.ObjectToCharSequence((_lbl.getText())));
		_l.setVisible(false);
		_l.setTypeface((_lbl.getTypeface()));
		_l.setTextSize(_lbl.getTextSize());
		_l.setPadding((_lbl.getPadding()));
		_l.setEnabled(false);
		ActivityWrapper act = getActivity(ba);
		// The fit methods require a parent, so the copy is added to the current activity at 1x1
		// dip.
		act.AddView((_l.getObject()), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));

		// When both sizes are given, the box is fixed and only the font size is fitted.
		if ((_width != 0 && _height != 0)) {
			_l.setWidth((int) (Common.Abs(_width)));
			_l.setHeight((int) (Common.Abs(_height)));
			updateCaption(ba, _l, _l.getText());
		} else if (_height != 0) {
			fitHeight(ba, _l, _height);
		} else if (_width != 0) {
			fitWidth(ba, _l, _width);
		} else {
			fitWidth(ba, _l, defaultMaxSize); //'If nothing was passed, shrink the width down to the text.
		}
		_c.Width = _l.getWidth();
		_c.Height = _l.getHeight();
		_c.Fontsize = getFontSize(ba, _l);
		// The temporary view is removed after its size and font are read.
		_l.RemoveView();
		return _c;
	}

	public static String updateCaption(BA ba, LabelWrapper _lbl, Object _text) throws Exception {
		float _initialwidth = 0f;
		float _maxheight = 0f;
		float _newfontsize = 0f;
		float _a = 0f;
		float _b = 0f;
		float _dx = 0f;
		int _counter = 0;

		// An uninitialized or parentless label is logged and left unchanged, because the text
		// cannot be measured without a parent.
		if (Common.Not((_lbl.IsInitialized())))
			Common.LogImpl("536896769", "*** ERROR: Label is not initialized", 0);
		if (_lbl.getParent() == null)
			Common.LogImpl("536896770", "*** ERROR: Label does not have a Parent (to be able to size it properly)", 0);
		if ((Common.Not((_lbl.IsInitialized())) || _lbl.getParent() == null))
			return "";

		_initialwidth = _lbl.getWidth();
		_maxheight = _lbl.getHeight();

		_lbl.setText(BA.ObjectToCharSequence((_text)));
		fitWidth(ba, _lbl, _initialwidth);
		// The height matched on the first fit, so the font size stays as it is.
		if (_lbl.getHeight() == _maxheight)
			return ""; //'worked on first attempt

		// find a lower (_a) and an upper (_b) bound for the font size
		if (_lbl.getHeight() > _maxheight) {
			_a = getFontSize(ba, _lbl);
			while (!(_lbl.getHeight() < _maxheight || _a <= 1)) {
				// Shrink by two thirds each step, for example 30, 20, 13.33. The old size becomes
				// the upper bound _b.
				_newfontsize = (float) (_a / 3.0 * 2.0);
				setFontSize(ba, _lbl, _newfontsize);
				fitWidth(ba, _lbl, _initialwidth);
				_b = _a;
				_a = _newfontsize;
			}
		} else {
			_b = getFontSize(ba, _lbl);
			while (!(_lbl.getHeight() > _maxheight || _b >= 500)) {
				// Grow by half each step, for example 20, 30, 45. The old size becomes the lower
				// bound _a.
				_newfontsize = (float) (_b * 3f / 2.0);
				setFontSize(ba, _lbl, _newfontsize);
				fitWidth(ba, _lbl, _initialwidth);
				_a = _b;
				_b = _newfontsize;
			}
		}
		// Bisection runs only when both bounds were found inside the range of 1 to 500.
		if (!(_a <= 1 || _b >= 500)) {
			_counter = 0;
			// This bisects between _a (fits) and _b (too tall) to one decimal place, for at most
			// 21 rounds. The font size left set is the last midpoint tried.
			while (!(Common.Floor(_a * 10) > Common.Floor(_b * 10) || _counter > 20)) { //'1 decimal place precision
				_dx = (float) (_a + (_b - _a) / 2.0);
				setFontSize(ba, _lbl, _dx);
				fitWidth(ba, _lbl, _initialwidth);
				if (_lbl.getHeight() >= _maxheight) {
					_b = (float) (_dx - 0.1);
				} else {
					_a = (float) (_dx + 0.1);
				}
				_counter = _counter + 1;
			}
			if (_counter > 20) {
				Common.LogImpl("536896817", "WARNING: Exceeded 20 iterations: " + Common.SmartStringFormatter("", _a) + " <= " + Common.SmartStringFormatter("", _dx) + " <= " + Common.SmartStringFormatter("", _b) + ")", 0);
			}
		}
		return "";
	}

	public static String fitHeight(BA ba, LabelWrapper _lbl, float _height) throws Exception {
		float _targetheight = 0f;
		float _maxwidth = 0f;
		float _bestwidth = 0f;
		float _minwidth = 0f;
		float _dx = 0f;
		int _counter = 0;
		if (Common.Not((_lbl.IsInitialized())))
			Common.LogImpl("536831233", "*** ERROR: Label is not initialized", 0);
		if (_lbl.getParent() == null)
			Common.LogImpl("536831234", "*** ERROR: Label does not have a Parent (to be able to size it properly)", 0);
		if ((Common.Not((_lbl.IsInitialized())) || _lbl.getParent() == null))
			return "";
		// A height of 0 means the label's current height. Only the magnitude is used as the
		// target.
		if (_height == 0)
			_height = _lbl.getHeight();
		_targetheight = (float) Common.Abs(_height);
		// Shrink the label to its text first. From there, narrowing can only add lines and height.
		fitWidth(ba, _lbl, defaultMaxSize);

		// Text already as tall as the target keeps the shrunk width.
		if (_lbl.getHeight() < _targetheight) {

			_bestwidth = _lbl.getWidth();
			_minwidth = (float) Common.Ceil(_lbl.getWidth());
			_maxwidth = 0f;
			// 'find an upper limit for the width
			while (!(_lbl.getHeight() >= _targetheight || _minwidth <= 1)) {
				_maxwidth = (float) (Common.Ceil(_minwidth));
				_minwidth = (_minwidth / 2);
				fitWidth(ba, _lbl, _minwidth);
			}
			if (_minwidth > 1) {
				_counter = 0;
				while (!(Common.Floor(_minwidth) > Common.Floor(_maxwidth) || _counter > 20)) {
					_dx = (float) (_minwidth + (_maxwidth - _minwidth) / 2.0);
					fitWidth(ba, _lbl, _dx);
					if (_lbl.getHeight() == _targetheight) {
						_bestwidth = _dx;
						break;
					}
					if (_lbl.getHeight() < _targetheight) { //' nudge to the left
						_bestwidth = _dx;
						_maxwidth = _dx - 1;
					} else { //' nudge to the right
						_minwidth = _dx + 1;
					}
					_counter = _counter + 1;
				}
				if (_counter > 20) {
					Common.LogImpl("536831274", "WARNING: Exceeded 20 iterations: " + Common.SmartStringFormatter("", _minwidth) + " <= " + Common.SmartStringFormatter("", _dx) + " <= " + Common.SmartStringFormatter("", _maxwidth) + " == " + Common.SmartStringFormatter("", _lbl.getHeight()) + " (" + Common.SmartStringFormatter("", _height) + ")", 0);
				}
			}

			// apply the best width found; a negative height passes it on as a negative width
			if (_height < 0) {
				fitWidth(ba, _lbl, (-_bestwidth));
			} else {
				fitWidth(ba, _lbl, _bestwidth);
			}
		}
		return "";
	}

	public static String fitWidth(BA ba, LabelWrapper _lbl, float _width) throws Exception {
		float _maxwidth = 0f;
		float _minwidth = 0f;
		float _textheight = 0f;
		StringUtils _txt2img = new StringUtils();
		float _bestwidth = 0f;
		int _counter = 0;
		CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
		CanvasWrapper _cvs = new CanvasWrapper();

		if (Common.Not((_lbl.IsInitialized())))
			Common.LogImpl("536765697", "*** ERROR: Label is not initialized", 0);
		if (_lbl.getParent() == null)
			Common.LogImpl("536765698", "*** ERROR: Label does not have a Parent (to be able to size it properly)", 0);
		if ((Common.Not((_lbl.IsInitialized())) || _lbl.getParent() == null))
			return "";

		// A width of 0 keeps the current width. A negative width uses its magnitude, then shrinks
		// below.
		if (_width != 0) {
			_lbl.setWidth((int) (Common.Abs(_width))); // 'we want to get max height (text should fit)
		}
		_lbl.setHeight(_txt2img.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence((_lbl.getText()))));
		// 'if we pass in a negative value for width, then the width should shrink as much as possible without any hidden text,

		if (_width < 0) {
			// 'there was only 1 letter ! so, we have to use graphix !
			if ((_lbl.getText()).length() == 1) {

				_bmp.InitializeMutable(Common.DipToCurrent(1), Common.DipToCurrent(1));
				_cvs.Initialize2((_bmp.getObject()));

				_lbl.setWidth((int) (Common.Ceil(_cvs.MeasureStringWidth((_lbl.getText()), (_lbl.getTypeface()), _lbl.getTextSize()))));
				return "";
			}
			_textheight = _lbl.getHeight();
			_bestwidth = _lbl.getWidth();
			_maxwidth = _lbl.getWidth();
			_lbl.setWidth(_lbl.getWidth() / 2);

			// Halve the width until the text wraps onto a different height or the width reaches 1
			// pixel. _maxwidth keeps the last width that still gave height _textheight, so it
			// becomes the upper bound of the search below.
			while (!(_txt2img.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence((_lbl.getText()))) != _textheight || _lbl.getWidth() <= 1)) {
				_maxwidth = _lbl.getWidth();
				_lbl.setWidth(_lbl.getWidth() / 2);
			}
			_minwidth = _lbl.getWidth();
			_counter = 0;

			// This searches between _minwidth (too narrow) and _maxwidth (fits), moving each bound
			// one pixel past the midpoint. It stops when the bounds cross, or after 21 rounds.
			while (!(Common.Floor(_minwidth) > Common.Floor(_maxwidth) || _counter > 20)) {
				_lbl.setWidth((int) (_minwidth + (_maxwidth - _minwidth) / 2.0)); // '_dx

				if (_txt2img.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence((_lbl.getText()))) > _textheight) {
					_minwidth = _lbl.getWidth() + 1;
				} else {
					_bestwidth = _lbl.getWidth();
					_maxwidth = _lbl.getWidth() - 1;
				}
				_counter = _counter + 1;
			}
			if (_counter > 20)
				Common.LogImpl("536765738", "WARNING: Exceeded 20 iterations: " + Common.SmartStringFormatter("", _minwidth) + " <= " + Common.SmartStringFormatter("", _lbl.getWidth()) + " <= " + Common.SmartStringFormatter("", _maxwidth) + " == " + Common.SmartStringFormatter("", _lbl.getHeight()) + " (" + Common.SmartStringFormatter("", _textheight) + ")", 0);
			// _bestwidth is the narrowest width seen that kept height _textheight. If the search
			// never found one, it stays the starting width.
			_lbl.setWidth((int) (_bestwidth));
		}
		return "";
	}
}
