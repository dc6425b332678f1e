/*
 * Places an item object whose position is kept across runs, separately for each cage it sits in.
 * The constructor reads the coordinates for the current cage from Android shared preferences, but
 * uses them only when there is no user item; otherwise the position stored in the user item is
 * used. savePosition writes back to the same place the constructor reads from, so the two must
 * keep the same keys and cage numbering. Drawing is a single sprite batch of the current texture.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.sqlight.ItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.List;

/*
 * Class for processing drinkers
 *
 * [Constructor parameters]
 * > screen: Screen class
 * > item: Item data
 * > userItem: UserItem data
 * > x: Disp position coordinate X
 * > y: Disp position coordinate Y
 * > w: Disp width
 * > h: Disp height
 */
public class Water extends HamBaseObject {

	/**
	 * Each key has a preferences file of its own, named the same as the key stored in it; cage ids
	 * 1 to 6 map to suffixes 1 to 6.
	 */
	private static final String KEY_CURRENT_X1 = "water_x1";
	private static final String KEY_CURRENT_X2 = "water_x2";
	private static final String KEY_CURRENT_X3 = "water_x3";
	private static final String KEY_CURRENT_X4 = "water_x4";
	private static final String KEY_CURRENT_X5 = "water_x5";
	private static final String KEY_CURRENT_X6 = "water_x6";
	private static final String KEY_CURRENT_Y1 = "water_y1";
	private static final String KEY_CURRENT_Y2 = "water_y2";
	private static final String KEY_CURRENT_Y3 = "water_y3";
	private static final String KEY_CURRENT_Y4 = "water_y4";
	private static final String KEY_CURRENT_Y5 = "water_y5";
	private static final String KEY_CURRENT_Y6 = "water_y6";

