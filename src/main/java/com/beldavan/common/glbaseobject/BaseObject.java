package com.beldavan.common.glbaseobject;

import android.graphics.Point;

/**
 * Base of the drawable objects. x and y are the centre, w and h the drawn size, in world
 * coordinates. r, g, b and the alpha run from 0 to 1; the alpha is stored as given, unclamped.
 * flip is 0 as drawn and 1 mirrored horizontally.
 */
public abstract class BaseObject {

	protected float x;
	protected float y;
	protected float w;
	protected float h;
	protected float r;
	protected float g;
	protected float b;
	protected float a;
	protected int flip;

	public BaseObject(float _x, float _y, float _w, float _h,
			float _r, float _g, float _b, float _a, int _flip){
		x = _x;
		y = _y;
		w = _w;
		h = _h;
		r = _r;
		g = _g;
		b = _b;
		a = _a;
		flip = _flip;
	}

	public float getx(){
		return x;
	}

	public float gety(){
		return y;
	}

	public float getw(){
		return w;
	}

	public float geth(){
		return h;
	}

	public void setx(float _x){
		x = _x;
	}

	public void sety(float _y){
		y = _y;
	}

	public void setw(float _w){
		w = _w;
	}

	public void seth(float _h){
		h = _h;
	}

	public void setxy(float _x, float _y){
		x = _x;
		y = _y;
	}

	public void setwh(float _w, float _h){
		w = _w;
		h = _h;
	}

	public void setxywh(float _x, float _y, float _w, float _h){
		x = _x;
		y = _y;
		w = _w;
		h = _h;
	}

	public float getAlpha(){
		return a;
	}

	public void setAlpha(float _a){
		a = _a;
	}

	public int getFlipHorizontal(){
		return flip;
	}

	public void setFlipHorizontal(int _flip){
		flip = _flip;
	}

	public abstract boolean isHit(float _x, float _y);

	public abstract boolean isHit(Point _point);

	public abstract boolean isHit(CircleObject go);

	public abstract boolean isHit(LineObject lo);

	public abstract boolean isHit(RectangleObject _ro);
}
