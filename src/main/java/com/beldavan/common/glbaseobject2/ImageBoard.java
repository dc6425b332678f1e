package com.beldavan.common.glbaseobject2;

import com.beldavan.common.glbaseobject.RectangleObject;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;

/**
 * A rectangle that shows one texture region. The texture is bound by the caller's beginBatch;
 * the texture argument is not used for drawing.
 */
public class ImageBoard extends RectangleObject{

	private TextureRegion region;

	public ImageBoard(float _x, float _y, float _w, float _h,
			float _r, float _g, float _b, float _a,
			Texture _texture, TextureRegion _region, int _flip){
		super(_x , _y , _w , _h, _r, _g, _b, _a, _flip);
		region = _region;
	}

	/**
	 * Queues one sprite. It must be called between the caller's beginBatch and endBatch. A board
	 * without a region (an empty bowl) draws nothing.
	 */
	public void draw(SpriteBatcher batcher){
		if(region != null)
			batcher.drawSprite(x, y, w, h, r, g, b, a, region, flip);
	}

	/**
	 * Keeps the reference, so changes to the region (setRegionU2) show up here.
	 */
	public void setImage(TextureRegion _region){
		region = _region;
	}

	public TextureRegion getImage(){
		return region;
	}

	/**
	 * Crops the right edge of the current region, in place.
	 */
	public void setRegionU2(float _u2){
		region.u2 = _u2;
	}

	/**
	 * 0 refits the width to the aspect of the current region, keeping the height. Other values
	 * leave the size. The hit box does not change.
	 */
	public void setFix(int _fix){
		if(_fix == 0 && region.height != 0){
			w = h * region.width / region.height;
		}
	}

	/**
	 * Left edge of the drawn image.
	 */
	public float getImagex(){
		return x - (w / 2);
	}
}
