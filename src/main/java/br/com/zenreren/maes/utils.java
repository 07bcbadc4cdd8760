/*
 * Holds four animation resource names as statics and applies a chosen enter/exit pair to an
 * activity's next transition. _process_globals sets the same names again that the field
 * initializers set. _animatetransition finds the activity from the caller's BA, or else from the
 * process's current activity BA, then resolves both names as anim resources.
 */
package br.com.zenreren.maes;

import anywheresoftware.b4a.BA;

/**
 * Code module: activity transition helpers. The four constants name res/anim resources.
 */
public class utils {

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _animation_left_right = "animation_left_right";
	public static String _animation_left_right1 = "animation_left_right1";
	public static String _animation_right_left = "animation_right_left";
	public static String _animation_right_left1 = "animation_right_left1";

	public static String _process_globals() throws Exception {
		_animation_left_right = "animation_left_right";
		_animation_left_right1 = "animation_left_right1";
		_animation_right_left = "animation_right_left";
		_animation_right_left1 = "animation_right_left1";
		return "";
	}

	/**
	 * Applies the enter/exit animations (res/anim names) to the current activity's next
	 * transition. Call it right after StartActivity or Activity.Finish.
	 */
	public static String _animatetransition(BA _ba, String _enter, String _exit) throws Exception {
		android.app.Activity _act = _ba.activity;
		// A BA with no activity of its own falls back to the process's activity BA; its get() may
		// return null, so both steps are checked.
		if (_act == null && _ba.sharedProcessBA != null && _ba.sharedProcessBA.activityBA != null) {
			BA _actba = _ba.sharedProcessBA.activityBA.get();
			if (_actba != null) _act = _actba.activity;
		}
		if (_act == null) {
			BA.LogInfo("utils: no activity for the transition " + _enter + "/" + _exit);
			return "";
		}
		android.content.res.Resources _res = _act.getResources();
		// getIdentifier returns 0 for an unknown name, and overridePendingTransition takes 0 as no
		// animation for that side.
		int _in = _res.getIdentifier(_enter, "anim", _act.getPackageName());
		int _out = _res.getIdentifier(_exit, "anim", _act.getPackageName());
		_act.overridePendingTransition(_in, _out);
		return "";
	}
}
