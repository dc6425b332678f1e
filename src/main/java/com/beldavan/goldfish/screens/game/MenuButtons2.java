package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;

/**
 * Bottom bar in a friend's cage (CAGE_MODE_FRIEND): a mode button that switches the player's tool
 * between care and move, and a back button that returns to one's own cage. Laid out in the same
 * w/6 slots counted from the right as the game MenuButtons.
 */
public class MenuButtons2 {
	private static final int BUTTON_BACK = 0;
	private static final int BUTTON_MODE = 1;
	private static final int BUTTON_MAX = 2;

	private GameScreen screen;
	private ImageButton imageButton[] = new ImageButton[BUTTON_MAX];
	private float screen_bottom;
	private float button_width, button_hight;

	public MenuButtons2(GameScreen screen, float x, float y, float w, float h) {
		this.screen = screen;
		// Same bottom line as the game MenuButtons: 0 without ads, otherwise above the banner.
		if (screen.glGame.isAdFree) {
			screen_bottom = (float) 0;
		} else {
			//広告ONのとき
			screen_bottom = Util.getDisplayHeight() * 0.1f
					- ((Util.getDisplayHeight() - Util.getWindowHeight()) / 2);
		}
		button_width = w / 6;
		button_hight = w / 6;

		imageButton[BUTTON_BACK] = new ImageButton(w - button_width / 2, screen_bottom
				+ button_hight / 2, button_width, button_hight, 1, 1, 1,
				1, null, Assets.tr_bt_back, Assets.tr_bt_back_on,
				null, 0);

		imageButton[BUTTON_MODE] = new ImageButton(w - button_width * 5
				- button_width / 2, screen_bottom + button_hight / 2,
				button_width, button_hight, 1, 1, 1, 1, null,
				Assets.tr_bt_care, Assets.tr_bt_care_on, null,
				0);

		for (int n = 0; n < BUTTON_MAX; n++) {
			imageButton[n].setAnimId(1);
			imageButton[n].setwh(imageButton[n].getw() * 0.95f,
					imageButton[n].geth() * 0.95f);
			imageButton[n].setFix(0);
		}
		setModeButtonImage();
	}

	/**
	 * Both buttons are in the bottom row, so both move down to the screen edge.
	 */
	public void removeAd() {
		screen_bottom = (float) 0;
		for (int n = 0; n < BUTTON_MAX; n++) {
			imageButton[n].sety(screen_bottom + button_hight / 2);
		}
	}

	/**
	 * All buttons see the event first; then at most one press is handled. Returns false when no
	 * button fired.
	 */
	public boolean update(Input.TouchEvent event, Vector2 t) {
		boolean status = true;
		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].update(event.type, t);
		}

		if (imageButton[BUTTON_BACK].isButtonOn()) {
			imageButton[BUTTON_BACK].buttonOff();
			screen.onBackHomeButton();
		} else if (imageButton[BUTTON_MODE].isButtonOn()) {
			imageButton[BUTTON_MODE].buttonOff();
			screen.onModeButton();
			setModeButtonImage();
		} else {
			status = false;
		}
		return status;
	}

	/**
	 * Outside one's own cage Player.swichMode only cycles care and move, so the button shows the
	 * tool that is in use.
	 */
	private void setModeButtonImage() {
		if (Player.mode == Player.MODE_MOVE) {
			imageButton[BUTTON_MODE].setImage(Assets.tr_bt_move, Assets.tr_bt_move_on, null);
		} else {
			imageButton[BUTTON_MODE].setImage(Assets.tr_bt_care, Assets.tr_bt_care_on, null);
		}
	}

	public void present(SpriteBatcher renderer) {
		imageButton[BUTTON_MODE].draw(renderer);
		imageButton[BUTTON_BACK].draw(renderer);
	}
}
