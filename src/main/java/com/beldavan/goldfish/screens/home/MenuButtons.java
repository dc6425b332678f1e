/*
 * Lays out the home menu: six square buttons along the bottom and a start logo just below the
 * centre. Each touch event goes to every button, and then at most one pressed button is acted on,
 * in a fixed priority order. The bottom row sits above a strip reserved for ads unless the game is
 * ad-free, and removeAd drops it to the edge. The logo fades between transparent and opaque each
 * update. It is drawn in its own batch with the title texture, after the other buttons, which use
 * the items texture.
 */
package com.beldavan.goldfish.screens.home;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsTitle;

import java.util.Random;

public class MenuButtons {

	// ============================================================================
	// String
	// ============================================================================
	private static final float ALPHA_SPEED = -2.50f;

	private static final float ALPHA_MAX = 1.00f;
	private static final float ALPHA_MIN = 0.00f;

	/**
	 * Slot indices into imageButton; BUTTON_MAX is the slot count, so loops run over 0 to 6.
	 */
	private static final int BUTTON_SOUND = 0;
	private static final int BUTTON_MUSIC = 1;
	private static final int BUTTON_FOR = 2;
	private static final int BUTTON_SHARE = 3;
	private static final int BUTTON_HELP = 4;
	private static final int BUTTON_START = 5;
	private static final int BUTTON_SETTING = 6;
	private static final int BUTTON_MAX = 7;

	// ============================================================================
	// MEMBER
	// ============================================================================
	private ImageButton imageButton[] = new ImageButton[BUTTON_MAX];

	private HomeScreen screen;
	private float screen_bottom;
	private float button_width;
	private float button_height;
	private int button_alpha;

	// touchtostart
	private float alphaSpeed = 0;

	// pencil forceps ham
	int moreRotation = 1;

	// ============================================================================
	// CONSTRUCTOR
	// ============================================================================

