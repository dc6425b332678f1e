/*
 * Abstract base for the movable and placed objects shown on the game screen. It holds the item
 * record, the user's placement record, position, scale and a single ImageBoard. A subclass's
 * update should call this update first, so prevPosition records the position from before the move.
 * It then moves the object and calls setPositionAndScale, which derives a depth scale from y and
 * clamps the position according to isFenceOut. Fixed objects use setPosition instead. caughtAction
 * and releasedAction switch status and fade the image, and the static pond geometry is shared by
 * all instances.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.gl.Texture;
import com.torsaria.framework.gl.TextureRegion;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsTitle;
import com.beldavan.goldfish.sqlight.ItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;

import java.util.List;

/**
 * ハム共通処理クラス
 *  動物の種別(Mob)・エサの種別(Env)に限らずハムの共通処理に関わる
 */


public abstract class HamBaseObject {
	
	/** 共通の処理 **/
	protected static final int STATE_FREE = 0;
	protected static final int STATE_HANGED = 1;
	protected static final int MCOL_ORANGE = 0;
	protected static final int MCOL_RED = 1;
	protected static final int MCOL_BLUE = 2;
	protected static final int MPLA_TOP = 0;
	protected static final int MPLA_CENTER = 1;
	protected static final int MPLA_BOTTOM = 2;
	protected static final int DISTANCE_RIGHT = 0;
	protected static final int DISTANCE_LEFT = DISTANCE_RIGHT+1;
	
	/** device parameter **/
	protected GameScreen screen;
	
	/** ハム扱い動物・エサ **/
	protected ItemDto currentItem;
	protected UserItemsBean currentUserItem;
	protected Texture currentTexture;
	protected TextureRegion currentRegion;
	protected Vector2 currentPosition;
	/**
	 * Copied from currentPosition at the start of each update; fence mode 3 restores it to undo a
	 * move out of bounds.
	 */
	protected Vector2 prevPosition;
	protected float baseWidth;
	protected float baseHeight;
	protected float currentScale;
	
	/** 表示制限 **/
	protected int isDispOut;				/** 画面外表示可否 **/
	protected int isDispScale;				/** スケール変化可否 **/
	protected int isFenceOut;				/** 柵外出し可否 **/
	
	/** 処理進行のための変数 **/
	protected int isFlipHorizontal;			/** 反転表示状態 **/
	protected ImageBoard image;				/** 表示オブジェクト **/
	protected float stateTime;				/** 全体経過時間 **/
	protected float actionTime;				/** アクション別の経過時間 **/
	protected int status;					/** 動物の状態 **/
	
	/** the pond area **/
	protected static float centerX;
	/**
	 * Static, so every constructor overwrites these for all instances with the same formulas from
	 * the screen size.
	 */
	protected static float centerY;
	protected static float radius;
	protected static float pondWidthHalf;
	protected static float pondHeightHalf;
	
	// 空腹時間　countDown 	
	private float restMeterTime;
	
	/**
	 * Starts with a placeholder region; subclasses supply the real image through setCurrentImage.
	 * Scale starts at 1 and all three display flags start at 0.
	 */
	public HamBaseObject(GameScreen mainScreen, ItemDto item, UserItemsBean userItem, float x, float y, float w, float h){
		// 共通処理
		this.screen = mainScreen;			// デバイス情報設定
		currentItem = item;					// ハム種別情報
		currentUserItem = userItem;			// ユーザー＆ハムの割り当て情報
		currentTexture = Assets.tx_items;
		currentRegion = AssetsTitle.tr_dum;	// ImageBoard初期化用ダミーテクスチャ領域 
		currentPosition = new Vector2(x,y);
		prevPosition = new Vector2(x,y);
		baseWidth = w ;						// ImageBoard配置用幅（スケール変更前）
		baseHeight = h ;					// ImageBoard配置用高さ（スケール変更前）
		currentScale = 1 ;					// 拡大率初期値
		isDispOut = 0;						// 画面外表示
		isDispScale = 0;					// スケール変化
		isFenceOut = 0;						// 水中外
		// Example for a 480x800 screen: centre (240, 480), radius 144, half-width 192, half-height
		// 80.
		centerX = screen.screenWidth*0.5f;
		centerY = screen.screenHeight*0.6f;
		radius = screen.screenWidth*0.3f;
		pondWidthHalf = screen.screenWidth * 0.4f;
		pondHeightHalf = (screen.screenHeight*0.2f)/2;
		
		// 水平反転
		if(currentUserItem!=null){
			// Takes the flip state from the user item's direction id, or 0 when there is no user
			// item or no id.
			if(currentUserItem.getDirectionId() != null) isFlipHorizontal=currentUserItem.getDirectionId();
			else							isFlipHorizontal=0;
		}
		else{
			isFlipHorizontal=0;
		}
		
		// 参照する画像の取得
		image = new ImageBoard(currentPosition.x, currentPosition.y, baseWidth * currentScale, baseHeight * currentScale, 1, 1, 1, 1, null, currentRegion, isFlipHorizontal);		
		stateTime = 0;
		actionTime = 0;
		status = STATE_FREE;
	}
	
