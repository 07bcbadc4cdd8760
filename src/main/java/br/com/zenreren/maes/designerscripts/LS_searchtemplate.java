package br.com.zenreren.maes.designerscripts;

import java.util.Map;

public class LS_searchtemplate {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LVS, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwa, int RT, int LT, float Scale) throws Exception {
// Only scales the views at rate 0.3. No view is moved or resized individually afterwards.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwa);
}
}
