/*
 * Adds no state or behaviour to BaseObject; it is the type that BaseObject's isHit(LineObject)
 * overload accepts.
 */
package com.beldavan.common.glbaseobject;

/**
 * 線のobject
 *
 */
public abstract class LineObject extends BaseObject{

	public LineObject(float _x, float _y, float _w, float _h,
			float _r, float _g, float _b, float _a, int _flip){
		super(_x , _y , _w , _h, _r, _g, _b, _a, _flip);
	}
}
