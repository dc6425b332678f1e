// Stand-in for the GameFeat SDK's GameFeatAppController: shows no offer wall; does nothing.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;

public class GameFeatAppController {

	public static void show(Context context) {
	}
}
