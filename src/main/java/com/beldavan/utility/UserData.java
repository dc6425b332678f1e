package com.beldavan.utility;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own small files.
 */
public class UserData {

	/**
	 * The app's private files directory, ending with a separator so a file name can be appended
	 * directly (ReferrerReceiver appends "GenerateId.txt").
	 */
	public static String getSaveStorageDirectory(Context context) {
		return context.getFilesDir().getPath() + File.separator;
	}
}
