package com.torsaria.framework;

public interface Music {
	/**
	 * Starts playback, or resumes it from where pause left it.
	 */
	public void play();

	public void pause();

	public boolean isPlaying();

	public void setLooping(boolean looping);

	/**
	 * volume runs from 0 to 1.
	 */
	public void setVolume(float volume);

	public void dispose();
}
