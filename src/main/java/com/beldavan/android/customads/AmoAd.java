/*
 * Supplies a banner view to an ad mediation custom event, keyed by an SID value taken from the
 * comma-separated server parameter. The parameter is checked before parsing. The parsed map is
 * kept once it holds an SID, and one AMoAdView is built on the first successful call. Every
 * successful request, whether first or repeated, calls requestFreshAd on that same view before
 * passing it to the listener.
 */
package com.beldavan.android.customads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.util.Map;

import jp.co.cyberagent.AMoAdView;

public class AmoAd implements CustomEventBanner {

  	public enum Key{
		SID,
	}

	private AMoAdView adView;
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
            // "SID,abc" gives {SID=abc}. An odd item count gives null and ends in a failure
            // report.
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
			// Created once per instance with the activity of the first successful request; later
			// requests reuse it.
			adView = new AMoAdView(activity);
			adView.setSid(map.get(Key.SID.name()));
			// stopRotation runs only here, at creation, while requestFreshAd below runs on every
			// request.
			adView.stopRotation();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			adView.setLayoutParams(params);
			adView.setGravity(Gravity.CENTER);
			adView.setBackgroundColor(Color.TRANSPARENT);
        }
		// Outside the creation block, so a reused view is also asked for a fresh ad each time.
		adView.requestFreshAd();
		listener.onReceivedAd(adView);
	}

    /**
     * Empty, so the view built above is left as it is when the custom event is destroyed.
     */
    @Override
	public void destroy() {
    }
}
