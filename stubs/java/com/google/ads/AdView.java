// Stand-in for the legacy AdMob SDK's AdView: an empty View that shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	// No ad is requested; the view stays empty.
	public void loadAd(AdRequest request) {
	}
}
