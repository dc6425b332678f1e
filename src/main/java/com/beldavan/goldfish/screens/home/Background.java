/*
 * Builds one image covering the whole window from the title texture and draws it in its own sprite
 * batch bound to that texture. HomeScreen centres it on the window and draws it before the menu
 * buttons, so the buttons appear on top.
 */
package com.beldavan.goldfish.screens.home;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.AssetsTitle;

public class Background {

	// ============================================================================
	// member
	// ============================================================================
	private ImageBoard background;

	// ============================================================================
	// Constructor
	// ============================================================================

	public Background(HomeScreen screen, float x, float y, float w,
			float h, float r, float g, float b, float a) {

		background = new ImageBoard(x, y, w, h, r, g, b, a,
				null, AssetsTitle.tr_bg_title, 0);
		background.setFix(1);

	}

	// ============================================================================
	// PUBLIC METHOD
	// ============================================================================
	public void present(SpriteBatcher batcher) {
		// The image's region lies in the title texture, so the batch must be bound to it, and
		// AssetsTitle must be loaded when this runs.
		batcher.beginBatch(AssetsTitle.tx_title);
		background.draw(batcher);
		batcher.endBatch();
	}
}
