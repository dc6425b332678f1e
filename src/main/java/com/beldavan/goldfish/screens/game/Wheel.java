/*
 * Models a wheel that moves through three modes: stopped, running while a hamster is assigned
 * through toRun, and MODE_DASEI, which toInertia enters and which leads back to stopped. update
 * compares the inherited actionTime against fixed limits to move between modes, and each
 * transition resets actionTime to zero. The texture and region come from the current user item's
 * KusaType id, drawing is skipped while no user item is set, and savePosition stamps and stores
 * that item.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.KusaType;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.Date;
import java.util.List;

public class Wheel extends HamBaseObject {

	private static final int MODE_RUN  = 1;
	private static final int MODE_STOP = 0;
	private static final int MODE_DASEI = 2;

	private int mode;
	Hamster hamsterBase;
	public Wheel(GameScreen _gameScreen, UserItemsBean userItems){
		// Placed at fixed fractions of the screen, and square: both sides are 0.30 * 1.35 = 0.405
		// of the screen width.
		super(_gameScreen, null, userItems, _gameScreen.screenWidth * 0.24f, _gameScreen.screenHeight * 0.72f
				, _gameScreen.screenWidth * 0.30f * 1.35f, _gameScreen.screenWidth * 0.30f * 1.35f);
		setCurrentImage();
		mode = MODE_STOP;
		setDispOut(1);
	}

	@Override
	public void update(Player player, List<HamBaseObject> objectMan, float deltaTime) {
		super.update(player, objectMan, deltaTime);

		if (currentUserItem == null) return;

		switch (mode){
		case MODE_STOP:
			break;
		case MODE_RUN:
			// A run lasts past 8 units of actionTime before switching to MODE_DASEI, which then
			// lasts past 4 more before stopping.
			if (actionTime > 8){
				toInertia();
			}
			break;
		case MODE_DASEI:
			if (actionTime > 4){
				toStop();
			}
			break;
		}
	}

	@Override
	public void presentOver(SpriteBatcher batcher){
	}

	@Override
	public void present(SpriteBatcher batcher) {

		if (currentUserItem == null) return;

		batcher.beginBatch(currentTexture);
		image.draw(batcher);
		batcher.endBatch();
	}

	@Override
	protected void dispose() {
		
	}
	
	public void toStop(){
		hamsterBase = null;
		mode        = MODE_STOP;
		actionTime = 0f;
	}

	public void toRun(Hamster hamsterBase){
		// The sound plays only when a hamster was already held, that is, when one replaces another
		// before the wheel stops.
		if(this.hamsterBase != null) Assets.playSound(Assets.se_nakigoe);
		this.hamsterBase = hamsterBase;
		mode             = MODE_RUN;
		actionTime       = 0f;
	}

	public void toInertia(){
		hamsterBase = null;
		mode        = MODE_DASEI;
		actionTime = 0f;
	}

	@Override
	protected void savePosition() {
		if (this.currentUserItem != null){
			currentUserItem.setUpdateTime(com.torsaria.android.utility.Util.getSimpleDateFormat14().format(new Date()));
			// The returned item replaces the held one, so later saves and image lookups use what
			// the adapter gave back.
			this.currentUserItem = com.torsaria.android.utility.Util.getDatabaseAdapter().saveUserItems(currentUserItem);
		}
	}

	@Override
	public void setCurrentImage(){
		if(currentUserItem != null){
			KusaType kusaType = KusaType.getRequestTypeFromId(currentUserItem.getItemId());
			if(kusaType.getId() >= 7000){
				// Ids from 7000 step by three, e.g. 7045 gives index 15, event texture 1 and
				// region 1.
				int index = (kusaType.getId()-7000) / 3;
				int baseIndex = index / 14;
				int edgeIndex = index  % 14;
				currentTexture = AssetsGame.tx_obj_event_grass[baseIndex];
				currentRegion = AssetsGame.tr_obj_grass[edgeIndex];
			}else{
				// E.g. id 715 gives index 15, grass texture 1 and region 1; both branches take the
				// region from tr_obj_grass.
				int index = (kusaType.getId()-700);
				int baseIndex = index / 14;
				int edgeIndex = index  % 14;
				currentTexture = AssetsGame.tx_obj_grass[baseIndex];
				currentRegion = AssetsGame.tr_obj_grass[edgeIndex];
			}
		}else{
			currentTexture = AssetsGame.tx_obj_grass[0];
			currentRegion = AssetsGame.tr_obj_grass[0];
		}
		image.setImage(currentRegion);
		image.setFix(0);
		// The hit box is 90% of the drawn width and height.
		image.setHitwh(image.getw() * 0.9f, image.geth() * 0.9f);
	}



}
