/*
 * Runs one sheep on the game screen. It picks among standing, walking, searching, running and
 * fleeing from the first entry of screen.hamsters, grows its wool over time, and is sheared when
 * touched. update is the per-frame entry point: it ticks the delayed-medicine countdown, checks
 * for hamster contact, advances wool growth, calls the do* handler for the current mode, then adds
 * velocity to currentPosition and picks an animation frame. Each to* method sets the mode, sets
 * velocity and zeroes actionTime; the timed do* handlers later hand control to toStand, toDispOut
 * or back to standing. Wool state lives in the shared UserSheepBean and is written to the database
 * when the sheep transforms or is sheared.
 */
package com.beldavan.goldfish.screens.game;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.gl.Animation;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.math.Vector2;
import com.beldavan.common.glbaseobject2.ImageBoard;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.KusaType;
import com.beldavan.goldfish.enam.KusaTypeMedicine;
import com.beldavan.goldfish.enam.SheepType;
import com.beldavan.goldfish.sqlight.UserEventWoolBean;
import com.beldavan.goldfish.sqlight.UserSheepBean;
import com.beldavan.goldfish.sqlight.UserWoolBean;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Fields used here but not declared, such as currentPosition, image, status, actionTime and
 * isFlipHorizontal, come from HamBaseObject, whose touch callbacks are overridden below.
 */
public class Sheep extends HamBaseObject {

	/**
	 * Secondary timer. In search mode it counts up to each 0.3-second facing flip. In call mode it
	 * holds the seconds left, 5 to 20, before the sheep stands up again.
	 */
	protected float actionDeltaTime;
	protected Random rand;

	protected ImageBoard imagePoi;

	// 音テスト用
	public static int testSoundShear=0;

	/**
	 * Persistent record shared with the database; its shearedFlag holds one of the STATE_ values
	 * below and drives growth, animation and drawing.
	 */
	private UserSheepBean userSheep;

	/**
	 * STATE_DISP_OUT is 0, so the shearedFlag==0 tests in setAnimation match it.
	 */
	public static final int STATE_DISP_OUT = 0;
	public static final int STATE_HAIRLESS = 1;
	public static final int STATE_SMALL = 2;
	public static final int STATE_PERFECT = 3;
	public static final int STATE_BOROBORO = 4;

	/**
	 * Order matters: update and checkSheepWool treat any mode below MODE_SHEAR_SHEEP as free
	 * movement, and present uses the sheep's own texture only below MODE_DISP_OUT; MODE_CALL is
	 * above both.
	 */
	private static final int MODE_ESCAPE_DOG = -1;
	private static final int MODE_STAND = 0;
	private static final int MODE_WALK = 1;
	private static final int MODE_SEARCH = 2;
	private static final int MODE_RUN = 3;
	private static final int MODE_SHEAR_SHEEP = 5;
	private static final int MODE_DISP_OUT = 6;
	private static final int MODE_CALL = 7;
	private int mode;

	private boolean isWolfTarget = false;

	/**
	 * Seconds of regrowth left and the full span; a hairless sheep turns small at half of
	 * hairGrowsTimeMax left and perfect at 0.
	 */
	private float hairGrowsTime = 0, hairGrowsTimeMax = 0;

	public boolean bDelete = false;

	private Vector2 destination;
	private float destAngle;
	public final Vector2 velocity;
	public final Vector2 accel;
	/**
	 * Random moves use baseV plus up to 0.99 of unitV per axis, and fleeing uses their sum, 40
	 * with the constructor defaults.
	 */
	public float baseV;
	public float unitV;
	public float unitA;

	private static final float WOOL_SPEED = 4f;
	/**
	 * Degrees per second that the falling wool turns in doShearSheep; going from 30 down to the
	 * -10 floor takes 40/200 = 0.2 seconds.
	 */
	private static final float POI_SPEED = 200f;
	/**
	 * Scales the wool image, which is three times as wide as it is tall.
	 */
	private static final float POI_SCALE = 0.9f;
	/**
	 * Rate of the curve parameter; at 1.5 per second it reaches the clamp at 1 after about 0.67
	 * seconds.
	 */
	private static final float HERMITE_SPEED = 1.5f;
	private float timeHermite = 0;
	private float poiAngle = 30;

	private boolean tukaretaFlag = false;

	/**
	 * Update calls left before applyKehaeMedicine runs; 0 means nothing is pending.
	 */
	private int delayApplyMedicine;
	private boolean isMedicineUse;


	// 羊の歩きモーション
	private Animation currentStandingSmall;
	private Animation currentStandingPerfect;
	private Animation currentWalkingSmall;
	private Animation currentWalkingPerfect;
	private Animation currentRunningSmall;
	private Animation currentRunningPerfect;
	private Animation currentStandingHairLess;
	private Animation currentWalkingHairLess;
	private Animation currentRunningHairLess;
	private Animation currentStandingBoroboro;
	private Animation currentWalkingBoroboro;

	/**
	 * Control points of the wool's flight; the start is taken from the sheep when it is sheared
	 * and the end is fixed in the constructor.
	 */
	private Vector2 hermiteStartPos;
	private Vector2 hermiteEndPos;
	private Vector2 hermiteStartVel;
	/**
	 * Static, so every Sheep shares it; each constructor replaces it and toShearSheep zeroes it.
	 */
	private static Vector2 hermiteEndVel;

	/**
	 * Static landing height shared by all sheep, rewritten by each constructor.
	 */
	private static float woolEnd;

	/**
	 * Equals screen width minus half an image width.
	 */
	private float screenInsideX;

	/**
	 * Hit size as it was before the constructor enlarges the hit box.
	 */
	public float defaultHitW;
	public float defaultHitH;

