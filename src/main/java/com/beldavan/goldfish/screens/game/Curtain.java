/*
 * Draws a full-width front fence strip in front of the field, and saves its item record back
 * unchanged.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.sqlight.UserItemsBean;

public class Curtain extends HamBaseObject {

	public Curtain(GameScreen screen, UserItemsBean userItem) {
		super(screen, null, userItem, screen.screenWidth * 0.5f, screen.screenHeight * 0.88f,
				screen.screenWidth,
				screen.screenWidth / 3.75f);
		setCurrentImage();
		// Replaces the y of 0.88 screen height passed to the superclass, placing the strip at 0.28
		// of the height. Its height is width / 3.75.
		currentPosition.y = screen.screenHeight * 0.28f;
		this.setDispScale(1);
		this.setDispOut(1);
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
			currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);
		}
	}
	@Override
	public void setCurrentImage(){
		// Both branches pick the same texture and region.
		if (currentItem != null){
			currentTexture = AssetsGame.tx_obj_field;
			currentRegion = AssetsGame.tr_field_front_fence;
		}else{
			currentTexture = AssetsGame.tx_obj_field;
			currentRegion = AssetsGame.tr_field_front_fence;
		}
		image.setImage(currentRegion);
		image.setFix(0);
	}

}
