package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.goldfish.Assets;

/**
 * Bottom bar in a friend's cage (CAGE_MODE_FRIEND): a mode button that switches the player's tool
 * between care and move, and the other-cage bar's back button that returns to one's own cage. Laid
 * out in the same w/6 slots counted from the right as the game MenuButtons.
 */
public class MenuButtons2 extends MenuButtonsOther {
	private static final int BUTTON_MODE = 1;
	private static final int BUTTON_MAX = 2;

	public MenuButtons2(GameScreen screen, float x, float y, float w, float h) {
		super(screen, w, BUTTON_MAX);
		imageButton[BUTTON_MODE] = button(w - button_width * 5 - button_width / 2,
				Assets.tr_bt_care, Assets.tr_bt_care_on);
		setModeButtonImage();
	}

	/**
	 * All buttons see the event first; then at most one press is handled, the back button's
	 * before the mode button's. Returns false when no button fired.
	 */
	@Override
	public boolean update(Input.TouchEvent event, Vector2 t) {
		if (super.update(event, t))
			return true;
		if (!imageButton[BUTTON_MODE].isButtonOn())
			return false;
		imageButton[BUTTON_MODE].buttonOff();
		screen.onModeButton();
		setModeButtonImage();
		return true;
	}

	/**
	 * Outside one's own cage Player.switchMode only cycles care and move, so the button shows the
	 * tool that is in use.
	 */
	private void setModeButtonImage() {
		if (Player.mode == Player.MODE_MOVE) {
			imageButton[BUTTON_MODE].setImage(Assets.tr_bt_move, Assets.tr_bt_move_on, null);
		} else {
			imageButton[BUTTON_MODE].setImage(Assets.tr_bt_care, Assets.tr_bt_care_on, null);
		}
	}

	@Override
	public void present(SpriteBatcher renderer) {
		imageButton[BUTTON_MODE].draw(renderer);
		super.present(renderer);
	}
}