	public MenuButtons(HomeScreen screen, float x, float y, float w, float h) {

		this.screen = screen;
		if (screen.glGame.isAdFree) {
			screen_bottom = 0f;
		} else {
			
			// Reserves a tenth of the display height, less half the gap between display and window
			// height. For example, a 1920 display with an 1800 window gives 192 - 60 = 132.
			screen_bottom = Util.getDisplayHeight() * 0.1f - (Util.getDisplayHeight() - Util.getWindowHeight())/2f  ;
		}
		float logo_width = w * 0.95f;
		float logo_height = h * 0.14f;
		int logo_alpha = 222;

		// With six buttons of w / 6, the x centres run music 0.5, sound 1.5, help 2.5, FOR 3.5,
		// share 4.5 and setting 5.5 button widths, which fills the width from left to right.
		button_width = w / 6f;
		button_height = w / 6f;
		button_alpha = 255;
		// moreRotation is 0, 1 or 2. It picks the ham, fore or pen image for the FOR slot and the
		// matching handler in update, so the image and the action always agree.
		moreRotation = new Random().nextInt(3);

		imageButton[BUTTON_SOUND] = new ImageButton(button_width * 1.5f,
				screen_bottom + button_height * 0.5f, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_sound_on,
				Assets.tr_bt_sound_on, null, 0);
		imageButton[BUTTON_MUSIC] = new ImageButton(button_width * 0.5f,
				screen_bottom + button_height * 0.5f, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_music_on,
				Assets.tr_bt_music_on, null, 0);
		imageButton[BUTTON_HELP] = new ImageButton(w - (button_width * 3f)- button_width * 0.5f,
				screen_bottom + button_height * 0.5f, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_help,
				Assets.tr_bt_help_on, null, 0);
		imageButton[BUTTON_SHARE] = new ImageButton(w - (button_width * 1f)- button_width * 0.5f,
				screen_bottom + button_height * 0.5f, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_share,
				Assets.tr_bt_share_on, null, 0);
		imageButton[BUTTON_FOR] = new ImageButton(w - (button_width * 2f)- button_width * 0.5f,
				screen_bottom + button_height * 0.5f, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_fore,
				Assets.tr_bt_fore_on, null, 0);

		// The x and y passed in are the window centre, so the logo sits one logo height below it,
		// at 95% of the width and 14% of the height.
		imageButton[BUTTON_START] = new ImageButton(x, y - logo_height,
				logo_width, logo_height, 1, 1, 1, logo_alpha, null,
				AssetsTitle.tr_lg_start, AssetsTitle.tr_lg_start_on, null, 0);
		imageButton[BUTTON_SETTING] = new ImageButton(w - button_width * 0.5f,
				screen_bottom + button_height * 0.5f, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_setting,
				Assets.tr_bt_setting_on, null, 0);

		// The constructor gives sound and music their "on" images and FOR the fore image; this
		// replaces them with the current sound and music settings and the image picked by
		// moreRotation.
		setButtonImage();

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].setAnimId(1);
			// Each drawn size shrinks to 95%; for example, a 1080-wide window gives 180 and then
			// 171.
			imageButton[i].setwh(imageButton[i].getw() * 0.95f, imageButton[i].geth() * 0.95f);
			imageButton[i].setFix(0);
		}
		// The logo's hit area is set after the shrink and is much larger than its image: the full
		// logo width, six logo heights tall, offset by 2.1 logo heights on y.
		imageButton[BUTTON_START]
				.setHitwh(logo_width, logo_height * 6f);
		imageButton[BUTTON_START].setHitXY(0, logo_height * 2.1f);

		if (screen.glGame.isAdFree)
			removeAd();

		// The logo starts fully opaque, with a negative speed, so it begins by fading out.
		imageButton[BUTTON_START].setAlpha(ALPHA_MAX);
		alphaSpeed = ALPHA_SPEED;
	}

	public void removeAd() {
		// Only the six bottom buttons move; the start logo keeps its place.
		screen_bottom = 0f;
		imageButton[BUTTON_SOUND].sety(screen_bottom + button_height * 0.5f);
		imageButton[BUTTON_MUSIC].sety(screen_bottom + button_height * 0.5f);
		imageButton[BUTTON_FOR].sety(screen_bottom + button_height * 0.5f);
		imageButton[BUTTON_SHARE].sety(screen_bottom + button_height * 0.5f);
		imageButton[BUTTON_HELP].sety(screen_bottom + button_height * 0.5f);
		imageButton[BUTTON_SETTING].sety(screen_bottom + button_height * 0.5f);
	}

	private void setButtonImage() {

		if (Assets.getSoundEnable())
			imageButton[BUTTON_SOUND].setImage(Assets.tr_bt_sound_on, null,
					null);
		else
			imageButton[BUTTON_SOUND].setImage(Assets.tr_bt_sound_off, null,
					null);
		if (Assets.getMusicEnable())
			imageButton[BUTTON_MUSIC].setImage(Assets.tr_bt_music_on, null,
					null);
		else
			imageButton[BUTTON_MUSIC].setImage(Assets.tr_bt_music_off, null,
					null);

		if (moreRotation == 0)
			imageButton[BUTTON_FOR].setImage(Assets.tr_bt_ham,
					Assets.tr_bt_ham_on, null);
		else if (moreRotation == 1)
			imageButton[BUTTON_FOR].setImage(Assets.tr_bt_fore,
					Assets.tr_bt_fore_on, null);
		else
			imageButton[BUTTON_FOR].setImage(Assets.tr_bt_pen,
					Assets.tr_bt_pen_on, null);

	}

	// ============================================================================
	// PUBLIC METHOD
	// ============================================================================

	public void update(Input.TouchEvent event, Vector2 touchPoint) {
		// Every button sees the event before any of them is checked, so each one can track its own
		// press. The else-if chain then acts on the first pressed button, and buttonOff keeps that
		// press from firing again on the next event.
		for (int i = 0; i < BUTTON_MAX; i++)
			imageButton[i].update(event.type, touchPoint);

		if (imageButton[BUTTON_SOUND].isButtonOn()) {
			imageButton[BUTTON_SOUND].buttonOff();
			screen.onSoundButton(); // SOUNDボタンがクリックされたとき
			// Refreshes the images from the Assets enable flags, so the icon matches the setting
			// after the toggle.
			setButtonImage();
		} else if (imageButton[BUTTON_MUSIC].isButtonOn()) {
			imageButton[BUTTON_MUSIC].buttonOff();
			screen.onMusicButton(); // MUSICボタンがクリックされたとき
			setButtonImage();
		} else if (imageButton[BUTTON_SHARE].isButtonOn()) {
			imageButton[BUTTON_SHARE].buttonOff();
			screen.onShareButton(); // SHAREボタンがクリックされたとき
		} else if (imageButton[BUTTON_FOR].isButtonOn()) {
			imageButton[BUTTON_FOR].buttonOff();
			if (moreRotation == 0)
				screen.onHamButton();
			else if (moreRotation == 1)
				screen.onForButton();
			else
				screen.onPenButton();

			// moreRotation does not change, so the FOR image stays the same; only sound and music
			// can differ.
			setButtonImage();
		} else if (imageButton[BUTTON_HELP].isButtonOn()) {
			imageButton[BUTTON_HELP].buttonOff();
			screen.onHelpButton();
		} else if (imageButton[BUTTON_START].isButtonOn()) {
			imageButton[BUTTON_START].buttonOff();
			screen.onStartButton();
		} else if (imageButton[BUTTON_SETTING].isButtonOn()) {
			imageButton[BUTTON_SETTING].buttonOff();
			// Like most HomeScreen handlers, the settings dialog is opened through Util.handler
			// rather than on this thread.
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					screen.glGame.openSettingDialog();
				}
			});
		}
	}

	/**
	 * At 0.016 s per frame the step is 0.016 / 2 * -2.5 = -0.02, so the logo reaches 0 after 50
	 * frames. Any overshoot is clamped to the bound, and the sign flips so it fades back in.
	 */
	public void updateTouchToStart(float deltaTime) {
		imageButton[BUTTON_START].setAlpha(imageButton[BUTTON_START].getAlpha()
				+ deltaTime / 2 * alphaSpeed);
		if (imageButton[BUTTON_START].getAlpha() <= ALPHA_MIN) {
			imageButton[BUTTON_START].setAlpha(ALPHA_MIN);
			alphaSpeed *= -1;
		} else if (imageButton[BUTTON_START].getAlpha() >= ALPHA_MAX) {
			imageButton[BUTTON_START].setAlpha(ALPHA_MAX);
			alphaSpeed *= -1;
		}

	}

	public void present(SpriteBatcher batcher) {

		// Two batches are needed because the bottom buttons and the logo come from different
		// textures; drawing the logo last puts it above the row.
		batcher.beginBatch(Assets.tx_items);
		imageButton[BUTTON_SOUND].draw(batcher);
		imageButton[BUTTON_MUSIC].draw(batcher);
		imageButton[BUTTON_SHARE].draw(batcher);
		imageButton[BUTTON_FOR].draw(batcher);
		imageButton[BUTTON_HELP].draw(batcher);

		imageButton[BUTTON_SETTING].draw(batcher);
		batcher.endBatch();

		batcher.beginBatch(AssetsTitle.tx_title);
		imageButton[BUTTON_START].draw(batcher);
		batcher.endBatch();

	}

}
