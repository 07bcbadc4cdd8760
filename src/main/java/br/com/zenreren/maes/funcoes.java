/*
 * Static helpers for the app's screens and services: device, locale and install details for error
 * logs, seasonal date windows, duration and day-difference math, adaptive banner sizing, view
 * styling through reflection, and small list and string utilities. Each module helper takes the
 * caller's BA, and the ones that build an Android Context use its processBA when present,
 * otherwise the BA itself. _process_globals has to run before anything reads _accessibility.
 * _handle_app_error calls _getdeviceinfo, which in turn calls the two package-time readers and
 * _getandroidversion, and then calls _getlocaleinfo. The seasonal checks read the clock on every
 * call, and the Mother's and Father's Day windows take their anchor dates from cholidays.
 */
package br.com.zenreren.maes;

import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class funcoes {
	private static funcoes mostCurrent = new funcoes();
	/**
	 * Shared Accessibility2 instance, created by _process_globals; stays null until then.
	 */
	public static Accessibility.Accessibility2 _accessibility = null;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public historico _historico = null;
	public starter _starter = null;
	public cartao _cartao = null;
	public utils _utils = null;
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

	/**
	 * The module has no instance object to hand out, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Rebuilds the 22-entry list on every call and compares each entry with this device's id; true
	 * if any entry matches exactly, case included.
	 */
	public static boolean _check_device_developer(BA _ba) throws Exception {
		List _devices = new List();
		_devices.Initialize();
		_devices.Add("86800572f1d6059a");
		_devices.Add("57b3c8b9505b344b");
		_devices.Add("b14200bb");
		_devices.Add("1faba858be0cecf2");
		_devices.Add("10d7840f493ded5f");
		_devices.Add("02063aefa848938d");
		_devices.Add("870172d1753d6d86");
		_devices.Add("a82cf28d5cd09a54");
		_devices.Add("528d161412d5ffab");
		_devices.Add("6045821326e93b82");
		_devices.Add("4b2c8aa6c52ec76d");
		_devices.Add("4204a6aae0848100");
		_devices.Add("0433147152");
		_devices.Add("0023619015");
		_devices.Add("0023610146");
		_devices.Add("4ea1e5168195085a");
		_devices.Add("BY900AHBTZ");
		_devices.Add("3204dcd029cd6119");
		_devices.Add("0031496828");
		_devices.Add("abd9c661");
		_devices.Add("eeb75d5f49b5a4a1");
		_devices.Add("39032e73");
		int _last = _devices.getSize() - 1;
		boolean _isdeveloper = false;
		// There is no early exit, so every entry is checked even after a match, and _get_device_id
		// runs once per entry.
		for (int _i = 0; _i <= _last; _i++) {
			if (_get_device_id(_ba).equals(BA.ObjectToString(_devices.Get(_i)))) {
				_isdeveloper = true;
			}
		}
		return _isdeveloper;
	}

	/**
	 * Goes through reflection to the Context's connectivity service; a null active network info
	 * means no network at all, so false is returned without asking about the connection state.
	 */
	public static boolean _isnetworkconnected(BA _ba) throws Exception {
		Reflection _r = new Reflection();
		_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
		_r.Target = _r.RunMethod2("getSystemService", "connectivity", "java.lang.String");
		_r.Target = _r.RunMethod("getActiveNetworkInfo");
		if (_r.Target != null) {
			return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
		}
		return false;
	}

	/**
	 * The day must be strictly between 23 and 28, so only July 24 through 27 qualify.
	 */
	public static boolean _isjulyperiod(BA _ba) throws Exception {
		return DateTime.GetMonth(DateTime.getNow()) == 7 && DateTime.GetDayOfMonth(DateTime.getNow()) > 23
				&& DateTime.GetDayOfMonth(DateTime.getNow()) < 28;
	}

	/**
	 * Splits a millisecond count into whole days, hours, minutes and seconds, each taken from the
	 * remainder of the larger unit. Example: 90061000 ms is 1 day plus 3661000 ms, which gives "1d
	 * 01h  01m  01s".
	 */
	public static String _formatduration(BA _ba, long _ms) throws Exception {
		// The int cast truncates toward zero, and Java's % keeps the sign of _ms, so a negative
		// input yields negative or zero parts rather than wrapping around.
		int _d = (int) ((double) _ms / DateTime.TicksPerDay);
		int _h = (int) ((double) (_ms % DateTime.TicksPerDay) / DateTime.TicksPerHour);
		int _m = (int) ((double) (_ms % DateTime.TicksPerHour) / DateTime.TicksPerMinute);
		int _s = (int) ((double) (_ms % DateTime.TicksPerMinute) / DateTime.TicksPerSecond);
		// negative values are shown as zero
		if (_s < 0 || _m < 0 || _h < 0 || _d < 0) {
			_d = 0;
			_s = 0;
			_h = 0;
			_m = 0;
		}
		// Days are not padded, while hours, minutes and seconds are padded to two digits with no
		// decimals.
		return BA.NumberToString(_d) + "d  " + Common.NumberFormat(_h, 2, 0) + "h  " + Common.NumberFormat(_m, 2, 0)
				+ "m  " + Common.NumberFormat(_s, 2, 0) + "s";
	}

	/**
	 * Floor, not truncation: a difference of 36 hours gives 1, but t2 lying 12 hours before t1
	 * gives -1, not 0.
	 */
	public static int _daysdiff(BA _ba, long _t1, long _t2) throws Exception {
		return (int) Common.Floor((double) (_t2 - _t1) / DateTime.TicksPerDay);
	}

	/**
	 * Reads Build.SERIAL; when it reports "unknown" (in any case) it falls back to the android_id
	 * secure setting, and a null result becomes "0".
	 */
	public static String _get_device_id(BA _ba) throws Exception {
		Reflection _r = new Reflection();
		String _s = BA.ObjectToString(_r.GetStaticField("android.os.Build", "SERIAL"));
		if (_s.toLowerCase().equals("unknown")) {
			_s = Phone.GetSettings("android_id");
		}
		if (!_isnull(_ba, _s)) {
			return _s;
		}
		return BA.NumberToString(0);
	}

	public static starter._adsize _getadaptiveadsize(BA _ba) throws Exception {
		JavaObject _ctxt = new JavaObject();
		// The ad sizing call needs a real Context, taken from processBA when there is one.
		_ctxt.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
		JavaObject _adsizeclass = new JavaObject();
		// 100% of the screen width in pixels, divided by the density scale, gives the width in dp
		// that the ad SDK expects. Example: 1080 px at scale 2.625 gives 411 dp after the int
		// cast.
		double _width = Common.PerXToCurrent(100.0F, _ba);
		double _scale = Common.GetDeviceLayoutValues(_ba).Scale;
		starter._adsize _result = new starter._adsize();
		_result.Native = _adsizeclass.InitializeStatic("com.google.android.gms.ads.AdSize")
				.RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",
				new Object[]{_ctxt.getObject(), (int) (_width / _scale)});
		// The returned native AdSize is wrapped again so its pixel width and height can be read
		// for the current Context.
		JavaObject _native = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.Native);
		_result.Width = (int) BA.ObjectToNumber(_native.RunMethod("getWidthInPixels", new Object[]{_ctxt.getObject()}));
		_result.Height = (int) BA.ObjectToNumber(_native.RunMethod("getHeightInPixels",
				new Object[]{_ctxt.getObject()}));
		return _result;
	}

	/**
	 * Matches the code text against "0", "1", "2", "3" and "10" in that order, so the switch index
	 * is the position in that list. Example: "10" gives "10 - REQUEST_ID_MISMATCH", while an
	 * unlisted code such as "7" gives "7 - " with an empty description.
	 */
	public static String _geterrorcodedescription(BA _ba, String _code) throws Exception {
		String _description;
		switch (BA.switchObjectToInt(_code, BA.NumberToString(0), BA.NumberToString(1),
				BA.NumberToString(2), BA.NumberToString(3), BA.NumberToString(10))) {
			case 0:
				_description = "INTERNAL_ERROR";
				break;
			case 1:
				_description = "INVALID_REQUEST";
				break;
			case 2:
				_description = "NETWORK_ERROR";
				break;
			case 3:
				_description = "NO_FILL";
				break;
			case 4:
				_description = "REQUEST_ID_MISMATCH";
				break;
			default:
				_description = "";
				break;
		}
		return _code + " - " + _description;
	}

	/**
	 * Calls PackageManager.getPackageInfo with flags 0 through reflection and formats
	 * firstInstallTime as date plus time; an unknown package name makes getPackageInfo throw, and
	 * the exception reaches the caller.
	 */
	public static String _getfirstinstalltime(BA _ba, String _packagename) throws Exception {
		Reflection _r = new Reflection();
		_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
		_r.Target = _r.RunMethod("getPackageManager");
		_r.Target = _r.RunMethod3("getPackageInfo", _packagename, "java.lang.String", BA.NumberToString(0),
				"java.lang.int");
		long _time = BA.ObjectToLongNumber(_r.GetField("firstInstallTime"));
		return DateTime.Date(_time) + " " + DateTime.Time(_time);
	}

	/**
	 * Builds a four-line report: manufacturer, model, product and version name, then the layout
	 * values, then the first install (FIT) and last update (LUT) times of this app's own package.
	 */
	public static String _getdeviceinfo(BA _ba) throws Exception {
		String _manufacturer = Phone.getManufacturer();
		String _model = Phone.getModel();
		String _product = Phone.getProduct();
		String _installed = "FIT: " + _getfirstinstalltime(_ba, B4AApplication.getPackageName());
		String _updated = "LUT: " + _getlastupdatetime(_ba, B4AApplication.getPackageName());
		return _manufacturer + " - " + _model + " - " + _product + " (" + _getandroidversion(_ba) + ")\n"
				+ Common.GetDeviceLayoutValues(_ba).toString() + "\n" + _installed + "\n" + _updated;
	}

	/**
	 * Logs eight properties of the default Locale one by one and returns display country, locale
	 * string and country code joined by " - ", for example "Brazil - pt_BR - BR" when display
	 * names come out in English.
	 */
	public static String _getlocaleinfo(BA _ba) throws Exception {
		JavaObject _localeclass = new JavaObject();
		JavaObject _locale = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
				_localeclass.InitializeStatic("java.util.Locale").RunMethod("getDefault", (Object[]) Common.Null));
		Common.LogImpl("515466503", BA.ObjectToString(_locale.RunMethod("getLanguage", (Object[]) Common.Null)), 0);
		Common.LogImpl("515466504", BA.ObjectToString(_locale.RunMethod("getCountry", (Object[]) Common.Null)), 0);
		Common.LogImpl("515466505", BA.ObjectToString(_locale.RunMethod("getDisplayLanguage", (Object[]) Common.Null)),
				0);
		Common.LogImpl("515466506", BA.ObjectToString(_locale.RunMethod("getDisplayName", (Object[]) Common.Null)), 0);
		Common.LogImpl("515466507", BA.ObjectToString(_locale.RunMethod("getDisplayCountry", (Object[]) Common.Null)),
				0);
		Common.LogImpl("515466508", BA.ObjectToString(_locale.RunMethod("getISO3Language", (Object[]) Common.Null)), 0);
		Common.LogImpl("515466509", BA.ObjectToString(_locale.RunMethod("getISO3Country", (Object[]) Common.Null)), 0);
		Common.LogImpl("515466510", BA.ObjectToString(_locale.RunMethod("toString", (Object[]) Common.Null)), 0);
		return BA.ObjectToString(_locale.RunMethod("getDisplayCountry", (Object[]) Common.Null)) + " - "
				+ BA.ObjectToString(_locale.RunMethod("toString", (Object[]) Common.Null)) + " - "
				+ BA.ObjectToString(_locale.RunMethod("getCountry", (Object[]) Common.Null));
	}

	/**
	 * Same reflection path as _getfirstinstalltime, but reads lastUpdateTime.
	 */
	public static String _getlastupdatetime(BA _ba, String _packagename) throws Exception {
		Reflection _r = new Reflection();
		_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
		_r.Target = _r.RunMethod("getPackageManager");
		_r.Target = _r.RunMethod3("getPackageInfo", _packagename, "java.lang.String", BA.NumberToString(0),
				"java.lang.int");
		long _time = BA.ObjectToLongNumber(_r.GetField("lastUpdateTime"));
		return DateTime.Date(_time) + " " + DateTime.Time(_time);
	}

	/**
	 * Looks up the SDK level in a list that skips 20, so the switch index is the position in that
	 * list, not the level itself. Example: level 21 sits at index 18 and maps to "5.0", and level
	 * 34 at index 31 maps to "14"; levels 1, 20 and anything above 34 give "?".
	 */
	public static String _getandroidversion(BA _ba) throws Exception {
		String _version;
		switch (BA.switchObjectToInt(Phone.getSdkVersion(), 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34)) {
			case 0:
				_version = "1.1";
				break;
			case 1:
				_version = "1.5";
				break;
			case 2:
				_version = "1.6";
				break;
			case 3:
				_version = "2.0";
				break;
			case 4:
				_version = "2.0.1";
				break;
			case 5:
				_version = "2.1";
				break;
			case 6:
				_version = "2.2";
				break;
			case 7:
				_version = "2.3";
				break;
			case 8:
				_version = "2.3.x";
				break;
			case 9:
				_version = "3.0";
				break;
			case 10:
				_version = "3.1";
				break;
			case 11:
				_version = "3.2";
				break;
			case 12:
				_version = "4.0";
				break;
			case 13:
				_version = "4.0.3";
				break;
			case 14:
				_version = "4.1";
				break;
			case 15:
				_version = "4.2";
				break;
			case 16:
				_version = "4.3";
				break;
			case 17:
				_version = "4.4";
				break;
			case 18:
				_version = "5.0";
				break;
			case 19:
				_version = "5.1";
				break;
			case 20:
				_version = "6.0";
				break;
			case 21:
				_version = "7.0";
				break;
			case 22:
				_version = "7.1";
				break;
			case 23:
				_version = "8.0";
				break;
			case 24:
				_version = "8.1";
				break;
			case 25:
				_version = "9.0";
				break;
			case 26:
				_version = "10";
				break;
			case 27:
				_version = "11";
				break;
			case 28:
				_version = "12";
				break;
			case 29:
				_version = "12L";
				break;
			case 30:
				_version = "13";
				break;
			case 31:
				_version = "14";
				break;
			default:
				_version = "?";
				break;
		}
		return _version;
	}

	/**
	 * Called by starter's Application_Error before the log reader stops, so these land in the error log.
	 */
	public static String _handle_app_error(BA _ba) throws Exception {
		// Device info is logged before locale info, and either step can throw if its reflection or
		// package lookup fails.
		Common.LogImpl("515466520", _getdeviceinfo(_ba), 0);
		Common.LogImpl("515466521", _getlocaleinfo(_ba), 0);
		return "";
	}

	/**
	 * The window opens strictly after 25 days before the date from cholidays for the current year
	 * and closes one day after it, that end included.
	 */
	public static boolean _ismotherperiod(BA _ba) throws Exception {
		long _now = DateTime.getNow();
		int _y = DateTime.GetYear(_now);
		long _m = cholidays._whenis_mothersday2(_ba, _y);
		// The year comes from the current time, so the check always tests this year's date, even
		// once this year's window has passed.
		return _now > DateTime.Add(_m, 0, 0, -25) && _now <= DateTime.Add(_m, 0, 0, 1);
	}

	public static boolean _isearlymarchperiod(BA _ba) throws Exception {
		long _now = DateTime.getNow();
		// Covers March 1 through 9.
		return DateTime.GetMonth(_now) == 3 && DateTime.GetDayOfMonth(_now) < 10;
	}

	/**
	 * Open from 10 days before this year's Father's Day through one day after, both ends included;
	 * the log line is written only on a device whose id is in the developer list.
	 */
	public static boolean _isfatherperiod(BA _ba) throws Exception {
		long _now = DateTime.getNow();
		int _y = DateTime.GetYear(_now);
		long _f = cholidays._whenis_fathersday2(_ba, _y);
		boolean _result = false;
		if (_now >= DateTime.Add(_f, 0, 0, -10) && _now <= DateTime.Add(_f, 0, 0, 1)) {
			if (_check_device_developer(_ba)) {
				Common.LogImpl("516580638", "PeriodoDiaPais: " + BA.ObjectToString(true), Colors.Yellow);
			}
			_result = true;
		}
		return _result;
	}

	/**
	 * Covers December 18 through 26.
	 */
	public static boolean _ischristmasperiod(BA _ba) throws Exception {
		long _now = DateTime.getNow();
		return DateTime.GetMonth(_now) == 12 && DateTime.GetDayOfMonth(_now) > 17 && DateTime.GetDayOfMonth(_now) < 27;
	}

	public static String _process_globals() throws Exception {
		_accessibility = new Accessibility.Accessibility2();
		return "";
	}

	/**
	 * In-place Fisher-Yates shuffle: Rnd's upper bound is exclusive, so j falls in 0..i, and each
	 * position from the end swaps with a random earlier or equal position. The same list is
	 * returned, and an empty list is returned as is.
	 */
	public static List _shufflelist(BA _ba, List _list) throws Exception {
		for (int _i = _list.getSize() - 1; _i >= 0; _i--) {
			int _j = Common.Rnd(0, _i + 1);
			// The item held at j is stored back as its string form, so after the shuffle the list
			// holds strings wherever a swap went through _item.
			String _item = BA.ObjectToString(_list.Get(_j));
			_list.Set(_j, _list.Get(_i));
			_list.Set(_i, _item);
		}
		return _list;
	}

	/** Divides the text size of every label and spinner in the panel by the user font scale, recursively. */
	public static String _resetuserfontscale(BA _ba, PanelWrapper _panel) throws Exception {
		try {
			// Does nothing unless the user's font scale is above 1, so text is never enlarged.
			if (!(Accessibility.Accessibility2.GetUserFontScale() > 1.0F)) {
				return "";
			}
			int _size = _panel.getSize();
			for (int _i = 0; _i < _size; _i++) {
				ConcreteViewWrapper _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
						(View) _panel.Get(_i));
				// Spinners are also ViewGroups, so they are excluded here and handled by their own
				// branch, not searched as child panels.
				if (_view.getObjectOrNull() instanceof ViewGroup && !(_view.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner)) {
					_resetuserfontscale(_ba,
							(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
							(ViewGroup) _view.getObject()));
				} else if (_view.getObjectOrNull() instanceof TextView) {
					LabelWrapper _label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
							(TextView) _view.getObject());
					// Example: a 13 sp label with a user font scale of 1.3 becomes 10 sp. Each
					// call divides again, so running this twice on the same panel shrinks text
					// twice.
					double _textsize = _label.getTextSize();
					double _scale = Accessibility.Accessibility2.GetUserFontScale();
					_label.setTextSize((float) (_textsize / _scale));
				} else if (_view.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
					SpinnerWrapper _spinner = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
							(SpinnerWrapper.B4ASpinner) _view.getObject());
					double _textsize = _spinner.getTextSize();
					double _scale = Accessibility.Accessibility2.GetUserFontScale();
					_spinner.setTextSize((float) (_textsize / _scale));
				}
			}
		} catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
			Common.LogImpl("517104914", BA.ObjectToString(Common.LastException(_ba)), 0);
		}
		return "";
	}

	/**
	 * Starts the rotation and returns at once; the resumable sub resets the rotation after the
	 * animation ends.
	 */
	public static void _rotation_animate(BA _ba, B4XViewWrapper _v, int _duration, int _turn) throws Exception {
		new ResumableSub_Rotation_Animate(null, _ba, _v, _duration, _turn)
				.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
	}

	public static String _setelevation(BA _ba, ConcreteViewWrapper _v, float _elevation) throws Exception {
		// View.setElevation exists only from API 21, so on older devices the call is skipped and
		// the view is left unchanged.
		if (Phone.getSdkVersion() >= 21) {
			((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject()))
					.RunMethod("setElevation", new Object[]{_elevation});
		}
		return "";
	}

	public static String _setprogressdrawables(BA _ba, ProgressBarWrapper _progressbar, Object _progress,
			Object _background) throws Exception {
		Reflection _r = new Reflection();
		Object[] _args = new Object[3];
		_args[0] = _progress;
		_args[1] = Gravity.LEFT;
		_args[2] = ClipDrawable.HORIZONTAL;
		// The progress drawable is wrapped in a ClipDrawable clipped horizontally from the left,
		// so the bar's level decides how much of it shows.
		Object _clip = _r.CreateObject2("android.graphics.drawable.ClipDrawable", _args,
				new String[]{"android.graphics.drawable.Drawable", "java.lang.int", "java.lang.int"});
		_r.Target = _progressbar.getObject();
		// The bar's progress drawable has to be a LayerDrawable with background and progress layer
		// ids, since setDrawableByLayerId is a LayerDrawable method.
		_r.Target = _r.RunMethod("getProgressDrawable");
		_r.RunMethod4("setDrawableByLayerId", new Object[]{android.R.id.background, _background},
				new String[]{"java.lang.int", "android.graphics.drawable.Drawable"});
		_r.RunMethod4("setDrawableByLayerId",
				new Object[]{_r.GetStaticField("android.R$id", "progress"), _clip},
				new String[]{"java.lang.int", "android.graphics.drawable.Drawable"});
		return "";
	}

	public static String _setshadow(BA _ba, ConcreteViewWrapper _v, float _radius, float _dx, float _dy, int _color)
			throws Exception {
		Reflection _r = new Reflection();
		// setShadowLayer is looked up on the view's own class, so the view must be a TextView or
		// another class that has that method, or the reflective call fails.
		_r.Target = _v.getObject();
		_r.RunMethod4("setShadowLayer", new Object[]{_radius, _dx, _dy, _color},
				new String[]{"java.lang.float", "java.lang.float", "java.lang.float", "java.lang.int"});
		return "";
	}

	/**
	 * XORs every character of the text with each key character in turn, one full pass per key
	 * character. XOR with each key char is the same as XOR with all of them combined: with key
	 * "AB" every char is XORed with 0x03, so "a" becomes "b". Calling again with the same key
	 * restores the text.
	 */
	public static String _xorstring(BA _ba, String _text, String _key) throws Exception {
		int _keylast = _key.length() - 1;
		int _k = 0;
		while (_k <= _keylast) {
			int _textlast = _text.length() - 1;
			String _result = "";
			for (int _j = 0; _j <= _textlast; _j++) {
				_result = _result + BA.ObjectToString(Common.Chr(Bit.Xor(Common.Asc(_key.charAt(_k)), Common.Asc(_text.charAt(_j)))));
			}
			_k++;
			_text = _result;
		}
		return _text;
	}

	public static CSBuilder _createstars(BA _ba, float _count, int _color) throws Exception {
		CSBuilder _cs = new CSBuilder();
		_cs.Initialize().Size(21).Color(_color).Typeface(TypefaceWrapper.getMATERIALICONS());
		// The float count is truncated, so 3.7 gives three stars and any count below 1 gives none.
		int _last = (int) _count;
		for (int _i = 1; _i <= _last; _i++) {
			// Material Icons star glyph
			_cs.Append(BA.ObjectToCharSequence(Common.Chr(59448)));
		}
		// Closes the size, color and typeface spans opened at initialization.
		_cs.PopAll();
		return _cs;
	}

	public static float _getuserfontscale(BA _ba) throws Exception {
		return Accessibility.Accessibility2.GetUserFontScale();
	}

	/**
	 * GetApplicationIntent returns an uninitialized intent when the package has no launch intent,
	 * which this reports as not installed.
	 */
	public static boolean _iswhatsappbusinessinstalled(BA _ba) throws Exception {
		return new PackageManagerWrapper().GetApplicationIntent("com.whatsapp.w4b").IsInitialized();
	}

	public static boolean _iswhatsappinstalled(BA _ba) throws Exception {
		return new PackageManagerWrapper().GetApplicationIntent("com.whatsapp").IsInitialized();
	}

	/**
	 * Strictly greater, so equal times give false.
	 */
	public static boolean _isgreatertime(BA _ba, long _t2, long _t1) throws Exception {
		return _t2 > _t1;
	}

	public static boolean _isvalueone(BA _ba, int _n) throws Exception {
		return _n == 1;
	}

	public static boolean _isnull(BA _ba, Object _obj) throws Exception {
		return _obj == null;
	}

	/**
	 * Each resume runs one step of a two-state machine: state 0 starts the animation and sleeps,
	 * state 1 resets the rotation, and state -1 ends the loop.
	 */
	public static class ResumableSub_Rotation_Animate extends BA.ResumableSub {
		funcoes parent;
		BA _ba;
		B4XViewWrapper _v;
		int _duration;
		int _turn;

		public ResumableSub_Rotation_Animate(funcoes parent, BA _ba, B4XViewWrapper _v, int _duration, int _turn) {
			this.parent = parent;
			this._ba = _ba;
			this._v = _v;
			this._duration = _duration;
			this._turn = _turn;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						_v.SetRotationAnimated(_duration, _turn);
						// Sleeps 30 ms longer than the animation so that the reset to zero comes
						// after the animated rotation has finished.
						Common.Sleep(_ba, this, _duration + 30);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						// reset the rotation after the animation has finished
						_v.setRotation(0.0F);
						// The break leaves only the switch, so the while loop runs again, sees
						// state -1 and returns.
						break;
				}
			}
		}
	}
}
