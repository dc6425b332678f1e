/*
 * Represents a placeable decoration sized from its DecorationType and drawn from a region indexed
 * by item id. savePosition writes its position, flip and update time to the item record.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.DecorationType;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.Date;

public class Decoration extends HamBaseObject {

	/**
	 * Shared by every decoration for sizing. It stays 0, which gives zero-size decorations, until
	 * initDecoration runs, so initDecoration must be called before any constructor.
	 */
	private static float itemLength = 0f;

	public static void initDecoration(GameScreen screen){
		itemLength = screen.screenWidth  /3.75f;
	}

	public Decoration(GameScreen screen, UserItemsBean userItem) {
		super(screen, null, userItem, userItem.getPositionX(), userItem.getPositionY(),
				DecorationType.getRequestTypeFromId(userItem.getItemId()).getWidth() * itemLength,
				DecorationType.getRequestTypeFromId(userItem.getItemId()).getHeight() * itemLength);
		// (-1, -1) means no saved position: place it at the centre of the display
		if (currentPosition.x == -1 && currentPosition.y == -1){
			currentPosition.x = Util.getDisplayWidth() / 2.0f;
			currentPosition.y = Util.getDisplayHeight() / 2.0f;
		}
		setCurrentImage();
		this.setDispOut(1);
	}

	public void update(Player player, float deltaTime) {
		super.update(null, null, deltaTime);
	}

	@Override
	public void present(SpriteBatcher batcher) {
		batcher.beginBatch(currentTexture);
		image.draw(batcher);
		batcher.endBatch();
	}
	@Override
	public void presentOver(SpriteBatcher batcher) {
	}
	@Override
	protected void dispose() {
	}
	@Override
	public void savePosition(){
		if(currentUserItem != null){
			// Coordinates are truncated to whole pixels when stored.
			currentUserItem.setPositionX((int)currentPosition.x);
			currentUserItem.setPositionY((int)currentPosition.y);
			currentUserItem.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
			currentUserItem.setDirectionId(isFlipHorizontal);
			currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);
		}
	}

	public void setWolf(){
		// If the player is holding this decoration, it is released and the player's hold is
		// cleared. Otherwise nothing happens.
		if (screen.player.hamObject == this){
			releasedAction();
			screen.player.hamObject = null;
		}
	}

	@Override
	void setCurrentImage() {
		currentTexture = AssetsGame.tx_obj_decoration;
		// The region index is the item id minus 900, so id 903 uses tr_decoration[3].
		currentRegion= AssetsGame.tr_decoration[currentUserItem.getItemId() - 900];
		image.setImage(currentRegion);
		image.setFix(0);
	}

}
