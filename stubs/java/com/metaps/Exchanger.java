// Stand-in for the Metaps SDK's Exchanger: in place of its ad finish screen, a plain quit dialog.
package com.metaps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Exchanger {

	// The finish screen showing now. One at a time: the game can ask twice at once (a Back pressed
	// just as the exit slot's incentive, finding none, falls through to it).
	private static AlertDialog showing;

	/**
	 * Asks "Quit?": OK finishes the activity, Cancel goes back to the game. The listener
	 * (the game passes null) and the flag are not used. While one is showing, a second call does nothing.
	 */
	public static void showFinishScreen(final Activity activity, Object listener, boolean flag) {
		if (showing != null && showing.isShowing())
			return;
		showing = new AlertDialog.Builder(activity)
				.setMessage("Quit?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.finish();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
