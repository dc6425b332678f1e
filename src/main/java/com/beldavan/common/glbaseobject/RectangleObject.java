/*
 * Gives a drawable object an axis-aligned hit box and tests that box against points, against
 * another box, and tests two circles against each other. The box is centered on the base object's
 * position plus a settable offset, and its width and height can differ from the drawn size. The
 * getImageHit methods turn size and offset into edge coordinates, and each rectangle test is built
 * on those edges.
 */
package com.beldavan.common.glbaseobject;

import android.graphics.Point;

import com.torsaria.framework.math.Vector2;

/**
 * 四角形のobject
 *
 */
public class RectangleObject extends BaseObject{
	
	/**
	 * The hit size starts as the drawn width and height and the offset starts at zero, so the hit
	 * box matches the object until the setters change it.
	 */
	private float hit_w;
	private float hit_h;
	private float hit_x;
	private float hit_y;
	
	public RectangleObject(float _x, float _y, float _w, float _h, 
			float _r, float _g, float _b, float _a, int _flip){
		super(_x , _y , _w , _h, _r, _g, _b, _a, _flip);
		
		hit_w = _w;
		hit_h = _h;
		hit_x = 0.0f;
		hit_y = 0.0f;
	}
	
	public void setHitw(float _hit_w){
		hit_w = _hit_w;
	}
	
	public void setHith(float _hit_h){
		hit_h = _hit_h;
	}
	
	public void setHitwh(float _hit_w, float _hit_h){
		hit_w = _hit_w;
		hit_h = _hit_h;
	}
	
	public void setHitXY(float _hit_x, float _hit_y){
		hit_x = _hit_x;
		hit_y = _hit_y;
	}


	public float getHitw(){
		return hit_w;
	}
	
	public float getHith(){
		return hit_h;
	}

	public float getHitx(){
		return hit_x;
	}
	
	public float getHity(){
		return hit_y;
	}

	public float getImageHitx(){
		// Smallest x of the hit box. For example, getx() 100, hit_w 40 and hit_x 5 give 85.
		return getx() - (hit_w / 2) + hit_x;
	}
	
	public float getImageHity(){
		// Smallest y, computed the same way as the x edge.
		return gety() - (hit_h / 2) + hit_y;
	}
	
	public float getImageHitw(){
		// Largest x, not a width: with the same numbers it gives 125.
		return getx() + (hit_w / 2) + hit_x;
	}
	
	public float getImageHith(){
		// Largest y, not a height.
		return gety() + (hit_h / 2) + hit_y;
	}

	
	@Override
	public boolean isHit(float _x, float _y) {
		// Edges count as inside: for a box from 85 to 125, both x = 85 and x = 125 pass the x
		// test.
		if(	( getImageHitx()	> _x) ||
			( getImageHitw() 	< _x) ||
			( getImageHity() 	> _y) ||
			( getImageHith() 	< _y)
		){
			return  false;
		}
		return  true;

		
	}

	@Override
	public boolean isHit(Point _point) {
		// The Point's int coordinates are widened to float.
		return isHit(_point.x, _point.y);
	}

	@Override
	public boolean isHit(CircleObject go) {
		return false;
	}

	public boolean isHit(Vector2 pos1 , float radius1 , Vector2 pos2 , float radius2) {
		
		// Compares the squared distance with the squared sum of radii, so no square root is
		// needed; this rectangle's own box plays no part. For example, centers 3 and 4 apart give
		// d = 25, and radii 2 and 3 give 25, so touching circles count as a hit.
		float d = (pos1.x - pos2.x)*(pos1.x - pos2.x) + (pos1.y - pos2.y)*(pos1.y - pos2.y);
		
		if(d <= (radius1 + radius2)*(radius1 + radius2)){
			return true;
		}else{
			return false;
		}
		
	}
	@Override
	public boolean isHit(LineObject lo) {
		return false;
	}


	/**
	 * True when the two boxes overlap, whether or not a corner of one lies inside the other.
	 * Shared edges do not count. The corner checks below never add a case to the first one.
	 */
	@Override
	public boolean isHit(RectangleObject _ro) {

		// Strict less-than on both axes: boxes spanning x 0 to 10 and 10 to 20 give 10 < 10, which
		// is false, so they do not hit.
		if(
			(getImageHitx() < _ro.getImageHitw() && _ro.getImageHitx() < getImageHitw()) &&
			(getImageHity() < _ro.getImageHith() && _ro.getImageHity() < getImageHith())
		){
			return true;
		}
		if(
			(getImageHitx() < _ro.getImageHitx() && _ro.getImageHitx() < getImageHitw()) &&
			(getImageHity() < _ro.getImageHith() && _ro.getImageHith() < getImageHith())
		){
			return true;
		}
		if(
			(getImageHitx() < _ro.getImageHitw() && _ro.getImageHitw() < getImageHitw()) &&
			(getImageHity() < _ro.getImageHith() && _ro.getImageHith() < getImageHith())
				){
			return true;
		}
		if(
				(getImageHitx() < _ro.getImageHitw() && _ro.getImageHitw() < getImageHitw()) &&
				(getImageHity() < _ro.getImageHity() && _ro.getImageHity() < getImageHith())
		){
			return true;
		}
		return false;
	}
}
