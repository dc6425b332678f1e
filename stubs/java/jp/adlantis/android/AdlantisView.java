// Stand-in for the Adlantis SDK's AdlantisView: an empty layout that shows no ad.
package jp.adlantis.android;

import android.content.Context;
import android.widget.LinearLayout;

public class AdlantisView extends LinearLayout {

	public AdlantisView(Context context) {
		super(context);
	}

	public void setPublisherID(String publisherId) {
	}
}
