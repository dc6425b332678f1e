/*
 * Runs a wolf actor on the game screen as a mode-driven state machine. The constructor places it
 * according to `isBackOrFront` and may claim a sheep through `searchSheep`. Each frame, `update`
 * runs `checkDog`, then the handler for the current mode, then moves the wolf by its velocity and
 * picks an animation frame. A wolf that holds a sheep runs to it, bites it inside a cloud of dust
 * particles, then runs off and raises `bDelete`. The `sheep`, `mode`, `velocity` and the
 * `actionTime`/`actionDeltaTime` timers are shared by all handlers, and each `to*` method resets
 * the timers that its `do*` partner counts against. Only a parent wolf draws its own sprite, plays
 * sounds, notifies the hamster and decorations, and restores the main music.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.KoyaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Wolf extends HamBaseObject {
	//MODE
	private static final int MODE_STAND = 0;
	/**
	 * The mode values are dispatched in `update` and `setAnimation`; each is entered only through
	 * its matching `to*` method.
	 */
	private static final int MODE_WALK = 1;
	private static final int MODE_WALK_BACK = 2;
	private static final int MODE_SEARCH = 3;
	private static final int MODE_RUN = 4;
	private static final int MODE_DUST = 5;
	private static final int MODE_MEDDLE = 6;
	
	private Animation currentStanding;
	private Animation currentStandingBack;
	private Animation currentWalking;
	private Animation currentWalkingBack;
	private Animation currentRunning;
	private Animation currentMeddle;

	/**
	 * Eight particles; the `i*45` term in the angle formula spreads their start angles one full
	 * turn apart before the random offset is added.
	 */
	private static final int DUST_MAX = 8;
	private static final float DUST_SPEED = 2.0f;
	private static final float DUST_SCALE = 1.3f;

	/**
	 * Each board stores a particle's position and size, and its hit x/y holds that particle's
	 * velocity in pixels per second.
	 */
	protected ImageBoard[] imageDust = new ImageBoard[DUST_MAX];
	private float[] dustAngle = new float[DUST_MAX];

	/**
	 * Raised only by `wolfDelete`.
	 */
	public boolean bDelete = false; //削除フラグ
	/**
	 * The sheep claimed by `searchSheep`; while it is null, the first proximity test in `checkDog`
	 * is active.
	 */
	Sheep sheep = null;

	/**
	 * A start wolf turns its walk phases into a run instead of a stand, and is exempt from the
	 * first proximity test in `checkDog`.
	 */
	private boolean isStartWolf = false;
	/**
	 * Only a parent draws the wolf body, plays shear sounds, notifies the hamster and decorations,
	 * counts a repulse and restores music.
	 */
	private boolean isParent = false;

	/**
	 * Set only for `isBackOrFront` 0, so only those wolves go from a finished back walk into
	 * meddling.
	 */
	private boolean isMeddle = false;
	/**
	 * Turned on by `toDust` and off at the end of dust or at the 4 s step of `doRun`; `present`
	 * draws dust only while it is set.
	 */
	boolean isDustOn = false;
	
	private int mode = MODE_STAND;
	
	/**
	 * A sub-timer used for flip intervals, the once-per-second re-aim in dust, and meddle pacing.
	 */
	protected float actionDeltaTime;
	protected float soundDeltaTime;
	protected Random rand = new Random();
	
	// 速度
	public final Vector2 velocity;
	public final Vector2 accel;
	/**
	 * A walk component is `baseV` plus up to 0.99 × `unitV`, so with 60 and 20 each speed falls in
	 * 60 to 79.8.
	 */
	public float baseV;
	public float unitV;
	public float unitA;
	
	/**
	 * Set by `toRun` and not cleared afterwards, so the second check in `checkDog` fires at most
	 * once.
	 */
	private boolean isRun;
	/**
	 * Seconds since construction; reaching 8 makes `checkDog` send the wolf running.
	 */
	private float lifeTime;

	// ----生成----
	public Wolf(GameScreen gameScreen, List<HamBaseObject> hamObjects, int isBackOrFront, boolean isStartWolf, boolean isParent) {
		// The centre position passed here is a placeholder; each spawn branch below overwrites x
		// and y.
		super(gameScreen, null, null, gameScreen.screenWidth*0.5f, gameScreen.screenHeight*0.5f, gameScreen.screenWidth * 0.2f, gameScreen.screenWidth * 0.2f);
		// Must run before the spawn code below, which reads `image.getw()` and `geth()`.
		setCurrentImage(); //ウルフの画像を設定
		
		velocity = new Vector2(0,0);
		accel = new Vector2(0,0);
		baseV = 60.0f;
		unitV = 20.0f;
		unitA = 0.0f;
		
		bDelete = false;
		sheep = null;
		this.isStartWolf = isStartWolf;
		
		this.isParent = isParent;
		
		isRun = false;
		lifeTime = 0;

		if (rand.nextInt(2)==0) {
			this.setFlipHorizontal(0);
		} else {
			this.setFlipHorizontal(1);
		}
		
		// Back entry starts half an image off the left or right edge and crosses at a speed
		// between a quarter and half an image width per second; a 100-wide image gives 25 to 50
		// px/s.
		if (isBackOrFront==0) {
			//後から来る場合は水平方向にくる
			this.mode = MODE_WALK_BACK;
			this.isMeddle = true;
			this.setFenceOut(2);
			
			if (rand.nextInt(2)==0) {
				//左から右に進むとき
				//初期位置
				this.currentPosition.x = -image.getw()/2.0f;
				this.velocity.x = image.getw()/4.0f + rand.nextFloat()*(image.getw()/4.0f);
			} else {
				//右から左に進むとき
				//初期位置
				this.currentPosition.x = gameScreen.screenWidth+(image.getw()/2.0f);
				this.velocity.x = -(image.getw()/4.0f + rand.nextFloat()*(image.getw()/4.0f));
			}
			//Y座標は決まっている
			this.currentPosition.y = gameScreen.screenHeight * 0.83f;
			
			// For horizontal entries, flip 0 is used while moving left and flip 1 while moving
			// right.
			if (this.velocity.x < 0) {
				this.setFlipHorizontal(0);
			} else {
				this.setFlipHorizontal(1);
			}
		} else if (isBackOrFront==1) {
			// Front entry starts half an image above y = 0 at a random x, with y speed of image
			// height / 1.5 per second.
			this.mode = MODE_WALK;
			this.setFenceOut(1);
			
			//前から来る場合
			//初期位置
			this.currentPosition.x = gameScreen.screenWidth * rand.nextFloat() ;
			this.currentPosition.y = -(this.image.geth()/2.0f);
			
			// For example, `nextInt` returning 50 gives 20 × 0.5 + 60 = 70, which is then negated
			// half the time.
			this.velocity.x = unitV * (rand.nextInt(100) * 0.01f)+baseV;
			
			if (rand.nextInt(100) < 50) {
				this.velocity.x *= -1.0f;
			}

			// Y方向は必ず前進
			this.velocity.y = image.geth()/(1.5f);

			if (this.velocity.x < 0) {
				this.setFlipHorizontal(1);
			} else {
				this.setFlipHorizontal(0);
			}
		} else {
			//SIDE
			this.mode = MODE_WALK_BACK;
			this.setFenceOut(4);
			
			if (rand.nextInt(2)==0) {
				//左から右に進むとき
				//初期位置
				this.currentPosition.x = -image.getw()/2.0f;
				this.velocity.x = image.getw()/4.0f + rand.nextFloat()*(image.getw()/4.0f);
			} else {
				//右から左に進むとき
				//初期位置
				this.currentPosition.x = gameScreen.screenWidth+(image.getw()/2.0f);
				this.velocity.x = -(image.getw()/4.0f + rand.nextFloat()*(image.getw()/4.0f));
			}
			//Y座標は決まっている
	        this.currentPosition.y = gameScreen.screenHeight * 0.958f;
			
			if (this.velocity.x < 0) {
				this.setFlipHorizontal(0);
			} else {
				this.setFlipHorizontal(1);
			}
		}
		
		// Dust boards start at the spawn point at 1.3 × the wolf's scaled base size; `toDust`
		// later repositions and resizes them around the sheep.
		for (int i = 0; i < DUST_MAX; i++) {
			imageDust[i] = new ImageBoard(currentPosition.x, currentPosition.y, baseWidth*currentScale*DUST_SCALE, baseHeight*currentScale*DUST_SCALE,
					1.0f, 1.0f, 1.0f, 1.0f, null, AssetsGame.tr_field_dust, this.isFlipHorizontal);
		}
		
		//親ならハムスターと飾りにウルフの登場を通知
		if (this.isParent) {
			// Only hamster index 0 is told, and the screen must already hold at least one hamster.
			gameScreen.hamsters.get(0).setWolf(this);
			for (int m=0; m < gameScreen.decorations.size(); m++) {
				gameScreen.decorations.get(m).setWolf();
			}
		}
		
		//羊が見つからなかったら撃退数を加算
		if (!this.searchSheep(hamObjects) && this.isParent) {
			gameScreen.glGame.incrementWolfRepulse();
		}
	}

	// ----HamButton共通メソッド----
	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
		// The base update runs first, then the escape checks, so a `toRun` from `checkDog` takes
		// effect in this frame's dispatch.
		super.update(player, hamObjects, deltaTime);
		this.lifeTime += deltaTime;
		
		this.checkDog();

		switch (mode) {
		case MODE_STAND:
			this.doStand(player);
			break;
		case MODE_WALK:
			this.doWalk();
			break;
		case MODE_WALK_BACK:
			this.doWalkBack();
			break;
		case MODE_SEARCH:
			this.doSearch(deltaTime);
			break;
		case MODE_RUN:
			this.doRun(deltaTime , hamObjects);
			break;
		case MODE_DUST:
			this.doDust(deltaTime);
			break;
		case MODE_MEDDLE:
			this.doMeddle(deltaTime);
			break;
		}

		// Position is integrated after the handler, so a velocity set by any `to*` call moves the
		// wolf in the same frame.
		currentPosition.x += velocity.x * deltaTime;
		currentPosition.y += velocity.y * deltaTime;
		
		this.setAnimation();		
	}
	
	/**
	 * Both checks use a box of 0.8 image size each way around the wolf; for a 100×80 image, the
	 * hamster must be within 80 px in x and 64 px in y.
	 */
	public void checkDog() {
        //				自分に近づいたらウルフは必ず逃げる
		if (sheep == null) {
			// This first test can call `toRun` on every frame the hamster stays close, restarting
			// the run timer each time.
			if (!this.isStartWolf) {
				if ((currentPosition.y+(image.geth()*0.8f)) > screen.hamsters.get(0).getCurrentY()&&
						(currentPosition.y-(image.geth()*0.8f)) < screen.hamsters.get(0).getCurrentY()) {
					if ((currentPosition.x+(image.getw()*0.8f)) > screen.hamsters.get(0).getCurrentX()&&
							(currentPosition.x-(image.getw()*0.8f)) < screen.hamsters.get(0).getCurrentX()) {
						this.toRun();
					}
				}
			}
		}
		
		// Whether `toRun` came from the 8 s lifetime or from proximity, it sets `isRun`, so this
		// block runs only until the first escape.
		if (!isRun) {
			//画面に登場してから８秒たっていたら逃げる
			if (this.lifeTime >= 8) {
				this.toRun();
			} else {
				//				自分に近づいたらウルフは必ず逃げる
				if ((currentPosition.y+(image.geth()*0.8f)) > screen.hamsters.get(0).getCurrentY()&&
						(currentPosition.y-(image.geth()*0.8f)) < screen.hamsters.get(0).getCurrentY()) {
					if ((currentPosition.x+(image.getw()*0.8f)) > screen.hamsters.get(0).getCurrentX()&&
							(currentPosition.x-(image.getw()*0.8f)) < screen.hamsters.get(0).getCurrentX()) {
						this.toRun();
					}
				}
			}
		}
	}

	/* ------------------------------------
	 * setPositionAndScale()
	 * モードごとに位置とサイズの設定
	 * ------------------------------------*/
	@Override
	public void setPositionAndScale() {
		// Every mode currently defers to the base placement.
		switch (mode) {
		case MODE_STAND:
			super.setPositionAndScale();
			break;

		default:
			super.setPositionAndScale();
			break;
		}
	}

	/**
	 * Clears both timers before standing; `toStand` itself clears only `actionDeltaTime`.
	 */
	private void initAction() {
		actionDeltaTime = 0f;
		soundDeltaTime = 0f;
		this.toStand();
	}
	
	/* ------------------------------------
	 * toStand()
	 * 待機状態に切り替え
	 * 待機から次の動きを決める処理へ
	 * ------------------------------------*/
	private void toStand() {
		// Zeroing the velocity and both timers makes the 1.6 s wait in `doStand` start fresh.
		this.mode = MODE_STAND;
		velocity.set(0f,0f);
		actionTime = 0f;
		actionDeltaTime = 0f;
	}

	/* ------------------------------------
	 * doStand()
	 * ウロウロモード
	 * 次の動きをランダムに決める
	 * ------------------------------------*/
	private void doStand(Player player) {

		// After 1.6 s, a roll from 0 to 999 picks the next step: below 333 stays standing; below
		// 666 walks by fence type (2 back, 1 front, any other value stays); below 999 searches; a
		// roll of 999 matches no branch and keeps standing.
		if (actionTime > 1.6f) {
			//1/3の確率でウロウロし続ける。
			int rnd = rand.nextInt(1000);
			int rndUnit = 333;
			if (rnd < rndUnit) {
				toStand();
			} else if (rnd < rndUnit*2) {
				if (this.isFenceOut == 2) {
					this.toWalkBack();
				} else if (this.isFenceOut == 1) {
					this.toWalk();
				}
			} else if (rnd < rndUnit*3) {
				toSearch();
			}
			// Resetting here restarts the 1.6 s wait even when the roll changed nothing.
			actionTime = 0f;	
		}
	}

	/* ------------------------------------
	 * toWalk()
	 * 歩く状態に切り替え
	 * ------------------------------------*/
	private void toWalk() {
		this.mode = MODE_WALK;
		float v_x = 0.0f;
		float v_y = 0.0f;

		// With baseV at 60 and unitV at 20, each component is at least 60 in size. The loop body
		// therefore runs once.
		while (v_x == 0.0f && v_y == 0f) {
			v_x = unitV * (rand.nextInt(100) * 0.01f)+baseV;
			if (rand.nextInt(100) < 50) {
				v_x *= -1.0f;
			}
			// Here the y speed is never negated, unlike in `toWalkBack`, so the walk always moves
			// toward larger y.
			v_y = unitV * (rand.nextInt(100) * 0.01f)+baseV;
			if (v_x < 0) {
				this.setFlipHorizontal(0);
			} else {
				this.setFlipHorizontal(1);
			}
		}
		velocity.set(v_x, v_y);
		actionTime = 0f;	
	}

	/* ------------------------------------
	 * doWalk()
	 * 歩き動作
	 * ------------------------------------*/
	private void doWalk() {
		// A front walk lasts 2.4 s and ends in a run for a start wolf, or in standing otherwise.
		if (actionTime > 2.4f) {
			//2.4秒歩く
			if (this.isStartWolf) {
				this.toRun();
			} else {
				this.toStand();
			}
		}
	}
	
	/* ------------------------------------
	 * toWalkBack()
	 * 歩く(後ろ)状態に切り替え
	 * ------------------------------------*/
	private void toWalkBack() {
		this.mode = MODE_WALK_BACK;
		float v_x = 0.0f;
		float v_y = 0.0f;

		while (v_x == 0.0f && v_y == 0f) {
			v_x = unitV * (rand.nextInt(100) * 0.01f)+baseV;
			if (rand.nextInt(100) < 50) {
				v_x *= -1.0f;
			}
			v_y = unitV * (rand.nextInt(100) * 0.01f)+baseV;
			// Both components get an independent random sign, so a back walk can head diagonally
			// in any of the four directions.
			if (rand.nextInt(200) < 100) {
				v_y *= -1.0f;
			}
			if (v_x < 0) {
				this.setFlipHorizontal(0);
			} else {
				this.setFlipHorizontal(1);
			}
		}
		velocity.set(v_x, v_y);
		actionTime = 0f;	
	}

	/* ------------------------------------
	 * doWalkBack()
	 * 歩き動作(後ろ)
	 * ------------------------------------*/
	private void doWalkBack() {
		// A back walk lasts 5 s; a start wolf runs, a meddling wolf meddles, and others stand.
		if (actionTime > 5.0f) {
			//5秒歩く
			if (this.isStartWolf) {
				this.toRun();
			} else if (this.isMeddle){
				this.toMeddle();
			} else {
				this.toStand();
			}
		}
	}
	
	/* ------------------------------------
	 * toRun()
	 * ダッシュ状態に切り替え
	 * ------------------------------------*/
	private void toRun() {
		// The exit speed is the screen width plus four image widths per second; for example, 1080
		// + 4 × 100 = 1480 px/s.
		this.mode = MODE_RUN;
		velocity.set(0f,0f);
		actionTime = 0f;	
		
		this.setFlipHorizontal(1);
		
		isRun = true; 
		
		if (this.isFlipHorizontal==0) {
			//画面左へ移動
			velocity.x = -screen.screenWidth - (image.getw()*4);
		} else {
			//画面右へ移動
			velocity.x = screen.screenWidth + (image.getw()*4);
		}
		this.setDispOut(1);
	}
	
	/* ------------------------------------
	 * doRun()
	 * 走り動作
	 * ------------------------------------*/
	private void doRun(float deltaTime, List<HamBaseObject> hamObjects) {
		// Timeline by `actionTime`: from 1 s the sheep is grabbed, and `setDustSheep` jumps the
		// timer to 2 so it happens once; from 3 s dust begins; the 4 s step reapplies the exit
		// speed and jumps to 5, where nothing more is done.
		if (actionTime >= 6.0f || actionTime >= 5.0f) {
		} else if (actionTime >= 4.0f) {
			//よこ切り替えし
			if (this.isFlipHorizontal==0) {
				velocity.x = -screen.screenWidth - (image.getw()*4);
			} else {
				velocity.x = screen.screenWidth + (image.getw()*4);
			}
			isDustOn = false;
			actionTime = 5.0f;
		} else if (actionTime >= 3.0f) {
			//DUST動作
			this.toDust();
		} else if (actionTime >= 2.0f) {
		} else if (actionTime >= 1.0f) {
			//狙った羊がいなければ消す
			if (setDustSheep()) {
				//羊をくわえたウルフは柵の外へ移動
				this.setFenceOut(1);
			} else {
				velocity.x = 0.0f;
				velocity.y = 0.0f;
				this.wolfDelete();
				screen.hamsters.get(0).setWolfLeave();
			}
		}
	}

	/* ------------------------------------
	 * toDust()
	 * 羊にかみついて砂埃状態にする
	 * ------------------------------------*/
	private void toDust() {
		// Entering dust wounds the sheep and restarts the timers; the 0.5 values set further down
		// shorten both phases.
		mode = MODE_DUST;
		velocity.set(0f,0f);
		actionTime = 0f;
		actionDeltaTime = 0f;
		soundDeltaTime = 0f;

		if (this.sheep != null) {
			sheep.wolfAttack();
		}
		
		isDustOn = true;
		float angle;
		float sc;
		for (int i=0; i < DUST_MAX; i++) {
			// For example, with i = 2 and a random value of 0.25, the angle is 90 + 90 = 180°, so
			// cos = −1 and the particle flies left.
			angle = (i*45) + (rand.nextFloat()*360);
			dustAngle[i] = angle + 90.0f;
			sc = rand.nextFloat()*0.5f+0.5f;
			imageDust[i].setw(baseWidth*currentScale*DUST_SCALE*sc);
			imageDust[i].seth(baseHeight*currentScale*DUST_SCALE*sc);
			
			// Each particle moves at twice its width per second along its angle and starts 1% of
			// that vector away from the sheep's centre.
			float v_x = imageDust[i].getw()*2*(float)Math.cos(angle * Math.PI / 180.0);
			float v_y = imageDust[i].getw()*2*(float)Math.sin(angle * Math.PI / 180.0);
			imageDust[i].setxy(sheep.getCurrentX() + v_x*0.01f, sheep.getCurrentY() + v_y*0.01f);
			imageDust[i].setHitXY(v_x,v_y);
		}
		//向きを変える
		if (velocity.x < 0) {
			velocity.x = image.getw();
			this.setFlipHorizontal(1);
		} else {
			velocity.x = -image.getw();
			this.setFlipHorizontal(0);
		}
		
		// Presetting 0.5 makes the exit at 3.0 come 2.5 s later and the first re-aim at 1.0 come
		// after 0.5 s.
		actionTime = 0.5f;
		actionDeltaTime = 0.5f;

		if (this.isParent) {
			//サウンド再生
			if (rand.nextFloat() <= 0.33f) {
				Assets.playSound(Assets.se_shear1);
			} else if (rand.nextFloat() <= 0.66f){
				Assets.playSound(Assets.se_shear2);
			} else {
				Assets.playSound(Assets.se_shear3);
			}
		}
	}

	/* ------------------------------------
	 * doDust()
	 * Dust動作
	 * ------------------------------------*/
	private void doDust(float deltaTime) {
		actionDeltaTime += deltaTime;
		soundDeltaTime += deltaTime;
		
		//ダストの動き
		for (int i=0; i < DUST_MAX; i++) {
			//位置と拡大率の変更
			imageDust[i].setxy(imageDust[i].getx()+ imageDust[i].getHitx()*deltaTime,
					imageDust[i].gety()+ imageDust[i].getHity()*deltaTime +(imageDust[i].geth()*deltaTime));
			// A 3% shrink per frame ties particle lifetime to frame rate; a full-size particle
			// drops below half after about 23 frames (0.97²³ ≈ 0.496).
			imageDust[i].setw(imageDust[i].getw()*0.97f);
			imageDust[i].seth(imageDust[i].geth()*0.97f);
			
			if (imageDust[i].getw() < (baseWidth*currentScale*DUST_SCALE)/2.0f || 
					imageDust[i].geth() < (baseWidth*currentScale*DUST_SCALE)/2.0f) {
				//大きさが半分になったら、初期状態にリセットする
				float angle = (i*45.0f) + (rand.nextFloat()*360.0f);
				dustAngle[i] = angle + 90.0f;
				float sc = rand.nextFloat()*0.5f+0.5f;
				imageDust[i].setw(baseWidth*currentScale*DUST_SCALE*sc);
				imageDust[i].seth(baseHeight*currentScale*DUST_SCALE*sc);
				
				float v_x = imageDust[i].getw()*2.0f*(float)Math.cos(angle * Math.PI / 180.0);
				float v_y = imageDust[i].getw()*2.0f*(float)Math.sin(angle * Math.PI / 180.0);
				imageDust[i].setxy(sheep.getCurrentX() + v_x*0.01f, sheep.getCurrentY() + v_y*0.01f);
				imageDust[i].setHitXY(v_x,v_y);
			}
		}
		// While dust lasts, the parent plays a shear sound at most every 0.2 s, stopping once
		// `actionTime` passes 3.
		if (this.isParent && this.soundDeltaTime >= 0.2f && actionTime <= 3.0f) {
			//サウンド再生
			if (rand.nextFloat() <= 0.33f) {
				Assets.playSound(Assets.se_shear1);
			} else if (rand.nextFloat() <= 0.66f){
				Assets.playSound(Assets.se_shear2);
			} else {
				Assets.playSound(Assets.se_shear3);
			}	
			soundDeltaTime = 0f;
		}
		// Once a second the wolf re-aims so it covers the distance to half a width past the sheep
		// in one second, pacing back and forth across it; a sheep 100 px to the right with the
		// wolf moving left gives 100 + w/2.
		if (actionDeltaTime >= 1.0f) {
			if (velocity.x < 0) {
				velocity.x = (sheep.currentPosition.x - this.currentPosition.x) + image.getw()/2.0f;
				this.setFlipHorizontal(1);
			} else {
				velocity.x = (sheep.currentPosition.x - this.currentPosition.x) - image.getw()/2.0f;
				this.setFlipHorizontal(0);
			}
			actionDeltaTime = 0.0f;
		}
	
		// From 3 s the dust pacing gives way to the full exit speed in the current direction.
		if (actionTime >= 3.0f) {
			//画面外へ
			if (velocity.x < 0) {
				velocity.x = -screen.screenWidth - (image.getw()*4);
			} else {
				velocity.x = screen.screenWidth + (image.getw()*4);
			}
		}
		// At 4 s the sheep's target flag is cleared and it stands, the reference is dropped so no
		// other code uses it, and the wolf is deleted.
		if (actionTime >= 4.0f) {
			this.toStand();
			isDustOn = false;
			if (this.sheep!=null) {
				sheep.setWolfTarget(false);
				sheep.toStand();
			}
			this.sheep = null;
			this.wolfDelete();
			screen.hamsters.get(0).setWolfLeave();
		}
	}
	
	/* ------------------------------------
	 * toSearch()
	 * あたりを見回す動作に切り替え
	 * ------------------------------------*/
	private void toSearch() {
		// Looking around stops the wolf in place and restarts both timers.
		mode = MODE_SEARCH;
		velocity.set(0f,0f);
		actionTime = 0f;
		actionDeltaTime = 0f;
	}
	
	/* ------------------------------------
	 * doSearch()
	 * あたりを見回す動作
	 * ------------------------------------*/
	private void doSearch(float deltaTime) {
		// The facing toggles every 0.3 s for 2 s, giving about six flips before returning to
		// standing.
		actionDeltaTime += deltaTime;
		
		if (actionDeltaTime>0.3) {
			if (this.isFlipHorizontal==1) {
				this.setFlipHorizontal(0);
			} else {
				this.setFlipHorizontal(1);
			}
			actionDeltaTime = 0f;
		}
		
		if (actionTime > 2.0f) {
			toStand();
		}
	}

	/* ------------------------------------
	 * toMeddle()
	 * 舌をぺろぺろする動作に切り替え
	 * ------------------------------------*/
	private void toMeddle() {
		mode = MODE_MEDDLE;
		velocity.set(0f,0f);
		actionTime = 0f;
		actionDeltaTime = 0f;
	}
	
	/* ------------------------------------
	 * doMeddle()
	 * 舌をぺろぺろさせる動作
	 * ------------------------------------*/
	private void doMeddle(float deltaTime) {
		// Meddling holds still for 2 s while `setAnimation` plays the meddle loop, then returns to
		// standing.
		actionDeltaTime += deltaTime;
		
		if (actionDeltaTime>0.3) {
			actionDeltaTime = 0f;
		}
		
		if (actionTime > 2.0f) {
			toStand();
		}
	}
	
	/* ------------------------------------
	 * touchDownAction()
	 * タッチダウン時
	 * ------------------------------------*/
	@Override
	protected void touchDownAction() {
		// The touch hooks only delegate to the base class.
		super.touchDownAction();
	}

	/* ------------------------------------
	 * touchMoveAction()
	 * タッチムーブ時
	 * ------------------------------------*/
	@Override
	protected void touchMoveAction() {
		super.touchMoveAction();
	}
	
	/* ------------------------------------
	 * touchUpAction()
	 * タッチアップしたときの状態セット
	 * ------------------------------------*/
	@Override
	protected void touchUpAction() {
		super.touchUpAction();
	}
	
	/* ------------------------------------
	 * touchNoAction()
	 * タッチダウンされていないときの状態セット
	 * ------------------------------------*/
	@Override
	protected void touchNoAction() {
		super.touchNoAction();
	}
	
	/* ------------------------------------
	 * caughtAction()
	 * つかまれているときの状態セット
	 * ------------------------------------*/
	@Override
	protected void caughtAction() {
		// Being grabbed forces a stand, which drops any walk or run velocity.
		super.caughtAction();
		this.toStand();
	}

	/* ------------------------------------
	 * moveHamObject()
	 * つかまれたときの座標移動等
	 * ------------------------------------*/
	@Override
    protected void moveHamObject() {
		super.moveHamObject();
	}
	
	/* ------------------------------------
	 * releasedAction()
	 * リリースされたときの状態セット
	 * ------------------------------------*/
	@Override
	protected void releasedAction() {
		// Release leaves the mode as set by `caughtAction`, so the wolf resumes from standing.
		super.releasedAction();
	}
	
	// ----アニメーション設定----
	public void setAnimation() {
		// Frames are chosen only in the free state; below the screen's mid-height the front-facing
		// loops are used, and above it the back-facing ones, e.g. y = 700 on a 1000-high screen
		// uses standing or walking.
		switch (status) {
		case STATE_FREE:
			switch (mode) {
			case MODE_STAND:
			case MODE_SEARCH:
				if (currentPosition.y > screen.screenHeight/2.0f) {
					image.setImage(currentStanding.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				} else {
					image.setImage(currentStandingBack.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				}
				break;
			case MODE_WALK:
			case MODE_WALK_BACK:
				if (currentPosition.y > screen.screenHeight/2.0f) {
					image.setImage(currentWalking.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				} else {
					image.setImage(currentWalkingBack.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				}
				break;
			case MODE_RUN:
			case MODE_DUST:
				image.setImage(currentRunning.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				break;
			case MODE_MEDDLE:
				image.setImage(currentMeddle.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING));
				break;
			}
			break;
		}
	}
	
	// ----オブジェクト描画----
	@Override
	public void present(SpriteBatcher batcher) {
		// Only a parent draws the wolf body, but any wolf with `isDustOn` draws its eight dust
		// sprites from the field texture.
		if (this.isParent) {
			batcher.beginBatch(currentTexture);
			image.draw(batcher);
			batcher.endBatch();
		}
		
		//ダストの描画
		if (isDustOn) {
			batcher.beginBatch(AssetsGame.tx_obj_field);
			for (int i=0; i < DUST_MAX; i++) {
				batcher.drawSprite(imageDust[i].getx(), imageDust[i].gety(),
						imageDust[i].getw(), imageDust[i].geth(),
						1.0f, 1.0f, 1.0f, 1.0f, 0, AssetsGame.tr_field_dust);
			}
			batcher.endBatch();
		}
	}
	
	@Override
	public void presentOver(SpriteBatcher batcher) {
	}
	
	// ----オブジェクトの消去----
	@Override
	protected void dispose() {
	}

	@Override
	void savePosition() {
	}

	@Override
	void setCurrentImage() {
		// These assets must be loaded before a wolf is built, because the constructor calls this
		// method first.
		currentTexture = AssetsGame.tx_obj_wolf;
		currentRegion = AssetsGame.tr_wolf[0];
		currentStanding = AssetsGame.an_wolf_standing;
		currentStandingBack = AssetsGame.an_wolf_standing_back;
		currentWalking = AssetsGame.an_wolf_walking;
		currentWalkingBack = AssetsGame.an_wolf_walking_back;
		currentRunning = AssetsGame.an_wolf_running;
		currentMeddle = AssetsGame.an_wolf_meddle;
		image.setImage(currentRegion);
		image.setFix(0);
	}
	
	/**
	 * Exposes the current mode constant to callers.
	 */
	public int getMode() {
		return mode;
	}


	/**
	 * Snaps the wolf 1 px above the sheep's y and sets an x speed equal to the gap, so the wolf
	 * reaches the sheep in one second; for example, sheep at 300 and wolf at 500 gives −200 and
	 * flip 0.
	 */
	private boolean setDustSheep() {
		//狙った羊がいれば羊の位置へ移動
		boolean status = false;
		if (sheep!=null) {
			//羊の中央に
			currentPosition.y = sheep.getCurrentY()-1.0f;
			velocity.x = sheep.getCurrentX() - this.currentPosition.x;
			velocity.y = 0f;
			sheep.toStand();
			status = true;
			actionTime = 2.0f;
			
			//向きの変更
			if (velocity.x < 0) {
				this.setFlipHorizontal(0);
			} else {
				this.setFlipHorizontal(1);
			}
			
			//大きく変更
			image.setwh(image.getw()*1.5f, image.geth()*1.5f);
		}
		
		return status;
	}
	
	
	/**
	 * Returns true and leaves `sheep` set only when a sheep was claimed; otherwise `sheep` ends as
	 * null.
	 */
	private boolean searchSheep(List<HamBaseObject> hamObjects) {
		//羊を見つけたら真
		boolean status = false;
		
		//愛情度が最大値の50％未満なら羊を狙う
		float happyMax = KoyaType.getRequestTypeFromId(screen.house.currentUserItem.getItemId()).getExteTime();

		// Hunting happens only when the hamster's affection divided by the house item's maximum is
		// below 0.5; for example, 40 / 100 = 0.4 allows it.
		if (!(((float)screen.hamsters.get(0).getUserDog().getAizyuodo().intValue() / happyMax >= 0.5f))) {
			ArrayList<Integer> randomInt = new ArrayList<Integer>();
			for(int i=0;i<hamObjects.size();i++){
				randomInt.add(i);
			}
			// Shuffled indices make the wolf scan the objects in random order without reordering
			// `hamObjects` itself.
			Collections.shuffle(randomInt);
			
			HamBaseObject hamObject;
			for (int i=0; i < hamObjects.size(); i++) {
				hamObject = hamObjects.get(randomInt.get(i));
				//ランダムな順で羊を探す
				if (hamObject.getClass()==Sheep.class) {
					sheep = (Sheep)hamObject;
					if (sheep.getUserSheep().getShearedFlag().intValue()==Sheep.STATE_PERFECT) {
						if (!sheep.getWolfTarget()) {//ターゲットされていない
							sheep.setWolfTarget(true);
							status = true;
							break;
						} else {
							sheep = null;
						}
					} else {
						sheep = null;
					}
				}
			}
			randomInt.clear();		
		}
		return status;
	}

	
    /**
     * Deletion only raises the flag; a parent also switches the music back to the main track.
     */
    private void wolfDelete() {
    	this.bDelete = true;

    	//メインの曲に戻す
		if (this.isParent) {
			Assets.setMusic(this.screen.glGame, Assets.music_main);
			Assets.playMusic();
		}
    }

}