	public Sheep(GameScreen screen, UserSheepBean userSheep){
		// Starts centred on the screen with a quarter of the screen width as the base size.
		super(screen, null,  null, screen.screenWidth *0.5f, screen.screenHeight *0.5f,screen.screenWidth *0.25f, screen.screenWidth *0.25f );

		// Must come before setCurrentImage, which reads userSheep to choose textures.
		setUserSheep(userSheep);

		mode = MODE_STAND;
		rand = new Random();
		setCurrentImage();

		isWolfTarget = false;
		destination = new Vector2(0, 0);
		velocity = new Vector2(0, 0);
		accel = new Vector2(0, 0);
		baseV = 20;
		unitV = 20;
		unitA = 0;
		delayApplyMedicine = 0;
		isMedicineUse = false;

		hermiteStartPos = new Vector2(0, 0);
		hermiteEndPos = new Vector2(0,0);
		hermiteStartVel = new Vector2(0,0);
		hermiteEndVel = new Vector2(0,0);

		// The wool flies to one fifth of the window width at 98% of screen height; woolEnd is set
		// just short of that y so the landing test in doShearSheep can pass before the curve
		// parameter clamps at 1.
		hermiteEndPos.x = Util.getWindowWidth()/5f;
		hermiteEndPos.y= screen.screenHeight*0.98f;

		woolEnd= screen.screenHeight*0.97f;

		screenInsideX= screen.screenWidth- image.getw()+ image.getw()/2f;

		// Restores the remaining and full growth times saved in the record.
		setGrowsTime(userSheep.getTimeToGrow(),userSheep.getTimeToGrowMax());

		// Stored before setHitwh enlarges the box to 1.8 by 1.5 times the image size.
		defaultHitW=image.getHitw();
		defaultHitH=image.getHith();
		image.setHitwh(image.getw()*1.8f, image.geth()*1.5f);

		// Every state but STATE_BOROBORO starts half transparent.
		if(userSheep.getShearedFlag()!=STATE_BOROBORO){
			image.setAlpha(0.5f);
		} else {
			image.setAlpha(1.0f);
		}

		// Facing comes from the saved direction, or 0 when none is stored.
		if(userSheep!=null){
			if(userSheep.getDirectionId()!=null){
				isFlipHorizontal=userSheep.getDirectionId();
			}else{
				isFlipHorizontal=0;
			}
		}else{
			isFlipHorizontal=0;
		}

		// init Position
		if(userSheep.getPositionX()==-1&&userSheep.getPositionY()==-1){
			//新しく生まれた羊
			if(rand.nextInt(2)==0){
				setFlipHorizontal(0);
			}else{
				setFlipHorizontal(1);
			}

			// Each axis lands within plus or minus radius/2 of centerX and centerY.
			currentPosition.x = rand.nextFloat()*(radius) - radius*0.5f + centerX;
			currentPosition.y = rand.nextFloat()*(radius) - radius*0.5f + centerY;

		} else {
			//遊び画面から戻ってきた羊
			currentPosition.x = userSheep.getPositionX();
			currentPosition.y = userSheep.getPositionY();
		}

		setFlipHorizontal(isFlipHorizontal);
		// Starts the behaviour cycle in standing mode with cleared timers.
		initAction();

		// A sheep saved as out starts hidden. If it is near the screen it is moved to x between
		// -21 and -61 image widths when facing 0, or between +21 and +61 widths otherwise.
		if(userSheep.getShearedFlag()==STATE_DISP_OUT){

			//画面外へ移動
			if(currentPosition.x>=-image.getw()&&currentPosition.x<=screen.screenWidth+image.getw()){
				if(isFlipHorizontal==0){
					currentPosition.x=-image.getw()-image.getw()*(rand.nextFloat()+0.5f)*40;
				} else {
					currentPosition.x=image.getw()+image.getw()*(rand.nextFloat()+0.5f)*40;
				}
			}
			toDispOut();
		}

		// Wool image shown during a shear, sized from the scaled base width.
		imagePoi=new ImageBoard(currentPosition.x, currentPosition.y, baseWidth*currentScale*POI_SCALE*3f, baseWidth*currentScale*POI_SCALE, 1f, 1f, 1f, 1f, null, AssetsGame.tr_field_poi, isFlipHorizontal);
		setFenceOut(3);


	}

	@Override
	public void update(Player player, List<HamBaseObject> hamObjects, float deltaTime) {

		// The base update runs first, before this class reads the mode and status.
		super.update(player, hamObjects, deltaTime);

		// Counts down once per update call; on reaching 0 the medicine is applied with the stored
		// flag and the flag is cleared so the next delay starts fresh.
		if(delayApplyMedicine>0){
			delayApplyMedicine--;
			if(delayApplyMedicine==0){
				applyKehaeMedicine(isMedicineUse);
				isMedicineUse=false;
			}
        }

		// When the player is awake, a sheep in STATE_HANGED is put back into standing.
		if(!screen.getPlayerSleep()){
			if(status==STATE_HANGED){
				toStand();
			}
		}

		// While targeted, deltaTime is taken off actionTime and the hamster check is skipped.
		if(isWolfTarget){
			actionTime-=deltaTime;
		} else {

			// Checked only in free modes, which include MODE_ESCAPE_DOG, so continued contact
			// restarts the escape each frame.
			if(mode<MODE_SHEAR_SHEEP){
				checkDog();
			}
		}

		// Runs before the mode handler so a toStand caused by a growth stage takes effect this
		// frame.
		checkSheepWool(deltaTime);

		switch(mode){
		case MODE_SEARCH:
			doSearch(deltaTime);
			break;
		case MODE_STAND:
			//この状態のときは遊びあり

			doStand(player);
			break;
		case MODE_WALK:
			doWalk();
			break;
		case MODE_RUN:
			doRun(deltaTime);
			break;
		case MODE_ESCAPE_DOG:
			doEscapeDog();
			break;
		case MODE_SHEAR_SHEEP:
			doShearSheep(deltaTime);
			break;
		case MODE_DISP_OUT:
			doDispOut();
			break;
		case MODE_CALL:
			doCall(deltaTime);
			break;
		}
		// Handlers that zero velocity stop movement this same frame; in shear mode currentPosition
		// is replaced by the curve and velocity is 0.
		currentPosition.x += velocity.x * deltaTime;
		currentPosition.y += velocity.y * deltaTime;
		setAnimation();

	}

