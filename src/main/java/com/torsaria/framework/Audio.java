package com.torsaria.framework;

public interface Audio {
	/**
	 * assetName is a file name under assets.
	 */
	public Music newMusic(String assetName);

	public Sound newSound(String assetName);
}
