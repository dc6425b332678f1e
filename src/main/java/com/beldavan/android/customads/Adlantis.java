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

/**
 * AdMob custom banner event. The server parameter is a comma-separated key,value list that needs a
 * PublisherID pair.
 */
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

        // The parsed map is kept for this instance, so later calls reuse it and skip this check.
        if(map == null ){
            map = MediationAdManager.StringToMap(serverParameter);
			if(map == null ||
				!map.containsKey(Key.PublisherID.name()) ||
				MediationAdManager.IsNullEmpty(Key.PublisherID.name())
				){
				return;
			}
        }
        if(adView == null){
        	// Built with the activity saved by MediationAdManager.createAd, not the one passed in,
        	// so createAd must run first.
        	adView = new AdlantisView(MediationAdManager.cAct);
            adView.setPublisherID(map.get(Key.PublisherID.name()));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			adView.setLayoutParams(params);
			adView.setGravity(Gravity.CENTER);
			adView.setBackgroundColor(Color.TRANSPARENT);
        }
		listener.onReceivedAd(adView);
	}

    @Override
	public void destroy() {
    }
}