	/**
	 * Counts growth down only for small or hairless sheep, clamped at 0, then moves up a wool
	 * stage while the sheep moves freely. With hairGrowsTimeMax 100, a hairless sheep turns small
	 * at 50 left and perfect at 0. Both checks run in one call, so a hairless sheep whose time is
	 * already 0 goes straight to perfect.
	 */
	public void checkSheepWool(float deltaTime){

		if(userSheep.getShearedFlag()==STATE_SMALL || userSheep.getShearedFlag()==STATE_HAIRLESS){
			// 毛が生えるまでの残り時間を減らす
			hairGrowsTime-=deltaTime;
			if(hairGrowsTime<0){
				hairGrowsTime=0;
			}
		}

		// Stages never advance for BOROBORO or out sheep, for type id 201, or outside the free
		// modes.
		if((mode<MODE_SHEAR_SHEEP)&&userSheep.getShearedFlag()!=STATE_BOROBORO&&userSheep.getShearedFlag()!=STATE_DISP_OUT&&userSheep.getTypeId()!=201){

			boolean isTransform = false;

			if(userSheep.getShearedFlag()==STATE_HAIRLESS && hairGrowsTime<=hairGrowsTimeMax/2){
				//通常羊 小サイズ
				userSheep.setShearedFlag(STATE_SMALL);
				toStand();

				isTransform = true;
			}
			if(userSheep.getShearedFlag()==STATE_SMALL && hairGrowsTime<=0){
				//通常羊 完全サイズ
				userSheep.setShearedFlag(STATE_PERFECT);
				toStand();

				isTransform = true;

				// Reaching perfect reports the second entry of the type's achievement list, when
				// there is one.
				SheepType sheepType = SheepType.getRequestTypeFromId(userSheep.getTypeId());
				int[] achieveNoList=sheepType.getAchieveNoList();
				if(achieveNoList.length>1) screen.glGame.checkClearAndDialog(3, achieveNoList[1]);
			}

			// The database is opened and closed only when a stage changed, so savePosition runs
			// inside an open connection.
			if (isTransform) {
				Util.initDB();
				savePosition();
				Util.termDB();
			}
		}

	}

	@Override
	public void setPositionAndScale() {
		// Every mode uses the base placement.
		switch(mode){
		default:
			super.setPositionAndScale();
			break;
		}
	}

	private void initAction(){
		// アクションの初期化処理
		actionDeltaTime = 0;
		toStand();
	}

	/**
	 * Scans screen.hamsters in order and flees from the first one whose position this sheep's
	 * isHit accepts.
	 */
	public void checkDog(){
		// 犬発見
		int i = 0;
		while(i<screen.hamsters.size()) {
			Hamster hamster = screen.hamsters.get(i);

			if (this.isHit(hamster.getCurrentX(), hamster.getCurrentY())) {
				toEscapeDog();
				break;
			}
			i++;
		}

	}

	public void toEscapeDog(){
		mode = MODE_ESCAPE_DOG;

		velocity.set(0,0);
		actionTime = 0;
		actionDeltaTime = 0;

		// 先頭の犬だけを対象にする
		Hamster hamster = null;
		// The loop body breaks on its first pass, so hamster stays null when the list is empty and
		// no flee velocity is set.
		int i = 0;
		while(i<screen.hamsters.size()) {
			hamster = screen.hamsters.get(i);
			break;
		}

		if(hamster!=null){
			destination.set(hamster.getCurrentX(), hamster.getCurrentY());

			// 犬から離れる方向へ速度を設定
			destAngle = destination.sub(currentPosition.x, currentPosition.y).angle(); //from sheep to hamster
			// The angle is in degrees and points from the sheep to the dog. Negating it sends the
			// sheep away at unitV+baseV, which is 40 by default.
			velocity.x = (float) -((unitV + baseV) * Math.cos(destAngle * Math.PI/180));
			velocity.y = (float) -((unitV + baseV) * Math.sin(destAngle * Math.PI/180));
			//向きの補正
			if(velocity.x<0){
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}

		}

		actionTime = 0;

	}

	/**
	 * Steering away is recomputed every frame, so the sheep keeps turning from the hamster as it
	 * moves.
	 */
	private void doEscapeDog(){

		Hamster hamster = null;
		int i = 0;
		while(i<screen.hamsters.size()) {
			hamster = screen.hamsters.get(i);
			break;
		}

		if(hamster!=null){
			// 犬から離れる方向へ速度を設定
			destination.set(hamster.getCurrentX(), hamster.getCurrentY());
			destAngle = destination.sub(currentPosition.x, currentPosition.y).angle(); //from sheep to hamster
			velocity.x = (float) -((unitV + baseV) * Math.cos(destAngle * Math.PI/180));
			velocity.y = (float) -((unitV + baseV) * Math.sin(destAngle * Math.PI/180));
			if(velocity.x<0){
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}


		}

		//逃げるのは1秒。その後は通常の動作モードに復帰
		if(actionTime>1){
			toStand();
		}


	}

