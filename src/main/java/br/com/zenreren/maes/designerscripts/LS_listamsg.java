/*
 * Places pnllista below asscrollingtags1 so it fills the remaining height and the full width, then
 * puts pnlup in pnllista's bottom-right corner; pnlup's position reads pnllista's new size, so
 * pnllista must be sized first.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_listamsg 
{

public static void LS_general (BA ba, View Target, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>  views , int width, int height, float scale ) throws Exception
{

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
views.get("pnllista").vw.setTop((int) (views.get("asscrollingtags1").vw.getTop() + views.get("asscrollingtags1").vw.getHeight()));
// (0 + 100)/100d is 1.0: height 1600 less a tag bottom of 300 gives 1300.
views.get("pnllista").vw.setHeight((int) ((0 + 100)/100d*height -(views.get("asscrollingtags1").vw.getTop() + views.get("asscrollingtags1").vw.getHeight())));
views.get("pnllista").vw.setWidth((int) ((0 + 100)/100d*width));
// Both margins are 1% of the height: pnllista 1300 tall, height 1600 and pnlup 100 tall give top
// 1300-16-100=1184.
views.get("pnlup").vw.setTop((int) (views.get("pnllista").vw.getHeight() - height*0.01 -views.get("pnlup").vw.getHeight()));
views.get("pnlup").vw.setLeft((int) (views.get("pnllista").vw.getWidth() - height*0.01 -views.get("pnlup").vw.getWidth()));
}
}
