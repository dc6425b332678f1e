package com.beldavan.common.glbaseobject2;

import com.torsaria.framework.Input;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;

/**
 * A board that reacts to touches. A press starts with a down inside the hit box and counts when
 * the finger is lifted inside it. The press then stays on (isButtonOn) until buttonOff.
 */
public class ImageButton extends ImageBoard{

	private TextureRegion regionNormal;
	private TextureRegion regionPressed;

	private boolean pressed = false;
	private boolean buttonOn = false;
	private boolean lock = false;
	private boolean visible = true;
	// 1 shows the pressed region while the finger is down.
	private int animId = 0;

	public ImageButton(float _x, float _y, float _w, float _h,
			float _r, float _g, float _b, float _a,
			Texture _texture, TextureRegion _normal, TextureRegion _pressed, TextureRegion _third,
			int _flip){
		super(_x , _y , _w , _h, _r, _g, _b, _a, _texture, _normal, _flip);
		setImage(_normal, _pressed, _third);
	}

	/**
	 * _pressed may be null; the normal region is shown then. _third is not used.
	 */
	public void setImage(TextureRegion _normal, TextureRegion _pressed, TextureRegion _third){
		regionNormal = _normal;
		regionPressed = _pressed;
		setImage(_normal);
	}

	public void setAnimId(int _animId){
		animId = _animId;
	}

	/**
	 * Takes one touch event: type 0 down, 1 up, 2 drag (3 long press is ignored) and the point
	 * in world coordinates.
	 */
	public void update(int type, Vector2 touchPoint){
		if(lock){
			return;
		}
		switch(type){
		case Input.TouchEvent.TOUCH_DOWN:
			pressed = isHit(touchPoint.x, touchPoint.y);
			break;
		case Input.TouchEvent.TOUCH_UP:
			if(pressed && isHit(touchPoint.x, touchPoint.y)){
				buttonOn = true;
			}
			pressed = false;
			break;
		case Input.TouchEvent.TOUCH_DRAGGED:
			// Leaving the hit box cancels the press.
			if(pressed && !isHit(touchPoint.x, touchPoint.y)){
				pressed = false;
			}
			break;
		default:
			break;
		}
	}

	public boolean isButtonOn(){
		return buttonOn;
	}

	public void buttonOff(){
		buttonOn = false;
		pressed = false;
	}

	/**
	 * A locked button ignores touches.
	 */
	public void setLock(boolean _lock){
		lock = _lock;
		if(lock){
			pressed = false;
		}
	}

	public void setVisible(boolean _visible){
		visible = _visible;
	}

	@Override
	public void draw(SpriteBatcher batcher){
		if(!visible){
			return;
		}
		TextureRegion region = regionNormal;
		if(pressed && animId == 1 && regionPressed != null){
			region = regionPressed;
		}
		batcher.drawSprite(x, y, w, h, r, g, b, a, region, flip);
	}
}
