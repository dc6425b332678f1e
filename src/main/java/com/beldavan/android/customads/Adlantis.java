/*
 * Supplies a banner view to an ad mediation custom event. requestBannerAd parses the
 * comma-separated server parameter into key/value pairs with MediationAdManager.StringToMap and
 * needs a PublisherID entry. On the first successful call it builds one AdlantisView with that ID.
 * The parsed map and the view are then held by the instance, so later requests give the listener
 * the same view. A failed check is reported with onFailedToReceiveAd.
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

import jp.adlantis.android.AdlantisView;

public class Adlantis implements CustomEventBanner {

    public enum Key{
		PublisherID,
	}

    private AdlantisView adView;
    private Map<String, String> map;

    @Override
    public void requestBannerAd(CustomEventBannerListener listener,
    		Activity activity, String label, String serverParameter,
    		AdSize adSize, MediationAdRequest request, Object customEvent) {

        // A parsed map that passes this check is kept for this instance, and later calls reuse it.
        if(map == null ){
            // A null or empty parameter, or one with an odd number of comma-separated items, comes
            // back as null. For example, "PublisherID,123" gives {PublisherID=123}, but
            // "PublisherID" alone gives null.
            map = MediationAdManager.StringToMap(serverParameter);
			if(map == null ||
				!map.containsKey(Key.PublisherID.name()) ||
				MediationAdManager.IsNullEmpty(Key.PublisherID.name())
				){
				// kept only when it holds the pairs, so a later request checks its own parameter
				map = null;
				listener.onFailedToReceiveAd();
				return;
			}
        }
        if(adView == null){
        	// The view is built only once per instance, so it keeps the activity and publisher ID
        	// from the first successful request.
        	adView = new AdlantisView(activity);
            adView.setPublisherID(map.get(Key.PublisherID.name()));
			// Fills the parent on both axes with weight 1.0 inside a LinearLayout parent.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			adView.setLayoutParams(params);
			adView.setGravity(Gravity.CENTER);
			adView.setBackgroundColor(Color.TRANSPARENT);
        }
		// Reported as received as soon as the view exists; no load result from the view is
		// awaited.
		listener.onReceivedAd(adView);
	}

    /**
     * Nothing is released here; the cached view and map stay referenced by this instance.
     */
    @Override
	public void destroy() {
    }
}
