/*
 * Runs one on-screen pet as a per-frame state machine. update() first handles stroking, bowl
 * detection and affection decay, then dispatches on mode to a do* method. That method decides when
 * to leave its mode by calling a to* method, which sets mode, resets actionTime and usually zeroes
 * velocity. After the dispatch, velocity moves the position and setAnimation picks a frame for the
 * final mode. Affection on the UserDogBean rises with stroking and eating, is capped by the
 * current house type's getExteTime value, and falls every second. setWolf and setWolfLeave switch
 * the pet into and out of the threat modes. savePosition writes position and facing back for the
 * constructor to restore.
 */
package com.beldavan.goldfish.screens.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.math.Vector2;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.KoyaType;
import com.beldavan.goldfish.sqlight.UserDogBean;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The mode field holds one of the MODE_* values. Each value has a to* method that enters the mode
 * and a do* method that the update switch runs every frame while the mode is active.
 */
public class Hamster extends HamBaseObject {
	
    /**
     * Affection added for each heart earned while being stroked in the player's own cage, before
     * the house cap is applied.
     */
    static final int STROKE_HAPPY_UP = 1800;
	/**
	 * Affection added once on each entry to eating, before the house cap is applied.
	 */
	private static final int EAT_HAPPY_UP = 3600;
    
    /**
     * Seconds without a new touch after which a stroke ends; lastStrokeTime is compared against
     * this.
     */
    private static final float STROKE_END_TIME = 0.8f;
    
    //現在のモード
    private int mode;

    //状態
    private static final int MODE_STAND = 0;
    /**
     * setAction switches on KoyaType.getExteInuAct1(), so these numbers must match the ids that
     * method returns for house-specific actions.
     */
    private static final int MODE_WALK = 1;
    private static final int MODE_SEARCH = 2;		//探す
    private static final int MODE_EAT =  3;			//食べる
    private static final int MODE_WAKEUP = 4;		//起きる
    private static final int MODE_IKAKU_FRONT = 5;	//狼いかく正面
    private static final int MODE_IKAKU_BACK = 6;	//狼いかく後
    /**
     * Public so that code outside this class can compare these values with getMode().
     */
    public static final int MODE_IKAKU_RUN = 7;		//狼から逃げる
    public static final int MODE_MELANCHOLY = 8;	//ゆううつ
    private static final int MODE_RUN = 9;			//遊ぶ
    private static final int MODE_SLEEP = 10;
    private static final int MODE_SHAKE_TAIL = 11;
    private static final int MODE_LIE_DOWN = 12;
    private static final int MODE_HAND = 13;
    private static final int MODE_BACK_IMAGE = 14;
    private static final int MODE_STAND_UP = 15;
    private static final int MODE_YAWN = 17;
    private static final int MODE_SHAKE_BODY = 18;
    private static final int MODE_DIG_A_HOLE = 19;
    private static final int MODE_COCK_HEAD = 20;
    private static final int MODE_BEWARE = 21;
    private static final int MODE_GROOMING = 22;
    private static final int MODE_LOOK_BACK = 23;
    private static final int MODE_JUMP = 24;
    private static final int MODE_SHOW_STOMACH = 25;
    private static final int MODE_NAP = 26;
    private static final int MODE_WANT_PLAY = 27;
    private static final int MODE_SCRATCH_NECK = 28;
    private static final int MODE_SULKING = 29;
    private static final int MODE_BASKING_SUN = 30;
    private static final int MODE_HOWLING = 31;
    private static final int MODE_LICK = 32;
    
    static int ticketCount = 0;
    
    //アニメーション表示カウント
    private int animationCounterX = 0;
    private int animationCounterY = 0;
    private int animationCounterS = 0;
    private float deltaX = 0.0f;
    private float deltaY = 0.0f;
    private float deltaS = 0.0f;
	
	//あいじょうど・おなかすき度
	private static final int HARA_MAX = 100;
    
	/**
	 * True while a feeding may earn a coin. toEat sets it only when more than 300000 ms (five
	 * minutes) have passed since the stored last feeding time. Each way out of eating clears it
	 * and stores the current time.
	 */
	public boolean inEatCoin;
	private int lastMode;
	/**
	 * Seconds accumulated toward the next whole-second affection tick in happyCountCheck; only the
	 * fractional part is kept between ticks.
	 */
	private float happyTime;
	private float haraTime;
	/**
	 * Recomputed every frame by esaireCountCheck. It is non-null only when the pet overlaps a Bowl
	 * that has food, or when user param13 is positive.
	 */
	private Bowl nextBowl;
    private UserDogBean userDog;
    
    private Bowl homeEsaire;
    
    protected float actionDeltaTime;
	protected float tmpHeight;
	protected float tmpWidth;
	
	private static final String KEY_LAST_EAT = "ham_last_eat";
    
	/**
	 * Seconds since the current stroke began; doEat ends the coin window once this reaches 2.
	 */
	private float strokeTime;
	/**
	 * Seconds since the most recent touch; strokeHam resets it to 0 and the stroke ends when it
	 * passes STROKE_END_TIME.
	 */
	private float lastStrokeTime;
	/**
	 * Shared timer: strokeCountCheck uses it for the one-second heart interval, and doEat uses it
	 * for the half-second coin window.
	 */
	private float pointIntTime;
	private float wolfTime;
	private boolean isStroked;
	/**
	 * Countdown in seconds, set to a value from 1 to 2 by setWolf. Either warning mode switches to
	 * MODE_IKAKU_RUN when it drops below zero.
	 */
	private float wolfIkakuTime;

	private Wolf wolf;
	private Vector2 destination;
    /**
     * Pixels per second; update adds velocity times deltaTime to the position after the mode logic
     * has run.
     */
    public final Vector2 velocity;
    public final Vector2 accel;
    
	protected Random rand;
	
	/**
	 * Per-axis speed is drawn as baseV + r * unitV with r in steps of 0.01 from 0 to 0.99. With 60
	 * and 20 the result is 60 to 79.8 px/s.
	 */
	public float baseV = 60;
	public float unitV = 20;
    public float unitA = 0;
    
	/**
	 * Degrees, as returned by angle(); it is converted with PI / 180 before cos and sin are
	 * applied.
	 */
	private float destAngle;
	private Animation currentStandingL;
	private Animation currentWalkingL;
	private Animation currentStrokedL;
	private Animation currentRunningL;
	private Animation currentEatingL;
	private Animation currentSleepingL;
	private Animation currentWakeupL;
	private Animation currentHangedL;
	private Animation currentIkakuFront;
	private Animation currentIkakuBack;
	private Animation currentIkakuRun;
	private Animation currentMelancholy;
	private Animation currentShakeTail;
	private Animation currentLieDown;
	private Animation currentHand;
	private Animation currentBackImage;
	private Animation currentStandUp;
	private Animation currentSmell;
	private Animation currentYawn;
	private Animation currentShakeBody;
	private Animation currentDigAHole;
	private Animation currentCockHead;
	private Animation currentBeware;
	private Animation currentGrooming;
	private Animation currentLookBack;
	private Animation currentJump;
	private Animation currentShowStomach;
	private Animation currentNap;
	private Animation currentWantPlay;
	private Animation currentScratchNeck;
	private Animation currentSulking;
	private Animation currentBaskingSun;
	private Animation currentHowling;
	private Animation currentLick;
	