	/**
	 * Also used to restart the standing timer without changing mode.
	 */
	public void toStand(){
		mode = MODE_STAND;

		velocity.set(0,0);
		actionTime = 0;
		actionDeltaTime = 0;
	}
	/**
	 * After 1.6 seconds a BOROBORO sheep only restarts standing. Others roll 0 to 999 and take a
	 * quarter each: under 250 stand, under 500 walk, under 750 search, otherwise run. A roll of
	 * 612 starts a search.
	 */
	private void doStand(Player player){

		if(actionTime>1.6f){
			//BOROBOROのときは遊ばない
			if(userSheep.getShearedFlag()==STATE_BOROBORO){
				toStand();
			} else {
				int progress = rand.nextInt(1000);
				int progUnit = 250;
				if(progress<progUnit){
					toStand();
				} else if(progress<progUnit*2){
					toWalk(player);
				}  else if(progress<progUnit*3){
					toSearch();
				}  else if(progress<progUnit*4){
					toRun(player);
				}
				actionTime = 0;
			}
		}
	}

	private void toWalk(Player player){

		mode = MODE_WALK;
		float v_x = 0;
		float v_y = 0;
		// vxとvyのいずれも0ではならないようにする

		while(v_x==0 && v_y==0){
			// Each axis speed is baseV plus 0 to 0.99 of unitV, so 20 to 39.8 by default, with a
			// random sign. The loop repeats only if both axes come out as 0.
			v_x = (unitV * (rand.nextInt(100) * 0.01f))+   baseV;
			if (rand.nextInt(100)<50){
				v_x = v_x * -1;
			}
			v_y  = (unitV * (rand.nextInt(100) * 0.01f))+  baseV;
			// nextInt(200)<100 is also an even chance, so both signs are equally likely on each
			// axis.
			if (rand.nextInt(200)<100){
				v_y = v_y * -1;
			}

			// Facing follows the x sign: a negative x speed selects flip 0.
			if(v_x<0){
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
		}
		velocity.set(v_x, v_y);
		actionTime = 0;
	}
	/**
	 * A walk lasts 2.4 seconds of actionTime and then the sheep stands.
	 */
	private void doWalk(){

		if(actionTime>2.4f){
			toStand();
		}
	}


	/**
	 * Draws speeds the same way as toWalk, then triples them, giving 60 to 119.4 per axis with the
	 * defaults.
	 */
	private void toRun(Player player){
		mode = MODE_RUN;
		float v_x = 0;
		float v_y = 0;
		while(v_x==0 && v_y==0){
			v_x = (unitV * (rand.nextInt(100) * 0.01f))+  baseV;
			if (rand.nextInt(100)<50){
				v_x = v_x * -1;
			}

			v_y = (unitV * (rand.nextInt(100) * 0.01f))+   baseV;
			if (rand.nextInt(200)<100){
				v_y = v_y * -1;
			}

			if(v_x<0){
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
		}
		velocity.set(v_x* 3, v_y* 3);
		actionTime = 0;
	}
	/**
	 * A run lasts 1 second of actionTime.
	 */
	private void doRun(float deltaTime){

		if(actionTime>1){
			toStand();
		}

	}

	private void toSearch(){
		mode = MODE_SEARCH;
		velocity.set(0,0);
		actionTime = 0;
		actionDeltaTime = 0;
	}
	/**
	 * Flips facing every 0.3 seconds of accumulated time, about six flips over the 2-second
	 * search.
	 */
	private void doSearch(float deltaTime){
		actionDeltaTime+=deltaTime;
		if(actionDeltaTime>0.3){
			if(isFlipHorizontal==1){
				setFlipHorizontal(0);
			} else {
				setFlipHorizontal(1);
			}
			actionDeltaTime=0;
		}
		if(actionTime>2){
			toStand();
		}

	}

	/**
	 * Marks the sheep as out, raises its shear count and records the wool in a list chosen by type
	 * id. Ids of 2000 or more index userEventWoolList at id minus 2000; the others index
	 * userWoolList at id minus 200, so type 203 updates entry 3. A first shear of a wool kind also
	 * raises the user's wool-kind count, flags the menu as new and adds to the new-wool list.
	 */
	private void toShearSheep(){
		mode = MODE_SHEAR_SHEEP;
		velocity.set(0,0);
		actionTime = 0;

		// 評価と毛の処理

		userSheep.setShearedFlag(STATE_DISP_OUT);
		userSheep.setShearedCount(userSheep.getShearedCount() + 1);

		image.setAlpha(1.0f);

		// Opened here and closed after savePosition below; the branches close and reopen it
		// midway.
		Util.initDB();

		//イベント毛の場合
		if(userSheep.getTypeId() >=2000){
			UserEventWoolBean userWool = screen.glGame.userEventWoolList.get(userSheep.getTypeId()-2000);

			// 持ち毛の中に、同じものが存在しない場合は新しく追加→持ち毛取得
			if(userWool.getShearedCount()==0){
				// 持ち毛種類数の増加
				screen.glGame.currentUser.incrementUserCurrentWoolNum();
				screen.glGame.currentUser = Util.getDatabaseAdapter().saveUser(screen.glGame.currentUser);

				screen.menuButtons.setNew(true);

				// データベース保存に使用する毛の変数を、一つインクリメントさせる
				userWool.incrementShearedCount();
				userWool.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
				Util.getDatabaseAdapter().saveUserEventWool(userWool);
				// Reopened so savePosition at the end still runs with an open database.
				Util.termDB();
				Util.initDB();
				// Play time in seconds is the stored total plus time since login. A total of 3600
				// with 120000 ms since login gives 3720.
				int playTime=(int)(screen.glGame.currentUser.getUserTotalPlayTime()+((System.currentTimeMillis()-GLGame.loginDateTime)/1000));
				screen.addNewWoolList(screen.glGame.getPhaseId(),userSheep.getTypeId(),playTime);


			} else {
				// 持ち毛の種類が存在する場合→毛数のみ増加
				// データベース保存に使用する毛の変数を、一つインクリメントさせる
				userWool.incrementShearedCount();
				userWool.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
				Util.getDatabaseAdapter().saveUserEventWool(userWool);

			}

		//通常毛の場合
	}else{
			UserWoolBean userWool = screen.glGame.userWoolList.get(userSheep.getTypeId()-200);

			SheepType sheepType = SheepType.getRequestTypeFromId(userSheep.getTypeId());
			int[] achieveNoList=sheepType.getAchieveNoList();

			// 持ち毛の中に、同じものが存在しない場合は新しく追加→持ち毛取得
			if(userWool.getShearedCount()==0){
				// 持ち毛種類数の増加
				screen.glGame.currentUser.incrementUserCurrentWoolNum();
				screen.glGame.currentUser = Util.getDatabaseAdapter().saveUser(screen.glGame.currentUser);

				screen.menuButtons.setNew(true);


				// データベース保存に使用する毛の変数を、一つインクリメントさせる
				userWool.incrementShearedCount();
				userWool.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
				Util.getDatabaseAdapter().saveUserWool(userWool);
				// 発見したので、アチーブメント（発見）を解除する
				for (int i = 0; i < achieveNoList.length; i++) {
					screen.glGame.checkUnlockAchieve(achieveNoList[i]); // 獲得と同時に解除される
				}

				Util.termDB();

				// Called with the database closed and reopened afterwards for the work that
				// follows.
				if(achieveNoList.length>1) screen.glGame.checkClearAndDialog(3,achieveNoList[1]);

				Util.initDB();
				int playTime=(int)(screen.glGame.currentUser.getUserTotalPlayTime()+((System.currentTimeMillis()-GLGame.loginDateTime)/1000));
				screen.addNewWoolList(screen.glGame.getPhaseId(),userSheep.getTypeId(),playTime);

			} else {
				// 持ち毛の種類が存在する場合→毛数のみ増加

				// データベース保存に使用する毛の変数を、一つインクリメントさせる
				userWool.incrementShearedCount();
				userWool.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
				Util.getDatabaseAdapter().saveUserWool(userWool);

			}

			// For normal wool the first listed achievement is reported on every shear, not just
			// the first.
			if(achieveNoList.length>0) screen.glGame.checkClearAndDialog(2,achieveNoList[0]);

		}

		// Counts every shear, event or normal.
		screen.glGame.setNade2Count(screen.glGame.getNade2Count()+1);

		// 羊情報の保存
		savePosition();
		Util.termDB();

		// Called after the database is closed.
		screen.glGame.checkClearAndDialog(4,2001);

		Assets.playSound(Assets.se_shear1);

		// Shares the object rather than copying it; the start stays fixed because doShearSheep
		// puts a new vector in currentPosition each frame.
		hermiteStartPos = currentPosition;
		hermiteStartVel.x = 0;
		hermiteStartVel.y = 0;
		hermiteEndVel.x = 0;
		hermiteEndVel.y = 0;

		// Places the wool image to the right of the sheep by its width divided by 2.8.
		imagePoi.setxy(currentPosition.x+imagePoi.getw()/2.8f, currentPosition.y);

		poiAngle = 30;

		timeHermite = 0;

		setDispOut(1);
	}
	/**
	 * Turns the wool image, moves the sheep along the curve, and when it reaches woolEnd adds the
	 * type's coin value to both the user's coins and the inCoin total. It then parks the sheep
	 * just off the corner at minus one image size and hides it.
	 */
	private void doShearSheep(float deltaTime){

		//毛の落下
		if (poiAngle>-10) {
			poiAngle -= POI_SPEED*deltaTime;
			if(poiAngle<-10)poiAngle=-10;
		}
		timeHermite+=HERMITE_SPEED*deltaTime;
		Vector2 hermite = calcHermite(hermiteStartPos.x, hermiteStartPos.y, hermiteEndPos.x, hermiteEndPos.y, hermiteStartVel.x, hermiteStartVel.y, hermiteEndVel.x, hermiteEndVel.y, timeHermite);
		// Replaces the vector object each frame; velocity is 0 in this mode so update adds nothing
		// to it.
		currentPosition=hermite;

		if(currentPosition.y >= woolEnd){
			screen.glGame.getCurrentUser().setUserCurrentCoin(screen.glGame.getCurrentUser().getUserCurrentCoin()+(SheepType.getRequestTypeFromId(userSheep.getTypeId()).getCoin()));
			screen.glGame.setInCoin(screen.glGame.getInCoin()+(SheepType.getRequestTypeFromId(userSheep.getTypeId()).getCoin()));

			currentPosition.x=-image.getw();
			currentPosition.y=-image.geth();

			toDispOut();
		}

	}

	/**
	 * Hidden, motionless state; the sheep stays here until touchUpAction or setToCall runs toCall.
	 */
	private void toDispOut(){
		mode = MODE_DISP_OUT;
		velocity.set(0,0);
		actionTime = 0;

		userSheep.setShearedFlag(STATE_DISP_OUT);

		setDispOut(1);
	}
	private void doDispOut(){
	}

	/**
	 * Brings the sheep back as a hairless sheep of type 201, half transparent, at a random spot
	 * near the centre. It shows the egg animation for 5 to 20 seconds, held in actionDeltaTime.
	 */
	private void toCall(){

		mode = MODE_CALL;
		velocity.set(0,0);
		actionTime = 0;


		userSheep.setShearedFlag(STATE_HAIRLESS);
		userSheep.setTypeId(201);
		image.setAlpha(0.5f);
		actionDeltaTime = rand.nextFloat()*15+5;
		if(rand.nextInt(2)==0){
			setFlipHorizontal(0);
		} else {
			setFlipHorizontal(1);
		}

		// param14 が有効なら毛生え薬を遅延適用する
		if(screen.glGame.getCurrentUser().getUserCurrentParam14()>0){
			// The delay is the sheep's id plus one update call, so id 4 waits 5 calls. isSokuBorn
			// zeroes actionDeltaTime, so doCall ends the egg phase on the next update. Growth of 2
			// seconds then turns the sheep small after 1 second and perfect after 2, once the
			// medicine has given it a type other than 201.
			applyKehaeMedicineDelay((int) (userSheep.getId()+1), false,true);
			setGrowsTime(2,2);
		}
		// 設定更新
		setCurrentImage();

		currentPosition.x = rand.nextFloat()*(radius) - radius*0.5f + centerX;
		currentPosition.y = rand.nextFloat()*(radius) - radius*0.5f + centerY;


	}

	/**
	 * Counts the egg time down; on going below zero the sheep stands and is shown again.
	 */
	private void doCall(float deltaTime) {
		actionDeltaTime-=deltaTime;
		if(actionDeltaTime<0){
			toStand();
			setDispOut(0);
		}

	}

	/**
	 * Both touch-down and touch-move start a shear.
	 */
	@Override
	protected void touchDownAction() {
		super.touchDownAction();
    	toShearSheep();
	}

	@Override
	protected void touchMoveAction() {
		super.touchMoveAction();
		toShearSheep();
	}
	/**
	 * Releasing brings the sheep back only if it is hidden or still being sheared.
	 */
	@Override
	protected void touchUpAction() {
		super.touchUpAction();
    	if(mode==MODE_DISP_OUT||mode==MODE_SHEAR_SHEEP) toCall();
	}

	@Override
	protected void touchNoAction() {
		super.touchNoAction();
	}

	/**
	 * STATE_DISP_OUT is 0, the same value doCall passes to setDispOut.
	 */
	@Override
	protected void caughtAction() {
		super.caughtAction();
		setDispOut(Sheep.STATE_DISP_OUT);
		toStand();
	}

	@Override
	protected void moveHamObject(){
		super.moveHamObject();
	}

	@Override
	protected void releasedAction(){
		super.releasedAction();
	}


	/**
	 * Frames are picked only in STATE_FREE, by mode and shearedFlag. Flag 0 shares the perfect
	 * frames, and flags other than hairless, small and perfect use the BOROBORO frames. In shear
	 * mode the flag has already been set to 0, so the type id decides: 201 shows standing
	 * BOROBORO, other ids show running perfect.
	 */
	public void setAnimation(){
		int shearedFlag=userSheep.getShearedFlag();
        switch (status) {
            case STATE_FREE: // Standing
                switch (mode) {
                    case MODE_STAND:
                    case MODE_SEARCH:

                    	if(shearedFlag==STATE_HAIRLESS){
                    		image.setImage(currentStandingHairLess.getKeyFrame(stateTime, 0));
                    	}else if(shearedFlag==STATE_SMALL){
                    		image.setImage(currentStandingSmall.getKeyFrame(stateTime, 0));
						} else if(shearedFlag==STATE_PERFECT||shearedFlag==0){
							image.setImage(currentStandingPerfect.getKeyFrame(stateTime, 0));
						} else {
                    	    image.setImage(currentWalkingBoroboro.getKeyFrame(stateTime, 0));
                        }

                        break;
                    case MODE_WALK:
                    case MODE_ESCAPE_DOG:

                    	if(shearedFlag==STATE_HAIRLESS){
                    		image.setImage(currentWalkingHairLess.getKeyFrame(stateTime, 0));
						}else if(shearedFlag==STATE_SMALL){
                    		image.setImage(currentWalkingSmall.getKeyFrame(stateTime, 0));
                    	} else if(shearedFlag==STATE_PERFECT||shearedFlag==0){
							image.setImage(currentWalkingPerfect.getKeyFrame(stateTime, 0));
						} else {
                    	    image.setImage(currentWalkingBoroboro.getKeyFrame(stateTime, 0));
                        }
						break;
                    case MODE_RUN:
                    	if(shearedFlag==STATE_HAIRLESS){
                    		image.setImage(currentRunningHairLess.getKeyFrame(stateTime, 0));
                    	}else if(shearedFlag==STATE_SMALL){
                    		image.setImage(currentRunningSmall.getKeyFrame(stateTime, 0));
                    	} else if(shearedFlag==STATE_PERFECT||shearedFlag==0){
							image.setImage(currentRunningPerfect.getKeyFrame(stateTime, 0));
						} else {
                    	    image.setImage(currentWalkingBoroboro.getKeyFrame(stateTime, 0));
                        }
                        break;
                    case MODE_SHEAR_SHEEP: // shear
                    	if(shearedFlag==STATE_HAIRLESS){
                    		image.setImage(currentRunningHairLess.getKeyFrame(stateTime, 0));
                    	}else if(shearedFlag==STATE_SMALL){
                    		image.setImage(currentStandingSmall.getKeyFrame(stateTime, 0));
                    	} else if(shearedFlag==STATE_PERFECT||(shearedFlag==0&&(userSheep.getTypeId()-200)!=1)){
							image.setImage(currentRunningPerfect.getKeyFrame(stateTime, 0));
						}  else {
                    	    image.setImage(currentStandingBoroboro.getKeyFrame(stateTime, 0));
                        }
                        break;
                    case MODE_CALL: //タマゴCALL
                    	image.setImage(AssetsGame.an_sheep1_egg.getKeyFrame(stateTime, 0));
                        break;

                }
                break;
            case STATE_HANGED:
                break;
            case 2:
                break;

        }
	}
	/**
	 * During a shear the wool image is drawn first, turned by poiAngle, so the sheep draws over
	 * it.
	 */
	@Override
	public void present(SpriteBatcher batcher) {

		//毛落下
		if(mode==MODE_SHEAR_SHEEP){
			batcher.beginBatch(AssetsGame.tx_obj_field);
				batcher.drawSprite(imagePoi.getx(), imagePoi.gety(), imagePoi.getw(), imagePoi.geth(), 1f, 1f, 1f, 1, poiAngle,AssetsGame.tr_field_poi);
			batcher.endBatch();

		}

		//常時 画像の表示
		if(mode<MODE_DISP_OUT&&userSheep.getShearedFlag()!=STATE_HAIRLESS&&userSheep.getShearedFlag()!=STATE_BOROBORO ){
			// The type's own texture is used only for free modes with wool; hairless, BOROBORO,
			// out and call states use tx_obj_sheep[0].
			batcher.beginBatch(currentTexture);
		} else {
			batcher.beginBatch(AssetsGame.tx_obj_sheep[0]);
		}

		image.draw(batcher);
		batcher.endBatch();

	}
	@Override
	public void presentOver(SpriteBatcher batcher) {

	}

	@Override
	protected void dispose() {


	}

	/**
	 * The caller must have the database open. A wolf target is saved as BOROBORO with type 201.
	 * Growth times are cut to whole seconds, so 12.7 is saved as 12.
	 */
	@Override
	void savePosition() {
		userSheep.setPositionX((int)currentPosition.x);
		userSheep.setPositionY((int)currentPosition.y);
		userSheep.setDirectionId(isFlipHorizontal);
		userSheep.setTimeToGrow((int)hairGrowsTime);
		userSheep.setTimeToGrowMax((int)hairGrowsTimeMax);
		if(isWolfTarget){//ウルフターゲットになっている
			userSheep.setShearedFlag(STATE_BOROBORO);
			userSheep.setTypeId(201);
		}
		userSheep.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
		Util.getDatabaseAdapter().saveUserSheep(userSheep);
	}

	/**
	 * Opens and closes the database itself, unlike savePosition.
	 */
	private void saveWool(){

			Util.initDB();
			userSheep.setTimeToGrow((int)hairGrowsTime);
			userSheep.setTimeToGrowMax((int)hairGrowsTimeMax);
			userSheep.setUpdateTime(Util.getSimpleDateFormat14().format(new Date()));
			Util.getDatabaseAdapter().saveUserSheep(userSheep);
			Util.termDB();

	}

	/**
	 * Maps the type id to a sheet and a cell. Event ids subtract 2000. Normal ids subtract 200 and
	 * then reorder: 0 becomes 2, 1 becomes 0, and others add one, so type 205 becomes 6. Sheet is
	 * the number divided by 16 and cell its remainder, with tr_sheep indexed at four times the
	 * cell: 205 uses sheet 0, cell 6, region 24.
	 */
	@Override
	void setCurrentImage(){
		// テクスチャの設定
		if(userSheep != null){

			SheepType sheepType = SheepType.getRequestTypeFromId(userSheep.getTypeId());

			// 表示する羊の決定
			int sheepNo;
			if(sheepType.getId()>=2000){
				sheepNo=sheepType.getId()-2000;
			} else {
				sheepNo=sheepType.getId()-200;
				if(sheepNo==0){
					sheepNo=2;
				}else if(sheepNo==1){//原毛
					sheepNo=0;
				}else{
					sheepNo=sheepNo+1;
				}
			}
			int textureNo  =sheepNo/16;
			int textureRegionNo =sheepNo%16;

			// どの場所から羊の画像を切り取れば良いかのregionNo算定
			int regionNo = 4 * textureRegionNo;
			currentRegion = AssetsGame.tr_sheep[regionNo];
			currentStandingSmall = AssetsGame.an_sheep_standing_small[textureRegionNo];
			currentWalkingSmall = AssetsGame.an_sheep_walking_small[textureRegionNo];
			currentRunningSmall = AssetsGame.an_sheep_running_small[textureRegionNo];
			currentStandingPerfect = AssetsGame.an_sheep_standing_perfect[textureRegionNo];
			currentWalkingPerfect= AssetsGame.an_sheep_walking_perfect[textureRegionNo];
			currentRunningPerfect= AssetsGame.an_sheep_running_perfect[textureRegionNo];
			if(sheepType.getId()>=2000){
				currentTexture = AssetsGame.tx_obj_event_sheep[textureNo];
			} else {
				currentTexture = AssetsGame.tx_obj_sheep[textureNo];
			}

			currentStandingHairLess = AssetsGame.an_sheep1_standing_hairless;
			currentWalkingHairLess = AssetsGame.an_sheep1_walking_hairless;
			currentRunningHairLess = AssetsGame.an_sheep1_running_hairless;
			currentStandingBoroboro = AssetsGame.an_sheep1_standing_boroboro;
			currentWalkingBoroboro = AssetsGame.an_sheep1_walking_boroboro;

		} else {
			// Without a record, sheet 0 and animation index 1 are used.
			currentTexture = AssetsGame.tx_obj_sheep[0];
			currentRegion = AssetsGame.tr_sheep[0];

			currentStandingHairLess = AssetsGame.an_sheep1_standing_hairless;
			currentWalkingHairLess = AssetsGame.an_sheep1_walking_hairless;
			currentRunningHairLess = AssetsGame.an_sheep1_running_hairless;
			currentStandingBoroboro = AssetsGame.an_sheep1_standing_boroboro;
			currentWalkingBoroboro = AssetsGame.an_sheep1_walking_boroboro;

			currentStandingSmall = AssetsGame.an_sheep_standing_small[1];
			currentWalkingSmall = AssetsGame.an_sheep_walking_small[1];
			currentRunningSmall = AssetsGame.an_sheep_running_small[1];
			currentStandingPerfect = AssetsGame.an_sheep_standing_perfect[1];
			currentWalkingPerfect = AssetsGame.an_sheep_walking_perfect[1];
			currentRunningPerfect = AssetsGame.an_sheep_running_perfect[1];
		}

		image.setImage(currentRegion);
	    image.setFix(0);
	}

	public UserSheepBean getUserSheep() {
		return userSheep;
	}

	public void setUserSheep(UserSheepBean userSheep) {
		this.userSheep = userSheep;
	}

	public int getMode(){
		return mode;
	}

    /**
     * Cubic Hermite interpolation with t clamped to 0..1. The four weights are the standard basis
     * for start, end, start tangent and end tangent, and the tangents are not scaled. With zero
     * tangents, t=0.5 gives weights 0.5 and 0.5, the midpoint.
     */
    public Vector2 calcHermite(   float startX, float startY, float endX, float endY, float startVelX, float startVelY, float endVelX, float endVelY, float t)
    {
    	if(t>1)t=1;
    	if(t<0)t=0;
        float hermite=0;
        Vector2 vec = new Vector2(0,0);

        hermite = ((t-1)*(t-1)*(1+2*t));
        vec.x+=( hermite*startX);
        vec.y+=( hermite*startY);

        hermite = (t*t*(3-2*t));
        vec.x+=( hermite*endX);
        vec.y+=( hermite*endY);

        hermite = ( (1-t)*(1-t)*t);
        vec.x+=( hermite*startVelX);
        vec.y+=( hermite*startVelY);

        hermite = ((t-1)*t*t);
        vec.x+=( hermite*endVelX);
        vec.y+=( hermite*endVelY);

        return vec;

    }

	/**
	 * Turns the sheep into an opaque BOROBORO sheep of type 201 and reloads its images; nothing is
	 * saved here.
	 */
	public void wolfAttack() {
		// 羊がBOROBOROモードになる
		userSheep.setShearedFlag(STATE_BOROBORO);
		userSheep.setTypeId(201);
		image.setAlpha(1.0f);
		toStand();
		setCurrentImage();

	}

	public void setWolfTarget(boolean isWolfTarget) {
		this.isWolfTarget = isWolfTarget;
	}
	public boolean getWolfTarget() {
		return isWolfTarget;
	}

	/**
	 * Works only on a hairless sheep. It rolls 0 to 100 and walks the item's table as pairs of id
	 * and percent, skipping pairs whose id is -1. The first pair whose running total exceeds the
	 * roll sets the type: ids of 2000 or more are used as they are, the others get 200 added. If
	 * no pair wins, the type becomes 200. With pairs 3,10 and 5,20 and a roll of 25, the total
	 * reaches 30 at the second pair, giving type 205.
	 */
	public boolean applyKehaeMedicine(boolean isMedicineUse) {
		boolean result = true;

		if (userSheep.getShearedFlag() == STATE_HAIRLESS) {
			float dice = rand.nextFloat() * 100;
			float totalPercent = 0;
			int pointer = 0;
			float exteRare[];

			if(isMedicineUse){
				// The item comes from the wheel's current selection, read as a medicine or as a
				// grass type depending on isMedicineUse.
				KusaTypeMedicine kusaTypeMedicine = KusaTypeMedicine.getRequestTypeFromId(screen.wheel.currentUserItem.getItemId());		// 対象アイテムを内部変数化
				exteRare=kusaTypeMedicine.getExteRareBuff();
			} else {
				KusaType kusaType = KusaType.getRequestTypeFromId(screen.wheel.currentUserItem.getItemId());		// 対象アイテムを内部変数化
				exteRare=kusaType.getExteRareBuff();
			}
			while (pointer < exteRare.length) {
				if(exteRare[pointer]!=-1) { // 欠番は読み飛ばす
					totalPercent += exteRare[pointer + 1];
					if (totalPercent > dice) {
						if((int)exteRare[pointer]>=2000){
							userSheep.setTypeId((int)exteRare[pointer]);
						} else {
							userSheep.setTypeId((int)exteRare[pointer]+200);
						}

						// 設定更新
						setCurrentImage();
						return result;
					}
				}
				pointer += 2;
			}
			userSheep.setTypeId(200);
			// 設定更新
			setCurrentImage();
			return result;

		} else {
			result = false;
			return result;
		}
	}

	/**
	 * Only queues the medicine; update applies it when the countdown reaches 0. Returns false and
	 * queues nothing unless the sheep is hairless.
	 */
	public boolean applyKehaeMedicineDelay(int delayTime, boolean isMedicineUse, boolean isSokuBorn){
		boolean result = true;

		if (userSheep.getShearedFlag() == STATE_HAIRLESS) {
			delayApplyMedicine=delayTime;
			this.isMedicineUse=isMedicineUse;
			// 即生まれる場合は待ち時間を0にする
			if(isSokuBorn) actionDeltaTime=0;
		} else {
			result = false;
		}
		return result;

	}


	/**
	 * Whole seconds; callers pass saved values or 2 and 2 for a sheep reborn through toCall.
	 */
	public void setGrowsTime(int timeToGrows, int timeToGrowsMax){
		hairGrowsTime = timeToGrows;
		hairGrowsTimeMax = timeToGrowsMax;
	}

	/**
	 * Same condition as touchUpAction, for callers outside the touch handling.
	 */
	public void setToCall(){
		if(mode==MODE_DISP_OUT||mode==MODE_SHEAR_SHEEP) toCall();
	}

}
