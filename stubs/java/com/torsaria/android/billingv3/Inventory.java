// Stand-in for the in-app billing v3 helper's Inventory: always empty, nothing is owned.
package com.torsaria.android.billingv3;

public class Inventory {

	Inventory() {
	}

	public boolean hasPurchase(String sku) {
		return false;
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