    public Hamster(GameScreen screen, UserDogBean userDog) {
		// Starts at screen centre, with width and height both 20% of the screen width; the
		// position is overwritten below.
		super(screen, null, null, screen.screenWidth * 0.5f, screen.screenHeight * 0.5f, screen.screenWidth * 0.2f, screen.screenWidth * 0.2f);
		//ハムスター設定
		setUserDog(userDog);
		mode = MODE_STAND;
		isStroked = false;
		// Must run before the placement code, since it sets the image region whose getw and geth
		// the random placement measures.
		setCurrentImage();
		strokeTime = 0;
		lastStrokeTime = 0;
		pointIntTime = 0;
		
    	rand = new Random();
    	
		destination = new Vector2(0, 0);
        velocity = new Vector2(0, 0);
        accel = new Vector2(0, 0);
        baseV = 60f;
        unitV = 20f;
        unitA = 0f;
        
        happyTime = 0f;
        haraTime = 0f;
        
        //向きを設定
        if (userDog != null) {
        	// The stored direction may be null on a record, so 0 is used in that case.
        	if (userDog.getDirectionId() != null) {
        		isFlipHorizontal = userDog.getDirectionId();
        	} else {
        		isFlipHorizontal = 0;
        	}
        } else {
        	isFlipHorizontal = 0;
        }
        // No record, or a saved position of -1,-1, means no position has been stored yet, so a
        // random spot and facing are chosen.
        if (userDog == null || (userDog.getPositionX() == -1 && userDog.getPositionY() == -1)) {
    		//位置を設定
    		if (rand.nextInt(2) == 0) {
    			//左向き
    			setFlipHorizontal(0);
    		} else {
    			setFlipHorizontal(1);
    		}
            // x lies in [w/2, screenWidth). Example: a screen width of 1000 and image width of 200
            // give 100 + r * 900, so 100 up to just under 1000.
            currentPosition.x = (rand.nextFloat() * (screen.screenWidth - image.getw() / 2f)) + (image.getw() / 2f);
            // y lies in [0.25H + h/2, 0.8H). Example: H = 1000 and h = 200 give 350 + r * 450, so
            // 350 up to just under 800.
            currentPosition.y = rand.nextFloat() * (screen.screenHeight * 0.55f - image.geth() / 2f) + (screen.screenHeight * 0.25f) + (image.geth() / 2f);
        } else {
            currentPosition.x = userDog.getPositionX();
            currentPosition.y = userDog.getPositionY();
        }
        // On the saved-record path this applies the direction read from the bean, since that path
        // does not call setFlipHorizontal itself.
        setFlipHorizontal(isFlipHorizontal);
        
        // Resets the animation counters and ends in stand mode with both timers at zero.
        initAction();
    }
    
    public void sethomes(House homeNedoko, Bowl homeEsaire, Wheel homeKuruma, Water homeMizu, Attraction homeAttraction) {
    	this.homeEsaire = homeEsaire;
    }
    
    /********************************************************************************************/
    public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {
    	
    	// Runs before the checks below, which read status and actionTime.
    	super.update(player, hamObjects, deltaTime);
    	
    	// While the player sleeps, stroke and bowl checks are skipped, so isStroked and nextBowl
    	// keep their previous values.
    	if (!screen.getPlayerSleep()) {
	    	//1: つかまれている
	    	if (status != STATE_HANGED) {
	    		strokeCountCheck(deltaTime);
	    		esaireCountCheck(hamObjects, deltaTime);
	    	} else {
	    		// Called every frame while hanged, so the pet is always in stand mode when it is
	    		// released.
	    		toStand();
	    	}
    	}
    	// Affection decay runs whether or not the player is asleep.
    	haraCountCheck(deltaTime);
    	happyCountCheck(deltaTime);
    	
    	// toMelancholy does nothing while already in that mode, so calling it every frame does not
    	// restart its timer.
    	if (sheepCheck() && wolf == null) {
    		toMelancholy();
    	}
    	switch(mode) {
    	case MODE_STAND:
    		doStand(player);
    		break;
    	case MODE_SEARCH:
    		doSearch(deltaTime);
    		break;
    	case MODE_WALK:
    		doWalk();
    		break;
    	case MODE_EAT:
    		doEat(deltaTime);
    		break;
    	case MODE_WAKEUP:
    		doWakeup();
    		break;
    	case MODE_IKAKU_FRONT:
    		//いかく（正面）
    		doIkakuFront(deltaTime);
    		break;
    	case MODE_IKAKU_BACK:
    		//いかく（後）
    		doIkakuBack(deltaTime);
    		break;
    	case MODE_IKAKU_RUN:
    		doIkakuRun(deltaTime);
    		break;
    	case MODE_MELANCHOLY:
    		doMelancholy(deltaTime);
    		break;
    	case MODE_RUN:
    		doRun(deltaTime);
    		break;
    	case MODE_SLEEP:
    		doSleep();
    		break;
    	case MODE_SHAKE_TAIL:
    		doShakeTail();
    		break;
    	case MODE_LIE_DOWN:
    		doLieDown();
    		break;
    	case MODE_HAND:
    		doHand();
    		break;
    	case MODE_BACK_IMAGE:
    		doBackImage();
    		break;
    	case MODE_STAND_UP:
    		doStandUp();
    		break;
    	case MODE_YAWN:
    		doYawn();
    		break;
    	case MODE_SHAKE_BODY:
    		doShakeBody();
    		break;
    	case MODE_DIG_A_HOLE:
    		doDigAHole();
    		break;
    	case MODE_COCK_HEAD:
    		doCockHead();
    		break;
    	case MODE_BEWARE:
    		doBeware();
    		break;
    	case MODE_GROOMING:
    		doGrooming();
    		break;
    	case MODE_LOOK_BACK:
    		doLookBack();
    		break;
    	case MODE_JUMP:
    		doJump();
    		break;
    	case MODE_SHOW_STOMACH:
    		doShowStomach();
    		break;
    	case MODE_NAP:
    		doNap();
    		break;
    	case MODE_WANT_PLAY:
    		doWantPlay();
    		break;
    	case MODE_SCRATCH_NECK:
    		doScratchNeck();
    		break;
    	case MODE_SULKING:
    		doSulking();
    		break;
    	case MODE_BASKING_SUN:
    		doBaskingSun();
    		break;
    	case MODE_HOWLING:
    		doHowling();
    		break;
    	case MODE_LICK:
    		doLick();
    		break;
    	}
    	
        // Applied after the dispatch, so a to* call that zeroed velocity stops movement in this
        // same frame.
        currentPosition.x += velocity.x * deltaTime;
        currentPosition.y += velocity.y * deltaTime;
    	
    	// Done last so the displayed frame matches the mode as it stands after this frame's
    	// transitions.
    	setAnimation();
    }
    
