/*
 * Builds and runs the game screen's menu. It is a grid of square image buttons laid out in six
 * columns counted from the right edge: a bottom row sitting above the ad area, a top row, two
 * smaller medicine buttons in the top-right corner, and a half-size flip button, plus blinking
 * "new" badges over some buttons. The constructor places every button and badge, reads three
 * first-run preference flags and syncs the tool-button images with Player.mode. update dispatches
 * at most one pressed button per call to GameScreen, the two alpha methods advance blinking by
 * deltaTime, and present draws. Badge flags and mode are static, so every instance shares them.
 */
package com.beldavan.goldfish.screens.game;

import android.content.Context;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.enam.IkumouzaiType;

public class MenuButtons {
	/**
	 * Static and public, so the open or closed state is one value shared by all instances and
	 * readable from other classes.
	 */
	public static final int MODE_CLOSE = 0;
	public static final int MODE_OPEN = 1;
	public static int mode = MODE_CLOSE;

	/**
	 * These double as indices into imageButton, with BUTTON_MAX as the array length. Whistle,
	 * shear and dog are also the values update passes to screen.setMode.
	 */
	private static final int BUTTON_SHOP = 0;
	private static final int BUTTON_BOOK = 1;
	private static final int BUTTON_ACHIEVE = 2;
	private static final int BUTTON_RANKING = 3;
	private static final int BUTTON_BATTLE = 4;
	private static final int BUTTON_PRESENT = 5;
	public static final int BUTTON_WHISTLE = 6;
	public static final int BUTTON_SHEAR = 7;
	public static final int BUTTON_DOG = 8;
	public static final int BUTTON_MEDICINE = 9;
	public static final int BUTTON_SUPER_MEDICINE = 10;
	private static final int BUTTON_FLIP_HORIZONTAL = 11;
	private static final int BUTTON_MAX = 12;

	/**
	 * Each key names both its own preference file and the boolean stored in it; the matching
	 * static flag makes the badge show until a setter clears it.
	 */
	public static final String KEY_FIRST_SHOP = "key_first_shop_03";
	private static boolean isNewShop = false;
	public static final String KEY_FIRST_ACHIEVE = "key_first_achieve_00";
	private static boolean isNewAchieve = false;
	public static final String KEY_FIRST_EVENT = "key_first_event_00";
	private static boolean isNewEvent = false;

	/**
	 * Badge boards, each placed on top of one button: book, shop, achieve, battle (event) and
	 * present.
	 */
	private ImageBoard imageNew;
	private ImageBoard imageNewShop;
	private ImageBoard imageNewAchieve;
	private ImageBoard imageNewEvent;
	private ImageBoard imageNewPresent;
	private GameScreen screen;
	private ImageButton imageButton[] = new ImageButton[BUTTON_MAX];
	private float screen_top;
	private float screen_bottom;
	private float button_width, button_height;
	private int button_alpha;
	private int currentCageId;

	/**
	 * The badge alpha bounces between these bounds. At 3.5 per second halved in updateNewImage,
	 * one fade from 1 to 0 takes about 0.57 s.
	 */
	private static final float ALPHA_MAX = 1f;
	private static final float ALPHA_MIN = 0f;
	private static final float ALPHA_SPEED = -3.5f;
	private float alphaSpeed = 0;
	/**
	 * These two flags are set only through setNew and setNewPresent, never by the constructor.
	 */
	private static boolean isNewBook = false;
	private static boolean isNewPresent = false;

	// 育毛剤のボタン点滅
	private static final float ALPHA_MAX_MEDICINE = 1.3f;
	/**
	 * The medicine pulse runs between 0.3 and 1.3 at 1.0 per second after halving, so each sweep
	 * takes one second.
	 */
	private static final float ALPHA_MIN_MEDICINE = 0.3f;
	private static final float ALPHA_SPEED_MEDICINE = -2.0f;
	private float alphaSpeedMedicine = 0;

