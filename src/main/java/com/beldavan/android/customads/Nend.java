/*
 * Supplies a banner view to an ad mediation custom event from a comma-separated server parameter
 * that must hold both an ApiKey and a SpotID pair. The parsed map is kept once both keys are
 * present. The first successful call builds one NendAdView from them and starts its load. Later
 * requests pass that same view to the listener without a new load.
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

import net.nend.android.NendAdView;

public class Nend implements CustomEventBanner {

    public enum Key{
		ApiKey,
		SpotID
	}

	private NendAdView adView;
    private Map<String, String> map;

    @Override
    public void requestBannerAd(CustomEventBannerListener listener,
    		Activity activity, String label, String serverParameter,
    		AdSize adSize, MediationAdRequest request, Object customEvent) {

      	// A null or empty parameter is reported as no ad before any parsing.
      	if(serverParameter == null || serverParameter.length() == 0){
      		listener.onFailedToReceiveAd();
      		return;
      	}

        if(map == null ){
            // "ApiKey,abc,SpotID,123" gives {ApiKey=abc, SpotID=123}. If either key is missing,
            // the check below fails.
            map = MediationAdManager.StringToMap(serverParameter);
			if(map == null ||
				!map.containsKey(Key.ApiKey.name()) ||
				!map.containsKey(Key.SpotID.name()) ||
				MediationAdManager.IsNullEmpty(Key.ApiKey.name())  ||
				MediationAdManager.IsNullEmpty(Key.SpotID.name())
				){
				// kept only when it holds the pairs, so a later request checks its own parameter
				map = null;
				listener.onFailedToReceiveAd();
				return;
			}
        }
        if(adView == null){
			// SpotID must be a decimal int: "123" gives 123. A value such as "12a" makes
			// Integer.valueOf throw NumberFormatException out of this method, which leaves adView
			// null while the map stays set.
			adView = new NendAdView(activity, Integer.valueOf(map.get(Key.SpotID.name())).intValue(), map.get(Key.ApiKey.name()));
			// The load runs only when the view is first built.
			adView.loadAd();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			adView.setLayoutParams(params);
			adView.setGravity(Gravity.CENTER);
			adView.setBackgroundColor(Color.TRANSPARENT);
		}
		listener.onReceivedAd(adView);
	}
	/**
	 * Empty, so the view and map stay held by this instance.
	 */
	@Override
	public void destroy() {
	}
}
