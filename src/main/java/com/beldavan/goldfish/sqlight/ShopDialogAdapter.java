/*
 * Binds each shop row to a ShopDialogDto, looking up the item's id, name, prices and unlock count
 * from an enum keyed by row index plus a base id, then choosing button images and price text from
 * the activity's owned, buyable and in-use state. Item types 800, 600 and 700 keep one in-use item
 * per category, while type 900 decorations toggle one at a time without clearing others. The click
 * handlers save the in-use flag with Util.initDB, saveUserItems and termDB, update the row's
 * images, and pass the change to GameScreen when it is the current screen. The adapter fields
 * prevUseImageView, prevUseButtonImageView and prevItemNo remember the row shown as in use, so
 * that a later use click can clear it.
 */
package com.beldavan.goldfish.sqlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.ImageResource;
import com.beldavan.goldfish.R;
import com.beldavan.goldfish.enam.DecorationType;
import com.beldavan.goldfish.enam.KoyaType;
import com.beldavan.goldfish.enam.KusaType;
import com.beldavan.goldfish.enam.SakuType;
import com.beldavan.goldfish.screens.game.GameScreen;

import java.util.List;

/**
 * ListViewへたデータセットするのにつかうAdapterクラス
 *
 */
public class ShopDialogAdapter extends ArrayAdapter<ShopDialogDto> {

	/**
	 * Static, so every adapter instance uses the activity passed to the most recent constructor.
	 */
	private static GLGame activity;
	private LayoutInflater mInflater;
	/**
	 * Image views of the row last drawn as in use; a use click clears them before marking a new
	 * row.
	 */
	ImageView prevUseImageView;
	ImageView prevUseButtonImageView;
	/**
	 * Item id of that in-use row; -1 until a row is marked.
	 */
	int prevItemNo;
	
	/**
	 * Returning false for every position makes rows unselectable, so all interaction goes through
	 * the button listeners set in getView.
	 */
	public boolean isEnabled(int position) {
		// item を選択不可にします．
		return false;
	}

	/**
	 * Caches the row's child views as the view's tag. Its prevItemNo is the item id the view last
	 * showed.
	 */
	static class ViewHolder {
		ImageView buyButton;
		ImageView useButton;
		ImageView useImage;
		ImageView backImage;
		ImageView itemImage;
		TextView name;
		TextView money;
		int prevItemNo;
	}

	public ShopDialogAdapter(GLGame _activity, List<ShopDialogDto> objects) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(_activity, 0, objects);

