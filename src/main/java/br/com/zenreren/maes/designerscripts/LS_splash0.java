package br.com.zenreren.maes.designerscripts;

import java.util.Map;

public class LS_splash0 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LVS, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwa, int RT, int LT, float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwa);
// The size is set after scaleAll, so this panel ends up RT by LT whatever its scaled size was.
vwa.get("pcontentsplash").vw.setWidth((int)((RT * 1.0)));
vwa.get("pcontentsplash").vw.setHeight((int)((LT * 1.0)));
}
}
