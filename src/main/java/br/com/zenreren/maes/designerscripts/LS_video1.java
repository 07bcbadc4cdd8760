/*
 * Positions and sizes a fixed set of views, looked up by string key in designerViewsMap, from the
 * available width, height and a scale factor. The sizes are first scaled as a group, and then each
 * view is placed in turn. Many placements read the position or size of a view set earlier, so the
 * order of statements is a dependency chain: pcustom first, then pbanner, then the rows stacked
 * above it. Any key missing from the map makes get return null, and the following .vw access
 * throws a NullPointerException.
 */
package br.com.zenreren.maes.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_video1 {

	/**
	 * Of the parameters, only width, height and scale are read, along with designerViewsMap. Every
	 * setter writes integer pixels, so each double expression is truncated by the cast.
	 */
	public static void LS_general(BA ba, View parent, LayoutValues _lv,
			Map extras, Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViewsMap, int width, int height, float scale)
			throws Exception {
		// The rate is set before scaleAll so that the scaling uses 0.3. Every getWidth or
		// getHeight read below sees the sizes that call leaves.
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(designerViewsMap);
		designerViewsMap.get("pcustom").vw.setLeft(0);
		// 100d / 100 * width is simply width (720 stays 720), so pcustom fills the whole area.
		designerViewsMap.get("pcustom").vw.setWidth((int) ((100d / 100 * width) - (0)));
		designerViewsMap.get("pcustom").vw.setTop(0);
		designerViewsMap.get("pcustom").vw.setHeight((int) ((100d / 100 * height) - (0)));
		designerViewsMap.get("pbanner").vw.setLeft(0);
		designerViewsMap.get("pbanner").vw.setWidth((int) ((designerViewsMap.get("pcustom").vw.getWidth()) - (0)));
		// The pbanner height depends on LayoutBuilder.getScreenSize(). With scale 2, a value under
		// 6.9 gives 110 pixels; otherwise the height is 184.
		if (LayoutBuilder.getScreenSize() < 6.9) {
			designerViewsMap.get("pbanner").vw.setHeight((int) ((scale) * (55d)));
		}
		else {
			designerViewsMap.get("pbanner").vw.setHeight((int) ((scale) * (92d)));
		}
		// This bottom-aligns pbanner inside pcustom. For example, 1280 - 110 puts its top at 1170.
		// It must run after both heights are set.
		designerViewsMap.get("pbanner").vw.setTop((int) ((designerViewsMap.get("pcustom").vw.getHeight()) - (designerViewsMap.get("pbanner").vw.getHeight())));
		designerViewsMap.get("lbdata").vw.setLeft((int) ((designerViewsMap.get("pcustom").vw.getLeft()) + ((scale) * (15d))));
		// The right edge minus the left edge leaves pcustom's width less 15 * scale on each side.
		// With width 720 and scale 2, that is 720 - 60 = 660.
		designerViewsMap.get("lbdata").vw.setWidth((int) (((designerViewsMap.get("pcustom").vw.getLeft()) + (designerViewsMap.get("pcustom").vw.getWidth())) - ((scale) * (15d)) - ((designerViewsMap.get("pcustom").vw.getLeft()) + ((scale) * (15d)))));
		designerViewsMap.get("lbdata").vw.setTop((int) ((0) + (0.02d * height)));
		// This needs lbdata's top from the previous statement, and places pnlsepara 1% of the
		// height below lbdata's bottom.
		designerViewsMap.get("pnlsepara").vw.setTop((int) ((designerViewsMap.get("lbdata").vw.getTop()) + (designerViewsMap.get("lbdata").vw.getHeight()) + (0.01d * height)));
		designerViewsMap.get("pnlsepara").vw.setLeft((int) ((designerViewsMap.get("pcustom").vw.getLeft()) + ((scale) * (15d))));
		designerViewsMap.get("pnlsepara").vw.setWidth((int) (((designerViewsMap.get("pcustom").vw.getLeft()) + (designerViewsMap.get("pcustom").vw.getWidth())) - ((scale) * (15d)) - ((designerViewsMap.get("pcustom").vw.getLeft()) + ((scale) * (15d)))));
		// This gives the same value as the earlier left, because both are pcustom's left plus 15 *
		// scale. It keeps lbdata aligned with pnlsepara.
		designerViewsMap.get("lbdata").vw.setLeft((int) (designerViewsMap.get("pnlsepara").vw.getLeft()));
		designerViewsMap.get("btnfechar").vw.setTop((int) ((0) + (0.01d * height)));
		// The right-edge gap is 0.012 of the height, not of the width. With height 1280, btnfechar
		// ends about 15 pixels inside pcustom's right edge.
		designerViewsMap.get("btnfechar").vw.setLeft((int) ((designerViewsMap.get("pcustom").vw.getWidth()) - (0.012d * height) - (designerViewsMap.get("btnfechar").vw.getWidth())));
		// Subtracting half its own width and height centres simpleexoplayerview1 at 50% of the
		// width and 44% of the height.
		designerViewsMap.get("simpleexoplayerview1").vw.setLeft((int) ((0.50d * width) - (designerViewsMap.get("simpleexoplayerview1").vw.getWidth() / 2)));
		designerViewsMap.get("simpleexoplayerview1").vw.setTop((int) ((0.44d * height) - (designerViewsMap.get("simpleexoplayerview1").vw.getHeight() / 2)));
		designerViewsMap.get("pnlimagem").vw.setLeft((int) (designerViewsMap.get("simpleexoplayerview1").vw.getLeft()));
		// The left terms cancel, so pnlimagem copies the player's exact rectangle. The same holds
		// for the vertical pair below.
		designerViewsMap.get("pnlimagem").vw.setWidth((int) ((designerViewsMap.get("simpleexoplayerview1").vw.getLeft()) + (designerViewsMap.get("simpleexoplayerview1").vw.getWidth()) - (designerViewsMap.get("simpleexoplayerview1").vw.getLeft())));
		designerViewsMap.get("pnlimagem").vw.setTop((int) (designerViewsMap.get("simpleexoplayerview1").vw.getTop()));
		designerViewsMap.get("pnlimagem").vw.setHeight((int) ((designerViewsMap.get("simpleexoplayerview1").vw.getTop()) + (designerViewsMap.get("simpleexoplayerview1").vw.getHeight()) - (designerViewsMap.get("simpleexoplayerview1").vw.getTop())));
		// pnlbotoes sits directly on top of pbanner, so pbanner's top must already be final.
		designerViewsMap.get("pnlbotoes").vw.setTop((int) ((designerViewsMap.get("pbanner").vw.getTop()) - (designerViewsMap.get("pnlbotoes").vw.getHeight())));
		designerViewsMap.get("pnlbotoes").vw.setLeft(0);
		designerViewsMap.get("pnlbotoes").vw.setWidth((int) ((100d / 100 * width) - (0)));
		designerViewsMap.get("pnlsepara2").vw.setLeft((int) (0.02d * width));
		designerViewsMap.get("pnlsepara2").vw.setWidth((int) ((designerViewsMap.get("pnlbotoes").vw.getWidth()) - (0.02d * width) - (0.02d * width)));
		// The four buttons are centred at 14%, 32%, 50% and 86% of the width, with each one's left
		// offset by half its own width.
		designerViewsMap.get("btnstop").vw.setLeft((int) ((0.50d * width) - (designerViewsMap.get("btnstop").vw.getWidth() / 2)));
		designerViewsMap.get("btnpause").vw.setLeft((int) ((0.32d * width) - (designerViewsMap.get("btnpause").vw.getWidth() / 2)));
		designerViewsMap.get("btnplay").vw.setLeft((int) ((0.14d * width) - (designerViewsMap.get("btnplay").vw.getWidth() / 2)));
		designerViewsMap.get("btnshare").vw.setLeft((int) ((0.86d * width) - (designerViewsMap.get("btnshare").vw.getWidth() / 2)));
		designerViewsMap.get("lbcompartilhavideo").vw.setLeft((int) ((designerViewsMap.get("btnshare").vw.getLeft()) - (0.07d * width)));
		// lbcompartilhavideo spans btnshare widened by 7% of the width on each side. At width 720
		// it is btnshare's width plus 100.8, truncated.
		designerViewsMap.get("lbcompartilhavideo").vw.setWidth((int) ((designerViewsMap.get("btnshare").vw.getLeft()) + (designerViewsMap.get("btnshare").vw.getWidth()) + (0.07d * width) - ((designerViewsMap.get("btnshare").vw.getLeft()) - (0.07d * width))));
		// Only btnshare's left was set here, so this uses whatever top btnshare already has.
		designerViewsMap.get("lbcompartilhavideo").vw.setTop((int) ((designerViewsMap.get("btnshare").vw.getTop()) + (designerViewsMap.get("btnshare").vw.getHeight())));
		// Only the size of pdialogocompartilha is set to the full area; its left and top are left
		// unchanged.
		designerViewsMap.get("pdialogocompartilha").vw.setWidth((int) (100d / 100 * width));
		designerViewsMap.get("pdialogocompartilha").vw.setHeight((int) (100d / 100 * height));
		designerViewsMap.get("pnlbotoes2").vw.setLeft((int) (0.01d * width));
		designerViewsMap.get("pnlbotoes2").vw.setWidth((int) ((designerViewsMap.get("pcustom").vw.getWidth()) - (0.01d * width) - (0.01d * width)));
		// This stacks pnlbotoes2 directly above pnlbotoes, which is itself above pbanner.
		designerViewsMap.get("pnlbotoes2").vw.setTop((int) ((designerViewsMap.get("pnlbotoes").vw.getTop()) - (designerViewsMap.get("pnlbotoes2").vw.getHeight())));
		designerViewsMap.get("pnlbtncomp").vw.setLeft(0);
		designerViewsMap.get("pnlbtncomp").vw.setWidth((int) ((designerViewsMap.get("pnlbotoes2").vw.getWidth()) - (0)));
		designerViewsMap.get("lbcompartilha2").vw.setLeft((int) (0.01d * width));
		designerViewsMap.get("lbcompartilha2").vw.setWidth((int) ((designerViewsMap.get("pnlbotoes2").vw.getWidth()) - (0.01d * width) - (0.01d * width)));
		designerViewsMap.get("btnwhats").vw.setLeft((int) ((0.10d * width) * (0.80) - (designerViewsMap.get("btnwhats").vw.getWidth() / 2)));
		designerViewsMap.get("btninsta").vw.setLeft((int) ((0.30d * width) * (0.80) - (designerViewsMap.get("btninsta").vw.getWidth() / 2)));
		designerViewsMap.get("btnface").vw.setLeft((int) ((0.50d * width) * (0.80) - (designerViewsMap.get("btnface").vw.getWidth() / 2)));
		designerViewsMap.get("btntwitter").vw.setLeft((int) ((0.70d * width) * (0.80) - (designerViewsMap.get("btntwitter").vw.getWidth() / 2)));
		designerViewsMap.get("btnshare2").vw.setLeft((int) ((0.90d * width) * (0.80) - (designerViewsMap.get("btnshare2").vw.getWidth() / 2)));
		// These lefts replace the ones just assigned. They are fractions of pnlbtncomp's width
		// rather than the full width. At width 720, pnlbtncomp is (int)(720 - 7.2 - 7.2) = 705, so
		// btnwhats is centred at 705 * 0.12 = 84.6.
		designerViewsMap.get("btnwhats").vw.setLeft((int) ((designerViewsMap.get("pnlbtncomp").vw.getWidth()) * (0.12) - (designerViewsMap.get("btnwhats").vw.getWidth() / 2)));
		designerViewsMap.get("btninsta").vw.setLeft((int) ((designerViewsMap.get("pnlbtncomp").vw.getWidth()) * (0.31) - (designerViewsMap.get("btninsta").vw.getWidth() / 2)));
		designerViewsMap.get("btnface").vw.setLeft((int) ((designerViewsMap.get("pnlbtncomp").vw.getWidth()) / 2d - (designerViewsMap.get("btnface").vw.getWidth() / 2)));
		designerViewsMap.get("btntwitter").vw.setLeft((int) ((designerViewsMap.get("pnlbtncomp").vw.getWidth()) * (0.69) - (designerViewsMap.get("btntwitter").vw.getWidth() / 2)));
		designerViewsMap.get("btnshare2").vw.setLeft((int) ((designerViewsMap.get("pnlbtncomp").vw.getWidth()) * (0.88) - (designerViewsMap.get("btnshare2").vw.getWidth() / 2)));
		// The bar's bottom sits 2 * scale above pnlbotoes' top, and its sides are inset by 6 *
		// scale each.
		designerViewsMap.get("anotherprogressbar1").vw.setTop((int) ((designerViewsMap.get("pnlbotoes").vw.getTop()) - ((scale) * (2d)) - (designerViewsMap.get("anotherprogressbar1").vw.getHeight())));
		designerViewsMap.get("anotherprogressbar1").vw.setLeft((int) ((scale) * (6d)));
		designerViewsMap.get("anotherprogressbar1").vw.setWidth((int) ((designerViewsMap.get("pcustom").vw.getWidth()) - ((scale) * (6d)) - ((scale) * (6d))));
		designerViewsMap.get("pnlmove").vw.setLeft(0);
		designerViewsMap.get("pnlmove").vw.setWidth((int) ((designerViewsMap.get("pcustom").vw.getWidth()) - (0)));
		// pnlmove spans pcustom's width, centred vertically at 47% of the height.
		designerViewsMap.get("pnlmove").vw.setTop((int) ((0.47d * height) - (designerViewsMap.get("pnlmove").vw.getHeight() / 2)));
		// btnnext ends 1% of the width inside pnlmove's width, measured from 0, not from pnlmove's
		// left. btnprev mirrors it on the left.
		designerViewsMap.get("btnnext").vw.setLeft((int) ((designerViewsMap.get("pnlmove").vw.getWidth()) - (0.01d * width) - (designerViewsMap.get("btnnext").vw.getWidth())));
		designerViewsMap.get("btnprev").vw.setLeft((int) (0.01d * width));
		// The position uses only pnlbotoes2's height and width, not its top or left. lbfechar ends
		// 1% of the height above that height and is centred across that width.
		designerViewsMap.get("lbfechar").vw.setTop((int) ((designerViewsMap.get("pnlbotoes2").vw.getHeight()) - (0.01d * height) - (designerViewsMap.get("lbfechar").vw.getHeight())));
		designerViewsMap.get("lbfechar").vw.setLeft((int) ((designerViewsMap.get("pnlbotoes2").vw.getWidth()) / 2d - (designerViewsMap.get("lbfechar").vw.getWidth() / 2)));
	}
}
