// Stand-in for the legacy AdMob SDK's CustomEventBannerListener: what a custom event reports back to.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onReceivedAd(View view);

	void onFailedToReceiveAd();
}
