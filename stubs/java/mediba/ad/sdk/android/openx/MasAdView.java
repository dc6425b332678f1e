// Stand-in for the mediba ad SDK's MasAdView: an empty View that shows no ad.
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.view.View;

public class MasAdView extends View {

	public MasAdView(Context context) {
		super(context);
	}

	public void setSid(String sid) {
	}

	public void start() {
	}

	public void stop() {
	}
}
