/*
 * Lays out this layout's views for the given width, height and scale. After scaling every view, it
 * puts pcontent under pnlab, pbanner at the bottom of pcontent, three stacked pnlcodigo cards with
 * their labels and buttons between lbinfo and pbanner, and a full-size pdialogo/pshare overlay.
 * Each step reads edges or sizes set by earlier steps, so the order of the statements matters.
 * Every key read must be in views, or views.get returns null and .vw throws a
 * NullPointerException.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_laysurprise 
{

public static void LS_general (BA ba, View Target, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>  views , int width, int height, float scale ) throws Exception
{

// The rate must be set before scaleAll, which rescales every view in the map at that rate. All
// later steps overwrite positions on top of that scaled result.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
views.get("pcontent").vw.setLeft((int) (0d*width));
views.get("pcontent").vw.setWidth((int) (width-0*width));
// pcontent fills the space under pnlab: with height 1600 and pnlab 200 tall, top is 200 and height
// is 1400.
views.get("pcontent").vw.setTop((int) (views.get("pnlab").vw.getHeight()));
views.get("pcontent").vw.setHeight((int) (height-1*views.get("pnlab").vw.getHeight()));
// Anchors the right edge of pnlsurpresa at 99% of the width: width 1000 and a 150-wide panel give
// left 990-150=840.
views.get("pnlsurpresa").vw.setLeft((int) (0.99*width-views.get("pnlsurpresa").vw.getWidth()));
views.get("pnlsurpresa").vw.setTop((int) (0.01*height));
views.get("lbinfo").vw.setLeft((int) (0.03*width));
// Leaves 3% of the width on the left and 5% on the right of pcontent, which must already be sized.
views.get("lbinfo").vw.setWidth((int) (views.get("pcontent").vw.getWidth() - 0.05*width-0.03*width));
views.get("pbanner").vw.setLeft((int) (2*scale));
views.get("pbanner").vw.setWidth((int) (width - 2d*scale - 2d*scale));
// Reads pcontent's height set above, so pbanner sits 3*scale above pcontent's bottom.
views.get("pbanner").vw.setTop((int) (views.get("pcontent").vw.getHeight() - 3d*scale-views.get("pbanner").vw.getHeight()));
views.get("pnlsurpresas").vw.setLeft((int) (0d*width));
views.get("pnlsurpresas").vw.setWidth((int) (views.get("pcontent").vw.getWidth() - 0d*width));
// pnlsurpresas fills the gap from lbinfo's bottom to pbanner's top, so both must be placed first.
// If pbanner's top is above lbinfo's bottom, the height comes out negative.
views.get("pnlsurpresas").vw.setTop((int) (views.get("lbinfo").vw.getTop() + views.get("lbinfo").vw.getHeight()));
views.get("pnlsurpresas").vw.setHeight((int) (views.get("pbanner").vw.getTop() - (views.get("lbinfo").vw.getTop() + views.get("lbinfo").vw.getHeight())));
views.get("pnlcodigo1").vw.setLeft((int) (0.03*width));
views.get("pnlcodigo1").vw.setWidth((int) (views.get("pnlsurpresas").vw.getWidth() - 0.03*width-0.03*width));
views.get("pnlcodigo2").vw.setLeft((int) (0.03*width));
views.get("pnlcodigo2").vw.setWidth((int) (views.get("pnlsurpresas").vw.getWidth() - 0.03*width-0.03*width));
views.get("pnlcodigo3").vw.setLeft((int) (0.03*width));
views.get("pnlcodigo3").vw.setWidth((int) (views.get("pnlsurpresas").vw.getWidth() - 0.03*width-0.03*width));
// Centers the cards at 18%, 50% and 82% of the height of pnlsurpresas: with height 1000 and cards
// 200 tall, tops are 180-100=80, 500-100=400 and 820-100=720. getHeight()/2 is integer division.
views.get("pnlcodigo1").vw.setTop((int) (views.get("pnlsurpresas").vw.getHeight()*0.18-views.get("pnlcodigo1").vw.getHeight()/2));
views.get("pnlcodigo2").vw.setTop((int) (50*views.get("pnlsurpresas").vw.getHeight() /100d-views.get("pnlcodigo2").vw.getHeight()/2));
views.get("pnlcodigo3").vw.setTop((int) (views.get("pnlsurpresas").vw.getHeight()*0.82-views.get("pnlcodigo3").vw.getHeight()/2));
// All three cards have equal width, so each lbhoracodigo label gets the same width whichever card
// it reads.
views.get("lbhoracodigo1").vw.setLeft((int) (0.02*width));
views.get("lbhoracodigo1").vw.setWidth((int) (views.get("pnlcodigo1").vw.getWidth() -0.02*width-0.02*width));
views.get("lbhoracodigo3").vw.setLeft((int) (0.02*width));
views.get("lbhoracodigo3").vw.setWidth((int) (views.get("pnlcodigo2").vw.getWidth() - 0.02*width-0.02*width));
views.get("lbhoracodigo2").vw.setLeft((int) (0.02*width));
views.get("lbhoracodigo2").vw.setWidth((int) (views.get("pnlcodigo3").vw.getWidth() - 0.02*width-0.02*width));
// Each btnacesso sits in its card's bottom-right corner with a margin of 2% of the width on both
// axes. A 900-wide card, width 1000 and a 100-wide button give left 900-20-100=780.
views.get("btnacesso1").vw.setLeft((int) (views.get("pnlcodigo1").vw.getWidth() - 0.02*width-views.get("btnacesso1").vw.getWidth()));
views.get("btnacesso2").vw.setLeft((int) (views.get("pnlcodigo2").vw.getWidth() - 0.02*width-views.get("btnacesso2").vw.getWidth()));
views.get("btnacesso3").vw.setLeft((int) (views.get("pnlcodigo3").vw.getWidth() - 0.02*width-views.get("btnacesso3").vw.getWidth()));
views.get("btnacesso1").vw.setTop((int) (views.get("pnlcodigo1").vw.getHeight() -0.02*width- views.get("btnacesso1").vw.getHeight()));
views.get("btnacesso2").vw.setTop((int) (views.get("pnlcodigo2").vw.getHeight() -0.02*width- views.get("btnacesso2").vw.getHeight()));
views.get("btnacesso3").vw.setTop((int) (views.get("pnlcodigo3").vw.getHeight() -0.02*width- views.get("btnacesso3").vw.getHeight()));
// Reads the button's left edge set above.
views.get("lbcounter1").vw.setLeft((int) (0.02*width));
// Continuing that example, the counter is 780-20=760 wide.
views.get("lbcounter1").vw.setWidth((int) (views.get("btnacesso1").vw.getLeft() - 0.02*width));
views.get("lbcounter2").vw.setLeft((int) (0.02*width));
views.get("lbcounter2").vw.setWidth((int) (views.get("btnacesso2").vw.getLeft() - 0.02*width));
views.get("lbcounter3").vw.setLeft((int) (0.02*width));
views.get("lbcounter3").vw.setWidth((int) (views.get("btnacesso3").vw.getLeft() - 0.02*width));
views.get("lbsurpresa1").vw.setLeft((int) (0.02*width));
// lbsurpresa stops a further 5% of the width before the button, which gives 780-50-20=710.
views.get("lbsurpresa1").vw.setWidth((int) (views.get("btnacesso1").vw.getLeft() - 0.05*width-0.02*width));
views.get("lbsurpresa2").vw.setLeft((int) (0.02*width));
views.get("lbsurpresa2").vw.setWidth((int) (views.get("btnacesso2").vw.getLeft() - 0.05*width-0.02*width));
views.get("lbsurpresa3").vw.setLeft((int) (0.02*width));
views.get("lbsurpresa3").vw.setWidth((int) (views.get("btnacesso3").vw.getLeft() - 0.05*width-0.02*width));
// Each lbsurpresa fills the gap from its lbhoracodigo's bottom to its lbcounter's top. Those tops
// come from the scaled layout, because nothing here sets them.
views.get("lbsurpresa1").vw.setTop((int) (views.get("lbhoracodigo1").vw.getTop() + views.get("lbhoracodigo1").vw.getHeight()));
views.get("lbsurpresa1").vw.setHeight((int) (views.get("lbcounter1").vw.getTop() - (views.get("lbhoracodigo1").vw.getTop() + views.get("lbhoracodigo1").vw.getHeight())));
views.get("lbsurpresa2").vw.setTop((int) (views.get("lbhoracodigo2").vw.getTop() + views.get("lbhoracodigo2").vw.getHeight()));
views.get("lbsurpresa2").vw.setHeight((int) (views.get("lbcounter2").vw.getTop() - (views.get("lbhoracodigo2").vw.getTop() + views.get("lbhoracodigo2").vw.getHeight())));
views.get("lbsurpresa3").vw.setTop((int) (views.get("lbhoracodigo3").vw.getTop() + views.get("lbhoracodigo3").vw.getHeight()));
views.get("lbsurpresa3").vw.setHeight((int) (views.get("lbcounter3").vw.getTop() - (views.get("lbhoracodigo3").vw.getTop() + views.get("lbhoracodigo3").vw.getHeight())));
views.get("pdialogo").vw.setWidth((int) (width));
views.get("pdialogo").vw.setHeight((int) (height));
views.get("pshare").vw.setTop((int) (0.01*height));
// pshare is inset 1% on every side: width 1000 gives left 10 and width 980.
views.get("pshare").vw.setHeight((int) (0.99*height -0.01*height));
views.get("pshare").vw.setLeft((int) (0.01*width));
views.get("pshare").vw.setWidth((int) (0.99*width -0.01*width));
views.get("btncancelar2").vw.setTop((int) (0.01*height));
// btncancelar2 reuses its own top as its right margin, so its top must be set first. pshare 980
// wide, top 16 and a 60-wide button give left 980-16-60=904.
views.get("btncancelar2").vw.setLeft((int) (views.get("pshare").vw.getWidth() - views.get("btncancelar2").vw.getTop()-views.get("btncancelar2").vw.getWidth()));
views.get("lbinfoapp").vw.setLeft((int) (0.02*width));
// pnlimgcomp's width is not changed below, so its scaled width is used here.
views.get("lbinfoapp").vw.setWidth((int) (views.get("pnlimgcomp").vw.getWidth() - 0.02*width-0.02*width));
views.get("pnlbotoes").vw.setLeft((int) (views.get("pshare").vw.getWidth()/2.0 - views.get("pnlbotoes").vw.getWidth()/2));
views.get("pnlbotoes").vw.setTop((int) (views.get("pshare").vw.getHeight() - 0.05*height - views.get("pnlbotoes").vw.getHeight()));
views.get("pnlimgcomp").vw.setLeft((int) (views.get("pshare").vw.getWidth()/2.0 - views.get("pnlimgcomp").vw.getWidth()/2));
// Centers pnlimgcomp in pshare's height less pnlbotoes' height. pshare 1568, pnlbotoes 200 and
// pnlimgcomp 600 give 784-100-300=384.
views.get("pnlimgcomp").vw.setTop((int) (views.get("pshare").vw.getHeight()/2.0 - views.get("pnlbotoes").vw.getHeight()/2.0-views.get("pnlimgcomp").vw.getHeight()/2));
}
}