	/**
	 * The x and y given here reach the base constructor but are replaced below by the restored
	 * position.
	 */
	public Water(GameScreen screen, ItemDto item, UserItemsBean userItem, float x, float y, float w, float h) {
		super(screen, item, userItem, x, y, w, h);

		// Restore the saved position for the current cage
		float currentX = 0;
		// A cage id outside 1 to 6 matches no case and leaves both coordinates at 0.
		float currentY = 0;
		switch (screen.glGame.currentCageId) {
			case 1 :
				// These defaults apply when nothing was saved: on a 1080 by 1920 display, 0.05 and
				// 0.4 give x 54 and y 768.
				currentX = Util.currentActivity.getSharedPreferences(KEY_CURRENT_X1, 0).getFloat(
						KEY_CURRENT_X1, Util.displayWidth * 0.05f);
				currentY = Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y1, 0).getFloat(
						KEY_CURRENT_Y1, Util.displayHeight * 0.4f);
				break;
			case 2 :
				currentX = Util.currentActivity.getSharedPreferences(KEY_CURRENT_X2, 0).getFloat(
						KEY_CURRENT_X2, Util.displayWidth * 0.05f);
				currentY = Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y2, 0).getFloat(
						KEY_CURRENT_Y2, Util.displayHeight * 0.4f);
				break;
			case 3 :
				currentX = Util.currentActivity.getSharedPreferences(KEY_CURRENT_X3, 0).getFloat(
						KEY_CURRENT_X3, Util.displayWidth * 0.05f);
				currentY = Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y3, 0).getFloat(
						KEY_CURRENT_Y3, Util.displayHeight * 0.4f);
				break;
			case 4 :
				currentX = Util.currentActivity.getSharedPreferences(KEY_CURRENT_X4, 0).getFloat(
						KEY_CURRENT_X4, Util.displayWidth * 0.05f);
				currentY = Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y4, 0).getFloat(
						KEY_CURRENT_Y4, Util.displayHeight * 0.4f);
				break;
			case 5 :
				currentX = Util.currentActivity.getSharedPreferences(KEY_CURRENT_X5, 0).getFloat(
						KEY_CURRENT_X5, Util.displayWidth * 0.05f);
				currentY = Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y5, 0).getFloat(
						KEY_CURRENT_Y5, Util.displayHeight * 0.4f);
				break;
			case 6 :
				currentX = Util.currentActivity.getSharedPreferences(KEY_CURRENT_X6, 0).getFloat(
						KEY_CURRENT_X6, Util.displayWidth * 0.05f);
				currentY = Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y6, 0).getFloat(
						KEY_CURRENT_Y6, Util.displayHeight * 0.4f);
				break;
		}

		// Replaces the position given to the base constructor: a Water with a user item stands
		// where savePosition stored it in that item, any other where the preferences say.
		if (currentUserItem != null) {
			// The user item stores integer coordinates, so a position restored from it has no
			// fractional part.
			currentPosition.set(currentUserItem.getPositionX(), currentUserItem.getPositionY());
		} else {
			currentPosition.set(currentX, currentY);
		}

		setCurrentImage();

	}

	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		// Passes null instead of the given player to the base update.
		super.update(null, hamObjects, deltaTime);
	}

	@Override
	protected void setPositionAndScale() {
		super.setPositionAndScale();
	}

	@Override
	public void present(SpriteBatcher spriteBatcher) {
		// Draws only the image, in a batch of its own bound to currentTexture.
		spriteBatcher.beginBatch(currentTexture);
		image.draw(spriteBatcher);
		spriteBatcher.endBatch();
	}

	@Override
	public void presentOver(SpriteBatcher spriteBatcher) {
	}

	@Override
	protected void dispose() {
	}

	@Override
	protected void savePosition() {
		// With a user item, the position is cut to int (54.7 becomes 54) and saved with the flip
		// state. The bean that comes back replaces currentUserItem, so later saves use what the
		// database adapter returned.
		if (currentUserItem != null) {
			currentUserItem.setPositionX((int) currentPosition.x);
			currentUserItem.setPositionY((int) currentPosition.y);
			currentUserItem.setDirectionId(isFlipHorizontal);
			currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);

		} else {
			// Without a user item, the float position goes to the same per-cage preferences the
			// constructor reads; commit writes synchronously, and a cage id outside 1 to 6 saves
			// nothing.
			switch (screen.glGame.currentCageId) {
				case 1 :
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_X1, 0).edit()
							.putFloat(KEY_CURRENT_X1, currentPosition.x).commit();
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y1, 0).edit()
							.putFloat(KEY_CURRENT_Y1, currentPosition.y).commit();
					break;
				case 2 :
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_X2, 0).edit()
							.putFloat(KEY_CURRENT_X2, currentPosition.x).commit();
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y2, 0).edit()
							.putFloat(KEY_CURRENT_Y2, currentPosition.y).commit();
					break;
				case 3 :
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_X3, 0).edit()
							.putFloat(KEY_CURRENT_X3, currentPosition.x).commit();
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y3, 0).edit()
							.putFloat(KEY_CURRENT_Y3, currentPosition.y).commit();
					break;
				case 4 :
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_X4, 0).edit()
							.putFloat(KEY_CURRENT_X4, currentPosition.x).commit();
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y4, 0).edit()
							.putFloat(KEY_CURRENT_Y4, currentPosition.y).commit();
					break;
				case 5 :
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_X5, 0).edit()
							.putFloat(KEY_CURRENT_X5, currentPosition.x).commit();
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y5, 0).edit()
							.putFloat(KEY_CURRENT_Y5, currentPosition.y).commit();
					break;
				case 6 :
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_X6, 0).edit()
							.putFloat(KEY_CURRENT_X6, currentPosition.x).commit();
					Util.currentActivity.getSharedPreferences(KEY_CURRENT_Y6, 0).edit()
							.putFloat(KEY_CURRENT_Y6, currentPosition.y).commit();
					break;
			}

		}
	}

	@Override
	public void setCurrentImage() {

	}
}
