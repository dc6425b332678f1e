package com.torsaria.framework;

/**
 * What a screen sees of the running game.
 */
public interface Game {
	public Input getInput();

	public Audio getAudio();

	/**
	 * Makes the given screen the current one. Called on the GL thread.
	 */
	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getStartScreen();
}
