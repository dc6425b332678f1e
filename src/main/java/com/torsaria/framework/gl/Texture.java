package com.torsaria.framework.gl;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.torsaria.framework.impl.GLGame;

/**
 * A texture read from a PNG in assets. It is uploaded at once, so it must be created on the GL
 * thread. After dispose the object stays usable: reload reads the file again into this same
 * object, so regions cut from it stay valid.
 */
public class Texture {
	private final String fileName;
	private GLGame glGame;
	int textureId;
	int width;
	int height;

	public Texture(GLGame glGame, String fileName) {
		this.fileName = fileName;
		load(glGame);
	}

	private void load(GLGame glGame) {
		this.glGame = glGame;
		Bitmap bitmap;
		InputStream in = null;
		try {
			in = glGame.getAssets().open(fileName);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		if (bitmap == null)
			throw new RuntimeException("Couldn't decode texture '" + fileName + "'");
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		GL10 gl = glGame.getGLGraphics().getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		bitmap.recycle();
	}

	/**
	 * Reads and uploads the file again, also after dispose or the loss of the GL context.
	 */
	public void reload(GLGame glGame) {
		load(glGame);
	}

	public void dispose() {
		GL10 gl = glGame.getGLGraphics().getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		int[] textureIds = { textureId };
		gl.glDeleteTextures(1, textureIds, 0);
	}
}
