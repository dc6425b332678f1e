// Stand-in for Google Analytics v1's AnalyticsReceiver, the campaign (install referrer) receiver
// that ReferrerReceiver forwards to: records nothing.
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