	/**
	 * Only advances the timers and snapshots the position; a subclass must call it before moving
	 * the object for fence mode 3 to work.
	 */
	protected void update(Player player, List<HamBaseObject> hamObjects, float deltaTime){		
		stateTime += deltaTime;
		actionTime += deltaTime;

		prevPosition.x = currentPosition.x;
		prevPosition.y = currentPosition.y;
		
	}
	
	/** 移動したハムの位置からスケールと画面内描画位置を決定する **/
	/** 移動したハムの位置がフェンス外にある場合強制復帰をさせる **/
	protected void setPositionAndScale(){		
		
		/**スケール変化可能な場合、スケール設定 **/
		if(isDispScale==0){
			// Scale = 0.9 + 0.3*(H-y)/H, so y=0 gives 1.2 and y=H gives 0.9. With H=800 and y=280
			// it is 1.095.
			currentScale = ((0.3f * (screen.screenHeight - currentPosition.y)) / screen.screenHeight) + 0.9f;
		}
		
		/** 画面外描画可の場合 **/
		if(isDispOut==0){

			// Mode 0 keeps 80% of the scaled width on screen and keeps y between 0.17H plus half
			// the scaled 80% height and 0.35H. After clamping y it recomputes the scale even when
			// isDispScale is non-zero.
			if(isFenceOut == 0){
				/** フェンス外出し不可の場合（浮島＆エリアフェンス）**/
				/** 横位置フェンス内制限 **/
				if(currentPosition.x - baseWidth*0.8f*currentScale/2 < 0){
					currentPosition.x = baseWidth*0.8f*currentScale/2;
				}else if(screen.screenWidth<(currentPosition.x + baseWidth*0.8f*currentScale/2)){
					currentPosition.x = screen.screenWidth - baseWidth*0.8f*currentScale/2;
				}
				/** 縦位置フェンス内制限 (mobサイズ考慮あり) **/
				if(currentPosition.y - baseHeight*0.8f*currentScale/2 < screen.screenHeight*0.17f){		
					// Moves the object up by its half-height, so its lower part rests on the 0.17H
					// line, then rescales for the new y.
					currentPosition.y = screen.screenHeight*0.17f + baseHeight*0.8f*currentScale/2;
					currentScale = ((0.3f * (screen.screenHeight - currentPosition.y)) / screen.screenHeight) + 0.9f;						
				}
				else if(screen.screenHeight*0.35f<currentPosition.y){
					// Same scale formula as above, written as three steps.
					currentPosition.y = screen.screenHeight*0.35f;
					currentScale = 0.3f * (screen.screenHeight - currentPosition.y);
					currentScale/=screen.screenHeight;
					currentScale+=0.9f;
				}
				
			}else if(isFenceOut == 1){
				/** 浮島フェンス（浮島上は自由＆水中NG）**/
				if(currentPosition.x - baseWidth*0.8f*currentScale/2 < 0){
					currentPosition.x = baseWidth*0.8f*currentScale/2;
				}else if(screen.screenWidth<(currentPosition.x + baseWidth*0.8f*currentScale/2)){
					currentPosition.x = screen.screenWidth - baseWidth*0.8f*currentScale/2;
				}
				// Mode 1 uses the same horizontal clamp but only caps y at 0.23H, with no lower
				// bound.
				if(screen.screenHeight*0.23f < currentPosition.y){
					currentPosition.y= screen.screenHeight*0.23f;
					currentScale = ((0.3f * (screen.screenHeight - currentPosition.y)) / screen.screenHeight) + 0.9f;						
								
				}
				
			}else if(isFenceOut == 2){
				/** エリアフェンス **/
				if(currentPosition.x < -image.getw()/2){
					// Mode 2 lets the object go up to half its width past either screen edge.
					currentPosition.x = -image.getw()/2;
				}else if(currentPosition.x > screen.screenWidth+image.getw()/2){
					currentPosition.x = screen.screenWidth+image.getw()/2;
				}
				// Both branches pin y to 0.83H, so in mode 2 the object always ends on that line,
				// at scale 0.951.
				if(screen.screenHeight*0.83f > currentPosition.y){
					currentPosition.y = screen.screenHeight*0.83f;
					currentScale = 0.3f * (screen.screenHeight - currentPosition.y);
					currentScale/=screen.screenHeight;
					currentScale+=0.9f;
				}else if(screen.screenHeight*0.83f < currentPosition.y){
					currentPosition.y = screen.screenHeight*0.83f;
					currentScale = 0.3f * (screen.screenHeight - currentPosition.y);
					currentScale/=screen.screenHeight;
					currentScale+=0.9f;

				}
			}else if(isFenceOut == 3){
				/** 池フェンス（池NG）**/
				float distance = (centerX - currentPosition.x)*(centerX - currentPosition.x) + (centerY - currentPosition.y)*(centerY - currentPosition.y);
				// Squared distance avoids a square root. The move is undone only when the object
				// is outside both the circle and the rectangle around the pond centre, so it stays
				// within their union.
				if(distance >= radius*radius && (centerY + pondHeightHalf < currentPosition.y || centerY - pondHeightHalf > currentPosition.y ||
					centerX + pondWidthHalf < currentPosition.x || centerX - pondWidthHalf > currentPosition.x))
				{
					currentPosition.x = prevPosition.x;
					currentPosition.y = prevPosition.y;
				}
				
			}
		}
		/** 位置とスケールを設定 **/
		image.setxywh(currentPosition.x, currentPosition.y, baseWidth * currentScale , baseHeight * currentScale);
		
	}
	
