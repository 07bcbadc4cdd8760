/*
 * Sets the scale rate to 0.3 and rescales every view in the map at that rate, then places no view
 * itself; the rate must be set before scaleAll runs.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_leftmenu 
{

public static void LS_general (BA ba, View Target, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>  views , int width, int height, float scale ) throws Exception
{

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
}
}
