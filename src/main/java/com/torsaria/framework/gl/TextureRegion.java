package com.torsaria.framework.gl;

/**
 * A rectangle of a texture, given in pixels with y measured from the top of the image. u1, v1 is
 * the top left corner and u2, v2 the bottom right one. The fields can be changed in place.
 */
public class TextureRegion {
	public float u1, v1;
	public float u2, v2;
	public final Texture texture;
	// Size in pixels as cut.
	public final float width, height;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.u1 = x / texture.width;
		this.v1 = y / texture.height;
		this.u2 = this.u1 + width / texture.width;
		this.v2 = this.v1 + height / texture.height;
		this.texture = texture;
		this.width = width;
		this.height = height;
	}
}
