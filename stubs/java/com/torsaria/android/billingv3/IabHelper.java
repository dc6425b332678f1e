// Stand-in for the in-app billing v3 helper IabHelper: answers unpaid. Setup succeeds, nothing is
// owned, every purchase comes back cancelled, and nothing is ever granted.
package com.torsaria.android.billingv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class IabHelper {
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	// Setup reports success at once, so the caller goes on to query its (empty) inventory.
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Inventory());
	}

	// No purchase screen: the player is told, in the purchase screen's stead, that nothing was
	// bought, and the purchase is reported as cancelled by the user, with no Purchase.
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		Toast.makeText(activity, "Purchase not completed: nothing was bought.", Toast.LENGTH_LONG).show();
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	// Nothing is owned, so there is nothing to consume and no listener call.
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
	}

	public void dispose() {
	}
}
