/*
 * Places the nut target at a random spot and a tap guide beside it, then animates and draws them.
 * Hamster reads targetImage for its hit test and writes both public state flags. update only
 * advances the animation clock and swaps the frame; present draws each image while its flag is
 * MODE_VISIBLE.
 */
package com.beldavan.goldfish.screens.minigame;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.AssetsMinigame;

import java.util.Random;

public class Target {

	public static final int MODE_VISIBLE = 0;
	public static final int MODE_INVISIBLE = 1;
	private float stateTime = 0;
	public ImageBoard targetImage;
	private ImageBoard guideImage;
	public int itemStateId;
	public int guideStateId;

	public Target(MinigameScreen screen, float cx, float cy, float w, float h) {

		Random rand = new Random();
		// 木の実の表示
		float nutsBaseLength = Util.getWindowWidth() * 0.2f;
		// This uses the same horizontal rule as the hamster: a side of 20% of window width, with x
		// kept one side-length from each window edge.
		float cxNuts = (Util.getDisplayWidth() - Util.getWindowWidth()) * 0.5f + nutsBaseLength
				+ (Util.getWindowWidth() - nutsBaseLength * 2) * ((float) (rand.nextInt(1000)) * (float) 0.001);
		// y is measured back from the window's far edge. Example: window height 1000 and display
		// height 1200 give 1200 - 100 - 300 - 200*u, so y lies in 600.2..800.
		float cyNuts = Util.getDisplayHeight() - (Util.getDisplayHeight() - Util.getWindowHeight()) * 0.5f
				- Util.getWindowHeight() * 0.3f
				- Util.getWindowHeight() * 0.2f * ((float) (rand.nextInt(1000)) * 0.001f);
		// The first board takes the animation frame for stateTime 0.
		TextureRegion tr = AssetsMinigame.an_minigame_target.getKeyFrame(this.stateTime, 0);
		this.targetImage = new ImageBoard(cxNuts, cyNuts, nutsBaseLength, nutsBaseLength, 1f, 1f, 1f, 1f, null, tr, 0);
		this.targetImage.setFix(0);
		// The hit box is 70% of the sprite, so a 200 by 200 nut has a 140 by 140 box for Hamster's
		// isHit test.
		this.targetImage.setHitwh(this.targetImage.getw() * 0.7f, this.targetImage.geth() * 0.7f);

		// 木の実のガイドの表示
		this.guideImage = new ImageBoard(this.targetImage.getx(),
				this.targetImage.gety() + this.targetImage.geth() * 0.8f, this.targetImage.getw(),
				this.targetImage.geth(), 1f, 1f, 1f, 1f, null, AssetsMinigame.tr_minigame_ic_tap, 0);
		this.guideImage.setFix(0);

		// Hamster writes both flags: the guide hides on launch and the nut hides on a hit.
		this.itemStateId = MODE_VISIBLE;

		this.guideStateId = MODE_VISIBLE;
	}

	public void touchEvent(Vector2 point) {
	}

	public void update(float deltaTime) {
		// stateTime only grows, and it picks the animation frame in setCurrentImage.
		this.stateTime += deltaTime;
		this.setCurrentImage(this.stateTime);
	}

	public void present(SpriteBatcher batcher) {
		// Once the hamster sets MODE_INVISIBLE after a hit, the target is no longer drawn.
		switch (this.itemStateId) {
		case MODE_VISIBLE:
			batcher.beginBatch(AssetsMinigame.tx_minigame);
			this.targetImage.draw(batcher);
			batcher.endBatch();
			break;
		}

		// Guide visibility is checked separately from the nut's.
		switch (this.guideStateId) {
		case MODE_VISIBLE:
			batcher.beginBatch(AssetsMinigame.tx_minigame);
			this.guideImage.draw(batcher);
			batcher.endBatch();
			break;
		}
	}

	protected void dispose() {
		this.targetImage = null;
		this.guideImage = null;
	}

	public void setCurrentImage(float stateTime) {
		// Each update swaps the board's region to the frame for stateTime, then reapplies
		// setFix(0) as the constructor does.
		this.targetImage.setImage(
				AssetsMinigame.an_minigame_target.getKeyFrame(stateTime, 0));
		this.targetImage.setFix(0);
	}
}
