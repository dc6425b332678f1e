package com.torsaria.framework.gl;

import javax.microedition.khronos.opengles.GL10;

import com.torsaria.framework.impl.GLGraphics;
import com.torsaria.framework.math.Vector2;

/**
 * Shows the world rectangle 0..frustumWidth by 0..frustumHeight on the whole GL view, with the
 * origin at the bottom left and y running up.
 */
public class Camera2D {
	private final float frustumWidth;
	private final float frustumHeight;
	private final GLGraphics glGraphics;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
	}

	public void setViewportAndMatrices() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Converts a point in view pixels (y down) to world coordinates (y up), in place.
	 */
	public void touchToWorld(Vector2 touch) {
		touch.x = (touch.x / (float) glGraphics.getWidth()) * frustumWidth;
		touch.y = (1 - touch.y / (float) glGraphics.getHeight()) * frustumHeight;
	}
}
