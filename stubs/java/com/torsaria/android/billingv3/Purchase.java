// Stand-in for the in-app billing v3 helper's Purchase: the stand-in helper never makes one,
// as nothing is ever bought.
package com.torsaria.android.billingv3;

public class Purchase {

	private Purchase() {
	}

	public String getSku() {
		return null;
	}

	public String getOrderId() {
		return null;
	}

	public String getPackageName() {
		return null;
	}
}
