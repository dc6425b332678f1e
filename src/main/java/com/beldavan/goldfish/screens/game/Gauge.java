/*
 * Draws a horizontal meter from four image boards (back, fill, frame and icon), each with its own
 * texture, plus an optional number drawn over the icon. The constructor centres all boards on the
 * given box and records its default geometry. The fill setters use that geometry to shrink the
 * fill board and crop its texture so the fill keeps the box's left edge. update runs the display
 * timer and, through setCurrentImage, swaps in the full-gauge region once a setter has flagged
 * 100%. present draws only in MODE_VISIBLE, one batch per texture, from back to front.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.Assets;

public class Gauge {
	
	
	public static final int MODE_VISIBLE = 0;
	public static final int MODE_INVISIBLE = 1;
	/**
	 * Alpha change per second before updateGaugeAlpha halves it; negative, so the pulse starts by
	 * fading.
	 */
	private static final float ALPHA_SPEED = -1.5f;
	private static final float ALPHA_MIN = 0.5f;
	private static final float ALPHA_MAX = 1.0f;
	
	private float stateTime = 0; 
	/**
	 * Counts down in update; when dispInfinitely is 0 the gauge hides as soon as this reaches zero
	 * or below.
	 */
	private float dispTime = 0;
	/**
	 * Centred box from the constructor; the setGaugeFixIcon* methods lay out every board from
	 * these values rather than from the boards' current size.
	 */
	private float defaultW = 0;
	private float defaultH = 0;
	private float defaultX = 0;
	private float defaultY = 0;
	private float alphaSpeed = 0;
	
	private Texture textureGauge;
	private TextureRegion regionGauge;
	private TextureRegion regionGaugeMax;
	/**
	 * Set by the fill setters at percent >= 1 and read on the next setCurrentImage to choose
	 * regionGaugeMax.
	 */
	private boolean bGaugeMax;
	public ImageBoard imageBoardGauge;
	
	private Texture textureWaku;
	private TextureRegion regionWaku;
	public ImageBoard imageBoardWaku;
	
	private Texture textureBack;
	private TextureRegion regionBack;
	public ImageBoard imageBoardBack;
	
	private Texture textureIcon;
	private TextureRegion regionIcon;
	public ImageBoard imageBoardIcon;
	
	public int itemStateId;
	
	/**
	 * 0 means auto-hide once dispTime has run out; any other value keeps the gauge in its current
	 * mode.
	 */
	private int dispInfinitely;
	
	/** Right edge (u2) of the full gauge texture region. */
	private float defaultTextureRegionU2;
	
	/** icon **/
	private boolean bIconValue;
	private int iconValue;
	private float number_width;
	private float number_height;
	
	public Gauge(GameScreen screen, float x, float y, float w, float h,
			Texture image1, TextureRegion imageregion1, TextureRegion imageregionMax, 
			Texture image2, TextureRegion imageregion2,
			Texture image3, TextureRegion imageregion3, 
			Texture image4, TextureRegion imageregion4, 
			int mode, int infinitely, boolean bValue
			){
		
		// Shifts x from the left edge to the centre, so with x=10 and w=200 every board is placed
		// at 110.
		x += w / 2;
		// Taken from the full-gauge region and used as the uncropped right edge whenever the fill
		// is cropped.
		defaultTextureRegionU2 = imageregionMax.u2;
		
		this.textureGauge = image1;
		this.regionGauge = imageregion1;
		this.regionGaugeMax = imageregionMax;
		imageBoardGauge = new ImageBoard(x, y, w, h, 1, 1, 1, 1, null, regionGauge, 0);
		imageBoardGauge.setHitwh(imageBoardGauge.getw() * 0.7f, imageBoardGauge.geth() * 0.7f);
		defaultW = w;
		defaultH = h;
		defaultX = x;
		defaultY = y;

		this.textureWaku = image2;
		this.regionWaku = imageregion2;
		imageBoardWaku = new ImageBoard(x, y, w, h, 1, 1, 1, 1, null, regionWaku, 0);
		imageBoardWaku.setHitwh(imageBoardWaku.getw() * 0.7f, imageBoardWaku.geth() * 0.7f);
		
		this.textureBack = image3;
		this.regionBack = imageregion3;
		imageBoardBack = new ImageBoard(x, y, w, h, 1, 1, 1, 1, null, regionBack, 0);
		imageBoardBack.setHitwh(imageBoardBack.getw() * 0.7f, imageBoardBack.geth() * 0.7f);
		
		this.textureIcon = image4;
		this.regionIcon = imageregion4;
		// The icon board is half the gauge width and is not fixed by setFix(0).
		imageBoardIcon = new ImageBoard(x, y, w / 2, h, 1, 1, 1, 1, null, regionIcon, 0);
		imageBoardIcon.setFix(0);
		imageBoardIcon.setHitwh(imageBoardIcon.getw() * 0.7f, imageBoardIcon.geth() * 0.7f);
	
		itemStateId = mode;
		dispTime = 0;
		
		dispInfinitely = infinitely;
		
		alphaSpeed = ALPHA_SPEED;
		
		/** accessory **/
		this.bIconValue = bValue;
		iconValue = 0;
		// Digit sizes are fractions of the icon width. They are fixed here, so later resizes of
		// the icon do not change them.
		number_width  = imageBoardIcon.getw() * 0.33f;
		number_height = imageBoardIcon.getw() * 0.6f;
	}
	
	public void touchEvent(Vector2 touchpoint)
	{
		
	}
	
	public void update(float deltaTime){
		
		
		// stateTime is passed on, but setCurrentImage only reads bGaugeMax when choosing regions.
		stateTime += deltaTime;
		dispTime -= deltaTime;
		setCurrentImage(stateTime);
		
		if(dispInfinitely == 0 && dispTime <= 0){
			// visible to invisible
			itemStateId = MODE_INVISIBLE;
		}
		
	}
	
	public void present(SpriteBatcher glSpriteBatcher){
		switch(itemStateId){
		case MODE_VISIBLE:
			// Back, then fill, then frame, then icon and number, so each layer covers the one
			// before it.
			glSpriteBatcher.beginBatch(textureBack);
			this.imageBoardBack.draw(glSpriteBatcher);
			glSpriteBatcher.endBatch();
			
			glSpriteBatcher.beginBatch(textureGauge);
			this.imageBoardGauge.draw(glSpriteBatcher);
			glSpriteBatcher.endBatch();
			
			glSpriteBatcher.beginBatch(textureWaku);
			this.imageBoardWaku.draw(glSpriteBatcher);
			glSpriteBatcher.endBatch();

			glSpriteBatcher.beginBatch(textureIcon);
			this.imageBoardIcon.draw(glSpriteBatcher);
			glSpriteBatcher.endBatch();
			if(bIconValue) dispNumber(glSpriteBatcher, imageBoardIcon, iconValue);
			break;
		case MODE_INVISIBLE:
			break;
		}
	}

	protected void dispose(){
		imageBoardGauge = null;
	}

	public void setCurrentImage(float stateTime){
		
		if(bGaugeMax){
			imageBoardGauge.setImage(regionGaugeMax);
		}else{
			imageBoardGauge.setImage(regionGauge);
		}
		imageBoardWaku.setImage(regionWaku);
		imageBoardBack.setImage(regionBack);
		imageBoardIcon.setImage(regionIcon);
	};
	
	/**
	 * Resets stateTime but not dispTime. To show the gauge with dispInfinitely 0, call setDispTime
	 * first, or the next update hides it again.
	 */
	public void setVisible(int i){
		itemStateId = i;
		stateTime = 0;
	}
	
	public void setPosition(float x,float y, float w, float h)
	{
		imageBoardGauge.setxywh(x,y,w,h);
		imageBoardWaku.setxywh(x,y,w,h);
		imageBoardBack.setxywh(x,y,w,h);
		imageBoardIcon.setxywh(x, y, w / 4, h);
	}
	
	/**
	 * Ping-pongs the fill alpha between 0.5 and 1.0 at 0.75 per second. When it reaches a bound it
	 * is clamped and the direction flips, so one fade from 1.0 to 0.5 takes about 0.67 s.
	 */
	public void updateGaugeAlpha(float deltaTime){
		
		imageBoardGauge.setAlpha(imageBoardGauge.getAlpha() + ((deltaTime / 2) * alphaSpeed));
		if(imageBoardGauge.getAlpha() <= ALPHA_MIN){
			imageBoardGauge.setAlpha(ALPHA_MIN);
			alphaSpeed *= -1;
		}else if(imageBoardGauge.getAlpha() >= ALPHA_MAX){
			imageBoardGauge.setAlpha(ALPHA_MAX);
			alphaSpeed *= -1;
		}
	}
	
	public void setGauge(float x, float y, float w, float h, float percent){		
		if(percent >= 1){
			bGaugeMax = true;
		}else{
			bGaugeMax = false;
		}
		
		/** set position **/
		imageBoardWaku.setxywh(x, y, w, h);
		// Fill width is defaultW*percent, shifted left by half the missing width. With
		// defaultW=200 and percent=0.25 the width is 50 and x-75 is its centre, so its left edge
		// stays at x-100. Percent is not clamped here.
		imageBoardGauge.setxywh(x - ((defaultW - (defaultW * percent)) / 2), y, defaultW * percent, h);
		imageBoardBack.setxywh(x, y, w, h);
		imageBoardIcon.setxywh(x - (defaultW / 2), y, w / 2, h);

	}
	
	/**
	 * Clamps percent to 0..1, then lays out the fill as in setGauge around defaultX, defaultY. It
	 * crops u2 to u1+(defaultU2-u1)*percent; for example, u1=0.1, defaultU2=0.5 and percent=0.25
	 * give u2=0.2. u1 is read from whichever region the fill board holds at the moment.
	 */
	public void setGaugeFixIconRight(float percent){		
		if(percent >= 1){
			bGaugeMax = true;
			percent = 1;
		}else if(percent < 0){
			bGaugeMax = false;
			percent = 0;
		}else{
			bGaugeMax = false;
		}
		
		/** set position **/
		imageBoardGauge.setxywh(defaultX - ((defaultW - (defaultW * percent)) / 2), defaultY, defaultW * percent, defaultH);
		// Puts the icon past the gauge's right end, offset by half the icon's width before this
		// resize to defaultW/2.
		imageBoardIcon.setxywh(defaultX + (defaultW / 2) + (imageBoardIcon.getw() / 2), defaultY, defaultW / 2, defaultH);
		imageBoardIcon.setFix(0);
		
		/** crop the gauge texture to the fill ratio **/
		imageBoardGauge.setRegionU2((imageBoardGauge.getImage().u1) + ((defaultTextureRegionU2 - (imageBoardGauge.getImage().u1)) * percent));
	}
	
	public void setGaugeFixIconLeft(float percent){		
		if(percent >= 1){
			bGaugeMax = true;
			percent = 1;
		}else if(percent < 0){
			bGaugeMax = false;
			percent = 0;
		}else{
			bGaugeMax = false;
		}
		
		/** set position **/
		imageBoardGauge.setxywh(defaultX - ((defaultW - (defaultW * percent)) / 2), defaultY, defaultW * percent, defaultH);
		// Puts the icon left of the gauge's left end, a further defaultW/8 to the left.
		imageBoardIcon.setxywh(defaultX - (defaultW / 2) - (defaultW / 8), defaultY, defaultW / 2, defaultH);
		imageBoardIcon.setFix(0);
		
		/** crop the gauge texture to the fill ratio **/
		imageBoardGauge.setRegionU2((imageBoardGauge.getImage().u1) + ((defaultTextureRegionU2 - (imageBoardGauge.getImage().u1)) * percent));
	}
	
	public void setGaugeFixIconLeftJoin(float percent){		
		if(percent >= 1){
			bGaugeMax = true;
			percent = 1;
		}else if(percent < 0){
			bGaugeMax = false;
			percent = 0;
		}else{
			bGaugeMax = false;
		}
		
		/** set position **/
		imageBoardGauge.setxywh(defaultX - ((defaultW - (defaultW * percent)) / 2), defaultY, defaultW * percent, defaultH);
		// Differs from setGaugeFixIconLeft only in this offset: +defaultW/8 moves the icon onto
		// the bar's left end.
		imageBoardIcon.setxywh(defaultX - (defaultW / 2) + (defaultW / 8), defaultY, defaultW / 2, defaultH);
		imageBoardIcon.setFix(0);
		
		/** crop the gauge texture to the fill ratio **/
		imageBoardGauge.setRegionU2((imageBoardGauge.getImage().u1) + ((defaultTextureRegionU2 - (imageBoardGauge.getImage().u1)) * percent));
	}
	
	/** accessory **/
	public void setIconValue(int value){
		iconValue = value;
	}
	
	public void setDispTime(float time){
		dispTime = time;
	}
	
	public int getGaugeVisible(){
		return itemStateId;
	}
	
	public void setDispInfinitely(int infinitely){
		dispInfinitely = infinitely;
	}
	
	public float getDefaultH(){
		return defaultH;
	}
	
	public float getDefaultY(){
		return defaultY;
	}
	
	/**
	 * Draws value's digits from the ones place upward, all in one batch over Assets.tx_items, at
	 * the icon's y and flipped like the icon.
	 */
	private void dispNumber(SpriteBatcher batcher, ImageBoard img, int value) {
		float x, y;
		float width = number_width ;
		float height =number_height;
        
        batcher.beginBatch(Assets.tx_items);
        
        // The column count comes from the decimal string length; for example, 345 gives 3 columns.
        int column = Integer.toString(value).length();
        for (int i = 0, place = 1; i < column; i ++, place *= 10){
        	int num = (value / place) % 10;
        	// Centres the digits on the icon. For 3 columns, i=0 (ones) sits one width right, i=1
        	// at the centre and i=2 one width left.
        	x = img.getx() + (width * ((column - 1) * 0.5f - i));
        	y = img.gety() ;
        	batcher.drawSprite(x, y, width, height, 1,1,1, 1, getNumUpRegion(num),img.getFlipHorizontal());
        }
        
        batcher.endBatch();
    }
	
	/**
	 * Codes 0 to 9 map to digit regions and 10 to 15 to symbol regions; any other code gets
	 * tr_sym_sub.
	 */
	private TextureRegion getNumUpRegion(int i) {
		TextureRegion tmp_region = null;
		switch(i){
		case 0:			tmp_region = Assets.tr_sym2_0;	break;
		case 1:			tmp_region = Assets.tr_sym2_1;	break;
		case 2:			tmp_region = Assets.tr_sym2_2;	break;
		case 3:			tmp_region = Assets.tr_sym2_3;	break;
		case 4:			tmp_region = Assets.tr_sym2_4;	break;
		case 5:			tmp_region = Assets.tr_sym2_5;	break;
		case 6:			tmp_region = Assets.tr_sym2_6;	break;
		case 7:			tmp_region = Assets.tr_sym2_7;	break;
		case 8:			tmp_region = Assets.tr_sym2_8;	break;
		case 9:			tmp_region = Assets.tr_sym2_9;	break;
		case 10:		tmp_region = Assets.tr_sym2_mul;	break;
		case 11:		tmp_region = Assets.tr_sym2_pil;	break;
		case 12:		tmp_region = Assets.tr_sym2_add;	break;
		case 13:		tmp_region = Assets.tr_sym2_sub;	break;
		case 14:		tmp_region = Assets.tr_sym2_sla;	break;
		case 15:		tmp_region = Assets.tr_sym2_none;	break;
		default:		tmp_region = Assets.tr_sym_sub;	break;
		}
		
		return tmp_region;
		
	}
	
}
