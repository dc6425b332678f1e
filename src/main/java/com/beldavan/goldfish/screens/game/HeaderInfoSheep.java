/*
 * Shows a one-button header whose coin count counts smoothly up or down to the user's real coin
 * total rather than jumping to it. nowDispCoin is the shown value and nowUserCoin the last target
 * seen. On each present, a new target triggers setCoinChangeSpeed, which sizes the per-frame step
 * from the remaining gap, and the shown value then moves by that step without passing the target.
 * A press posts a shop request. The constructor dereferences getCurrentUser() unchecked, so a
 * current user must exist when it is built.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageButton;
import com.beldavan.goldfish.Assets;

public class HeaderInfoSheep {
	private static final int		  BUTTON_MONEY = 0;
	private static final int		  BUTTON_MAX = 1;
	/**
	 * Step per present call used until the first change recomputes it.
	 */
	private static float			  COIN_CHANGE_DEFAULT_SPEED = 1.6666666f;
	/**
	 * Divisor that spreads a change over this many present calls, since the step is applied once
	 * per call.
	 */
	private static float			  COIN_CHANGE_SECOND = 180f;

	private Texture					texture = null;
	private ImageButton[]			imageButton = new ImageButton[BUTTON_MAX];
	/**
	 * Float, so steps under one coin build up over several frames; it is truncated to an int only
	 * for drawing.
	 */
	private		float				nowDispCoin = 0;
	private		float				nowUserCoin = 0;

	private GameScreen 				screen;

	private		float				screen_top;
	private		float				image_width;
	private		float				image_height;
	private		float				image_pos_y;
	private		float				number_width;
	private		float				number_height;
	private		float				coinChangeSpeed;

	public HeaderInfoSheep(GameScreen screen)  {
		this.screen = screen;

		// レイアウト位置算出
		screen_top		= Util.getWindowHeight();
		// One third of the window width; for 1080 that is 360 wide and 101.25 high.
		image_width		= Util.getWindowWidth() / 3.0f;
		image_height	= image_width * 0.28125f;
		image_pos_y		= screen_top - image_height / 2.0f;
		number_width	= image_width * 0.08f;
		number_height	= image_height * 0.6f;
		coinChangeSpeed = COIN_CHANGE_DEFAULT_SPEED;
		// Both values start at the current total, so nothing animates when the header is first
		// shown.
		nowUserCoin     = screen.glGame.getCurrentUser().getUserCurrentCoin();
		nowDispCoin     = screen.glGame.getCurrentUser().getUserCurrentCoin().intValue();

		// テクスチャーを取得
		texture			= Assets.tx_items;

		// 画像を生成
		imageButton[BUTTON_MONEY]	= new ImageButton(image_width / 2.0f,
				image_pos_y,
				image_width,
				image_height,
				1.0f, 1.0f, 1.0f, 1.0f,
				null,
				Assets.tr_hd_money,
				Assets.tr_hd_money,
				null, 0);

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].setAnimId(1);
			imageButton[i].setwh(imageButton[i].getw() * 0.96f, imageButton[i].geth() * 0.96f);
		}
	}

	//--------------------------------------------------------------
	// 動作
	//--------------------------------------------------------------
	public boolean update(Input.TouchEvent event, Vector2 touchPoint){
		// Returns true only when a money press was handled on this call.
		boolean status = true;

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].update(event.type, touchPoint);
		}

		if (imageButton[BUTTON_MONEY].isButtonOn())  {
			imageButton[BUTTON_MONEY].buttonOff();
			// The click sound plays at once; the shop call runs later through the handler with 5
			// passed unchanged.
			Assets.playSound(Assets.se_click_up);
			Util.handler.post(new Runnable(){
				@Override
				public void run(){
					screen.glGame.onShopButton(5);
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
		batcher.beginBatch(texture);

		for (int i = 0; i < BUTTON_MAX; i++) {
			imageButton[i].draw(batcher);
		}

		if (screen.GetCageMode() == GameScreen.CAGE_MODE_MINE) {
			if (screen.glGame.getCurrentUser() != null) {
				// アニメーションを加える所
				int userCoin = screen.glGame.getCurrentUser().getUserCurrentCoin();

				// Animation runs only while the shown value differs from the real total.
				if (nowDispCoin != userCoin) {
					// フラグが違う場合、実際には変動が起こっているとき
					if (nowUserCoin != userCoin) {
						// 変動値(速さ)を設定し、フラグを合わせる
						setCoinChangeSpeed();
						nowUserCoin = userCoin;
					}

					// 速さを考慮し、増加
					if (nowDispCoin < userCoin) {
						// Clamped so the step never overshoots. Example: shown 100 and total 1000
						// give a step of 5 and about 180 frames; a gap of 90 gives 0.5, raised to
						// 1, so 90 frames.
						nowDispCoin += coinChangeSpeed;
						if (nowDispCoin > userCoin) {
							nowDispCoin = userCoin;
						}
						// 速さを考慮し、減少
					} else if (nowDispCoin > userCoin) {
						nowDispCoin -= coinChangeSpeed;
						if (nowDispCoin < userCoin) {
							nowDispCoin = userCoin;
						}
					}
				}
				dispNumber(batcher,
						imageButton[BUTTON_MONEY],
						(int)nowDispCoin);
			}
		}

		batcher.endBatch();
	}

	//--------------------------------------------------------------
	// 数値表示処理
	//--------------------------------------------------------------
	private void dispNumber(SpriteBatcher	batcher,
							ImageButton		image,
							int				value) {
		// Right-aligned digits, drawn from the units digit leftward, each one cell further from
		// the image's right edge.
		int dispDigit;  // 表示桁
		int now_digit;  // 現在桁
		int digit = Integer.toString(value).length();

		// 数値表示
		now_digit = 1;
		for (int i = 0; i < digit; i++) {
			dispDigit = (value / now_digit) % 10;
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
	// 数字のテクスチャ設定(下付き小文字)
	//--------------------------------------------------------------
	private TextureRegion getNumDownRegion(int i) {
		TextureRegion region;

		// Indices 0–9 map to digits and 10–15 to symbols from the tr_sym_ set; any other index
		// gets the same region as 13.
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

		// Same mapping over tr_sym2_, with the fallback taken from tr_sym_.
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
		default:
			region = Assets.tr_sym_sub;
		}

		return region;
	}

	/** コインの変動スピードを設定する */
	public void setCoinChangeSpeed() {
		// Uses the gap from the shown value, not from the previous target, so a change during an
		// animation re-times the rest of it.
		int      userCoin = screen.glGame.getCurrentUser().getUserCurrentCoin();
		float    changeSpeed = Math.abs(userCoin - nowDispCoin) / COIN_CHANGE_SECOND;

		// A floor of 1 per frame keeps small changes from dragging on; larger gaps still finish in
		// about COIN_CHANGE_SECOND frames.
		if (changeSpeed <= 1.0f) {
			changeSpeed = 1.0f;
		}

		coinChangeSpeed = changeSpeed;
	}
}
