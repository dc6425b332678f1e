// Stand-in for the in-app billing v3 helper's IabResult: a billing response code.
package com.torsaria.android.billingv3;

public class IabResult {
	private final int response;

	IabResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
