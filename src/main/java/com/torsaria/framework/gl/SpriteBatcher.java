package com.torsaria.framework.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.torsaria.framework.impl.GLGraphics;

/**
 * Collects sprites that share one texture and draws them with a single call. Each vertex is
 * x, y, r, g, b, a, u, v, so sprites of different colour or alpha can share a batch.
 *
 * beginBatch binds the texture and empties the list, also when a batch is already open.
 * Only the UVs of a region are used; the texture drawn is the one given to beginBatch.
 */
public class SpriteBatcher {
	private static final int VERTEX_SIZE = 8;
	private static final int VERTEX_BYTES = VERTEX_SIZE * 4;
	private static final float TO_RADIANS = (float) (Math.PI / 180.0);

	private final GLGraphics glGraphics;
	private final float[] verticesBuffer;
	private final FloatBuffer vertices;
	private final ShortBuffer indices;
	private int bufferIndex;
	private int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];

		ByteBuffer buffer = ByteBuffer.allocateDirect(maxSprites * 4 * VERTEX_BYTES);
		buffer.order(ByteOrder.nativeOrder());
		vertices = buffer.asFloatBuffer();

		buffer = ByteBuffer.allocateDirect(maxSprites * 6 * 2);
		buffer.order(ByteOrder.nativeOrder());
		indices = buffer.asShortBuffer();

		// Two triangles per sprite: 0 1 2 and 2 3 0.
		short[] indexArray = new short[maxSprites * 6];
		int len = indexArray.length;
		short j = 0;
		for (int i = 0; i < len; i += 6, j += 4) {
			indexArray[i + 0] = (short) (j + 0);
			indexArray[i + 1] = (short) (j + 1);
			indexArray[i + 2] = (short) (j + 2);
			indexArray[i + 3] = (short) (j + 2);
			indexArray[i + 4] = (short) (j + 3);
			indexArray[i + 5] = (short) (j + 0);
		}
		indices.put(indexArray);
		indices.flip();

		this.bufferIndex = 0;
		this.numSprites = 0;
	}

	public void beginBatch(Texture texture) {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, texture.textureId);
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		if (numSprites > 0) {
			GL10 gl = glGraphics.getGL();
			vertices.clear();
			vertices.put(verticesBuffer, 0, bufferIndex);
			vertices.flip();

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			vertices.position(0);
			gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_BYTES, vertices);
			vertices.position(2);
			gl.glColorPointer(4, GL10.GL_FLOAT, VERTEX_BYTES, vertices);
			vertices.position(6);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_BYTES, vertices);

			indices.position(0);
			gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);

			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
		numSprites = 0;
		bufferIndex = 0;
	}

	/**
	 * (x, y) is the centre. A non-zero flip mirrors the image horizontally.
	 */
	public void drawSprite(float x, float y, float width, float height,
			float r, float g, float b, float a, TextureRegion region, int flip) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;

		float u1 = region.u1;
		float u2 = region.u2;
		if (flip != 0) {
			u1 = region.u2;
			u2 = region.u1;
		}

		addVertex(x1, y1, r, g, b, a, u1, region.v2);
		addVertex(x2, y1, r, g, b, a, u2, region.v2);
		addVertex(x2, y2, r, g, b, a, u2, region.v1);
		addVertex(x1, y2, r, g, b, a, u1, region.v1);

		numSprites++;
	}

	/**
	 * (x, y) is the centre. angle is in degrees, counter-clockwise, about the centre.
	 */
	public void drawSprite(float x, float y, float width, float height,
			float r, float g, float b, float a, float angle, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;

		float rad = angle * TO_RADIANS;
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);

		float x1 = -halfWidth * cos - (-halfHeight) * sin;
		float y1 = -halfWidth * sin + (-halfHeight) * cos;
		float x2 = halfWidth * cos - (-halfHeight) * sin;
		float y2 = halfWidth * sin + (-halfHeight) * cos;
		float x3 = halfWidth * cos - halfHeight * sin;
		float y3 = halfWidth * sin + halfHeight * cos;
		float x4 = -halfWidth * cos - halfHeight * sin;
		float y4 = -halfWidth * sin + halfHeight * cos;

		addVertex(x + x1, y + y1, r, g, b, a, region.u1, region.v2);
		addVertex(x + x2, y + y2, r, g, b, a, region.u2, region.v2);
		addVertex(x + x3, y + y3, r, g, b, a, region.u2, region.v1);
		addVertex(x + x4, y + y4, r, g, b, a, region.u1, region.v1);

		numSprites++;
	}

	private void addVertex(float x, float y, float r, float g, float b, float a, float u, float v) {
		// Alpha is kept unclamped by the callers; it is limited to 0..1 only here.
		if (a > 1)
			a = 1;
		else if (a < 0)
			a = 0;
		verticesBuffer[bufferIndex++] = x;
		verticesBuffer[bufferIndex++] = y;
		verticesBuffer[bufferIndex++] = r;
		verticesBuffer[bufferIndex++] = g;
		verticesBuffer[bufferIndex++] = b;
		verticesBuffer[bufferIndex++] = a;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
