/*
 * Models the food bowl, a fixed field object whose food level, currentEsa, rises when tapped in
 * the player's own cage mode and falls as it is eaten over time. Every method that changes the
 * level then calls setImage, so the food sprite follows the level.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.TextureRegion;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.List;

public class Bowl extends HamBaseObject {

	int esaIntervalMax = 30;
	boolean isSpecialFood = false;
	float esaMax = 100f;
	/**
	 * One unit is a tenth of capacity, so 10 with the default max of 100. Taps add 4 units, and
	 * setImage bands the level at 2 and 5 units.
	 */
	float esaUnit = esaMax * 0.1f;
	float currentEsa = 0f;
	/**
	 * Selects the switch case in setImage. It starts at 101, and nothing here changes it.
	 */
	int currentEsaId = 101;
	int esaInterval = 0;

	public Bowl(GameScreen screen, UserItemsBean userItem) {

		super(screen, null, userItem, screen.screenWidth * 0.5f, screen.screenHeight * 0.5f,
				screen.screenWidth  /3.75f, screen.screenWidth / 7.5f);
		this.isSpecialFood = false;

		float currentX = screen.screenWidth * 0.9f;
		float currentY = screen.screenHeight * 0.4f;
		// Overrides the centre position passed to the superclass. On a 480-wide screen the bowl is
		// 128 by 64 and sits at x 432.
		currentPosition.set(currentX, currentY);
		setCurrentImage();
	}

	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		// Re-evaluates the sprite every frame, so a change in the user's param13 shows even
		// without feeding.
		this.setImage();
	}

	public void eaten(float deltaTime) {
		if (currentEsa > 0){
			// Drains one unit per second of deltaTime. With deltaTime 0.5 the level drops by 5,
			// then is clamped at 0.
			currentEsa = currentEsa - (esaUnit * deltaTime);
			esaInterval = (int)(esaInterval + (esaUnit * deltaTime));
			if (currentEsa < 0 ) currentEsa = 0;

			if(esaInterval > esaIntervalMax){
				esaInterval = 0;
			}
		}
		this.setImage();
	}

	@Override
	public void touchUpAction(){
		if(screen.GetCageMode() == GameScreen.CAGE_MODE_MINE){
			// Food is added only below capacity, so a full bowl plays no sound. For example, 70
			// becomes 110 and is clamped to 100.
			if(currentEsa < esaMax || currentEsa == 0){
				currentEsa = currentEsa + (esaUnit * 4f);
				Assets.playSound(Assets.se_esa);
				if (currentEsa > esaMax ) currentEsa = esaMax;
			}
			this.setImage();
		}
	}

	public void setEsa(){
		if(screen.GetCageMode() == GameScreen.CAGE_MODE_MINE){
			if(currentEsa < esaMax || currentEsa == 0){
				currentEsa = currentEsa + (esaUnit * 4f);
				Assets.playSound(Assets.se_esa);
				if (currentEsa > esaMax ) currentEsa = esaMax;
			}
			this.setImage();
		}
	}

	protected TextureRegion foodRegion;

	/**
	 * A positive param13 shows the special-food image whatever the level is. Otherwise: 0 or less
	 * gives no food image, up to 20 gives food_3, up to 50 gives food_2, and above 50 gives
	 * food_1.
	 */
	public void setImage(){
		if(screen.glGame.getCurrentUser().getUserCurrentParam13() > 0){
			foodRegion = AssetsGame.tr_field_food_special;
		}else{
			// Ids 101 to 104 share the same thresholds. Any other id leaves foodRegion as it was.
			switch (currentEsaId) {
			case 101:
				if (currentEsa <= 0){
					foodRegion = null;
				}else if (currentEsa <= esaUnit * 2){
					foodRegion = AssetsGame.tr_field_food_3;
				}else if (currentEsa <= esaUnit * 5){
					foodRegion = AssetsGame.tr_field_food_2;
				}else{
					foodRegion = AssetsGame.tr_field_food_1;
				}
				break;
			case 102:
				if (currentEsa <= 0){
					foodRegion = null;
				}else if (currentEsa <= esaUnit * 2){
					foodRegion = AssetsGame.tr_field_food_3;
				}else if (currentEsa <= esaUnit * 5){
					foodRegion = AssetsGame.tr_field_food_2;
				}else{
					foodRegion = AssetsGame.tr_field_food_1;
				}
				break;
			case 103:
				if (currentEsa <= 0){
					foodRegion = null;
				}else if (currentEsa <= esaUnit * 2){
					foodRegion = AssetsGame.tr_field_food_3;
				}else if (currentEsa <= esaUnit * 5){
					foodRegion = AssetsGame.tr_field_food_2;
				}else{
					foodRegion = AssetsGame.tr_field_food_1;
				}
				break;
			case 104:
				if (currentEsa <= 0){
					foodRegion = null;
				}else if (currentEsa <= esaUnit * 2){
					foodRegion = AssetsGame.tr_field_food_3;
				}else if (currentEsa <= esaUnit * 5){
					foodRegion = AssetsGame.tr_field_food_2;
				}else{
					foodRegion = AssetsGame.tr_field_food_1;
				}
				break;
			}
		}
	}

	@Override
	public void present(SpriteBatcher batcher) {
		batcher.beginBatch(currentTexture);
		// The shared image draws the bowl first and then the food, so the food appears on top.
		image.setImage(currentRegion);
		image.draw(batcher);
		image.setImage(foodRegion);
		image.draw(batcher);
		batcher.endBatch();
	}
	@Override
	void presentOver(SpriteBatcher batcher) {
	}
	@Override
	protected void dispose() {
	}
	@Override
	public void savePosition(){
		if(currentUserItem != null){
			// The bean returned by the adapter replaces the one held here.
			currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);
		}
	}
	@Override
	public void setCurrentImage(){
		if (currentItem != null){
			// Ids 801 to 804 and the null case all choose the same bowl sprite. Any other id
			// leaves the texture and region unchanged.
			if(currentItem.getItemId() == 801){
				currentTexture = AssetsGame.tx_obj_field;
				currentRegion = AssetsGame.tr_field_bowl;
			}else if (currentItem.getItemId() == 802){
				currentTexture = AssetsGame.tx_obj_field;
				currentRegion = AssetsGame.tr_field_bowl;

			}else if (currentItem.getItemId() == 803){
				currentTexture = AssetsGame.tx_obj_field;
				currentRegion = AssetsGame.tr_field_bowl;
			}else if (currentItem.getItemId() == 804){
				currentTexture = AssetsGame.tx_obj_field;
				currentRegion = AssetsGame.tr_field_bowl;
			}
		}else{
			currentTexture = AssetsGame.tx_obj_field;
			currentRegion = AssetsGame.tr_field_bowl;
		}
		image.setImage(currentRegion);
	}

	@Override
	protected void touchDownAction(){
		super.touchDownAction();
		// Pressing the bowl also feeds it, by the same rule as touchUpAction.
		setEsa();
	}
}