		activity = _activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		prevUseImageView = null;
		prevItemNo = -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopDialogDto row;
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.shop_dialog_detail_layout_sheep, null);
			holder = new ViewHolder();
			holder.useImage = (ImageView) convertView
					.findViewById(R.id.imageViewUse);
			holder.useButton = (ImageView) convertView
					.findViewById(R.id.imageViewUseButton);
			holder.buyButton = (ImageView) convertView
					.findViewById(R.id.imageViewBuy);
			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.imageViewItem);
			holder.backImage = (ImageView) convertView
					.findViewById(R.id.imageViewBack);
			holder.name = (TextView) convertView.findViewById(R.id.textViewName);
			holder.money = (TextView) convertView
					.findViewById(R.id.textViewMoney);

			// -2 differs from both the adapter's starting -1 and the default itemId of -1, so the
			// first bind always counts as an item change.
			holder.prevItemNo = -2;

			// Keeps the use button from taking focus inside the list row.
			holder.useButton.setFocusable(false);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RelativeLayout r_top = (RelativeLayout) convertView.findViewById(R.id.relativelayout_top);
		android.widget.AbsListView.LayoutParams layoutParams = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Row size is reset on every bind from the window size: a 1080x1920 window gives 961x480.
		layoutParams.width = (int) (Util.getWindowWidth() * 0.89f);
		layoutParams.height  = (int) (Util.getWindowHeight() * 0.25f);
		r_top.setLayoutParams(layoutParams);
		
		row = getItem(position);

		if (row != null) {

			int currentIndex = row.index;

			// kakezan scales the type's base id: 1 for normal items, 10 for event items. For
			// example, index 3 of type 800 looks up id 803, or 8003 as an event item.
			int kakezan = 1;

			final View convertViewFinal = convertView;

			if (row.isEventItem) {
				kakezan = 10;
			}

			// ここに処理をどんどんかきます。
			// とりあえずrowを見て、表示できるように
			if (!row.isDecoration) {

				// 種類わけ
				final int itemId;
				final int itemCostCoin;
				final int itemCostCash;
				final int itemNameResId;
				final int itemUnlockNum;

				// Only KusaType supplies an unlock wool count; the other cases use -1, which the
				// checks below treat as no wool requirement.
				switch (row.itemType) {
				case 800:
					SakuType sType = SakuType.getRequestTypeFromId(currentIndex
							+ (kakezan * 800));
					itemId = sType.getId();
					itemCostCoin = sType.getCostCoin();
					itemCostCash = sType.getCostCash();
					itemNameResId = sType.getNameResId();
					itemUnlockNum = -1;
					break;

				case 600:
					KoyaType kType = KoyaType.getRequestTypeFromId(currentIndex
							+ (kakezan * 600));
					itemId = kType.getId();
					itemCostCoin = kType.getCostCoin();
					itemCostCash = kType.getCostCash();
					itemNameResId = kType.getNameResId();
					itemUnlockNum = -1;
					break;

				case 700:
					KusaType keType = KusaType.getRequestTypeFromId(currentIndex
							+ (kakezan * 700));
					itemId = keType.getId();
					itemCostCoin = keType.getCostCoin();
					itemCostCash = keType.getCostCash();
					itemNameResId = keType.getNameResId();
					itemUnlockNum = keType.getUnlockWoolNum();
					break;

				default:
					itemId = -1;
					itemCostCoin = -1;
					itemCostCash = -1;
					itemNameResId = -1;
					itemUnlockNum = -1;
					break;
				}

				// If this recycled view showed a different item before, and that item was the
				// tracked in-use one, the tracked views are dropped because they now belong to
				// another row.
				if (holder.prevItemNo != itemId) {
					if(holder.prevItemNo == prevItemNo)
					{
						prevUseImageView = null;
						prevUseButtonImageView = null;
					}
					
					holder.prevItemNo = itemId;
					convertView.setTag(holder);

				}

				holder.name.setTypeface(Typeface.SERIF, Typeface.BOLD);
				holder.name.setText(itemNameResId);
				holder.money.setTypeface(Typeface.SERIF, Typeface.BOLD);

				holder.itemImage.setImageResource(ImageResource
						.getItemIconByItemId(itemId));


				// 表示を変えるよ
				if ((activity.getUseItemNoList() == currentIndex
						+ (row.itemType * kakezan))) {

					// ボタン切り替え
					holder.useButton.setImageResource(R.drawable.shop_bt_use_off);
					// This branch runs when the stored in-use id equals currentIndex + itemType *
					// kakezan (for example 3 + 700 = 703). Both buttons are shown off and the use
					// marker is shown.
					holder.buyButton.setImageResource(R.drawable.shop_bt_buy_off);
					holder.useImage.setImageResource(R.drawable.shop_use);

					// Records this row as the in-use row so that a later use click can reset it.
					prevUseImageView = holder.useImage;
					prevUseButtonImageView = holder.useButton;
					prevItemNo = itemId;
				} else {

					// 切替え
					if (!row.isEventItem) {
						// An unowned item gets an inactive use button. Its buy button is enabled
						// only when the previous index is owned, which also marks the item as
						// buyable, so items unlock in order and index 0 is never enabled here.
						if (!activity.getIsHaveItem(currentIndex,
								row.itemTypeNum)) {
							holder.useButton
									.setImageResource(R.drawable.shop_bt_use_off);

							if (currentIndex >= 1
									&& activity.getIsHaveItem(
											(currentIndex - 1),
											row.itemTypeNum)) {
								holder.buyButton
										.setImageResource(R.drawable.cus_bt_buy);
								activity.setIsBuyItem(currentIndex,
										row.itemTypeNum, true);
							}
						}
						else {
							// An owned item can no longer be bought, but it can be used.
							holder.buyButton
									.setImageResource(R.drawable.shop_bt_buy_off);

							holder.useButton
									.setImageResource(R.drawable.cus_bt_use);
						}
					} else {
						// An event item that is not in use always shows an active use button.
						holder.useButton
								.setImageResource(R.drawable.cus_bt_use);
					}
					holder.useImage.setImageDrawable(null);

				}

				// Event items show no buy button, a fixed label and a different background.
				if (row.isEventItem) {
					holder.buyButton.setImageDrawable(null);

					holder.money.setText(activity
							.getString(R.string.event_item_name));
					holder.backImage.setImageResource(R.drawable.shop_back2);

				} else {

					// A price shows only when the wool requirement is met and the item is marked
					// buyable. The coin price is shown when itemCostCoin is 0 or more, otherwise
					// the cash price.
					holder.backImage.setImageResource(R.drawable.shop_back);

					// コインの判断とかです
					// まず買えるかどうかです
					if (itemUnlockNum <= activity.currentUser
							.getUserCurrentWoolNum()
							&& activity.getIsBuyItem(currentIndex,
									row.itemTypeNum)) {

						// コインとキャッシュのどちらかメッセージだす
						if (itemCostCoin >= 0) {
							holder.money.setText(itemCostCoin + "Coin");
						} else {
							holder.money.setText(itemCostCash + "Cash");
						}

					} else {
						// Otherwise an owned item shows the have label. An unowned one shows a
						// message built around currentIndex, or around the wool count when
						// itemUnlockNum is above the user's wool, and is marked off.
						if (activity.getIsHaveItem(currentIndex,
								row.itemTypeNum)) {
							// 買っています
							holder.money
									.setText(R.string.name_have);
						} else {

							if (itemUnlockNum == -1) {
								// 買っていません
								holder.money
										.setText(activity
												.getString(R.string.name_buy_check)
												+ currentIndex
												+ activity
														.getString(R.string.name_buy_check2));
							} else {
								// 羊を何匹買っていないかを判定している
								if (itemUnlockNum <= activity.currentUser
										.getUserCurrentWoolNum()) {
									holder.money
											.setText(activity
													.getString(R.string.name_buy_check)
													+ currentIndex
													+ activity
															.getString(R.string.name_buy_check2));
								} else {
									holder.money
											.setText(activity
													.getString(R.string.name_wool_check)
													+ itemUnlockNum
													+ activity
															.getString(R.string.name_wool_check2));
								}
							}

							holder.useImage
									.setImageResource(R.drawable.shop_off);
						}
						holder.buyButton
								.setImageResource(R.drawable.shop_bt_buy_off);

					}

					// 最終調整
					// リストの前は
					if (currentIndex != 0) {
						// Uses the item index as a list position to reach the previous row's dto
						// and gives it this row's view, so that buying the previous item can
						// update this row. The link exists only after this row has been bound.
						ShopDialogDto prevRow = getItem(currentIndex - 1);
						prevRow.nextView = convertView; // 自分のiviewを渡す。
					}

					// 買うボタンを押したとき
					holder.buyButton.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View view) {

							// Clicks are ignored unless the shop dialog exists and is showing.
							if( GLGame.shopDialogDetailSheep == null || GLGame.shopDialogDetailSheep.isShowing() == false)
							{
								return;
							}
							
							Assets.playSound(Assets.se_click_up);

							// itemId % 100 recovers the index from the id, for example 703 gives
							// 3.
							if ((row.itemType == 800
									|| row.itemType == 700 || row.itemType == 600)
									&& !activity.getIsHaveItem(itemId % 100,
											row.itemTypeNum)) {

								if (itemUnlockNum <= activity.currentUser.getUserCurrentWoolNum()
										&& activity.getIsBuyItem(itemId % 100, row.itemTypeNum)){
									// 購入確認ダイアログ
									View v = null;
									// The next row's view is passed only when one exists: with
									// itemTypeNum 5, index 4 passes null. getItem(currentIndex) is
									// this row's own dto, whose nextView the next row set.
									if (currentIndex + 1 < row.itemTypeNum) {
										ShopDialogDto dto = getItem(currentIndex);
										v = dto.nextView;
									}
									activity.openCheckBuyDialogSheep(itemId,
											itemNameResId, itemCostCoin,
											itemCostCash, currentIndex,
											convertViewFinal, v);
								} else {
									// 購入出来ない
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
											Util.currentActivity);

									alertDialogBuilder
											.setIcon(android.R.drawable.ic_dialog_alert);
									alertDialogBuilder
									.setTitle(R.string.lbl_confirmation);

									// The refusal message names either the index or the wool
									// requirement, then adds the coin price when it is above 0,
									// otherwise the cash price.
									String strMessage = "";
									if (itemUnlockNum == -1) {
										strMessage = activity.getString(R.string.name_buy_check) + itemId % 100
												+ activity.getString(R.string.name_buy_check2) + "\n";
									} else {
										if (itemUnlockNum <= activity.currentUser.getUserCurrentWoolNum()) {
											strMessage = activity.getString(R.string.name_buy_check) + itemId % 100
													+ activity.getString(R.string.name_buy_check2) + "\n";
										} else {
											strMessage = activity.getString(R.string.name_wool_check) + itemUnlockNum
													+ activity.getString(R.string.name_wool_check2) + "\n";
										}
									}

									if (itemCostCoin > 0) {
										strMessage += itemCostCoin + "Coin";
									} else {
										strMessage += itemCostCash + "Cash";
									}
									alertDialogBuilder.setMessage(strMessage);
									/* ここからボタンたち */
									alertDialogBuilder.setPositiveButton(
											R.string.lbl_yes,
											new DialogInterface.OnClickListener() {
												// The dialog's only button just plays a sound and
												// closes it.
												public void onClick(
														DialogInterface dialog,
														int which) {
													Assets.playSound(Assets.se_click_up);
													dialog.dismiss();
												}
											});
									AlertDialog alertDialog = alertDialogBuilder
											.create();
									alertDialog.show();
								}
							}
						}
					});

				}

				// 使うボタンを押したとき
				holder.useButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if( GLGame.shopDialogDetailSheep == null || GLGame.shopDialogDetailSheep.isShowing() == false)
						{
							return;
						}
						
						Assets.playSound(Assets.se_click_up);

						if (row.itemType == 800
								|| row.itemType == 700
								|| row.itemType == 600) {

							int checkDataType = activity
									.getUseItemNoList();

							// Event items check ownership at itemId % 1000 + itemTypeNumNormal, so
							// event id 8003 checks index 3 + itemTypeNumNormal. Nothing happens if
							// the item is not owned or is already in use.
							ImageView _prevUseImageView = null;
							ImageView _prevUseButtonImageView = null;
							
							// Buttonを表示変える
							if (activity.getIsHaveItem(
									row.isEventItem ? (itemId % 1000)
											+ row.itemTypeNumNormal : itemId % 100,
									row.itemTypeNum)
									&& checkDataType != itemId) {
								// Scans the user's items in the category itemType / 100 (700 gives
								// 7). Any item flagged in use is cleared and saved, and the item
								// clicked is flagged 1 and saved.
								for (int i = 0; i < activity.userItemsList.size(); i++) {
									UserItemsBean userItemsBean = activity.userItemsList.get(i);
									
									// 現在の使用アイテムを外す
									if (userItemsBean.getCategoryId().intValue() == (row.itemType / 100)) {
										
										// 他に使っているアイテムを外す
										if (userItemsBean.getItemParam01().intValue() == 1) {
											// ここでDB変更
											Util.initDB();
											// Each write opens the database, saves the bean and
											// closes it again.
											userItemsBean.setItemParam01(0);
											Util.getDatabaseAdapter().saveUserItems(userItemsBean);
											Util.termDB();
											
											// 画面上の切り替えをする
											{
												if (prevUseImageView != null) {
													prevUseImageView.setImageDrawable(null);
													prevUseImageView = null;
												}

												if (prevUseButtonImageView != null) {
													prevUseButtonImageView.setImageResource(R.drawable.cus_bt_use);
													prevUseButtonImageView = null;
												}
											}										
										}
										// 現在の使用アイテムを使っている
										else if (userItemsBean.getItemId().intValue() == itemId) {
											
											Util.initDB();
											userItemsBean.setItemParam01(1);
											Util.getDatabaseAdapter().saveUserItems(userItemsBean);
											Util.termDB();
											
											// 画面の切り替えとかする
											ViewHolder holder = (ViewHolder) convertViewFinal.getTag();
											// Takes the holder from the view this listener was
											// bound with and shows it as in use.
											holder.useButton.setImageResource(R.drawable.shop_bt_use_off);
											holder.useImage.setImageResource(R.drawable.shop_use);

											// Stores the new in-use id, which the in-use check in
											// getView compares against on later binds.
											activity.setUseItemNoList(userItemsBean.getItemId());

											// The new views are kept in locals because clearing a
											// previously used item later in the same loop would
											// otherwise null the fields.
											_prevUseImageView = holder.useImage;
											_prevUseButtonImageView = holder.useButton;

											prevItemNo = itemId;
										
											
											// GameScreen表示してたら変えるよ
											if(activity.getCurrentScreen().getClass() == GameScreen.class)
											{
												((GameScreen)activity.getCurrentScreen()).setuserItemsBean(userItemsBean, row.itemType);
											}
										}
										
									}
								}

								// Set after the loop; both become null if the clicked item was not
								// found in userItemsList.
								prevUseImageView = _prevUseImageView;
								prevUseButtonImageView = _prevUseButtonImageView;
							}
						}
					}
				});

			} else {
				// デザインの処理

				// 種類わけ
				final int itemId;
				final int itemCostCoin;
				final int itemCostCash;
				final int itemNameResId;
				final int itemUnlockNum;

				switch (row.itemType) {
				case 900:
					// Decorations have no event scaling: index 3 looks up id 903, with no unlock
					// requirement (-1).
					DecorationType dType = DecorationType
							.getRequestTypeFromId(currentIndex
									+ 900);
					itemId = dType.getId();
					itemCostCoin = dType.getCostCoin();
					itemCostCash = dType.getCostCash();
					itemNameResId = dType.getNameResId();
					itemUnlockNum = -1;
					break;

				default:
					itemId = -1;
					itemCostCoin = -1;
					itemCostCash = -1;
					itemNameResId = -1;
					itemUnlockNum = -1;
					break;
				}

				holder.name.setTypeface(Typeface.SERIF, Typeface.BOLD);
				holder.name.setText(itemNameResId);

				holder.money.setTypeface(Typeface.SERIF, Typeface.BOLD);
				holder.itemImage.setImageResource(ImageResource
						.getItemIconByItemId(itemId));

				// まず購入済みか
				// それから今使ってるか
				if (activity.getIsUseItem(currentIndex, row.itemTypeNum)) {
					// A decoration in use offers a remove button in place of use.
					holder.useButton.setImageResource(R.drawable.cus_bt_remove2);
					holder.buyButton.setImageResource(R.drawable.shop_bt_buy_off);
					holder.useImage.setImageResource(R.drawable.shop_use);
				} else {
					// 切替え
					if (activity.getIsHaveItem(currentIndex, row.itemTypeNum)) {
						holder.buyButton
								.setImageResource(R.drawable.shop_bt_buy_off);

						holder.useButton.setImageResource(R.drawable.cus_bt_use);
					} else {
						holder.useButton
								.setImageResource(R.drawable.shop_bt_use_off);
						holder.buyButton
								.setImageResource(R.drawable.cus_bt_buy);
					}
					holder.useImage.setImageDrawable(null);
				}

				// itemUnlockNum is -1 in both switch cases here, so this compares it with the
				// user's level, not with wool.
				if (itemUnlockNum <= activity.currentUser.getUserCurrentLevel()) {
					if (itemCostCoin >= 0) {
						holder.money.setText(itemCostCoin + "Coin");
					} else {
						holder.money.setText(itemCostCash + "Cash");
					}
				} else {
					holder.useImage.setImageResource(R.drawable.shop_off);

					holder.money.setText("Wool Type : " + itemId);
				}
				
				holder.buyButton
					.setOnClickListener(new View.OnClickListener() {
	
						@Override
						public void onClick(View view) {

							if( GLGame.shopDialogDetailSheep == null || GLGame.shopDialogDetailSheep.isShowing() == false)
							{
								return;
							}
							
							// Only an unowned type 900 item opens the purchase confirmation, which
							// passes null for the next row's view.
							Assets.playSound(Assets.se_click_up);
	
							// Buttonを表示変える
							if (row.itemType == 900
									&& !activity.getIsHaveItem(itemId % 100, row.itemTypeNum)) {
	
								// Coinなりキャッシュなりの判断
								if (itemUnlockNum <= activity.currentUser.getUserCurrentLevel()) {
	
									// 購入確認ダイアログ
									activity.openCheckBuyDialogSheep(itemId, itemNameResId, itemCostCoin,itemCostCash, currentIndex, convertViewFinal, null);
	
								} else {
									// 購入出来ない
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Util.currentActivity);
	
									alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
									alertDialogBuilder.setTitle(R.string.lbl_confirmation);
	
									// Shown when the user's level is below itemUnlockNum.
									String strMessage = "This item will be unlocked at level" + itemUnlockNum + ".";
									alertDialogBuilder.setMessage(strMessage);
	
	
									alertDialogBuilder.setPositiveButton(
											R.string.lbl_yes,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Assets.playSound(Assets.se_click_up);
													dialog.dismiss();
												}
											});
									AlertDialog alertDialog = alertDialogBuilder.create();
									alertDialog.show();
	
								}
							}
						}
					});
			
			// 使う・外すボタンを押したとき
			holder.useButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if( GLGame.shopDialogDetailSheep == null || GLGame.shopDialogDetailSheep.isShowing() == false)
					{
						return;
					}
					
					
					Assets.playSound(Assets.se_click_up);

					// Buttonを表示変える
					if (row.itemType == 900) {
						// Finds the user bean for this decoration and toggles it: it is set in use
						// if it is not, otherwise removed. Other decorations are not touched.
						if (activity.getIsHaveItem(itemId % 100, row.itemTypeNum)) {
							
							for(int i = 0;i<activity.userItemsList.size();i++)
							{
								UserItemsBean userBean = activity.userItemsList.get(i);
								
								// 現在のアイテムを全部取り出してみると・・・・
								if (userBean.getItemId().intValue() == itemId)
								{
									if (!activity.getIsUseItem(itemId % 100, row.itemTypeNum)) {
										// ここでDB保存
										Util.initDB();
										userBean.setItemParam01(1);
										Util.getDatabaseAdapter().saveUserItems(userBean);
										Util.termDB();
										
										// Keeps the activity's in-use flag matching the saved
										// value, so the next bind draws the right images.
										activity.setIsUseItem(itemId % 100, row.itemTypeNum, true);
	
										ViewHolder holder;
										holder = (ViewHolder) convertViewFinal.getTag();
										holder.useButton
												.setImageResource(R.drawable.cus_bt_remove2);
			
										// 画面の切り替え
										holder.useImage
												.setImageResource(R.drawable.shop_use);
										
										
										// GameScreen表示してたら変えるよ
										if(activity.getCurrentScreen().getClass() == GameScreen.class)
										{
											((GameScreen)activity.getCurrentScreen()).setItemSheepObj(userBean);
										}
										
									} else {
										// 外すぜ
										// ここでDB保存
										Util.initDB();
										userBean.setItemParam01(0);
										Util.getDatabaseAdapter().saveUserItems(userBean);
										Util.termDB();
										
										// Clears the activity's flag, resets the row's images and
										// removes the object from GameScreen if that screen is
										// showing.
										activity.setIsUseItem(itemId % 100, row.itemTypeNum, false);
		
										// 画面の切り替えとかする
										ViewHolder holder = (ViewHolder) convertViewFinal.getTag();
										holder.useButton
												.setImageResource(R.drawable.cus_bt_use);
										holder.useImage.setImageDrawable(null);
		
										// GameScreenがついているなら変えてる
										if(activity.getCurrentScreen().getClass() == GameScreen.class)
										{
											((GameScreen)activity.getCurrentScreen()).removeItemSheepObj(userBean);
										}
										
									}
								}
								
							}
						}

					}
				}
			});
				
			}

			
		}

		// The view is returned whether or not a dto was found for the position.
		return convertView;
	}

}
