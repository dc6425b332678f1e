/*
 * Wraps IabHelper billing for consumable products. The constructor builds the product list and
 * starts asynchronous setup, and a successful setup queries the inventory and consumes any listed
 * product that is already owned. A purchase goes from launchPurchaseFlow to
 * mPurchaseFinishedListener, then to consumeAsync and mConsumeFinishedListener. Only a successful
 * consume passes the product id and order id to the activity's addItem. The activity must forward
 * onActivityResult to handleActivityResult and call dispose when it is destroyed.
 */
package com.beldavan.goldfish;

import android.content.Intent;
import android.util.Log;

import com.torsaria.android.billingv3.IabHelper;
import com.torsaria.android.billingv3.IabResult;
import com.torsaria.android.billingv3.Inventory;
import com.torsaria.android.billingv3.Purchase;
import com.torsaria.framework.impl.GLGame;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
	private static final String TAG = "BillingManager";

	public static final String PID_AD_FREE = "wanwansheep_ad_free";

	public static final String PID_CAGE_NO5 = "wanwansheep_cage_no4";
	public static final String PID_CAGE_NO6 = "wanwansheep9_cage_no5";

	public static final String PID_COINS_LV1 = "wanwansheep_coins_lv1";
	public static final String PID_COINS_LV2 = "wanwansheep_coins_lv2";
	public static final String PID_COINS_LV3 = "wanwansheep_coins_lv3";
	public static final String PID_COINS_LV4 = "wanwansheep_coins_lv4";
	public static final String PID_COINS_LV5 = "wanwansheep_coins_lv5";
	public static final String PID_COINS_LV6 = "wanwansheep_coins_lv6";

	public static final String PID_CASH_LV1 = "wanwansheep_cash_lv1";
	public static final String PID_CASH_LV2 = "wanwansheep_cash_lv2";
	public static final String PID_CASH_LV3 = "wanwansheep_cash_lv3";
	public static final String PID_CASH_LV4 = "wanwansheep_cash_lv4";
	public static final String PID_CASH_LV5 = "wanwansheep_cash_lv5";

	public static final String PID_MEDICINE_LV1 = "wanwansheep_medicine_lv1";
	public static final String PID_MEDICINE_LV2 = "wanwansheep_medicine_lv2";
	public static final String PID_MEDICINE_LV3 = "wanwansheep_medicine_lv3";
	public static final String PID_MEDICINE_LV4 = "wanwansheep_medicine_lv4";
	public static final String PID_MEDICINE_LV5 = "wanwansheep_medicine_lv5";

	public static final String PID_CHICKETS_LV1 = "wanwansheep_chickets_lv1";
	public static final String PID_CHICKETS_LV2 = "wanwansheep_chickets_lv2";
	public static final String PID_CHICKETS_LV3 = "wanwansheep_chickets_lv3";

	public static final String PID_SHEEP_3 = "wanwansheep_sheep_3";

	/**
	 * Request code given to the purchase flow so that the returning activity result can be matched
	 * to it.
	 */
	static final int RC_REQUEST = 10001;

	/**
	 * Order id passed to the game when items are granted without store billing.
	 */
	public static final String DF_ORDER_ID = "";

	/**
	 * Gates every Log.d in this class and is also passed to IabHelper's debug logging.
	 */
	private static boolean IS_DEBUG_MODE = false;
	/**
	 * When true, purchases skip the store and credit the item at once.
	 */
	private static boolean IS_BILLING_FREE = false;

	private static final String BASE64ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Set in init and nulled by dispose, so launchPurchaseFlow and handleActivityResult must not
	 * run after dispose.
	 */
	public IabHelper mHelper;

	private GLGame activity;
	/**
	 * Products whose leftover purchases are consumed and credited once setup succeeds.
	 */
	private List<ProductInfo> productList;

	public BillingManager(GLGame glGame) {
		this.activity = glGame;
		this.init();
	}

	/**
	 * 初めに必須 アプリの最初で初期化
	 */
	public void init() {
		// The list must exist before setup starts because mGotInventoryListener iterates over it
		// when setup finishes.
		productList = createProductList();
		mHelper = new IabHelper(activity, BASE64ENCODED_PUBLIC_KEY);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(IS_DEBUG_MODE);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					if (IS_DEBUG_MODE) {
						Log.d(TAG, "onIabSetupFinished : result success");
					}
					// A successful setup triggers one inventory query. A failed setup is only
					// logged and is not retried in this class.
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} else {
					if (IS_DEBUG_MODE) {
						Log.d(TAG, "onIabSetupFinished : result failed");
					}
				}
			}
		});
	}

	/**
	 * ボタンを押した時に呼ぶメソッド
	 */
	public void launchPurchaseFlow(String productId) {
		if (IS_DEBUG_MODE) {
			Log.d(TAG, "launchPurchaseFlow:productId=" + productId + ", requestCode=" + RC_REQUEST);
		}
		// In billing-free mode the item goes straight to the game with DF_ORDER_ID. Otherwise the
		// outcome arrives later through onActivityResult and mPurchaseFinishedListener.
		if (IS_BILLING_FREE) {
			setItem(productId, DF_ORDER_ID);

		} else {
			// ダイアログから選択後通知される
			mHelper.launchPurchaseFlow(activity, productId, RC_REQUEST, mPurchaseFinishedListener);
		}

	}

	/**
	 * Activityの onActivityResult にする
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (IS_DEBUG_MODE) {
			Log.d(TAG, "handleActivityResult");
		}
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * onDestroyに呼ぶこと
	 */
	public void dispose() {
		if (IS_DEBUG_MODE) {
			Log.d(TAG, "dispose");
		}

		// The null check makes a second dispose call harmless, and the field is cleared either
		// way.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * 商品情報を生成 ゲーム中の商品情報に合わせて調整
	 */
	private List<ProductInfo> createProductList() {
		// Every entry is created with isManaged false. Only ids added here are checked at startup,
		// so a new product left out of this list would never have a leftover purchase consumed.
		List<ProductInfo> result = new ArrayList<ProductInfo>();

		// Create Product Info
		result.add(new ProductInfo(PID_AD_FREE, false));

		result.add(new ProductInfo(PID_COINS_LV1, false));
		result.add(new ProductInfo(PID_COINS_LV2, false));
		result.add(new ProductInfo(PID_COINS_LV3, false));
		result.add(new ProductInfo(PID_COINS_LV4, false));
		result.add(new ProductInfo(PID_COINS_LV5, false));
		result.add(new ProductInfo(PID_COINS_LV6, false));

		result.add(new ProductInfo(PID_CASH_LV1, false));
		result.add(new ProductInfo(PID_CASH_LV2, false));
		result.add(new ProductInfo(PID_CASH_LV3, false));
		result.add(new ProductInfo(PID_CASH_LV4, false));
		result.add(new ProductInfo(PID_CASH_LV5, false));

		result.add(new ProductInfo(PID_CAGE_NO5, false));
		result.add(new ProductInfo(PID_CAGE_NO6, false));

		result.add(new ProductInfo(PID_CHICKETS_LV1, false));
		result.add(new ProductInfo(PID_CHICKETS_LV2, false));
		result.add(new ProductInfo(PID_CHICKETS_LV3, false));

		result.add(new ProductInfo(PID_SHEEP_3, false));

		result.add(new ProductInfo(PID_MEDICINE_LV1, false));
		result.add(new ProductInfo(PID_MEDICINE_LV2, false));
		result.add(new ProductInfo(PID_MEDICINE_LV3, false));
		result.add(new ProductInfo(PID_MEDICINE_LV4, false));
		result.add(new ProductInfo(PID_MEDICINE_LV5, false));

		return result;
	}

	/**
	 * ゲームにアイテムを反映させるメソッド ゲームのActivityで実装する
	 */
	private void setItem(String productId, String orderId) {
		// Every credited item, whether paid or free, reaches the game only through the activity's
		// addItem.
		activity.addItem(productId, orderId);

	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (result.isFailure()) {
				// handle error
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onQueryInventoryFinished : result failed");
				}
			} else {
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onQueryInventoryFinished : result success");
				}
				// 商品のチェック
				for (ProductInfo product : productList) {

					// 登録にあるIDの購入があれば消費する
					if (inventory.hasPurchase(product.getProductId())) {

						if (IS_DEBUG_MODE) {
							Log.d(TAG, "onQueryInventoryFinished:productId=" + product.getProductId());
						}

						// 品物を消費する
						mHelper.consumeAsync(inventory.getPurchase(product.getProductId()), mConsumeFinishedListener);
					}
				}
			}
		}

	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// purchase may be null here, so it is read only inside this check for logging.
			if (purchase != null) {
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onIabPurchaseFinished:packageName=" + purchase.getPackageName() + "productId=" + purchase.getSku());
				}
			}

			if (result.isFailure()) {
				// handle error
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onIabPurchaseFinished : result failed");
				}
			} else {
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onIabPurchaseFinished : result success");
				}

				// 購入後、消費
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (IS_DEBUG_MODE) {
				Log.d(TAG, "onConsumeFinished:packageName=" + purchase.getPackageName() + "productId=" + purchase.getSku());
			}

			// On success the product id (getSku) and the order id go to the game. A failed consume
			// grants nothing and leaves the purchase owned, so the inventory check at the next
			// init consumes it again.
			if (result.isSuccess()) {
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onConsumeFinished : result success");
				}

				// 成功時の処理
				setItem(purchase.getSku(), purchase.getOrderId());

			} else {
				// handle error
				if (IS_DEBUG_MODE) {
					Log.d(TAG, "onConsumeFinished : result failed");
				}

			}

		}
	};

	/**
	 * 消費する品物
	 */
	public class ProductInfo {
		// 商品コード
		String productId;

		// 消費する品物を管理するか否か
		boolean isManaged;

		public ProductInfo(String productId, boolean isManaged) {
			super();
			this.productId = productId;
			this.isManaged = isManaged;
		}

		public String getProductId() {
			return productId;
		}

		public boolean isManaged() {
			return isManaged;
		}
	}

	public static final int C_ST_N = 0;
	public static final int C_ST_S = 1;
	public static final int C_ST_F = 2;
}
