// Stand-in for the nend SDK's NendAdView: an empty layout that shows no ad.
package net.nend.android;

import android.content.Context;
import android.widget.LinearLayout;

public class NendAdView extends LinearLayout {

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
	}

	public void loadAd() {
	}
}