	public MenuButtons(GameScreen screen, float x, float y, float w, float h,
			int currentCageId) {
		this.screen = screen;
		// Half the difference between display and window height is the letterbox margin, so this
		// is the top edge of the drawn window in display units.
		screen_top = Util.getDisplayHeight()
				- ((Util.getDisplayHeight() - Util.getWindowHeight()) / 2);
		// With ads, the bottom row is lifted by 10% of the display height less the margin. For
		// example, with display 1000 and window 900: 100 − 50 = 50.
		if (screen.glGame.isAdFree) {
			screen_bottom = 0f;
		} else {
			//広告ONのとき
			screen_bottom = Util.getDisplayHeight() * 0.1f
					- ((Util.getDisplayHeight() - Util.getWindowHeight()) / 2);
		}
		// Six square columns span the width w. With w = 480, each button is 80 wide, and column k
		// is centred at w − 80·k − 40.
		button_width = w / 6;
		button_height = w / 6;
		button_alpha = 255;
		this.currentCageId = currentCageId;
		
		// The medicine buttons are 80% of a normal button and also size the top-row offset below.
		final float medicine_button_width = button_width * 0.8f;
		final float medicine_button_height = button_width * 0.8f;
		
		// Bottom row, right to left: shop (k=0), book (1), achieve (2), whistle (3), shear (4),
		// dog (5). All sit at screen_bottom plus half a button height.
		imageButton[BUTTON_SHOP] = new ImageButton(w - button_width / 2, screen_bottom
				+ button_height / 2, button_width, button_height, 1, 1, 1,
				button_alpha, null, Assets.tr_bt_shop, Assets.tr_bt_shop_on,
				null, 0);

		imageButton[BUTTON_BOOK] = new ImageButton(w - button_width * 1 - button_width / 2,
				screen_bottom + button_height / 2, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_bt_detail,
				Assets.tr_bt_detail_on, null, 0);

		
		
		// Top row: ranking, battle and present in columns 5, 4 and 3, centred 1.5 medicine heights
		// below screenHeight. This puts them just under the medicine buttons; with w = 480 they
		// sit 96 below the top.
		imageButton[BUTTON_RANKING] = new ImageButton(w - button_width * 5
				- button_width / 2, screen.screenHeight - medicine_button_height - medicine_button_height / 2, button_width,
				button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_ranking, Assets.tr_bt_ranking_on, null,
				0);

		imageButton[BUTTON_BATTLE] = new ImageButton(w - button_width * 4
				- button_width / 2, screen.screenHeight - medicine_button_height - medicine_button_height / 2, button_width,
				button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_event, Assets.tr_bt_event_on, null,
				0);


		imageButton[BUTTON_PRESENT] = new ImageButton(w - button_width * 3
				- button_width / 2, screen.screenHeight - medicine_button_height - medicine_button_height / 2, button_width,
				button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_present, Assets.tr_bt_present_on, null,
				0);
		

		// Each badge repeats its button's centre and size, so drawing it afterwards overlays the
		// button exactly.
		imageNew = new ImageBoard(w - button_width * 1 - button_width / 2,
				screen_bottom + button_height / 2, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_new,
				0);
		imageNewShop = new ImageBoard(w - button_width / 2,
				screen_bottom + button_height / 2, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_new,
				0);
		imageNewAchieve = new ImageBoard(w - button_width * 2 - button_width / 2,
				screen_bottom + button_height / 2, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_new,
				0);
		imageNewEvent = new ImageBoard(w - button_width * 4 - button_width / 2,
				screen.screenHeight - medicine_button_height - medicine_button_height / 2, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_new,
				0);
		imageNewPresent = new ImageBoard(w - button_width * 3 - button_width / 2,
				screen.screenHeight - medicine_button_height - medicine_button_height / 2, button_width, button_height,
				1, 1, 1, button_alpha, null, Assets.tr_new,
				0);

		// Half-size button stacked one button height above shop. It is hidden and locked below
		// until setFlipHorizontalVisible(true) is called.
		imageButton[BUTTON_FLIP_HORIZONTAL] = new ImageButton(w - button_width / 2,
				screen_bottom + button_height / 2 + button_height,
				button_width / 2, button_height / 2, 1, 1, 1, button_alpha,
				null, Assets.tr_bt_flip_horizontal,
				Assets.tr_bt_flip_horizontal, null, 0);

		imageButton[BUTTON_DOG] = new ImageButton(w - button_width * 5
				- button_width / 2, screen_bottom + button_height / 2,
				button_width, button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_dog, Assets.tr_bt_dog_on, null,
				0);

		imageButton[BUTTON_SHEAR] = new ImageButton(w - button_width * 4
				- button_width / 2, screen_bottom + button_height / 2,
				button_width, button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_shear, Assets.tr_bt_shear_on, null,
				0);

		imageButton[BUTTON_ACHIEVE] = new ImageButton(w - button_width * 2 
				- button_width / 2, screen_bottom + button_height / 2,
				button_width, button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_achieve, Assets.tr_bt_achieve_on, null,
				0);

		imageButton[BUTTON_WHISTLE] = new ImageButton(w - button_width * 3
				- button_width / 2, screen_bottom + button_height / 2,
				button_width, button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_whistle, Assets.tr_bt_whistle_on, null,
				0);
		
		// Medicine sits one medicine width left of the super-medicine button, both touching the
		// top edge. With w = 480, their centres are at 384 and 448.
		imageButton[BUTTON_MEDICINE] = new ImageButton(w - medicine_button_width - medicine_button_width / 2,
				screen.screenHeight - medicine_button_height / 2,
				medicine_button_width, medicine_button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_1h, Assets.tr_bt_1h_on, null,
				0);
		//育毛剤を買う
		imageButton[BUTTON_SUPER_MEDICINE] = new ImageButton(w - medicine_button_width / 2,
				screen.screenHeight - medicine_button_height / 2,
				medicine_button_width, medicine_button_height, 1, 1, 1, button_alpha, null,
				Assets.tr_bt_soku_ikumouzai, Assets.tr_bt_soku_ikumouzai_on, null,
				0);

		setModeButtonImage();

		// Every slot 0..BUTTON_MAX−1 is filled above, so this loop can shrink each button to 95%
		// of its cell, leaving a small gap between neighbours.
		for (int n = 0; n < BUTTON_MAX; n++) {
			imageButton[n].setAnimId(1);
			imageButton[n].setwh(imageButton[n].getw() * 0.95f,
					imageButton[n].geth() * 0.95f);
			imageButton[n].setFix(0);
		}
		imageNew.setwh(imageNew.getw() * 0.95f, imageNew.geth() * 0.95f);
		imageNew.setFix(0);
		imageNewShop.setwh(imageNewShop.getw() * 0.95f,
				imageNewShop.geth() * 0.95f);
		imageNewShop.setFix(0);
		imageNewAchieve.setwh(imageNewAchieve.getw() * 0.95f,
				imageNewAchieve.geth() * 0.95f);
		imageNewAchieve.setFix(0);

		imageNewEvent.setwh(imageNewEvent.getw() * 0.95f,
				imageNewEvent.geth() * 0.95f);
		imageNewEvent.setFix(0);
		imageNewPresent.setwh(imageNewPresent.getw() * 0.95f,
				imageNewPresent.geth() * 0.95f);
		imageNewPresent.setFix(0);

		// Both blinks start fading downward from full alpha.
		alphaSpeed = ALPHA_SPEED;
		alphaSpeedMedicine = ALPHA_SPEED_MEDICINE;
		imageNew.setAlpha(ALPHA_MAX);
		imageNewShop.setAlpha(ALPHA_MAX);
		imageNewAchieve.setAlpha(ALPHA_MAX);
		imageNewEvent.setAlpha(ALPHA_MAX);
		imageNewPresent.setAlpha(ALPHA_MAX);

		// Makes the whistle, shear and dog images match whatever Player.mode already holds when
		// the menu is built.
		setButtonOnOff();

		imageButton[BUTTON_FLIP_HORIZONTAL].setLock(true);
		imageButton[BUTTON_FLIP_HORIZONTAL].setVisible(false);

		// The preference defaults to true, so the first construction after install stores false
		// and raises the shop badge. Later constructions skip the branch, and the flag stays as it
		// was in this static field.
		if (screen.glGame.getSharedPreferences(KEY_FIRST_SHOP, Context.MODE_PRIVATE)
				.getBoolean(KEY_FIRST_SHOP, true)) {
			screen.glGame.getSharedPreferences(KEY_FIRST_SHOP, Context.MODE_PRIVATE)
					.edit().putBoolean(KEY_FIRST_SHOP, false).commit();
			isNewShop = true;
		}
		if (screen.glGame.getSharedPreferences(KEY_FIRST_ACHIEVE, Context.MODE_PRIVATE)
				.getBoolean(KEY_FIRST_ACHIEVE, true)) {
			screen.glGame.getSharedPreferences(KEY_FIRST_ACHIEVE, Context.MODE_PRIVATE)
					.edit().putBoolean(KEY_FIRST_ACHIEVE, false).commit();
			isNewAchieve = true;
		}

		if (screen.glGame.getSharedPreferences(KEY_FIRST_EVENT, Context.MODE_PRIVATE)
				.getBoolean(KEY_FIRST_EVENT, true)) {
			screen.glGame.getSharedPreferences(KEY_FIRST_EVENT, Context.MODE_PRIVATE)
					.edit().putBoolean(KEY_FIRST_EVENT, false).commit();
			isNewEvent = true;
		}
	}

