/*
 * Lays out the main screen's views by name from vwa after the layout library scales them all. RT
 * serves as the width and LT as the height. Positions are derived from other views, so the order
 * matters: each button sits on its label, the video row copies lbcriarcartao's top, and the badge
 * panels follow button positions already set.
 */
package br.com.zenreren.maes.designerscripts;

import java.util.Map;

public class LS_main0 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LVS, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwa, int RT, int LT, float Scale) throws Exception {
// The rate is set before scaleAll so the scaling uses it; the explicit sizes below then replace
// the scaled values for the views they touch.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwa);
double l;
double t;
// pcontent0 fills RT by LT, and the bottom rows below read its height.
vwa.get("pcontent0").vw.setWidth((int)((RT * 1.0)));
vwa.get("pcontent0").vw.setHeight((int)((LT * 1.0)));
double w;
l = RT;
// lbinfodata spans 5% to 95% of RT: with RT=1000, left is 50 and width is 950-50=900.
l = 0.05 * l;
vwa.get("lbinfodata").vw.setLeft((int)(l));
w = RT;
w = 0.95 * w - l;
vwa.get("lbinfodata").vw.setWidth((int)(w));
l = RT;
l = 0.5d * l;
// The button is made square from its scaled height, then centred on x = RT/2 by subtracting half
// its width.
vwa.get("btnsticker").vw.setWidth(vwa.get("btnsticker").vw.getHeight());
vwa.get("btnsticker").vw.setLeft((int)(l - vwa.get("btnsticker").vw.getWidth() / 2));
vwa.get("lbsticker").vw.setLeft((int)(l - vwa.get("lbsticker").vw.getWidth() / 2));
t = LT * 0.03d;
// The label's bottom sits 3% of LT above pcontent0's bottom, and the button sits directly on the
// label: with height 1000, LT 1000 and label height 40, top = 1000-30-40 = 930.
t = vwa.get("pcontent0").vw.getHeight() - t - vwa.get("lbsticker").vw.getHeight();
vwa.get("lbsticker").vw.setTop((int)(t));
vwa.get("btnsticker").vw.setTop(vwa.get("lbsticker").vw.getTop() - vwa.get("btnsticker").vw.getHeight());
l = RT;
l = 0.84d * l;
vwa.get("btncriarcartao").vw.setLeft((int)(l - vwa.get("btncriarcartao").vw.getWidth() / 2));
vwa.get("lbcriarcartao").vw.setLeft((int)(l - vwa.get("lbcriarcartao").vw.getWidth() / 2));
t = LT * 0.03d;
t = vwa.get("pcontent0").vw.getHeight() - t - vwa.get("lbcriarcartao").vw.getHeight();
vwa.get("lbcriarcartao").vw.setTop((int)(t));
vwa.get("btncriarcartao").vw.setTop(vwa.get("lbcriarcartao").vw.getTop() - vwa.get("btncriarcartao").vw.getHeight());
l = RT;
l = 0.165d * l;
vwa.get("btnvideo").vw.setLeft((int)(l - vwa.get("btnvideo").vw.getWidth() / 2));
vwa.get("lbvideo").vw.setLeft((int)(l - vwa.get("lbvideo").vw.getWidth() / 2));
// The video row copies lbcriarcartao's top, so that label must be placed first.
vwa.get("lbvideo").vw.setTop(vwa.get("lbcriarcartao").vw.getTop());
vwa.get("btnvideo").vw.setTop(vwa.get("lbvideo").vw.getTop() - vwa.get("btnvideo").vw.getHeight());
double right;
right = vwa.get("btnvideo").vw.getLeft() + vwa.get("btnvideo").vw.getWidth();
// The left edge uses lbnovovideo's half-width, not pnlnovovideo's.
vwa.get("pnlnovovideo").vw.setLeft((int)(right - vwa.get("lbnovovideo").vw.getWidth() / 2d));
vwa.get("pnlnovovideo").vw.setTop((int)(vwa.get("btnvideo").vw.getTop() + Scale * 1d));
l = RT;
l = 0.03d * l;
vwa.get("lbmsg").vw.setLeft((int)(l));
w = RT;
w = 0.97d * w - l;
vwa.get("lbmsg").vw.setWidth((int)(w));
double bottom;
bottom = vwa.get("btnsticker").vw.getTop();
// psticker is centred on btnsticker's top-right corner.
vwa.get("psticker").vw.setTop((int)(bottom - vwa.get("psticker").vw.getHeight() / 2d));
right = vwa.get("btnsticker").vw.getLeft() + vwa.get("btnsticker").vw.getWidth();
vwa.get("psticker").vw.setLeft((int)(right - vwa.get("psticker").vw.getWidth() / 2d));
vwa.get("ivlogo").vw.setWidth((int)(RT * 0.47d));
vwa.get("ivlogo").vw.setHeight(vwa.get("ivlogo").vw.getWidth());
vwa.get("ivlogo").vw.setTop((int)(LT * 0.07d));
// ivlogo is a square 47% of RT wide and starts fully left of the screen edge.
vwa.get("ivlogo").vw.setLeft((int)(0d - vwa.get("ivlogo").vw.getWidth()));
vwa.get("pnlavaliar").vw.setTop((int)(LT * 0.01d));
l = vwa.get("pcontent0").vw.getWidth();
l = l - RT * 0.01d - vwa.get("pnlavaliar").vw.getWidth();
vwa.get("pnlavaliar").vw.setLeft((int)(l));
vwa.get("pnlreviewclose").vw.setTop((int)(0d));
vwa.get("pnlreviewclose").vw.setLeft((int)(vwa.get("pnlavaliar").vw.getWidth() - vwa.get("pnlreviewclose").vw.getWidth()));
w = Scale * 2d;
vwa.get("lbreviewclose").vw.setTop((int)(w));
// lbreviewclose keeps a gap of 2*Scale from the top and right of pnlreviewclose.
w = vwa.get("pnlreviewclose").vw.getWidth() - w - vwa.get("lbreviewclose").vw.getWidth();
vwa.get("lbreviewclose").vw.setLeft((int)(w));
}
}
