/*
 * Lays out a two-part screen from the wrapper map keyed by view name. The first part scales all
 * views at rate 0.3 and stacks full-width panels: one under the top panel, then a content panel,
 * then two panels below it, and one pinned to the bottom edge, with the remaining gap filled. The
 * second part sizes a full-screen panel and centres a box of 99% in it. Inside that box it places
 * a square card, a row of six buttons, a label and a bottom panel, using a reserved height chosen
 * by screen size. Each step reads values set by earlier ones, so their order must be kept.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysticker2{

/**
 * Every key read must be present in views, since get returns null for a missing key and the .vw
 * access then throws.
 */
public static void LS_general(BA ba, View nativeParent, LayoutValues LV, Map itemPropsMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlab").vw.setWidth((int) (width*1.0));
views.get("pcontent").vw.setWidth((int) (width*1.0));
views.get("pinfo").vw.setWidth((int) (width*1.0));
views.get("pinfo").vw.setTop((int) (views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight()));
views.get("pinfo").vw.setLeft(0);
views.get("pinfo").vw.setWidth((int) (width*1.0-0.0));
views.get("pbanner2").vw.setLeft(0);
views.get("pbanner2").vw.setWidth((int) (width*1.0-0.0));
views.get("pbanner2").vw.setHeight((int) (82d*(double)scale));
views.get("pbanner2").vw.setTop((int) (height*1-(double)views.get("pbanner2").vw.getHeight()));
views.get("pcontent").vw.setTop((int) (views.get("pinfo").vw.getTop()+views.get("pinfo").vw.getHeight()+2d*(double)scale));
// Besides the three panels, this also subtracts btnwhatsstk's height and 20*scale, which leaves
// room for the panels placed below.
views.get("pcontent").vw.setHeight((int) (height*1-(views.get("pnlab").vw.getHeight()+views.get("pinfo").vw.getHeight()+views.get("pbanner2").vw.getHeight()+views.get("btnwhatsstk").vw.getHeight()+20d*(double)scale)));
views.get("pb1").vw.setLeft(0);
views.get("pb1").vw.setWidth((int) (width*1.0-0.0));
views.get("pb1").vw.setTop((int) (views.get("pcontent").vw.getTop()+views.get("pcontent").vw.getHeight()));
views.get("pnlbtnwhats").vw.setLeft(0);
views.get("pnlbtnwhats").vw.setWidth((int) (width*1.0-0.0));
views.get("pnlbtnwhats").vw.setTop((int) (views.get("pb1").vw.getTop()+views.get("pb1").vw.getHeight()));
// This fills exactly the span from pb1's bottom down to pbanner2's top, so both of those must
// already be placed.
views.get("pnlbtnwhats").vw.setHeight((int) (views.get("pbanner2").vw.getTop()-(views.get("pb1").vw.getTop()+views.get("pb1").vw.getHeight())));
// Reads pnlbtnwhats's height as resized just above.
views.get("pnlrodape").vw.setTop((int) ((views.get("pnlbtnwhats").vw.getHeight()-1d*(double)scale)-(double)views.get("pnlrodape").vw.getHeight()));
views.get("btnwhatsstk").vw.setLeft((int) (0.06*width));
// A left of 6% and a width of 88% of width give equal margins of 6% on both sides.
views.get("btnwhatsstk").vw.setWidth((int) (0.94*width-0.06*width));
views.get("lbclique").vw.setLeft((int) (0.02*width));
views.get("lbclique").vw.setWidth((int) (views.get("pinfo").vw.getWidth()-0.02*width-0.02*width));
views.get("pnltitulopack").vw.setLeft((int) (0.01*width));
views.get("pnltitulopack").vw.setWidth((int) (views.get("pinfo").vw.getWidth()-0.01*width-0.01*width));
views.get("ivtray1").vw.setLeft((int) (0.03*width));
views.get("lbtitulopack").vw.setLeft((int) (views.get("ivtray1").vw.getLeft()+views.get("ivtray1").vw.getWidth()));
// The text starts right after ivtray1 and ends 6% of width short of pnltitulopack's right edge.
views.get("lbtitulopack").vw.setWidth((int) (views.get("pnltitulopack").vw.getWidth()-0.06*width-(views.get("ivtray1").vw.getLeft()+views.get("ivtray1").vw.getWidth())));
views.get("pcompartilha").vw.setHeight((int) (height*1.0));
views.get("pcompartilha").vw.setWidth((int) (width*1.0));
// height reserved for the bottom banner, smaller on small screens
String _botoespp;
// The value is kept as a string and parsed back with Double.parseDouble wherever it is used. At
// scale 2 it is 124 below a screen size of 6.9 and 184 otherwise.
if (LayoutBuilder.getScreenSize()<6.9) { 
_botoespp = BA.NumberToString(62d*(double)scale);
 }else {
_botoespp = BA.NumberToString(92d*(double)scale);
 };
views.get("pnlbotoes2").vw.setWidth((int) (0.99*width));
views.get("pnlbotoes2").vw.setHeight((int) (height*0.99));
// This centres the box. The second halving is integer division, so an odd size loses half a pixel.
views.get("pnlbotoes2").vw.setTop((int) ((views.get("pcompartilha").vw.getHeight()/2.0)-(views.get("pnlbotoes2").vw.getHeight()/2)));
views.get("pnlbotoes2").vw.setLeft((int) ((views.get("pcompartilha").vw.getWidth()/2.0)-(views.get("pnlbotoes2").vw.getWidth()/2)));
views.get("pcartao").vw.setLeft((int) (0.04*width));
views.get("pcartao").vw.setWidth((int) (views.get("pnlbotoes2").vw.getWidth()-0.04*width-0.04*width));
// The height copies the width, which makes the card square.
views.get("pcartao").vw.setHeight((int) (views.get("pcartao").vw.getWidth()));
// The card is centred in the box height left after the button row, its label and 0.8% of height,
// then lifted by half the reserved height and by 1% of height. Trace with width 720, height 1280,
// scale 2, a small screen, a button row of 100 and a label of 40: the box is 1267 by 712 and the
// card is 654, so (1267-150.24)/2=558.38, minus 62 and 12.8 gives 483.58, and minus 327 gives a
// top of 156.
views.get("pcartao").vw.setTop((int) ((((views.get("pnlbotoes2").vw.getHeight()-(views.get("pnlbtncomp").vw.getHeight()+views.get("lbcompartilha2").vw.getHeight()+0.008*height))/2.0)-Double.parseDouble(_botoespp)/2.0)-0.01*height-views.get("pcartao").vw.getHeight()/2));
views.get("btnfechar2").vw.setTop((int) (0.01*height));
// Its own top, 1% of height, is reused as the gap to the box's right edge.
views.get("btnfechar2").vw.setLeft((int) ((views.get("pnlbotoes2").vw.getWidth()-(double)views.get("btnfechar2").vw.getTop()-(double)views.get("btnfechar2").vw.getWidth())));
views.get("ivcartao").vw.setTop((int) (0.01*height));
// This leaves 1% of height above and 1.3% below inside the card. The next line copies the height
// into the width, so the image stays square.
views.get("ivcartao").vw.setHeight((int) (views.get("pcartao").vw.getHeight()-0.013000000000000001*height-0.01*height));
views.get("ivcartao").vw.setWidth((int) (views.get("ivcartao").vw.getHeight()));
views.get("ivcartao").vw.setLeft((int) ((views.get("pcartao").vw.getWidth()/2.0)-(views.get("ivcartao").vw.getWidth()/2)));
views.get("pnlbtncomp").vw.setLeft(0);
views.get("pnlbtncomp").vw.setWidth((int) (views.get("pnlbotoes2").vw.getWidth()-0.0));
views.get("lbcompartilha2").vw.setLeft((int) (0.01*width));
views.get("lbcompartilha2").vw.setWidth((int) (views.get("pnlbotoes2").vw.getWidth()-0.01*width-0.01*width));
// The label sits the reserved height plus 2.5% of height above the box bottom. In the trace,
// 1267-(32+124)-40 gives 1071, and the button row then gets a top of 1071-6.4-100, truncated to
// 964.
views.get("lbcompartilha2").vw.setTop((int) (views.get("pnlbotoes2").vw.getHeight()-(0.025*height+Double.parseDouble(_botoespp))-views.get("lbcompartilha2").vw.getHeight()));
views.get("pnlbtncomp").vw.setTop((int) ((views.get("lbcompartilha2").vw.getTop()-height*0.005)-views.get("pnlbtncomp").vw.getHeight()));
// The six buttons are centred on 9%, 25%, 41.5%, 58.5%, 75% and 91% of the row width, which is
// symmetric about the middle.
views.get("btnwhats").vw.setLeft((int) (views.get("pnlbtncomp").vw.getWidth()*0.09-views.get("btnwhats").vw.getWidth()/2));
views.get("btninsta").vw.setLeft((int) (views.get("pnlbtncomp").vw.getWidth()*0.25-views.get("btninsta").vw.getWidth()/2));
views.get("btntelegram").vw.setLeft((int) (views.get("pnlbtncomp").vw.getWidth()*0.415-views.get("btntelegram").vw.getWidth()/2));
views.get("btnface").vw.setLeft((int) (views.get("pnlbtncomp").vw.getWidth()*0.585-views.get("btnface").vw.getWidth()/2));
views.get("btntwitter").vw.setLeft((int) (views.get("pnlbtncomp").vw.getWidth()*0.75-views.get("btntwitter").vw.getWidth()/2));
views.get("btnshare2").vw.setLeft((int) (views.get("pnlbtncomp").vw.getWidth()*0.91-views.get("btnshare2").vw.getWidth()/2));
views.get("pbanner3").vw.setHeight((int) (Double.parseDouble(_botoespp)));
// This panel takes the reserved height and ends 1.5% of height above the box bottom. In the trace
// its top is 1123, clear of the label's bottom at 1111.
views.get("pbanner3").vw.setTop((int) (views.get("pnlbotoes2").vw.getHeight()-height*0.015-(double)views.get("pbanner3").vw.getHeight()));
views.get("pbanner3").vw.setLeft((int) (1d*(double)scale));
views.get("pbanner3").vw.setWidth((int) (views.get("pnlbotoes2").vw.getWidth()-1d*(double)scale-1d*(double)scale));
// This view is centred horizontally and bottom-aligned against pcartao's size.
views.get("lbsite").vw.setLeft((int) ((views.get("pcartao").vw.getWidth()/2.0)-(views.get("lbsite").vw.getWidth()/2)));
views.get("lbsite").vw.setTop((int) (views.get("pcartao").vw.getHeight()-views.get("lbsite").vw.getHeight()));
// These six views are centred at 25% to 75% of pinfo's width, in steps of 10%.
views.get("iv1").vw.setLeft((int) ((views.get("pinfo").vw.getWidth()*0.25)-(views.get("iv1").vw.getWidth()/2)));
views.get("iv2").vw.setLeft((int) ((views.get("pinfo").vw.getWidth()*0.35)-(views.get("iv2").vw.getWidth()/2)));
views.get("iv3").vw.setLeft((int) ((views.get("pinfo").vw.getWidth()*0.45)-(views.get("iv3").vw.getWidth()/2)));
views.get("iv4").vw.setLeft((int) ((views.get("pinfo").vw.getWidth()*0.55)-(views.get("iv4").vw.getWidth()/2)));
views.get("iv5").vw.setLeft((int) ((views.get("pinfo").vw.getWidth()*0.65)-(views.get("iv5").vw.getWidth()/2)));
views.get("iv6").vw.setLeft((int) ((views.get("pinfo").vw.getWidth()*0.75)-(views.get("iv6").vw.getWidth()/2)));
}
}
