/*
 * Draws the cage sprite chosen from the stored item id, and saves the item with a fresh update
 * time stamp.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.SakuType;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.Date;

public class Cage extends HamBaseObject {

	public Cage(GameScreen screen, UserItemsBean userItem) {
		// Square, 0.405 of the screen width on each side.
		super(screen, null, userItem, screen.screenWidth * 0.81f, screen.screenHeight * 0.77f,
				screen.screenWidth * 0.3f * 1.35f,
				screen.screenWidth * 0.3f * 1.35f);
		setCurrentImage();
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
			currentUserItem.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
			currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);
		}
	}
	@Override
	public void setCurrentImage(){
		if (currentUserItem != null){
			SakuType sakuType = SakuType.getRequestTypeFromId(currentUserItem.getItemId());
			// Numbers map onto five regions per texture. For example, a type id of 807 gives
			// number 7, texture 1, region 2.
			int sakuNo = sakuType.getId() - 800;
			int textureNo = sakuNo / 5;
			int textureRegionNo = sakuNo % 5;
			currentTexture = AssetsGame.tx_obj_cage[textureNo];
			currentRegion = AssetsGame.tr_obj_cage[textureRegionNo];
		}else{
			// Without an item record, the first texture and first region are used.
			currentTexture = AssetsGame.tx_obj_cage[0];
			currentRegion = AssetsGame.tr_obj_cage[0];
		}
		image.setImage(currentRegion);
		image.setFix(0);
	}
}
