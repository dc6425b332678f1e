package com.torsaria.framework.impl;

import com.torsaria.framework.Screen;

/**
 * A screen drawn with GL. glGame is public because objects outside the screens reach the game
 * through it.
 */
public abstract class GLScreen extends Screen {
	public final GLGame glGame;
	protected final GLGraphics glGraphics;

	public GLScreen(GLGame game) {
		super(game);
		glGame = game;
		glGraphics = game.getGLGraphics();
	}

	/**
	 * Called when ads are removed, so the screen can move its button rows down.
	 */
	public abstract void removeAd();

	/**
	 * Called whenever the screen becomes current and after the GL context is re-created, so the
	 * screen can (re)load its textures.
	 */
	public abstract void assetsSet();

	public abstract int getState();
}