	/**
	 * Called when ads are removed. It zeroes the bottom offset and sets every entry of
	 * imageButton, whatever its row, to the bottom-row centre height; the badges keep their old
	 * positions.
	 */
	public void removeAd() {
		screen_bottom = 0f;
		for (int n = 0; n < BUTTON_MAX; n++) {
			imageButton[n].sety(screen_bottom + button_height / 2);
		}
	}

	/**
	 * Returns true when a button press was handled in this call, false otherwise. Only one button
	 * is acted on per call.
	 */
	public boolean update(Input.TouchEvent event, Vector2 t) {
		boolean status = true;
		// Every button sees the touch first, so press state is tracked even for buttons skipped by
		// the chain below.
		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].update(event.type, t);
		}

		// Checked in fixed priority order. buttonOff clears the pressed state so the same press
		// isn't dispatched again on the next event.
		if (imageButton[BUTTON_SHOP].isButtonOn()) {
			imageButton[BUTTON_SHOP].buttonOff();
			screen.onShopButton();
			setModeButtonImage();
		} else if (imageButton[BUTTON_BOOK].isButtonOn()) {
			imageButton[BUTTON_BOOK].buttonOff();
			screen.onBookButton();
			setModeButtonImage();
		} else if (imageButton[BUTTON_ACHIEVE].isButtonOn()) {
			imageButton[BUTTON_ACHIEVE].buttonOff();
			screen.onAchieveButton();
			setModeButtonImage();
		} else if (imageButton[BUTTON_RANKING].isButtonOn()) {
			imageButton[BUTTON_RANKING].buttonOff();
			screen.onRankingButton();
			setModeButtonImage();
		} else if (imageButton[BUTTON_BATTLE].isButtonOn()) {
			imageButton[BUTTON_BATTLE].buttonOff();
			screen.onBattleButton();
			setModeButtonImage();
		} else if (imageButton[BUTTON_PRESENT].isButtonOn()) {
			imageButton[BUTTON_PRESENT].buttonOff();
			screen.onPresentButton();
			setModeButtonImage();
		} else if (imageButton[BUTTON_WHISTLE].isButtonOn()) {
			imageButton[BUTTON_WHISTLE].buttonOff();
			screen.setMode(BUTTON_WHISTLE);
			screen.setMode(BUTTON_DOG);
			setButtonOnOff();
			setModeButtonImage();
		} else if (imageButton[BUTTON_SHEAR].isButtonOn()) {
			imageButton[BUTTON_SHEAR].buttonOff();
			screen.setMode(BUTTON_SHEAR);
			setButtonOnOff();
			setModeButtonImage();
		} else if (imageButton[BUTTON_DOG].isButtonOn()) {
			imageButton[BUTTON_DOG].buttonOff();
			screen.setMode(BUTTON_DOG);
			setButtonOnOff();
			setModeButtonImage();
		} else if (imageButton[BUTTON_MEDICINE].isButtonOn()) {
			// The dialog is posted through Util.handler rather than opened here. Any exception it
			// throws is caught inside the posted task, and System.gc() is requested instead.
			imageButton[BUTTON_MEDICINE].buttonOff();
			//育毛剤の種類をチェックする
			if(screen.glGame.getCurrentUser().getUserCurrentParam14() == 0){
			//育毛剤がなければポップアップ
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						screen.glGame.openMedicineDialogSheep();
					} catch (Exception e) {
						System.gc();
					}
				}
			});
			}
				
		} else if (imageButton[BUTTON_SUPER_MEDICINE].isButtonOn()) {
			imageButton[BUTTON_SUPER_MEDICINE].buttonOff();
			//育毛剤の種類をチェックする
			if(screen.glGame.getCurrentUser().getUserCurrentParam14() == 0){
			//育毛剤がなければポップアップ
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						screen.glGame.openSuperMedicineDialogSheep();
					} catch (Exception e) {
						System.gc();
					}
				}
			});
			} 
			
		} else if (imageButton[BUTTON_FLIP_HORIZONTAL].isButtonOn()) {
			imageButton[BUTTON_FLIP_HORIZONTAL].buttonOff();
			screen.onFlipHorizontalButton();
		} else {
			// No button was pressed, so the caller is told the event was not consumed here.
			status = false;
		}

		return status;
	}

	/**
	 * Runs only while at least one badge flag is set. All five badges get the same delta each
	 * frame, so they stay in step even when their own badge is hidden.
	 */
	public void updateNewImage(final float deltaTime) {
		if (isNewBook || isNewShop || isNewAchieve || isNewEvent
				|| isNewPresent) {
			imageNew.setAlpha(imageNew.getAlpha() + deltaTime / 2 * alphaSpeed);
			imageNewShop.setAlpha(imageNewShop.getAlpha() + deltaTime / 2
					* alphaSpeed);
			imageNewAchieve.setAlpha(imageNewAchieve.getAlpha() + deltaTime
					/ 2 * alphaSpeed);
			imageNewEvent.setAlpha(imageNewEvent.getAlpha() + deltaTime / 2
					* alphaSpeed);
			imageNewPresent.setAlpha(imageNewPresent.getAlpha() + deltaTime / 2
					* alphaSpeed);

			// imageNew alone is tested. Because all five share one alpha, clamping them together
			// and flipping the sign keeps them synchronized at each bound.
			if (imageNew.getAlpha() <= ALPHA_MIN) {
				imageNew.setAlpha(ALPHA_MIN);
				imageNewShop.setAlpha(ALPHA_MIN);
				imageNewAchieve.setAlpha(ALPHA_MIN);
				imageNewEvent.setAlpha(ALPHA_MIN);
				imageNewPresent.setAlpha(ALPHA_MIN);
				alphaSpeed *= -1;
			} else if (imageNew.getAlpha() >= ALPHA_MAX) {
				imageNew.setAlpha(ALPHA_MAX);
				imageNewShop.setAlpha(ALPHA_MAX);
				imageNewAchieve.setAlpha(ALPHA_MAX);
				imageNewEvent.setAlpha(ALPHA_MAX);
				imageNewPresent.setAlpha(ALPHA_MAX);
				alphaSpeed *= -1;
			}
		}
	}
	//育毛剤のボタンの点滅
	public void updateMedicineButton(final float deltaTime) {
		// Pulses while getIkumouLimit() is zero or below. The direction in alphaSpeedMedicine is
		// kept between calls, so a pulse resumes in whichever direction it last had.
		if (screen.getIkumouLimit() <= 0) {
			imageButton[BUTTON_MEDICINE].setAlpha(imageButton[BUTTON_MEDICINE].getAlpha()
					+ deltaTime / 2
					* alphaSpeedMedicine);

			if (imageButton[BUTTON_MEDICINE].getAlpha() <= ALPHA_MIN_MEDICINE) {
				imageButton[BUTTON_MEDICINE].setAlpha(ALPHA_MIN_MEDICINE);
				alphaSpeedMedicine *= -1;
			} else if (imageButton[BUTTON_MEDICINE].getAlpha() >= ALPHA_MAX_MEDICINE) {
				imageButton[BUTTON_MEDICINE].setAlpha(ALPHA_MAX_MEDICINE);
				alphaSpeedMedicine *= -1;
			}
		} else {
			// With a positive limit the button is held at full alpha instead of pulsing.
			imageButton[BUTTON_MEDICINE].setAlpha(ALPHA_MAX);
		}
	}

	private void setModeOpen() {
		mode = MODE_OPEN;
		imageButton[BUTTON_WHISTLE].setLock(false);
		imageButton[BUTTON_WHISTLE].setVisible(true);
		imageButton[BUTTON_SHEAR].setLock(false);
		imageButton[BUTTON_SHEAR].setVisible(true);
		imageButton[BUTTON_DOG].setLock(false);
		imageButton[BUTTON_DOG].setVisible(true);
	}

	private void setModeClose() {
		mode = MODE_CLOSE;
		imageButton[BUTTON_WHISTLE].setLock(true);
		imageButton[BUTTON_WHISTLE].setVisible(false);
		imageButton[BUTTON_SHEAR].setLock(true);
		imageButton[BUTTON_SHEAR].setVisible(false);
		imageButton[BUTTON_DOG].setLock(true);
		imageButton[BUTTON_DOG].setVisible(false);
	}

	/**
	 * Chooses whistle, shear and dog images from the static Player.mode. The active tool gets its
	 * "on" texture as both normal and pressed image, so it looks held down.
	 */
	public void setButtonOnOff() {
		switch (Player.mode) {
		// In care mode the dog button is the one shown held down.
		case Player.MODE_CARE:
			imageButton[BUTTON_WHISTLE].setImage(Assets.tr_bt_whistle,
					Assets.tr_bt_whistle_on, null);
			imageButton[BUTTON_SHEAR].setImage(Assets.tr_bt_shear,
					Assets.tr_bt_shear_on, null);
			imageButton[BUTTON_DOG].setImage(Assets.tr_bt_dog_on,
					Assets.tr_bt_dog_on, null);
			break;
		case Player.MODE_MOVE:
			imageButton[BUTTON_WHISTLE].setImage(Assets.tr_bt_whistle,
					Assets.tr_bt_whistle_on, null);
			imageButton[BUTTON_SHEAR].setImage(Assets.tr_bt_shear,
					Assets.tr_bt_shear_on, null);
			imageButton[BUTTON_DOG].setImage(Assets.tr_bt_dog,
					Assets.tr_bt_dog_on, null);
			break;
		case Player.MODE_SHEAR:
			imageButton[BUTTON_WHISTLE].setImage(Assets.tr_bt_whistle,
					Assets.tr_bt_whistle_on, null);
			imageButton[BUTTON_SHEAR].setImage(Assets.tr_bt_shear_on,
					Assets.tr_bt_shear_on, null);
			imageButton[BUTTON_DOG].setImage(Assets.tr_bt_dog,
					Assets.tr_bt_dog_on, null);
			break;
		case Player.MODE_WHISTLE:
			imageButton[BUTTON_WHISTLE].setImage(Assets.tr_bt_whistle_on,
					Assets.tr_bt_whistle_on, null);
			imageButton[BUTTON_SHEAR].setImage(Assets.tr_bt_shear,
					Assets.tr_bt_shear_on, null);
			imageButton[BUTTON_DOG].setImage(Assets.tr_bt_dog,
					Assets.tr_bt_dog_on, null);
			break;
		// Any other mode leaves the three images as they were.
		default:
			break;
		}
	}

	private void setModeButtonImage() {
	}

	/**
	 * Badges are drawn after all buttons so they render on top, each only while its flag is set.
	 */
	public void present(SpriteBatcher renderer) {
		imageButton[BUTTON_WHISTLE].draw(renderer);
		imageButton[BUTTON_SHEAR].draw(renderer);
		imageButton[BUTTON_DOG].draw(renderer);
		imageButton[BUTTON_SHOP].draw(renderer);
		imageButton[BUTTON_BOOK].draw(renderer);
		imageButton[BUTTON_ACHIEVE].draw(renderer);
		imageButton[BUTTON_RANKING].draw(renderer);
		imageButton[BUTTON_BATTLE].draw(renderer);
		imageButton[BUTTON_PRESENT].draw(renderer);
		
		//育毛剤ボタンも表示
		imageButton[BUTTON_MEDICINE].draw(renderer);
		//育毛剤ボタンも表示
		imageButton[BUTTON_SUPER_MEDICINE].draw(renderer);

		imageButton[BUTTON_FLIP_HORIZONTAL].draw(renderer);
		if (isNewBook) {
			imageNew.draw(renderer);
		}
		if (isNewShop) {
			imageNewShop.draw(renderer);
		}
		if (isNewAchieve) {
			imageNewAchieve.draw(renderer);
		}
		if (isNewEvent) {
			imageNewEvent.draw(renderer);
		}
		if (isNewPresent) {
			imageNewPresent.draw(renderer);
		}
	}

	private TextureRegion getNumRegion(int num) {
		TextureRegion tr;
		switch (num) {
		case 0:
			tr = Assets.tr_sym_0;
			break;
		case 1:
			tr = Assets.tr_sym_1;
			break;
		case 2:
			tr = Assets.tr_sym_2;
			break;
		case 3:
			tr = Assets.tr_sym_3;
			break;
		case 4:
			tr = Assets.tr_sym_4;
			break;
		case 5:
			tr = Assets.tr_sym_5;
			break;
		case 6:
			tr = Assets.tr_sym_6;
			break;
		case 7:
			tr = Assets.tr_sym_7;
			break;
		case 8:
			tr = Assets.tr_sym_8;
			break;
		case 9:
			tr = Assets.tr_sym_9;
			break;
		case 10:
			tr = Assets.tr_sym_mul;
			break;
		case 11:
			tr = Assets.tr_sym_pil;
			break;
		case 12:
			tr = Assets.tr_sym_add;
			break;
		case 13:
			tr = Assets.tr_sym_sub;
			break;
		case 14:
			tr = Assets.tr_sym_sla;
			break;
		default:
			tr = Assets.tr_sym_sub;
			break;
		}
		return tr;
	}

	/**
	 * x is clamped so the half-size button, half-width button_width/4, stays on screen. With a
	 * button_width of 80 and a screenWidth of 480, x = 5 becomes 20 and x = 470 becomes 460.
	 */
	public void setFlipHorizontalButton(float x, float y, float h) {
		if (x - button_width / 4 < 0) {
			x = button_width / 4;
		} else if (screen.screenWidth < x + button_width / 4) {
			x = screen.screenWidth - button_width / 4;
		}

		// Too low snaps y to a full button_height, not a quarter. Above 80% of the height plus h, y
		// is clamped to that line.
		if (y - button_height / 4 < 0) {
			y = button_height;
		} else if (screen.screenHeight * 0.8f + h < y) {
			y = screen.screenHeight * 0.8f + h;
		}
		// Example for the y cap: with screenHeight 800 and h 50, any y above 690 is placed at 690.
		imageButton[BUTTON_FLIP_HORIZONTAL].setxy(x, y);
	}

	/**
	 * Lock and visibility change together, so a hidden flip button also refuses presses, matching
	 * the constructor's initial state.
	 */
	public void setFlipHorizontalVisible(boolean f) {
		if (f == true) {
			imageButton[BUTTON_FLIP_HORIZONTAL].setLock(false);
			imageButton[BUTTON_FLIP_HORIZONTAL].setVisible(true);
		} else {
			imageButton[BUTTON_FLIP_HORIZONTAL].setLock(true);
			imageButton[BUTTON_FLIP_HORIZONTAL].setVisible(false);
		}
	}

	//育毛剤
	public void setIkumouzaiButton(final IkumouzaiType mIkumouzaiType) {
		// Ids 400 to 404 pick the 15min, 30min, 1h, 4h and 8h textures for the medicine button.
		// Any other id leaves its image unchanged.
		switch (mIkumouzaiType.getId()) {
		case 400:
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_15min,
					Assets.tr_bt_15min_on, null);
			break;
		case 401:
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_30min,
					Assets.tr_bt_30min_on, null);
			break;
		case 402:
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_1h,
					Assets.tr_bt_1h_on, null);
			break;
		case 403:
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_4h,
					Assets.tr_bt_4h_on, null);
			break;
		case 404:
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_8h,
					Assets.tr_bt_8h_on, null);
			break;
		}
	}
	//即育毛剤
	public void setSuperMedicineButton(final int mSuperMedicineType) {
		// Cases 0–2 give both medicine buttons the same texture. Case 3 changes only the
		// super-medicine button, and other values change nothing.
		switch (mSuperMedicineType) {
		case 0: //通常
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_soku_ikumouzai,
					Assets.tr_bt_soku_ikumouzai_on, null);
			imageButton[BUTTON_SUPER_MEDICINE].setImage(Assets.tr_bt_soku_ikumouzai,
					Assets.tr_bt_soku_ikumouzai_on, null);
			break;
		case 1: //超育毛剤
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_chou_ikumouzai,
					Assets.tr_bt_chou_ikumouzai_on, null);
			imageButton[BUTTON_SUPER_MEDICINE].setImage(Assets.tr_bt_chou_ikumouzai,
					Assets.tr_bt_chou_ikumouzai_on, null);
			break;
		case 2: //フィーバー
			imageButton[BUTTON_MEDICINE].setImage(Assets.tr_bt_fever_ikumouzai,
					Assets.tr_bt_fever_ikumouzai_on, null);
			imageButton[BUTTON_SUPER_MEDICINE].setImage(Assets.tr_bt_fever_ikumouzai,
					Assets.tr_bt_fever_ikumouzai_on, null);
			break;
		case 3: //特別エサ専用
			imageButton[BUTTON_SUPER_MEDICINE].setImage(Assets.tr_bt_special_food,
					Assets.tr_bt_special_food_on, null);
			break;
		}
	}
	/**
	 * These write static flags, so a badge raised or cleared through one instance shows the same
	 * way in any other instance.
	 */
	public void setNew(boolean f) {
		isNewBook = f;
	}

	public void setNewShop(boolean f) {
		isNewShop = f;
	}

	public void setNewAchieve(boolean f) {
		isNewAchieve = f;
	}

	public void setNewEvent(boolean f) {
		isNewEvent = f;
	}

	public void setNewPresent(boolean f) {
		isNewPresent = f;
	}
}
