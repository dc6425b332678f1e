// Stand-in for the AdMob i-mobile adapter's IMobileExtras: holds nothing, since no ad is requested.
package com.google.ads.mediation.imobile;

import com.google.ads.mediation.NetworkExtras;

public class IMobileExtras implements NetworkExtras {

	public IMobileExtras() {
	}
}
