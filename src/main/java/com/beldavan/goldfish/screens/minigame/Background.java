/*
 * Holds one ImageBoard built from the minigame background region with the given centre, size and
 * colour. It draws that board as its own batch bound to the minigame texture, and MinigameScreen
 * draws it first as the back layer.
 */
package com.beldavan.goldfish.screens.minigame;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.AssetsMinigame;

public class Background {
	
	private ImageBoard background;

	public Background(MinigameScreen screen, float cx, float cy, float w, float h, float r, float g,
			float b, float a) {
		this.background = new ImageBoard(cx, cy, w, h, r, g, b, a, null, AssetsMinigame.tr_bg_minigame, 0);
		this.background.setFix(0);
	}

	public void present(SpriteBatcher batcher) {
		batcher.beginBatch(AssetsMinigame.tx_minigame);
		this.background.draw(batcher);
		batcher.endBatch();
	}
}
