/*
 * Stretches pnlmain over the full area, pins pnlab to the top and pnlrodape to the bottom, and
 * fills pager between them. It then places pnlsurpresa near the top-right corner, with imgsurpresa
 * centered inside it and lbbadge on the image's bottom edge.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_main 
{

public static void LS_general (BA ba, View Target, anywheresoftware.b4a.keywords.LayoutValues LV, Map Props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>  views , int width, int height, float scale ) throws Exception
{

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
// (0 + 100)/100d evaluates to 1.0, so these sizes equal the full width or height.
views.get("pnlmain").vw.setWidth((int) ((0 + 100)/100d*width));
views.get("pnlmain").vw.setHeight((int) ((0 + 100)/100d*height));
views.get("pnlab").vw.setWidth((int) ((0 + 100)/100d*width));
views.get("pnlrodape").vw.setWidth((int) ((0 + 100)/100d*width));
views.get("pnlrodape").vw.setTop((int) ((0 + 100)/100d*height - views.get("pnlrodape").vw.getHeight()));
views.get("pager").vw.setWidth((int) ((0 + 100)/100d*width));
views.get("pager").vw.setTop((int) (views.get("pnlab").vw.getHeight()));
// Height 1600, pnlab 200 and pnlrodape 150 give a pnlrodape top of 1450 and a pager height of
// 1250.
views.get("pager").vw.setHeight((int) (views.get("pnlrodape").vw.getTop() - views.get("pnlab").vw.getHeight()));
views.get("pnlsurpresa").vw.setLeft((int) (0.98*width-views.get("pnlsurpresa").vw.getWidth()));
views.get("pnlsurpresa").vw.setTop((int) (2*scale));
views.get("lbsurpresa").vw.setLeft((int) (0.01*width));
views.get("lbsurpresa").vw.setWidth((int) (views.get("pnlsurpresa").vw.getWidth() - 0.02*width-0.01*width));
views.get("imgsurpresa").vw.setLeft((int) ((views.get("pnlsurpresa").vw.getWidth())/2.0 - (views.get("imgsurpresa").vw.getWidth())/2));
views.get("lbbadge").vw.setLeft((int) (views.get("imgsurpresa").vw.getLeft()));
// The sum cancels to imgsurpresa's width, so the badge spans the image exactly.
views.get("lbbadge").vw.setWidth((int) (views.get("imgsurpresa").vw.getLeft() + views.get("imgsurpresa").vw.getWidth() - views.get("imgsurpresa").vw.getLeft()));
// The badge's vertical center lands on the image's bottom edge: top 10, height 80 and a badge 30
// tall give 90-15=75.
views.get("lbbadge").vw.setTop((int) ((views.get("imgsurpresa").vw.getTop() + views.get("imgsurpresa").vw.getHeight() - (views.get("lbbadge").vw.getHeight()/2d))));
}
}
