// Stand-in for the AdMob InMobi adapter's InMobiAdapterExtras: holds nothing, since no ad is requested.
package com.google.ads.mediation.inmobi;

import com.google.ads.mediation.NetworkExtras;

public class InMobiAdapterExtras implements NetworkExtras {

	public InMobiAdapterExtras() {
	}

	public void setIncome(int income) {
	}
}
