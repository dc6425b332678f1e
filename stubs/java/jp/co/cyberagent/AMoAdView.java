// Stand-in for the AMoAd SDK's AMoAdView: an empty layout that shows no ad.
package jp.co.cyberagent;

import android.content.Context;
import android.widget.LinearLayout;

public class AMoAdView extends LinearLayout {

	public AMoAdView(Context context) {
		super(context);
	}

	public void setSid(String sid) {
	}

	public void stopRotation() {
	}

	public void requestFreshAd() {
	}
}
