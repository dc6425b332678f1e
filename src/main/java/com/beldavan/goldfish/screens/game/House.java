/*
 * Places a house object, chosen from the user's items, near the left edge of the game screen and
 * draws it only when it is backed by a user item. setCurrentImage maps the item id to one texture
 * and one region of the house asset arrays. savePosition stamps the item's update time and stores
 * the bean returned by the database adapter.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.SpriteBatcher;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.KoyaType;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.Date;
import java.util.List;

public class House extends HamBaseObject {
	//--------------------------------------------------------------
	// コンストラクタ
	//--------------------------------------------------------------
	public House(GameScreen		screen,
				 UserItemsBean	userItem) {
		// Size comes from the screen width: 1080 wide gives 432 by 576.
		super(screen, null, userItem, screen.screenWidth * 0.5f, screen.screenHeight * 0.5f, screen.screenWidth / 2.5f, screen.screenWidth / 1.875f);
		// An x of half the image width puts the left edge at 0 when x is the centre; y sits at 33%
		// of the screen height.
		currentPosition.set(0.0f + image.getw() / 2.0f, screen.screenHeight * 0.33f);
		// 図形表示位置の指示
		setDispOut(1);
		// Needs the image created by the super constructor, because setCurrentImage writes its
		// region into it.
		setCurrentImage();
	}

	//--------------------------------------------------------------
	// 動作
	//--------------------------------------------------------------
	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		// デフォルトは、上乗せなし
		super.update(null, hamObjects, deltaTime);

		if (currentUserItem == null) {

		}
	}

	//--------------------------------------------------------------
	// 表示
	//--------------------------------------------------------------
	@Override
	public void present(SpriteBatcher batcher) {
		// Without a user item nothing is drawn, though setCurrentImage still set a default image.
		if (currentUserItem != null) {
			batcher.beginBatch(currentTexture);
			image.draw(batcher);
			batcher.endBatch();
		}
	}
	@Override
	public void presentOver(SpriteBatcher batcher) {
	}

	//--------------------------------------------------------------
	// 終了
	//--------------------------------------------------------------
	@Override
	protected void dispose() {
	}

	//--------------------------------------------------------------
	// 座標を保存
	//--------------------------------------------------------------
	@Override
	protected void savePosition() {
		if (currentUserItem != null) {
			currentUserItem.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));	// 更新日付
			// The returned bean replaces the held one, so later saves work on what the adapter
			// gave back.
			currentUserItem = Util.getDatabaseAdapter().saveUserItems(currentUserItem);
		}
	}

	//--------------------------------------------------------------
	// アイテムIDからイメージを設定
	//--------------------------------------------------------------
	@Override
	public void setCurrentImage() {
		if (currentUserItem != null) {
			KoyaType	koyaType    = KoyaType.getRequestTypeFromId(currentUserItem.getItemId());
			// Item ids are offset by 600 and each texture holds five regions: an id of 612 gives
			// koyaNo 12, texture 2, region 2.
			int			koyaNo      = (koyaType.getId() - 600);
			int			textureNo   = koyaNo / 5;
			int 		textureRegionNo = koyaNo % 5;
			currentTexture  = AssetsGame.tx_obj_house[textureNo];
			currentRegion   = AssetsGame.tr_obj_house[textureRegionNo];
		} else {
			// With no item the first texture and region are used.
			currentTexture  = AssetsGame.tx_obj_house[0];
			currentRegion   = AssetsGame.tr_obj_house[0];
		}

		image.setImage(currentRegion);
	}
}
