package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;

/**
 * Bottom bar in another player's cage (CAGE_MODE_OTHER), which is view-only: the player gets no
 * touches there, so the only control is a back button to one's own cage, in the right-most w/6
 * slot like the game MenuButtons' shop button. MenuButtons2 adds its buttons to this bar.
 */
public class MenuButtonsOther {
	private static final int BUTTON_BACK = 0;

	protected GameScreen screen;
	protected ImageButton imageButton[];
	private float screen_bottom;
	protected float button_width, button_height;

	public MenuButtonsOther(GameScreen screen, float x, float y, float w, float h) {
		this(screen, w, 1);
	}

	/** The bar with room for buttons buttons, of which the back button is the first. */
	protected MenuButtonsOther(GameScreen screen, float w, int buttons) {
		this.screen = screen;
		imageButton = new ImageButton[buttons];
		// Same bottom line as the game MenuButtons: 0 without ads, otherwise above the banner.
		if (screen.glGame.isAdFree) {
			screen_bottom = 0f;
		} else {
			//広告ONのとき
			screen_bottom = Util.getDisplayHeight() * 0.1f
					- ((Util.getDisplayHeight() - Util.getWindowHeight()) / 2);
		}
		button_width = w / 6;
		button_height = w / 6;

		imageButton[BUTTON_BACK] = button(w - button_width / 2, Assets.tr_bt_back, Assets.tr_bt_back_on);
	}

	/** A button centred at x in the bottom row, 95% of its w/6 slot. */
	protected ImageButton button(float x, TextureRegion normal, TextureRegion pressed) {
		ImageButton button = new ImageButton(x, screen_bottom + button_height / 2, button_width,
				button_height, 1, 1, 1, 1, null, normal, pressed, null, 0);
		button.setAnimId(1);
		button.setwh(button.getw() * 0.95f, button.geth() * 0.95f);
		button.setFix(0);
		return button;
	}

	/**
	 * All buttons are in the bottom row, so all move down to the screen edge.
	 */
	public void removeAd() {
		screen_bottom = 0f;
		for (int n = 0; n < imageButton.length; n++) {
			imageButton[n].sety(screen_bottom + button_height / 2);
		}
	}

	/**
	 * All buttons see the event first; then the back button's press is handled. Returns false
	 * when it did not fire.
	 */
	public boolean update(Input.TouchEvent event, Vector2 t) {
		boolean status = true;
		for (int i = 0; i < imageButton.length; i++) {
			imageButton[i].update(event.type, t);
		}

		if (imageButton[BUTTON_BACK].isButtonOn()) {
			imageButton[BUTTON_BACK].buttonOff();
			screen.onBackHomeButton();
		} else {
			status = false;
		}
		return status;
	}

	public void present(SpriteBatcher renderer) {
		imageButton[BUTTON_BACK].draw(renderer);
	}
}