	/** 移動しない置き型オブジェクトの位置からスケールと画面内描画位置を決定する **/
	protected void setPosition(){		
			// Same depth scale as setPositionAndScale but with no clamping, and it also sets the
			// touch hit box to 80% of the drawn size.
			currentScale = 0.9f + ((0.3f * (screen.screenHeight - currentPosition.y)) / screen.screenHeight);
			/** 位置とスケールを設定 **/
			image.setxywh(currentPosition.x, currentPosition.y, baseWidth * currentScale , baseHeight * currentScale);
			image.setHitwh(image.getw() * 0.8f, image.geth() * 0.8f);// touchdown hit判定用
	}
	
	protected void touchDownAction(){		
	}
	/** 移動可能なオブジェクトが移動できる条件下にいる場合 **/
	protected void touchMoveAction(){
	}
	protected void touchUpAction(){
		
	}
	/** 移動可能なオブジェクトが移動できない条件下にいる場合 **/
	protected void touchNoAction(){		
	}
	/**
	 * status and alpha are the only state changed; releasedAction restores both.
	 */
	protected void caughtAction(){
		status = STATE_HANGED;
		image.setAlpha(0.5f);
	}
	/** 移動可能なデータを移動させる **/
	protected void moveHamObject(){

	}
	protected void releasedAction(){
		status = STATE_FREE;
		image.setAlpha(1f);
	}
	protected void setDrawMeter(float drawTime){
		this.restMeterTime = drawTime;
	}

	/**
	 * In this class it only counts down restMeterTime, the value set by setDrawMeter, while it is
	 * positive; the other parameters are not read here.
	 */
	protected void presentMeter(SpriteBatcher glSpriteBatcher, int maxTime, int currentTime, int mColorState, int posState, float drawTime, float deltaTime){
		// 空腹ゲージ表示の残り時間を減らす
		if(restMeterTime>0){
			restMeterTime-= deltaTime;
		}
	}
	
	public boolean isHit(float pickX, float pickY){

		return image.isHit(pickX, pickY);
	}
	
	abstract void present(SpriteBatcher glSpriteBatcher);
	
	abstract void presentOver(SpriteBatcher glSpriteBatcher);
	
	abstract void dispose();
	
	abstract void setCurrentImage();

	abstract void savePosition();
	
	public float getCurrentX(){
		return currentPosition.x;		
	}
	public void setCurrentX(float currentX){
		currentPosition.x = currentX;		
	}
	public float getCurrentY(){
		return currentPosition.y;
	}
	public void setCurrentY(float currentY){
		currentPosition.y = currentY;
	}
	
	public ItemDto getCurrentItem(){
		return currentItem;
	}
	/**
	 * Calls the subclass's setCurrentImage so the displayed region follows the new records.
	 */
	public void setCurrentItem(ItemDto item,  UserItemsBean userItem){
		currentItem = item;
		currentUserItem = userItem;
		setCurrentImage();
	}
	public void setCurrentUserItem(UserItemsBean userItem){
		currentUserItem = userItem;
		setCurrentImage();
	}
	public UserItemsBean getCurrentUserItem(){
		return currentUserItem;
	}
	public TextureRegion getCurrentImage(){
		return currentRegion;
	}
	public void setFlipHorizontal(int isFlipHorizontalData){
		this.isFlipHorizontal = isFlipHorizontalData;
		// Updates the field and the board together so getFlipHorizontal matches what is drawn.
		image.setFlipHorizontal(isFlipHorizontalData);
	}
	public int getFlipHorizontal(){
		return isFlipHorizontal;
	}
	
	/**
	 *  表示制御用
	 */
	public void setDispOut(int isDispOut){
		this.isDispOut = isDispOut;
	}
	public void setDispScale(int isDispScale){
		this.isDispScale= isDispScale;
	}
	public void setFenceOut(int isFenceOut){
		this.isFenceOut = isFenceOut;
	}
	public int getFenceOut(){
		return this.isFenceOut;
	}
	
}
