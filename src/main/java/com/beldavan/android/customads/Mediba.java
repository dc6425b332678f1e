/*
 * Supplies a banner view to an ad mediation custom event, keyed by an SID value taken from the
 * comma-separated server parameter. The parameter is checked, parsed once through
 * MediationAdManager.StringToMap, and the map is kept once it holds an SID. The first successful
 * call builds and starts one MasAdView, which is reused by later requests. destroy stops that view
 * if one was built.
 */
package com.beldavan.android.customads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.util.Map;

import mediba.ad.sdk.android.openx.MasAdView;

public class Mediba implements CustomEventBanner{

	public enum Key{
		SID
	}

	private MasAdView adView;
    private Map<String, String> map;

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest request, Object customEvent) {

      	// A null or empty parameter is reported as no ad.
      	if(serverParameter == null || serverParameter.length() == 0){
      		listener.onFailedToReceiveAd();
      		return;
      	}

        if(map == null ){
            // "SID,abc" gives {SID=abc}. An empty, odd-length or keyless list fails the check
            // below.
            map = MediationAdManager.StringToMap(serverParameter);
			if(map == null ||
				!map.containsKey(Key.SID.name()) ||
				MediationAdManager.IsNullEmpty(Key.SID.name())
				){
				// kept only when it holds the pairs, so a later request checks its own parameter
				map = null;
				listener.onFailedToReceiveAd();
				return;
			}
        }
        if(adView == null){
			// Built once, with the activity of the first successful request.
			adView = new MasAdView(activity);
			adView.setSid(map.get(Key.SID.name()));
			// start runs only at creation. Repeat requests return the already started view without
			// starting it again; destroy is the matching stop.
			adView.start();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			adView.setLayoutParams(params);
			adView.setBackgroundColor(Color.TRANSPARENT);
        }
		listener.onReceivedAd(adView);
	}

	@Override
	public void destroy() {
		// Guards the case where no request ever built the view, for example when every request
		// failed.
		if(adView != null){
			adView.stop();
		}
	}
}
