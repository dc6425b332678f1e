package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.Assets;

import java.util.ArrayList;
import java.util.List;

/**
 * Short-lived pop-ups over a cage object, e.g. a heart over the dog for each second of stroking.
 * Each balloon starts at the top of its object, rises and fades out. All regions are in tx_items,
 * so present runs inside GameScreen's tx_items batch.
 */
public class ItemBalloons {
	public static final int TYPE_HEART = 3;

	/** 表示時間(秒) **/
	private static final float LIFE_TIME = 1.0f;
	/** 上昇速度(画面高さ比/秒) **/
	private static final float RISE_SPEED = 0.08f;

	private GameScreen screen;
	private List<Balloon> balloons;
	private float balloon_width;
	private float balloon_height;

	public ItemBalloons(GameScreen screen) {
		this.screen = screen;
		balloons = new ArrayList<Balloon>();
		// Square, a tenth of the screen width: 48 at width 480.
		balloon_width = screen.screenWidth / 10;
		balloon_height = screen.screenWidth / 10;
	}

	/**
	 * Adds one balloon over obj. type selects the image; a type without an image adds nothing.
	 * value is not shown by any current image.
	 */
	public void addItem(GameScreen screen, HamBaseObject obj, int type, int value) {
		TextureRegion region;
		switch (type) {
		case TYPE_HEART:
			region = Assets.tr_add_heart;
			break;
		default:
			return;
		}
		float x = obj.getCurrentX();
		float y = obj.getCurrentY() + obj.image.geth() / 2;
		ImageBoard image = new ImageBoard(x, y, balloon_width, balloon_height, 1, 1, 1, 1, null, region, 0);
		image.setFix(0);
		balloons.add(new Balloon(image, x, y));
	}

	/**
	 * Moves each balloon up and lowers its alpha from 1 to 0 over LIFE_TIME, then drops it.
	 */
	public void update(float deltaTime) {
		for (int i = balloons.size() - 1; i >= 0; i--) {
			Balloon balloon = balloons.get(i);
			balloon.time += deltaTime;
			if (balloon.time >= LIFE_TIME) {
				balloons.remove(i);
				continue;
			}
			balloon.image.setxy(balloon.x, balloon.y + screen.screenHeight * RISE_SPEED * balloon.time);
			balloon.image.setAlpha(1 - balloon.time / LIFE_TIME);
		}
	}

	public void present(SpriteBatcher batcher) {
		for (int i = 0; i < balloons.size(); i++) {
			balloons.get(i).image.draw(batcher);
		}
	}

	private static class Balloon {
		ImageBoard image;
		float x;
		float y;
		float time;

		Balloon(ImageBoard image, float x, float y) {
			this.image = image;
			this.x = x;
			this.y = y;
			this.time = 0;
		}
	}
}
