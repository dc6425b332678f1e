/*
 * Loads the title texture and cuts out a 480x800 background, a 480x64 start strip and a 1x1
 * region. It picks the background half from the device country code. reload and deleteTexture act
 * on the Texture that load creates, so load must run first.
 */
package com.beldavan.goldfish;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.impl.GLGame;

public class AssetsTitle {

	public static final int MAX_TEX = 34;
	public static final int GRID = 128;
	public static final int HALF = 64;
	public static final int QUAR = 32;

	public static Texture tx_title;

	public static TextureRegion tr_bg_title;
	public static TextureRegion tr_lg_start;
	public static TextureRegion tr_lg_start_on;

	public static TextureRegion tr_dum;

	public static void load(GLGame glGame) {
		loadTexture(glGame);
	}

	public static void reload(GLGame glGame) {
		reloadTexture(glGame);
	}

	public static void loadTexture(GLGame glGame) {

		tx_title = new Texture(glGame, "tx_title.png");

		// JP gets the left half (x 0) and every other code gets the right half (x 480).
		// String.valueOf turns a null code into "null", so null also takes the right half.
		if (String.valueOf(Util.getCountryCode()).toUpperCase().equalsIgnoreCase("JP")) {
			tr_bg_title = new TextureRegion(tx_title, 480.0f * 0, 800.0f * 0, 480.0f, 800.0f);
		} else {
			tr_bg_title = new TextureRegion(tx_title, 480.0f * 1, 800.0f * 0, 480.0f, 800.0f);
		}

		// Both start regions cover the same strip at y 800, below the backgrounds, so the pressed
		// and unpressed states draw the same pixels.
		tr_lg_start = new TextureRegion(tx_title, 480.0f * 0, 800.0f * 1, 480.0f * 1, 64.0f);
		tr_lg_start_on = new TextureRegion(tx_title, 480.0f * 0, 800.0f * 1, 480.0f * 1, 64.0f);

		// A single pixel at 1023,1023, the last pixel of a texture at least 1024 wide and tall.
		tr_dum = new TextureRegion(tx_title, 1023.0f, 1023.0f, 1.0f, 1.0f);
	}

	public static void reloadTexture(GLGame glGame) {
		tx_title.reload(glGame);
	}

	public static void deleteTexture() {
		tx_title.dispose();
	}
}
