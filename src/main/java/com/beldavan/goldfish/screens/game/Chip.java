/*
 * Fills the whole screen with the ground sprite as a background object. It is centred and sized to
 * the screen, and every item id, listed or not, gives the same region. savePosition is empty, so
 * nothing about this object is written to the database.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.List;
import java.util.Random;

public class Chip extends HamBaseObject {

	protected Random rand = new Random();

	public Chip(GameScreen screen, UserItemsBean userItem) {
		// Centred at half width and half height with full-screen size, so it covers the display.
		super(screen, null, userItem,
				screen.screenWidth * 0.5f,
				screen.screenHeight * 0.5f,
				screen.screenWidth,
				screen.screenHeight);
		setCurrentImage();
	}

	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		// Only defers to the base update.
		super.update(player, hamObjects, deltaTime);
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
	protected void savePosition(){
	}

	@Override
	public void setCurrentImage(){
		if (currentItem != null){
			currentTexture = AssetsGame.tx_obj_field;
			// Each branch, for ids 401 to 410 and the fallback, assigns tr_field_ground on the
			// shared field texture.
			if(currentItem.getItemId() == 401){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 402){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 403){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 404){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 405){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 406){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 407){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 408){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 409){
				currentRegion = AssetsGame.tr_field_ground;
			}else if(currentItem.getItemId() == 410){
				currentRegion = AssetsGame.tr_field_ground;
			}else{
				currentRegion = AssetsGame.tr_field_ground;
			}
		}else{
			currentTexture = AssetsGame.tx_obj_field;
			currentRegion = AssetsGame.tr_field_ground;
		}
		image.setImage(currentRegion);
		image.setFix(0);
	}
}
