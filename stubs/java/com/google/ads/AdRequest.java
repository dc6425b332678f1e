// Stand-in for the legacy AdMob SDK's AdRequest: carries nothing, requests nothing.
package com.google.ads;

import com.google.ads.mediation.NetworkExtras;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL,
	}

	public AdRequest() {
	}

	// The extras are dropped: no network is ever asked for an ad.
	public void setNetworkExtras(NetworkExtras extras) {
	}
}
