package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;

/**
 * Bottom bar in another player's cage (CAGE_MODE_OTHER), which is view-only: the player gets no
 * touches there, so the only control is a back button to one's own cage, in the right-most w/6
 * slot like the game MenuButtons' shop button.
 */
public class MenuButtonsOther {
	private static final int BUTTON_BACK = 0;
	private static final int BUTTON_MAX = 1;

	private GameScreen screen;
	private ImageButton imageButton[] = new ImageButton[BUTTON_MAX];
	private float screen_bottom;
	private float button_width, button_hight;

	public MenuButtonsOther(GameScreen screen, float x, float y, float w, float h) {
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

		for (int n = 0; n < BUTTON_MAX; n++) {
			imageButton[n].setAnimId(1);
			imageButton[n].setwh(imageButton[n].getw() * 0.95f,
					imageButton[n].geth() * 0.95f);
			imageButton[n].setFix(0);
		}
	}

	public void removeAd() {
		screen_bottom = (float) 0;
		for (int n = 0; n < BUTTON_MAX; n++) {
			imageButton[n].sety(screen_bottom + button_hight / 2);
		}
	}

	/**
	 * Returns false when no button fired.
	 */
	public boolean update(Input.TouchEvent event, Vector2 t) {
		boolean status = true;
		for (int i = 0; i < BUTTON_MAX; i++) {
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
