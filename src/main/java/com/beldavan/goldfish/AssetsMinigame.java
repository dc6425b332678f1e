/*
 * Loads one minigame texture and cuts it into a 480x800 background, two 128x128 frames (hatena1,
 * hatena2) and a 128x128 tap icon, then builds the target animation from the two frames. load must
 * run first because it creates the Texture that reload and deleteTexture act on.
 */
package com.beldavan.goldfish;

import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

public class AssetsMinigame {

	public static final int MAX_TEX = 34;
	public static final int GRID = 128;
	public static final int HALF = 64;
	public static final int QUAR = 32;

	public static Texture tx_minigame;

	public static TextureRegion tr_minigame_hatena1;
	public static TextureRegion tr_minigame_hatena2;
	public static TextureRegion tr_minigame_ic_tap;

	public static Animation an_minigame_target;

	public static TextureRegion tr_bg_minigame;

	public static void load(GLGame glGame) {
		loadTexture(glGame);
	}

	public static void reload(GLGame glGame) {
		reloadTexture(glGame);
	}

	public static void loadTexture(GLGame glGame) {

		tx_minigame = new Texture(glGame, "tx_minigame.png");

		tr_bg_minigame = new TextureRegion(tx_minigame, 480.0f * 0.0f, 800.0f * 0.0f, 480.0f, 800.0f);
		// Small regions sit on a 128-pixel grid at y = 128 * 6.5 = 832, just below the 800-high
		// background. The frames start at x 0 and 128, and the tap icon starts at x 2.5 * 128 =
		// 320.
		tr_minigame_hatena1 = new TextureRegion(tx_minigame, 128.0f * 0, 128.0f * 6.5f, 128.0f * 1, 128.0f * 1);
		tr_minigame_hatena2 = new TextureRegion(tx_minigame, 128.0f * 1, 128.0f * 6.5f, 128.0f * 1, 128.0f * 1);
		tr_minigame_ic_tap = new TextureRegion(tx_minigame, 128.0f * 2.5f, 128.0f * 6.5f, 128.0f * 1, 128.0f * 1);

		// Alternates the two frames with a per-frame duration of 0.2.
		an_minigame_target = new Animation(0.2f, new TextureRegion[] { tr_minigame_hatena1, tr_minigame_hatena2 });
	}

	/**
	 * Re-uploads into the existing Texture object, so the regions and the animation built on it
	 * stay valid without being rebuilt.
	 */
	public static void reloadTexture(GLGame glGame) {
		tx_minigame.reload(glGame);
	}

	public static void deleteTexture() {
		tx_minigame.dispose();
	}
}
