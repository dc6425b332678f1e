package com.torsaria.framework;

/**
 * One screen of the game. update and present run once per frame on the GL thread, deltaTime in
 * seconds.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