    public void setPositionAndScale() {
    	
    	switch(mode) {
    	default:
    		super.setPositionAndScale();
    		break;
    	}
    	
    }
    
	/********************************************************************************************/
    private void initAction() {
		
		//現在のアニメーションフレームの位置
		tmpWidth = 0f;
		tmpHeight = 0f;
		animationCounterX = 0;
		animationCounterY = 0;
		animationCounterS = 0;
		
        deltaX = baseWidth * 0.01f;
        deltaX = baseHeight * 0.01f;
		
		deltaS = 0.01f;
		
		actionDeltaTime = 0;
		
		// Leaves the pet standing with velocity and both timers at zero.
		toStand();
    }
    
	
    /********************************************************************************************/
	private void toStand() {
    	// Zeroing actionTime restarts the 1.6 s wait in doStand; zeroing actionDeltaTime clears
    	// the sub-timers used by search and the warning modes.
    	mode = MODE_STAND;
    	velocity.set(0, 0);
    	actionTime = 0;
    	actionDeltaTime = 0;
    }
    private void doStand(Player player) {
    	// Next action is chosen after 1.6 s of standing. With a bowl in reach, progress lies in
    	// [0, 1000) and each half (500) picks walk or eat, so one branch is always taken.
    	if (actionTime > 1.6f) {
				if (nextBowl != null) {
					float progress = rand.nextFloat() * 1000f;
					float progUnit = 1000f / 2f;
					if (progress < progUnit){
						toWalk(player);
		    		} else if (progress < progUnit * 2f){
				    	if (nextBowl != null) {
				    		toEat();
				    	} else {
				    		toWalk(player);
				    	}
		    		}
				} else {
					// With no bowl in reach, the weighted random pick in setAction is used.
					setAction(player);
				}
				// Also restarts the 1.6 s wait when setAction picks stand again.
				actionTime = 0;
    	}
    }
    /**
     * Splits a roll in [0, 1000) into equal slices: stand, walk and search, plus one slice per
     * house-specific action. For a house type id of 602, actionNum is 5 and each slice is 200, so
     * 0–199 stands, 200–399 walks, 400–599 searches. The loop then tests types 602 and 601 for
     * 600–799 and 800–999. An id matching no case adds no slice, and a roll in that range picks
     * nothing, so the current mode stays.
     */
    private void setAction(Player player) {
    	float progress = rand.nextFloat() * 1000f;
    	// The current house item decides the type and therefore the number of extra actions; the
    	// house must have a current item.
    	KoyaType koyaType = KoyaType.getRequestTypeFromId(screen.house.getCurrentUserItem().getItemId());
    	float actionNum = 3f + (koyaType.getId() - 600) * 1f;
		float progUnit = 1000f / actionNum;
		float actionCnt = 1f;
		if (progress < progUnit * actionCnt) {
    		//通常立ち
			toStand();
		} else if (progress < progUnit * (actionCnt += 1f)){
    		//歩く
			toWalk(player);
    	} else if (progress < progUnit * (actionCnt += 1f)){
			//探す
	   		toSearch();
    	} else {
    		//小屋ごとに追加される動作
    		for (int i = koyaType.getId() - 600; i >= 1; i--) {
    			// Walks types from the current one down to id 601, so the current type's action
    			// takes the lowest extra slice.
    			switch (KoyaType.getRequestTypeFromId(i + 600).getExteInuAct1()) {
    			case MODE_RUN:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toRun(player);
        				return;
        			}
					break;
    			case MODE_SLEEP:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toSleep();
        				return;
        			}
					break;
    			case MODE_SHAKE_TAIL:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toShakeTail();
        				return;
        			}
					break;
    			case MODE_LIE_DOWN:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toLieDown();
        				return;
        			}
					break;
    			case MODE_HAND:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toHand();
        				return;
        			}
					break;
    			case MODE_BACK_IMAGE:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toBackImage();
        				return;
        			}
					break;
    			case MODE_STAND_UP:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toStandUp();
        				return;
        			}
					break;
    			case MODE_YAWN:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toYawn();
        				return;
        			}
					break;
    			case MODE_SHAKE_BODY:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toShakeBody();
        				return;
        			}
					break;
    			case MODE_DIG_A_HOLE:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toDigAHole();
        				return;
        			}
					break;
    			case MODE_COCK_HEAD:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toCockHead();
        				return;
        			}
					break;
    			case MODE_BEWARE:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toBeware();
        				return;
        			}
					break;
    			case MODE_GROOMING:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toGrooming();
        				return;
        			}
					break;
    			case MODE_LOOK_BACK:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toLookBack();
        				return;
        			}
					break;
    			case MODE_JUMP:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toJump();
        				return;
        			}
					break;
    			case MODE_SHOW_STOMACH:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toShowStomach();
        				return;
        			}
					break;
    			case MODE_NAP:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toNap();
        				return;
        			}
					break;
    			case MODE_WANT_PLAY:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toWantPlay();
        				return;
        			}
					break;
    			case MODE_SCRATCH_NECK:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toScratchNeck();
        				return;
        			}
					break;
    			case MODE_SULKING:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toSulking();
        				return;
        			}
					break;
    			case MODE_BASKING_SUN:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toBaskingSun();
        				return;
        			}
					break;
    			case MODE_HOWLING:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toHowling();
        				return;
        			}
					break;
    			case MODE_LICK:
        			if (progress < progUnit * (actionCnt += 1f)){
        				toLick();
        				return;
        			}
					break;
				}
    		}
    	}
	
    }

    private void toWalk(Player player) {
		mode = MODE_WALK;
		
		float v_x = 0f;
		float v_y = 0f;
		
		// The loop retries until a non-zero velocity comes out. With the default baseV 60 and
		// unitV 20, each axis speed is 60 to 79.8, so one pass is enough.
		while (v_x == 0f && v_y == 0f) {
			
			// A pending call from the player aims the walk at the last touch point and clears
			// isCall, so one call leads to one walk. Each component takes its own random speed, so
			// the heading only approximates the target. Example at 45°: 70 * cos = 49.5 and 60 *
			// sin = 42.4.
			if (player != null && player.isCall) {
				//呼ばれている
				destination.set(player.lastTouchPoint.x, player.lastTouchPoint.y);
				player.isCall = false;
				destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();
				v_x = (float) ((baseV + (rand.nextInt(100) * 0.01f) * unitV) * Math.cos(destAngle * Math.PI / 180.0));
				v_y = (float) ((baseV + (rand.nextInt(100) * 0.01f) * unitV) * Math.sin(destAngle * Math.PI / 180.0));
			} else {
				v_x = baseV + (rand.nextInt(100) * 0.01f) * unitV;
				if (rand.nextInt(100) < 50) {
					v_x *= -1f;
				}
				v_y = baseV + (rand.nextInt(100) * 0.01f) * unitV;
				if (rand.nextInt(200) < 100) {
					v_y *= -1f;
				}
			}
			// Facing 0 is used for leftward motion and 1 for rightward motion or no horizontal
			// motion.
			if (v_x < 0f) {
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
		}
        velocity.set(v_x, v_y);
        
    	actionTime = 0;
    	
	}
	private void doWalk() {
    	if (isStroked) {
    		toStand();
    	}
    	// A walk lasts at most 2.4 s. A stroke during the walk ends it at once, which also zeroes
    	// velocity.
    	if (actionTime > 2.4f) {
    		toStand();
    	}
	}
    
	private void toRun(Player player) {
		mode = MODE_RUN;
		
		float v_x = 0f;
		float v_y = 0f;
		
		while (v_x == 0f && v_y == 0f) {

			// On a call, velocity is set to the full offset to the touch point. Over the 1 s run
			// the pet covers about that whole distance. Example: a point 300 px to the right gives
			// 300 px/s.
			if (player.isCall) {
				//呼ばれている
				velocity.x = player.lastTouchPoint.x - currentPosition.x;
				velocity.y = player.lastTouchPoint.y - currentPosition.y;
				if (velocity.x < 0f) {
					setFlipHorizontal(0);
				} else {
					setFlipHorizontal(1);
				}
				// The break is needed because v_x and v_y stay at zero on this branch, so the loop
				// condition would never become false.
				break;
			} else {
				v_x = baseV + (rand.nextInt(100) * 0.01f) * unitV;
				if (rand.nextInt(100) < 50) {
					v_x *= -1f;
				}
				v_y = baseV + (rand.nextInt(100) * 0.01f) * unitV;
				if (rand.nextInt(200) < 100) {
					v_y *= -1f;
				}
				// Triple the walking speed, so 180 to 239.4 px/s on each axis with the defaults.
				velocity.set(v_x * 3f, v_y * 3f);
				
				if (v_x < 0f) {
					setFlipHorizontal(0);
				} else {
					setFlipHorizontal(1);
				}
			}
		}
		
    	actionTime = 0;
    	
	}
	private void doRun(float deltaTime) {
    	// A run lasts 1 s.
    	if (actionTime > 1.0f) {
    		toStand();
    	}
	}
    
    /********************************************************************************************/
    private void toEat() {
    	mode = MODE_EAT;
    	velocity.set(0, 0);
    	actionTime = 0;
    	
    	// Faces the bowl: 0 when the bowl lies to the left, otherwise 1.
    	if (nextBowl != null && nextBowl.currentPosition.x < currentPosition.x) {
			setFlipHorizontal(0);
    	} else {
			setFlipHorizontal(1);
    	}
    	
    	// The stored time defaults to 0, so a first-ever feeding always qualifies. Later feedings
    	// qualify only after more than 300000 ms (five minutes) have passed.
    	if (!inEatCoin) {
	    	//最後の給餌時間
	    	SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_EAT, Context.MODE_PRIVATE);
	    	long lastTime = pref.getLong(KEY_LAST_EAT, 0);
	    	long currentTime = System.currentTimeMillis();
	    	if (currentTime - lastTime > 300000) {
	    		inEatCoin = true;
	    	}
    	}
    	
		// Raised once per entry to eating, then capped at the current house type's getExteTime
		// value; userDog must be non-null here.
		userDog.setAizyuodo(userDog.getAizyuodo() + EAT_HAPPY_UP);
		float happyMax = KoyaType.getRequestTypeFromId(screen.house.getCurrentUserItem().getItemId()).getExteTime();
		if (userDog.getAizyuodo() > happyMax) {
			userDog.setAizyuodo((int) happyMax);
		}
    	screen.glGame.incrementDogEsa();
    }
    
	private void doEat(float deltaTime) {
		// esaireCountCheck set this to null, meaning no overlapping bowl with food. The coin
		// window is closed and its time stored.
		if (nextBowl == null) {
			//既にエサがなかった
			if (inEatCoin) {
				inEatCoin = false;
				//給餌時間を保存
		    	SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_EAT, Context.MODE_PRIVATE);
		    	pref.edit().putLong(KEY_LAST_EAT, System.currentTimeMillis()).commit();
			}
    		toStand();
		} else {
			// Two seconds of stroking during a meal also closes the coin window.
			if (strokeTime >= 2f && inEatCoin) {
				inEatCoin = false;
				//給餌時間を保存
		    	SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_EAT, Context.MODE_PRIVATE);
		    	pref.edit().putLong(KEY_LAST_EAT, System.currentTimeMillis()).commit();
			}
			// Eating continues while the bowl holds food or while user param13 is positive.
			if (nextBowl.currentEsa > 0f || screen.glGame.getCurrentUser().getUserCurrentParam13() > 0) {
				
				// Plays during the first 0.1 s of every 0.4 s, on every frame in that span.
				// Example: at 0.43, 4.3 % 4 = 0.3, which truncates to 0, so the sound plays. At
				// 0.25, 2.5 truncates to 2, so it does not.
				if ((int) (actionTime * 10f % 4f) == 0) {
					Assets.playSound(Assets.se_taberu);
				}
				// Same scheme at 0.1 s in every 0.8 s. eaten(0.2) is called on each frame inside
				// that span.
				if ((int) (actionTime * 10f % 8f) == 0) {
					nextBowl.eaten(2f * 0.1f);
				}
				// The coin window stays open for 0.5 s of active eating, then closes and stores
				// the time.
				if (inEatCoin) {
					pointIntTime += deltaTime;
					if (pointIntTime > 0.5f) {
						pointIntTime = 0;
						inEatCoin = false;
						//給餌時間を保存
				    	SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_EAT, Context.MODE_PRIVATE);
				    	pref.edit().putLong(KEY_LAST_EAT, System.currentTimeMillis()).commit();
					}
				}
			} else {
				// No food remains and param13 is not positive, so eating ends.
				if (inEatCoin) {
					//もう食べられない
					inEatCoin = false;
					//給餌時間を保存
			    	SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_EAT, Context.MODE_PRIVATE);
			    	pref.edit().putLong(KEY_LAST_EAT, System.currentTimeMillis()).commit();
				}
				toStand();
			}
			// A meal lasts at most 4 s regardless of food left.
			if (actionTime > 4f) {
				if (inEatCoin) {
					//あまりにも時間が経つわ
					inEatCoin = false;
					//給餌時間を保存
			    	SharedPreferences pref = Util.currentActivity.getSharedPreferences(KEY_LAST_EAT, Context.MODE_PRIVATE);
			    	pref.edit().putLong(KEY_LAST_EAT, System.currentTimeMillis()).commit();
				}
				toStand();
			}
		}
	}
	
    /********************************************************************************************/
	private void toSearch() {
		mode = MODE_SEARCH;
    	velocity.set(0, 0);
    	actionTime = 0;
    	actionDeltaTime = 0;
	}
	
	private void doSearch(float deltaTime) {
		//向きを変えながら匂いを嗅ぐ（見た目）
		actionDeltaTime += deltaTime;
		// Flips facing each time more than 0.3 s has gathered, which gives about six turns over
		// the 2 s search.
		if (actionDeltaTime > 0.3) {
			if (isFlipHorizontal == 1) {
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
			actionDeltaTime = 0;
		}

    	if (actionTime > 2f) {
    		toStand();
    	}
	}
	
    /********************************************************************************************/
    private void toSleep() {
    	mode = MODE_SLEEP;
    	velocity.set(0, 0);
    	actionTime = 0;
    }
    
    private void doSleep() {
    	// Stays asleep while the player sleeps. Once the player is awake, it wakes as soon as
    	// actionTime exceeds 8 s.
    	if (!screen.getPlayerSleep()) {
    		if (actionTime > 8) {
    			toWakeup();
    		}
    	}
    }
    
    /********************************************************************************************/
    private void toWakeup() {
    	mode = MODE_WAKEUP;
    	velocity.set(0, 0);
    	actionTime = 0;
    }
    private void doWakeup() {
		// The wake-up pose is shown for 0.4 s before returning to stand.
		if (actionTime > 0.4f) {
    		toStand();
    	}
    }
    
    /********************************************************************************************/
    private void toIkakuFront() {
    	mode = MODE_IKAKU_FRONT;
   		velocity.set(0, 0);
    	actionTime = 0;
		actionDeltaTime = 0f;
	}
	private void doIkakuFront(float deltaTime) {
		// actionDeltaTime times the bark, while wolfIkakuTime counts down the 1 to 2 s set by
		// setWolf.
		actionDeltaTime += deltaTime;
		wolfIkakuTime -= deltaTime;
    	if (actionDeltaTime >= 0.2f) {
			Assets.playSound(Assets.se_hoeru);
			actionDeltaTime = 0;
		}
    	// The turn has its own timer, actionTime, as the bark's never passes 0.2 s.
    	if (actionTime > 0.8) {
			if (isFlipHorizontal == 1) {
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
			actionTime = 0;
		}
		// When the countdown runs out, the pet moves to MODE_IKAKU_RUN for as long as the wolf
		// stays.
		if (wolfIkakuTime < 0f) {
			toIkakuRun();
		}
	}
	private void toIkakuBack() {
    	mode = MODE_IKAKU_BACK;
    	velocity.set(0, 0);
    	actionTime = 0;
		actionDeltaTime = 0f;
	}
	private void doIkakuBack(float deltaTime) {
		actionDeltaTime += deltaTime;
		wolfIkakuTime -= deltaTime;
    	// Barks every 0.4 s here, half as often as in the front-facing mode.
    	if (actionDeltaTime >= 0.4f) {
			Assets.playSound(Assets.se_hoeru);
			actionDeltaTime = 0;
		}
    	// The turn has its own timer, actionTime, as the bark's never passes 0.4 s.
    	if (actionTime > 0.8f) {
			if (isFlipHorizontal == 1) {
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
			actionTime = 0;
		}
		if (wolfIkakuTime < 0f) {
			toIkakuRun();
		}
	}
	private void toIkakuRun() {
    	mode = MODE_IKAKU_RUN;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
	/**
	 * actionDeltaTime is not reset on entry, so the bark interval carries over from the warning
	 * mode.
	 */
	private void doIkakuRun(float deltaTime) {
		actionDeltaTime += deltaTime;
    	// Velocity points at the wolf's current position, at 1.5 image widths per second on x and
    	// 1.5 image heights per second on y. With no wolf, the zero velocity set on entry stays.
    	if (wolf != null) {
    		destination.set(wolf.getCurrentX(), wolf.getCurrentY());
    		destAngle = destination.sub(currentPosition.x, currentPosition.y).angle();
    		
    		velocity.x = (float) (image.getw() * 1.5f * Math.cos(destAngle * Math.PI / 180.0));
    		velocity.y = (float) (image.geth() * 1.5f * Math.sin(destAngle * Math.PI / 180.0));
			// When the wolf's y is below the pet's, facing follows the horizontal direction of
			// travel. Otherwise it is inverted, to match the back-view frame that setAnimation
			// uses for that case.
			if (wolf.getCurrentY() < currentPosition.y) {
	    		if (velocity.x < 0f) {
	    			setFlipHorizontal(0);
	    		} else {
	    			setFlipHorizontal(1);
	    		}
			} else if (velocity.x < 0f) {
    			setFlipHorizontal(1);
    		} else {
    			setFlipHorizontal(0);
    		}
			if (actionDeltaTime >= 0.4f) {
				Assets.playSound(Assets.se_hoeru);
				actionDeltaTime = 0;
			}
    	}
	}
    
    /********************************************************************************************/
    private void toMelancholy() {
    	if (mode != MODE_MELANCHOLY) {
	    	mode = MODE_MELANCHOLY;
	    	velocity.set(0, 0);
	    	actionTime = 0;
	    	
	    	// Half the time the pet drifts at walking speed; otherwise it stays still, and
	    	// setAnimation then holds frame 0.
	    	if (rand.nextFloat() <= 0.5f) {
	    		
	    		float v_x = 0f;
	    		float v_y = 0f;
	    		
	    		while (v_x == 0f && v_y == 0f) {
	    			
	    			v_x = baseV + (rand.nextInt(100) * 0.01f) * unitV;
					if (rand.nextInt(100) < 50) {
						v_x *= -1f;
					}
					v_y = baseV + (rand.nextInt(100) * 0.01f) * unitV;
					if (rand.nextInt(200) < 100) {
						v_y *= -1f;
					}
					if (v_x < 0f) {
						setFlipHorizontal(0);
					} else {
						setFlipHorizontal(1);
					}
	    		}
		        velocity.set(v_x, v_y);
	    	}
	    	
    	}
    }
    private void doMelancholy(float deltaTime) {
    	if (actionTime > 2.0f) {
    		// Setting stand first gets past toMelancholy's same-mode guard, so the timer and the
    		// drift are rolled again while the sheep condition holds.
    		if (sheepCheck()) {
    			mode = MODE_STAND;
        		toMelancholy();
        	} else {
        		toStand();
        	}
    	}
    	//触られている間後退する
    	if (isStroked) {
	        currentPosition.x -= velocity.x * deltaTime;
	        currentPosition.y -= velocity.y * deltaTime;
    	}
    }
    
    /********************************************************************************************/
    //尻尾を振る
	private void toShakeTail() {
    	mode = MODE_SHAKE_TAIL;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doShakeTail() {
		if (actionTime > 4) {
    		toStand();
    	}
    }
	//腹這い
	private void toLieDown() {
    	mode = MODE_LIE_DOWN;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doLieDown() {
		if (actionTime > 4) {
    		toStand();
    	}
    }
	//手をうごうご
	private void toHand() {
    	mode = MODE_HAND;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doHand() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//見返り美人
	private void toBackImage() {
    	mode = MODE_BACK_IMAGE;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doBackImage() {
		if (actionTime > 4) {
    		toStand();
    	}
    }
	//立ち上がる
	private void toStandUp() {
    	mode = MODE_STAND_UP;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doStandUp() {
		if (actionTime > 4) {
    		toStand();
    	}
    }
	//あくび
	private void toYawn() {
    	mode = MODE_YAWN;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doYawn() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//震える
	private void toShakeBody() {
    	mode = MODE_SHAKE_BODY;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doShakeBody() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//穴掘り
	private void toDigAHole() {
    	mode = MODE_DIG_A_HOLE;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doDigAHole() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//首を傾げる
	private void toCockHead() {
    	mode = MODE_COCK_HEAD;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doCockHead() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//警戒中
	private void toBeware() {
    	mode = MODE_BEWARE;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doBeware() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//毛づくろい
	private void toGrooming() {
    	mode = MODE_GROOMING;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doGrooming() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//見返る
	private void toLookBack() {
    	mode = MODE_LOOK_BACK;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doLookBack() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//ジャンプ
	private void toJump() {
    	mode = MODE_JUMP;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doJump() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//お腹を見せる
	private void toShowStomach() {
    	mode = MODE_SHOW_STOMACH;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doShowStomach() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//寝むる（うつぶせ）
	private void toNap() {
    	mode = MODE_NAP;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doNap() {
		if (actionTime > 5.4f) {
    		toStand();
    	}
    }
	//遊んでほしい
	private void toWantPlay() {
    	mode = MODE_WANT_PLAY;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doWantPlay() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//首かきかき
	private void toScratchNeck() {
    	mode = MODE_SCRATCH_NECK;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doScratchNeck() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//しょげている
	private void toSulking() {
    	mode = MODE_SULKING;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doSulking() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//日向ぼっこ
	private void toBaskingSun() {
    	mode = MODE_BASKING_SUN;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doBaskingSun() {
		if (actionTime > 4) {
    		toStand();
    	}
    }
	//遠吠え
	private void toHowling() {
    	mode = MODE_HOWLING;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doHowling() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
	//なめなめ
	private void toLick() {
    	mode = MODE_LICK;
    	velocity.set(0, 0);
    	actionTime = 0;
	}
    private void doLick() {
		if (actionTime > 2) {
    		toStand();
    	}
    }
    
	/********************************************************************************************/
	//おなかすき度チェック
	private void haraCountCheck(float deltaTime) {
	}
	
	//あいじょうど（減少）
	public void happyCountCheck(float deltaTime) {
		// Acts once per whole second. While user param13 is positive it counts down instead of
		// affection. When it reaches 0 or less, the overshoot is taken from affection. Example:
		// param13 = 1 and happyTime = 2.3 give -1, so affection drops by 1 and param13 is reset to
		// 0.
		happyTime += deltaTime;
		if (happyTime >= 1f) {
			if (screen.glGame.getCurrentUser().getUserCurrentParam13() > 0) {
				screen.glGame.getCurrentUser().setUserCurrentParam13(screen.glGame.getCurrentUser().getUserCurrentParam13() - (int) happyTime);
				if (screen.glGame.getCurrentUser().getUserCurrentParam13() <= 0) {
					//エサ食べ終わった
					getUserDog().setAizyuodo(getUserDog().getAizyuodo() + screen.glGame.getCurrentUser().getUserCurrentParam13());
					//バグらないように
					if (getUserDog().getAizyuodo() < 0) {
						getUserDog().setAizyuodo(0);
					}
					screen.glGame.getCurrentUser().setUserCurrentParam13(0);
					// Refreshes the bowl sprite, since its look depends on the counter just
					// changed.
					screen.bowl.setImage();
				}
			} else {
				// With no param13 left, affection drops by the whole seconds elapsed and is
				// floored at 0.
				getUserDog().setAizyuodo(getUserDog().getAizyuodo() - (int) happyTime);
				if (getUserDog().getAizyuodo() < 0) {
					getUserDog().setAizyuodo(0);
				}
				screen.bowl.setImage();
			}
			// Keeps only the fraction, so 2.3 becomes 0.3 and carries into the next tick.
			happyTime -= (int)happyTime;
			if (happyTime < 0f) {
				happyTime = 0f;
			}
		}
	}
	
	
	//ヒツジの様子のカウント
	private boolean sheepCheck() {
		// Returns true when ragged sheep number at least half of userSheepList. Example: 5 sheep
		// give 2.5, so 3 ragged returns true and 2 returns false.
		int sheepBoroboroNum = 0;
		for (int i = 0; i < screen.sheeps.size(); i++) {
			if (screen.sheeps.get(i).getUserSheep().getShearedFlag() == Sheep.STATE_BOROBORO) {
				sheepBoroboroNum++;
			}
		}
		if (sheepBoroboroNum >= screen.glGame.userSheepList.size() / 2.0f) {
			return true;
		} else {
			return false;
		}
	}
	
	private void strokeHam() {
		// Only the first touch of a stroke plays the sound and changes mode. A sleeping or waking
		// pet goes to wakeup; any other mode goes to stand.
		if (!isStroked) {
			Assets.playSound(Assets.se_naderu);
			isStroked = true;
			strokeTime = 0;
			if (mode != MODE_SLEEP && mode != MODE_WAKEUP) {
				toStand();
			} else {
				toWakeup();
			}
		}
		// Every touch resets this, so the stroke lasts until STROKE_END_TIME passes without a
		// touch.
		lastStrokeTime = 0;
	}
	
	private void strokeCountCheck(float deltaTime) {
		if (isStroked) {
			
			// Plays during the first 0.01 s of every 0.6 s of actionTime. Example: at 0.605, 60.5
			// % 60 = 0.5, which truncates to 0, so the sound plays.
			if ((int) (actionTime * 100f % 60f) == 0) {
				Assets.playSound(Assets.se_naderu);
			}
			strokeTime += deltaTime;
			lastStrokeTime += deltaTime;
			if (mode != MODE_SLEEP) {
				pointIntTime += deltaTime;
				// Earns a heart after each full second of stroking while not asleep. Counts,
				// mission checks and affection change only in the player's own cage.
				if (pointIntTime > 1.0f) {
					screen.itemBalloons.addItem(screen, this, ItemBalloons.TYPE_HEART, 0);
					if (screen.GetCageMode() != GameScreen.CAGE_MODE_FRIEND && screen.GetCageMode() == GameScreen.CAGE_MODE_MINE) {
						userDog.setStrokedCount(userDog.getStrokedCount() + 1);
						//ミッションクリアチェック
						screen.glGame.checkClearAndDialog(0, 2000);
						userDog.setAizyuodo(userDog.getAizyuodo() + STROKE_HAPPY_UP);
						//なでることをカウント
						screen.glGame.setNadeCount(screen.glGame.getNadeCount() + 1);
						
						float happyMax = KoyaType.getRequestTypeFromId(screen.house.getCurrentUserItem().getItemId()).getExteTime();
						// Same cap as eating: the current house type's getExteTime value.
						if (userDog.getAizyuodo() > happyMax) {
							userDog.setAizyuodo((int) happyMax);
						}
					}
					pointIntTime = 0;
				}
			}
			if (lastStrokeTime > STROKE_END_TIME) {
				endStroke();
			}
		}
	}
	private void endStroke() {
		isStroked = false;
		strokeTime = 0;
		lastStrokeTime = 0;
	}
	
	//エサ入れにエサがあるかチェック
	private void esaireCountCheck(List<HamBaseObject> hamObjects, float deltaTime) {
		// Cleared every frame, so nextBowl only reflects the current overlap. The first
		// overlapping object of class exactly Bowl decides, and the return stops the search even
		// when that bowl is then rejected as empty.
		nextBowl = null;
		HamBaseObject hamObject;
		for (int i = 0; i < hamObjects.size(); i++) {
			hamObject = hamObjects.get(i);
			if (hamObject.getClass() == Bowl.class) {
				if (hamObject.image.isHit(this.image)) {
					nextBowl = (Bowl) hamObject;
					if (nextBowl.currentEsa <= 0f && screen.glGame.getCurrentUser().getUserCurrentParam13() <= 0) {
						nextBowl = null;
					}
					return;
				}
			}
		}
	}
	
	protected void touchDownAction() {
		super.touchDownAction();
		strokeHam();
	}
	protected void touchMoveAction() {
		super.touchMoveAction();
		strokeHam();
	}
	protected void touchUpAction() {
		super.touchUpAction();
	}
	/**
	 * A touch that is not handled as a stroke starts a run, unless a wolf is present.
	 */
	protected void touchNoAction(Player player) {
		super.touchNoAction();
		if (wolf == null) {
			toRun(player);
		}
	}
	protected void caughtAction() {
		super.caughtAction();
		// Being picked up also resets the mode to stand.
		setDispOut(0);
		toStand();
	}
	protected void moveHamObject() {
		super.moveHamObject();
	}
	protected void releasedAction() {
		super.releasedAction();
	}
	
    
    /********************************************************************************************/
	public void setAnimation() {
		
		// Chooses the key frame from status first and mode second. A hanged pet always shows the
		// hanged animation whatever its mode.
		switch (status) {
		case STATE_FREE:
			switch (mode) {
			case MODE_STAND:
			case MODE_SEARCH:
				// Search reuses the standing frames; a stroke overrides both.
				if (isStroked) {
					image.setImage(currentStrokedL.getKeyFrame(stateTime, 0));
				} else {
					image.setImage(currentStandingL.getKeyFrame(stateTime, 0));
				}
				break;
			case MODE_WALK:
				image.setImage(currentWalkingL.getKeyFrame(stateTime, 0));
				break;
			case MODE_EAT:
				image.setImage(currentEatingL.getKeyFrame(stateTime, 0));
				break;
			case MODE_WAKEUP:
				image.setImage(currentWakeupL.getKeyFrame(stateTime, 0));
				break;
			case MODE_IKAKU_FRONT:
				image.setImage(currentIkakuFront.getKeyFrame(stateTime, 0));
				break;
			case MODE_IKAKU_BACK:
				image.setImage(currentIkakuBack.getKeyFrame(stateTime, 0));
				break;
			case MODE_IKAKU_RUN:
				if (wolf != null) {
					// Matches the facing rule in doIkakuRun: the running frames when the wolf's y
					// is below the pet's, otherwise the back-view warning frames.
					if (wolf.getCurrentY() < currentPosition.y) {
						image.setImage(currentIkakuRun.getKeyFrame(stateTime, 0));
					} else {
						image.setImage(currentIkakuBack.getKeyFrame(stateTime, 0));
					}
				} else {
					image.setImage(currentStandingL.getKeyFrame(stateTime, 0));
				}
				break;
			case MODE_MELANCHOLY:
				if (isStroked) {
					image.setImage(currentStrokedL.getKeyFrame(stateTime, 0));
				} else {
					// A still, melancholy pet holds the first frame instead of animating.
					if (velocity.x == 0f && velocity.y == 0f) {
						image.setImage(currentMelancholy.getKeyFrame(0, 0));
					} else {
						image.setImage(currentMelancholy.getKeyFrame(stateTime, 0));
					}
				}
				break;
			case MODE_RUN:
				image.setImage(currentRunningL.getKeyFrame(stateTime, 0));
				break;
			case MODE_SLEEP:
				image.setImage(currentSleepingL.getKeyFrame(stateTime, 0));
				break;
	    	case MODE_SHAKE_TAIL:
	    		image.setImage(currentShakeTail.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_LIE_DOWN:
	    		image.setImage(currentLieDown.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_HAND:
	    		image.setImage(currentHand.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_BACK_IMAGE:
	    		image.setImage(currentBackImage.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_STAND_UP:
	    		image.setImage(currentStandUp.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_YAWN:
	    		image.setImage(currentYawn.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_SHAKE_BODY:
	    		image.setImage(currentShakeBody.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_DIG_A_HOLE:
	    		image.setImage(currentDigAHole.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_COCK_HEAD:
	    		image.setImage(currentCockHead.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_BEWARE:
	    		image.setImage(currentBeware.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_GROOMING:
	    		image.setImage(currentGrooming.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_LOOK_BACK:
	    		image.setImage(currentLookBack.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_JUMP:
	    		image.setImage(currentJump.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_SHOW_STOMACH:
	    		image.setImage(currentShowStomach.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_NAP:
	    		image.setImage(currentNap.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_WANT_PLAY:
	    		image.setImage(currentWantPlay.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_SCRATCH_NECK:
	    		image.setImage(currentScratchNeck.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_SULKING:
	    		image.setImage(currentSulking.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_BASKING_SUN:
	    		image.setImage(currentBaskingSun.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_HOWLING:
	    		image.setImage(currentHowling.getKeyFrame(stateTime, 0));
	    		break;
	    	case MODE_LICK:
	    		image.setImage(currentLick.getKeyFrame(stateTime, 0));
	    		break;
			}
			break;
		case STATE_HANGED:
			image.setImage(currentHangedL.getKeyFrame(stateTime, 0));
			break;
		}
	}
    
	/********************************************************************************************/
	@Override
	public void present(SpriteBatcher batcher) {
		
		// Mode values run up to MODE_LICK, so only MODE_LICK draws from the second texture sheet.
		if (mode < MODE_LICK) {
			currentTexture = AssetsGame.tx_obj_hamster[0];
		} else {
			currentTexture = AssetsGame.tx_obj_hamster[1];
		}
		batcher.beginBatch(currentTexture);
		image.draw(batcher);
		batcher.endBatch();
	}
	
	@Override
	public void presentOver(SpriteBatcher batcher) {
	}
	
	@Override
	protected void dispose() {
		
	}
	
	/********************************************************************************************/
	@Override
	void savePosition() {
		// Position is truncated to whole pixels. The constructor reads these fields back, treating
		// -1,-1 as "no saved position".
		userDog.setPositionX((int) currentPosition.x);
		userDog.setPositionY((int) currentPosition.y);
		userDog.setDirectionId(isFlipHorizontal);
		userDog.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
		Util.getDatabaseAdapter().saveUserDog(userDog);
	}
	@Override
	void setCurrentImage() {
		// Loads one fixed set of animations and shows the first region until setAnimation runs.
		currentTexture = AssetsGame.tx_obj_hamster[0];
		if (userDog != null) {
			currentRegion = AssetsGame.tr_hamster1[0];
			currentStandingL = AssetsGame.an_hamster1_standing_l;
			currentWalkingL = AssetsGame.an_hamster1_walking_l;
			currentStrokedL = AssetsGame.an_hamster1_stroked_l;
			currentRunningL = AssetsGame.an_hamster1_running_l;
			currentEatingL = AssetsGame.an_hamster1_eating_l;
			currentSleepingL = AssetsGame.an_hamster1_sleeping_l;
			currentWakeupL = AssetsGame.an_hamster1_wakeup_l;
			currentHangedL = AssetsGame.an_hamster1_hanged_l;
			currentIkakuFront = AssetsGame.an_hamster1_ikaku_front;
			currentIkakuBack = AssetsGame.an_hamster1_ikaku_back;
			currentIkakuRun = AssetsGame.an_hamster1_ikaku_run;
			currentMelancholy = AssetsGame.an_hamster1_melancholy;
			currentShakeTail = AssetsGame.an_hamster1_shake_tail;
			currentLieDown = AssetsGame.an_hamster1_lie_down;
			currentHand = AssetsGame.an_hamster1_hand;
			currentBackImage = AssetsGame.an_hamster1_back_image;
			currentStandUp = AssetsGame.an_hamster1_stand_up;
			currentSmell = AssetsGame.an_hamster1_smell;
			currentYawn = AssetsGame.an_hamster1_yawn;
			currentShakeBody = AssetsGame.an_hamster1_shake_body;
			currentDigAHole = AssetsGame.an_hamster1_dig_a_hole;
			currentCockHead = AssetsGame.an_hamster1_cock_head;
			currentBeware = AssetsGame.an_hamster1_beware;
			currentGrooming = AssetsGame.an_hamster1_grooming;
			currentLookBack = AssetsGame.an_hamster1_look_back;
			currentJump = AssetsGame.an_hamster1_jump;
			currentShowStomach = AssetsGame.an_hamster1_show_stomach;
			currentNap = AssetsGame.an_hamster1_nap;
			currentWantPlay = AssetsGame.an_hamster1_want_play;
			currentScratchNeck = AssetsGame.an_hamster1_scratch_neck;
			currentSulking = AssetsGame.an_hamster1_sulking;
			currentBaskingSun = AssetsGame.an_hamster1_basking_sun;
			currentHowling = AssetsGame.an_hamster1_howling;
			currentLick = AssetsGame.an_hamster1_lick;
		} else {
			currentRegion = AssetsGame.tr_hamster1[0];
			currentStandingL = AssetsGame.an_hamster1_standing_l;
			currentWalkingL = AssetsGame.an_hamster1_walking_l;
			currentStrokedL = AssetsGame.an_hamster1_stroked_l;
			currentRunningL = AssetsGame.an_hamster1_running_l;
			currentEatingL = AssetsGame.an_hamster1_eating_l;
			currentSleepingL = AssetsGame.an_hamster1_sleeping_l;
			currentWakeupL = AssetsGame.an_hamster1_wakeup_l;
			currentHangedL = AssetsGame.an_hamster1_hanged_l;
			currentIkakuFront = AssetsGame.an_hamster1_ikaku_front;
			currentIkakuBack = AssetsGame.an_hamster1_ikaku_back;
			currentIkakuRun = AssetsGame.an_hamster1_ikaku_run;
			currentMelancholy = AssetsGame.an_hamster1_melancholy;
			currentShakeTail = AssetsGame.an_hamster1_shake_tail;
			currentLieDown = AssetsGame.an_hamster1_lie_down;
			currentHand = AssetsGame.an_hamster1_hand;
			currentBackImage = AssetsGame.an_hamster1_back_image;
			currentStandUp = AssetsGame.an_hamster1_stand_up;
			currentSmell = AssetsGame.an_hamster1_smell;
			currentYawn = AssetsGame.an_hamster1_yawn;
			currentShakeBody = AssetsGame.an_hamster1_shake_body;
			currentDigAHole = AssetsGame.an_hamster1_dig_a_hole;
			currentCockHead = AssetsGame.an_hamster1_cock_head;
			currentBeware = AssetsGame.an_hamster1_beware;
			currentGrooming = AssetsGame.an_hamster1_grooming;
			currentLookBack = AssetsGame.an_hamster1_look_back;
			currentJump = AssetsGame.an_hamster1_jump;
			currentShowStomach = AssetsGame.an_hamster1_show_stomach;
			currentNap = AssetsGame.an_hamster1_nap;
			currentWantPlay = AssetsGame.an_hamster1_want_play;
			currentScratchNeck = AssetsGame.an_hamster1_scratch_neck;
			currentSulking = AssetsGame.an_hamster1_sulking;
			currentBaskingSun = AssetsGame.an_hamster1_basking_sun;
			currentHowling = AssetsGame.an_hamster1_howling;
			currentLick = AssetsGame.an_hamster1_lick;
		}
		image.setImage(currentRegion);
		image.setFix(0);
	}

	public UserDogBean getUserDog() {
		return userDog;
	}

	public void setUserDog(UserDogBean userDog) {
		this.userDog = userDog;
	}

	public int getMode() {
		return mode;
	}

	public void setWolf(Wolf wolf) {
		this.wolf = wolf;
		wolfTime = 0.0f;
		// Gives a warning countdown from 1 to 2 s before the pet switches to MODE_IKAKU_RUN.
		wolfIkakuTime = (rand.nextFloat() * 1.0f) + 1.0f;
		// If the player is holding this pet, it is released first so that the threat modes run in
		// the free state.
		if (screen.player.hamObject == this) {
			releasedAction();
			screen.player.hamObject = null;
		}
		// A fenceOut of 1 selects the front warning; 2 or 4 selects the back warning; any other
		// value leaves the current mode. The wolf must not be null.
		if (wolf.getFenceOut() == 1) {
			toIkakuFront();
		} else if (wolf.getFenceOut() == 2 || wolf.getFenceOut() == 4) {
			toIkakuBack();
		}
		
	}

	public Wolf getWolf() {
		return wolf;
	}

	public void setWolfLeave() {
		// With the wolf cleared, touchNoAction may start runs again, and update may start
		// melancholy.
		wolf = null;
		toStand();
	}


}
