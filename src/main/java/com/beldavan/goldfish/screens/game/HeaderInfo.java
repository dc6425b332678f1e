/*
 * Lays out a top-of-screen header of three image buttons side by side, sized from the window
 * width, and draws numbers over them one digit sprite at a time. The constructor fixes all sizes.
 * update hands each touch to every button and turns a press on the second or third button into a
 * posted shop-dialog request. present draws inside one batch: the buttons, then either the current
 * user's exp, level, coin and cash values or the visitor placeholders with the owner's level, then
 * the level marker. The number_exp_* and number_level_* fields are rewritten on each frame by
 * dispLevel and checkLvDigit before they are used.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;

public class HeaderInfo {
	/**
	 * Indices into imageButton; BUTTON_MAX is the array length and the bound of every button loop.
	 */
	private static final int BUTTON_LV    = 0;
	private static final int BUTTON_MONEY = 1;
	private static final int BUTTON_NUTS  = 2;
	private static final int BUTTON_MAX   = 3;

	private		Texture				texture = null;
	private		ImageButton[]		imageButton = new ImageButton[BUTTON_MAX];
	/**
	 * Small board drawn beside the level number; checkLvDigit resizes and moves it on each frame.
	 */
	private     ImageBoard			imageLv;
	private		GameScreen 			screen;

	private		float				screen_top;
	private		float				image_width;
	private		float				image_height;
	private		float				image_nuts_width;
	private		float				image_pos_y;
	private		float				number_width;
	private		float				number_height;
	private		float				number_exp_width;
	/**
	 * The constructor values of the exp and level sizes below are only defaults, replaced each
	 * frame before drawing.
	 */
	private		float				number_exp_height;
	private		float				number_level_width;
	private		float				number_level_height;

	//--------------------------------------------------------------
	// コンストラクタ
	//--------------------------------------------------------------
	public HeaderInfo(GameScreen	screen)  {
		this.screen = screen;

		// レイアウト位置算出
		screen_top				= Util.getWindowHeight();
		// Example for a 1080-wide window: image_width ≈ 366.35, image_height ≈ 76.09,
		// image_nuts_width ≈ 236.72, so the three boxes span about 969.4.
		image_width				= Util.getWindowWidth() / 2.948f;
		image_height			= image_width * 0.20769f;
		image_nuts_width		= image_width * 0.64615f;
		// Half the height below the window top, so a box of image_height centred here touches the
		// top edge.
		image_pos_y				= screen_top - image_height / 2.0f;
		// Digit cells are 8% of a box wide and 60% high; the exp and level sizes start at two
		// thirds of that.
		number_width			= image_width * 0.08f;
		number_height			= image_height * 0.6f;
		number_exp_width		= number_width / 1.5f;
		number_exp_height		= number_height / 1.5f;
		number_level_width		= number_width / 1.5f;
		number_level_height		= number_height / 1.5f;

		// テクスチャーを取得
		texture					= Assets.tx_items;

		// レベル表示画像
		imageLv	= new ImageBoard(0.0f, image_pos_y, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, null, Assets.tr_hd_lv_dot, 0);

		// 画像を生成
		imageButton[BUTTON_LV]		= new ImageButton(			image_width / 2.0f,
																image_pos_y,
																image_width,
																image_height,
																1.0f, 1.0f, 1.0f, 1.0f,
																null,
																Assets.tr_hd_lv,
																Assets.tr_hd_lv,
																null, 0);

		// Centred one and a half widths in, so its left edge meets the right edge of the level
		// button.
		imageButton[BUTTON_MONEY]	= new ImageButton(			image_width + image_width / 2.0f,
																image_pos_y,
																image_width,
																image_height,
																1.0f, 1.0f, 1.0f, 1.0f,
																null,
																Assets.tr_hd_money,
																Assets.tr_hd_money,
																null, 0);

		// Uses its own narrower width for the half offset, so it also starts where the money
		// button ends.
		imageButton[BUTTON_NUTS]	= new ImageButton(			image_width + image_width + image_nuts_width / 2.0f,
																image_pos_y,
																image_nuts_width,
																image_height,
																1.0f, 1.0f, 1.0f, 1.0f,
																null,
																Assets.tr_hd_nuts,
																Assets.tr_hd_nuts,
																null, 0);

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].setAnimId(1);
			// Shrinks each button to 96% of its laid-out size, leaving small gaps between
			// neighbours.
			imageButton[i].setwh(imageButton[i].getw() * 0.96f, imageButton[i].geth() * 0.96f);
			imageButton[i].setFix(0);
		}
		// Marker is 15% of the level button wide; checkLvDigit overrides this size on the first
		// present.
		imageLv.setwh(imageButton[BUTTON_LV].getw() * 0.15f, imageButton[BUTTON_LV].geth() * 0.96f);
	}

	//--------------------------------------------------------------
	// 動作
	//--------------------------------------------------------------
	public boolean update(Input.TouchEvent event, Vector2 touchPoint){
		// Returns true only when a money or nuts press was consumed on this call; every button
		// still receives the event first.
		boolean status = true;
		// ボタン動作を更新
		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].update(event.type, touchPoint);
		}

		// Money is tested before nuts, so if both read as pressed only money is handled now and
		// nuts waits for a later update.
		if (imageButton[BUTTON_MONEY].isButtonOn())  {
			// Clearing the pressed state stops the same press from opening the dialog again on the
			// next update.
			imageButton[BUTTON_MONEY].buttonOff();
			// The dialog opens later through Util.handler rather than inside the touch handling;
			// 11 and 12 are passed through unchanged.
			Util.handler.post(new Runnable(){
				@Override
				public void run(){
					screen.glGame.openShopDialog(11);
				}
			});
		} else if (imageButton[BUTTON_NUTS].isButtonOn())  {
			imageButton[BUTTON_NUTS].buttonOff();
			Util.handler.post(new Runnable(){
				@Override
				public void run(){
					screen.glGame.openShopDialog(12);
				}
			});
		} else {
			status = false;
		}

		return status;
	}

	//--------------------------------------------------------------
	// 描画
	//--------------------------------------------------------------
	public void present(SpriteBatcher		batcher) {
		// Every sprite up to endBatch must come from tx_items, since this single batch is bound to
		// it.
		batcher.beginBatch(texture);

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].draw(batcher);
		}

		// Real values appear only in the player's own cage with a current user; any other mode or
		// a null user gets the visitor layout.
		if (screen.GetCageMode() == GameScreen.CAGE_MODE_MINE && screen.glGame.getCurrentUser() != null) {
			dispLevel(batcher);
			dispNumber(batcher,
					imageButton[BUTTON_MONEY],
					screen.glGame.getCurrentUser().getUserCurrentCoin());
			dispNumber(batcher,
					imageButton[BUTTON_NUTS],
					screen.glGame.getCurrentUser().getUserCurrentCash());
		} else {
			dispOther(batcher);
		}

		// Drawn after dispLevel or dispOther so it uses the size and x that checkLvDigit set for
		// this frame.
		imageLv.draw(batcher);

		batcher.endBatch();
	}

	//--------------------------------------------------------------
	// 数値表示処理
	//--------------------------------------------------------------
	private void dispNumber(SpriteBatcher	batcher,
							ImageButton		image,
							int				value) {
		int dispDigit;  // 表示桁
		int now_digit;  // 現在桁
		// The decimal length gives the loop count; for a negative value the minus sign counts as a
		// digit and the remainders come out negative, landing in getNumUpRegion's default.
		int digit = Integer.toString(value).length();

		// 数値表示
		now_digit = 1;
		for (int i = 0; i < digit; i++) {
			dispDigit = (value / now_digit) % 10;
			// Digits go right to left from the image's right edge: for 305, i=0 draws 5, i=1 draws
			// 0, i=2 draws 3, each one cell further left.
			batcher.drawSprite(image.getImagex() + image.getw() - number_width - number_width * i,
					image.gety(),
					number_width,
					number_height,
					1.0f, 1.0f, 1.0f, 1.0f,
					getNumUpRegion(dispDigit),
					image.getFlipHorizontal());
			now_digit *= 10;
		}
	}
	//--------------------------------------------------------------
	// 数値表示処理(レベル[経験値/次の値])
	//--------------------------------------------------------------
	private void dispLevel(SpriteBatcher	batcher) {
		// Draws exp, a separator and the next-level value right-aligned in the level button, then
		// the level number at a fixed anchor.
		int dispDigit;                      // 表示桁
		int now_digit;                      // 現在桁

		int level        = screen.glGame.getCurrentUser().getUserCurrentLevel();
		int exp          = screen.glGame.getCurrentUser().getUserCurrentExperi();
		int nextExp = 0;

		int digitLevel   = Integer.toString(level).length();
		int digitExp     = Integer.toString(exp).length();
		int digitNextExp = 0;
		boolean bMax = false;
		// A null next level is drawn as a two-cell placeholder (symbols 10 and 15) in place of a
		// number.
		if (screen.glGame.getNextLevel() != null) {
			nextExp       = screen.glGame.getNextLevel().getExpValue();
			digitNextExp = Integer.toString(nextExp).length();
		} else {
			digitNextExp = 2;
			bMax = true;
		}

		// Cell size follows the combined digit count: 6 or less is full size, 7–8 is divided by
		// 1.25, more is divided by 1.5. Example exp 1234 with next 5000 gives 8, so the cells are
		// 1/1.25 size.
		if (digitExp + digitNextExp <= 6) {
			number_exp_width  = number_width;
			number_exp_height = number_height;
		} else if (digitExp + digitNextExp <= 8) {
			number_exp_width  = number_width / 1.25f;
			number_exp_height = number_height / 1.25f;
		} else {
			number_exp_width  = number_width / 1.5f;
			number_exp_height = number_height / 1.5f;
		}

		// 経験値表示
		now_digit = 1;
		// One extra cell for the separator. Right to left: next-exp digits, then symbol 14, then
		// exp digits. For exp 45 and next 120 the cells are 0,2,1,sym,5,4, so it reads 45/120.
		for (int i = 0; i < digitExp + digitNextExp + 1; i++) {
			// The divisor has been multiplied through the next-exp digits and the separator, so it
			// restarts at 1 for the first exp digit.
			if (i == digitNextExp + 1) now_digit = 1;
			if (i < digitNextExp) {
				if (!bMax) {
					dispDigit = (nextExp / now_digit) % 10;
				} else {
					if (i == 0) {
						dispDigit = 10;
					} else {
						dispDigit = 15;
					}
				}
			} else if (i == digitNextExp) {
				dispDigit = 14;
			} else {
				dispDigit = (exp / now_digit) % 10;
			}
			batcher.drawSprite(imageButton[BUTTON_LV].getImagex() + imageButton[BUTTON_LV].getw() - number_exp_width - number_exp_width * i,
					imageButton[BUTTON_LV].gety(),
					number_exp_width,
					number_exp_height,
					1.0f, 1.0f, 1.0f, 1.0f,
					getNumDownRegion(dispDigit),
					imageButton[BUTTON_LV].getFlipHorizontal());
			now_digit *= 10;
		}

		// Must run before the loop below, which reads the number_level_* size it sets.
		checkLvDigit(digitLevel);

		// レベル(上位数値)表示
		now_digit = 1;
		for (int i = 0; i < digitLevel; i++) {
			dispDigit = (level / now_digit) % 10;
			// The units digit stays at getImagex() plus 3.5 full cells whatever the scale; higher
			// digits step left by the scaled width.
			batcher.drawSprite(imageButton[BUTTON_LV].getImagex() + number_width * 3.5f - number_level_width * i,
					imageButton[BUTTON_LV].gety(),
					number_level_width,
					number_level_height,
					1.0f, 1.0f, 1.0f, 1.0f,
					getNumUpRegion(dispDigit),
					imageButton[BUTTON_LV].getFlipHorizontal());
			now_digit *= 10;
		}
	}
	//--------------------------------------------------------------
	// 数値表示処理(ビジター用)
	//--------------------------------------------------------------
	private void dispOther(SpriteBatcher	batcher) {
		// Visitor layout: three full-size placeholder symbols (10, 14, 10) in the exp area and the
		// cage owner's level in place of the user's.
		int dispDigit = 0;  // 表示桁
		int now_digit;      // 現在桁

		// レベル表示
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				dispDigit = 10;
			} else if (i == 1) {
				dispDigit = 14;
			} else if (i == 2) {
				dispDigit = 10;
			}
			batcher.drawSprite(imageButton[BUTTON_LV].getImagex() + imageButton[BUTTON_LV].getw() - number_width - number_width * i,
					imageButton[BUTTON_LV].gety(),
					number_width,
					number_height,
					1.0f, 1.0f, 1.0f, 1.0f,
					getNumDownRegion(dispDigit),
					imageButton[BUTTON_LV].getFlipHorizontal());
		}

		int level      = screen.glGame.getOwnerLevel();
		int digitLevel = Integer.toString(level).length();

		// Same ordering as in dispLevel: size the level cells and the marker before drawing the
		// level digits.
		checkLvDigit(digitLevel);

		now_digit = 1;
		for (int i = 0; i < digitLevel; i++) {
			dispDigit = (level / now_digit) % 10;
			batcher.drawSprite(imageButton[BUTTON_LV].getImagex() + number_width * 3.5f - number_level_width * i,
					imageButton[BUTTON_LV].gety(),
					number_level_width,
					number_level_height,
					1.0f, 1.0f, 1.0f, 1.0f,
					getNumUpRegion(dispDigit),
					imageButton[BUTTON_LV].getFlipHorizontal());
			now_digit *= 10;
		}
	}

	/**
	 * Picks the level digit scale and places the marker to suit. One digit is full size with x =
	 * image_width/8, two digits are /1.25 and three or more /1.5, both with x = image_width/9. The
	 * marker is always 2.5 cells of that scale wide. For image_width 366.35 the x is ≈45.8 or
	 * ≈40.7.
	 */
	private void checkLvDigit(int digitLevel) {
		// 数値の大きさを整える
		if (digitLevel <= 1) {
			number_level_width  = number_width;
			number_level_height = number_height;
			imageLv.setwh(number_width * 2.5f, number_height);
			imageLv.setx(image_width / 8.0f);
		} else if (digitLevel <= 2) {
			number_level_width  = number_width / 1.25f;
			number_level_height = number_height / 1.25f;
			imageLv.setwh(number_width * 2.5f / 1.25f, number_height / 1.25f);
			imageLv.setx(image_width / 9.0f);
		} else {
			number_level_width  = number_width / 1.5f;
			number_level_height = number_height / 1.5f;
			imageLv.setwh(number_width * 2.5f / 1.5f, number_height / 1.5f);
			imageLv.setx(image_width / 9.0f);
		}
	}

	//--------------------------------------------------------------
	// 数字のテクスチャ設定(下付き小文字)
	//--------------------------------------------------------------
	private TextureRegion getNumDownRegion(int i) {
		TextureRegion region;

		// Indices 0–9 pick digit regions and 10–15 pick symbol regions from the tr_sym_ set;
		// dispLevel and dispOther use 10, 14 and 15.
		switch(i) {
		case 0:
			region = Assets.tr_sym_0;
			break;
		case 1:
			region = Assets.tr_sym_1;
			break;
		case 2:
			region = Assets.tr_sym_2;
			break;
		case 3:
			region = Assets.tr_sym_3;
			break;
		case 4:
			region = Assets.tr_sym_4;
			break;
		case 5:
			region = Assets.tr_sym_5;
			break;
		case 6:
			region = Assets.tr_sym_6;
			break;
		case 7:
			region = Assets.tr_sym_7;
			break;
		case 8:
			region = Assets.tr_sym_8;
			break;
		case 9:
			region = Assets.tr_sym_9;
			break;
		case 10:
			region = Assets.tr_sym_mul;
			break;
		case 11:
			region = Assets.tr_sym_pil;
			break;
		case 12:
			region = Assets.tr_sym_add;
			break;
		case 13:
			region = Assets.tr_sym_sub;
			break;
		case 14:
			region = Assets.tr_sym_sla;
			break;
		case 15:
			region = Assets.tr_sym_none;
			break;
		// Any other index, including negative remainders, gets the same region as 13.
		default:
			region = Assets.tr_sym_sub;
		}

		return region;
	}

	//--------------------------------------------------------------
	// 数字のテクスチャ設定(上付き小文字)
	//--------------------------------------------------------------
	private TextureRegion getNumUpRegion(int i) {
		TextureRegion region;

		// Same index scheme over the tr_sym2_ set, used for coin, cash and level digits.
		switch(i) {
		case 0:
			region = Assets.tr_sym2_0;
			break;
		case 1:
			region = Assets.tr_sym2_1;
			break;
		case 2:
			region = Assets.tr_sym2_2;
			break;
		case 3:
			region = Assets.tr_sym2_3;
			break;
		case 4:
			region = Assets.tr_sym2_4;
			break;
		case 5:
			region = Assets.tr_sym2_5;
			break;
		case 6:
			region = Assets.tr_sym2_6;
			break;
		case 7:
			region = Assets.tr_sym2_7;
			break;
		case 8:
			region = Assets.tr_sym2_8;
			break;
		case 9:
			region = Assets.tr_sym2_9;
			break;
		case 10:
			region = Assets.tr_sym2_mul;
			break;
		case 11:
			region = Assets.tr_sym2_pil;
			break;
		case 12:
			region = Assets.tr_sym2_add;
			break;
		case 13:
			region = Assets.tr_sym2_sub;
			break;
		case 14:
			region = Assets.tr_sym2_sla;
			break;
		case 15:
			region = Assets.tr_sym2_none;
			break;
		// The fallback comes from the tr_sym_ set, not tr_sym2_.
		default:
			region = Assets.tr_sym_sub;
		}

		return region;
	}
}
