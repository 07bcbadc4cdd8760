/*
 * Scales all views, then makes b4aloadingindicator1 a square whose side is 30% of the width.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_load 
{

public static void LS_general (BA ba, View Target, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>  views , int width, int height, float scale ) throws Exception
{

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
views.get("b4aloadingindicator1").vw.setWidth((int) (width*0.3));
// Copies the width set just above, so this line must follow it: width 1000 gives a 300 by 300
// indicator.
views.get("b4aloadingindicator1").vw.setHeight((int) (views.get("b4aloadingindicator1").vw.getWidth()));
}
}
