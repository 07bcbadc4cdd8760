package br.com.zenreren.maes;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Code module: helpers that place a view by its edges.
 */
public class scalexy {

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Moves the view so its bottom edge is at y (the height is kept). */
	public static String _setbottom(BA _ba, ConcreteViewWrapper _v, int _y) throws Exception {
		_v.setTop(_y - _v.getHeight());
		return "";
	}

	/** The y of the view's bottom edge: Top + Height. */
	public static int _getbottomvaluefromview(BA _ba, ConcreteViewWrapper _v) throws Exception {
		return _v.getTop() + _v.getHeight();
	}

	/** Stretches the view horizontally between left and right. */
	public static String _setleftandright(BA _ba, ConcreteViewWrapper _v, int _left, int _right) throws Exception {
		_v.setLeft(_left);
		_v.setWidth(_right - _left);
		return "";
	}

	/** Stretches the view vertically between top and bottom. */
	public static String _placeview(BA _ba, ConcreteViewWrapper _v, int _top, int _bottom) throws Exception {
		_v.setTop(_top);
		_v.setHeight(_bottom - _top);
		return "";
	}
}
