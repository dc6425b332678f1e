// Stand-in for the Metaps SDK's Exchanger: in place of its ad finish screen, a plain quit dialog.
package com.metaps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Exchanger {

	/**
	 * Asks "Quit?": OK finishes the activity, Cancel goes back to the game. The listener
	 * (the game passes null) and the flag are not used.
	 */
	public static void showFinishScreen(final Activity activity, Object listener, boolean flag) {
		new AlertDialog.Builder(activity)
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
