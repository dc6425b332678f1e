// Stand-in for the legacy AdMob SDK's AdSize: only the banner size the game names.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
