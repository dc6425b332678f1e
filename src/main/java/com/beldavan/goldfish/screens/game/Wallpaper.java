/*
 * Builds a game object as wide as the screen, with its position and size taken from the screen
 * dimensions, and draws it in a sprite batch of its own. Its image region is chosen once, in the
 * constructor. Its position is never saved, so each new instance is placed only from the current
 * screen size.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.sqlight.UserItemsBean;

/*
 * Class for processing wallpaper
 *
 * [Constructor parameters]
 * > screen: Screen class
 * > userItem: UserItem data
 */
public class Wallpaper extends HamBaseObject {

	/**
	 * Example: on a 1080 by 1920 screen the object is centred at x 540 and y about 852.5, and is
	 * sized 1080 by 324.
	 */
	public Wallpaper(GameScreen screen, UserItemsBean userItem) {
		super(screen, null, userItem, screen.screenWidth * 0.5f, screen.screenHeight * 0.444f, screen.screenWidth,
				screen.screenHeight * 0.16875f);
		setCurrentImage();
		setDispScale(1);
		setDispOut(1);
	}

	@Override
	public void present(SpriteBatcher spriteBatcher) {
		spriteBatcher.beginBatch(currentTexture);
		image.draw(spriteBatcher);
		spriteBatcher.endBatch();
	}

	@Override
	public void presentOver(SpriteBatcher spriteBatcher) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void savePosition() {
		// Do not save as it is fixed
	}

	@Override
	public void setCurrentImage() {
		// Every branch here, and the null case, picks tr_field_stone on tx_obj_field, so the item
		// id does not change what is drawn.
		if (currentItem != null) {
			currentTexture = AssetsGame.tx_obj_field;
			if (currentItem.getItemId() == 701) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 702) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 703) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 704) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 705) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 706) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 707) {
				currentRegion = AssetsGame.tr_field_stone;
			} else if (currentItem.getItemId() == 708) {
				currentRegion = AssetsGame.tr_field_stone;
			} else {
				currentRegion = AssetsGame.tr_field_stone;
			}

		} else {
			currentTexture = AssetsGame.tx_obj_field;
			currentRegion = AssetsGame.tr_field_stone;
		}
		image.setImage(currentRegion);
		image.setFix(0);
	}
}
