/*
 * Lays out the screen's views from the wrapper map keyed by view name. All views are first scaled
 * at rate 0.3. Four panels are then stretched to full width and stacked: one under the top panel,
 * one pinned to the bottom edge, one just above that, and a content panel filling the middle. The
 * steps must keep their order because later ones read tops, widths and heights that earlier ones
 * set.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysticker1{

/**
 * Every key read must be present in views, since get returns null for a missing key and the .vw
 * access then throws. The fixed sizes 82, 2 and 10 are multiplied by scale.
 */
public static void LS_general(BA ba, View nativeParent, LayoutValues LV, Map itemPropsMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlab").vw.setWidth((int) (width*1.0));
views.get("pcontent").vw.setWidth((int) (width*1.0));
views.get("pinfo").vw.setWidth((int) (width*1.0));
views.get("pnlrodape").vw.setWidth((int) (width*1.0));
views.get("pinfo").vw.setTop((int) (views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight()));
views.get("pinfo").vw.setLeft(0);
views.get("pinfo").vw.setWidth((int) (width*1.0-0.0));
// Its top is pinfo's height minus its own height, so it bottom-aligns when measured within pinfo.
// The margins are 2% of width on each side: at width 720 the left is 14 and the width is pinfo's
// width minus 28.8, truncated.
views.get("lbpacotes").vw.setTop((int) (views.get("pinfo").vw.getHeight()-views.get("lbpacotes").vw.getHeight()));
views.get("lbpacotes").vw.setLeft((int) (0.02*width));
views.get("lbpacotes").vw.setWidth((int) (views.get("pinfo").vw.getWidth()-0.02*width-0.02*width));
views.get("pbanner2").vw.setLeft(0);
views.get("pbanner2").vw.setWidth((int) (width*1.0-0.0));
views.get("pbanner2").vw.setHeight((int) (82d*(double)scale));
// At scale 2 this panel is 164 pixels tall, so on a 1280-pixel height it starts at 1116.
views.get("pbanner2").vw.setTop((int) (height*1-(double)views.get("pbanner2").vw.getHeight()));
// footer sits right above the banner
views.get("pnlrodape").vw.setTop((int) (views.get("pbanner2").vw.getTop()-(double)views.get("pnlrodape").vw.getHeight()));
views.get("pcontent").vw.setTop((int) (views.get("pinfo").vw.getTop()+views.get("pinfo").vw.getHeight()+2d*(double)scale));
// The height leaves room for the three stacked panels plus 10*scale of slack, and 2*scale of that
// slack is the gap above this panel.
views.get("pcontent").vw.setHeight((int) (height*1-(views.get("pnlab").vw.getHeight()+views.get("pinfo").vw.getHeight()+views.get("pbanner2").vw.getHeight()+10d*(double)scale)));
views.get("pnlcomunicado").vw.setLeft((int) (width*0.01));
views.get("pnlcomunicado").vw.setWidth((int) (views.get("pinfo").vw.getWidth()-width*0.01-width*0.01));
views.get("ivcomunicado").vw.setLeft((int) (0.02*width));
views.get("lbtitulocom").vw.setLeft((int) (views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*width));
views.get("lbtitulocom").vw.setWidth((int) (views.get("pnlcomunicado").vw.getWidth()-(2d*(double)scale)-(views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*width)));
views.get("lbcomunicado").vw.setLeft((int) (views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*width));
views.get("lbcomunicado").vw.setWidth((int) (views.get("pnlcomunicado").vw.getWidth()-(2d*(double)scale)-(views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*width)));
}
}
