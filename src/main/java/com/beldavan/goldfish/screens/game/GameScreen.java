/*
 * Runs one cage scene. The constructor builds the scene's objects and puts them in hamObjects,
 * which a comparator keeps sorted for drawing; the wolves, sheep and decorations lists must gain
 * and lose members in step with it. Each frame, update ticks the timers, sends touches to the menu
 * and player, updates every object, removes flagged wolves and sheep, and re-sorts. present then
 * draws the objects from back to front. pause saves the countdown, wool history and a timestamp,
 * and resume uses that timestamp to age timers and sheep and to spawn the wolves owed for the time
 * away.
 */
package com.beldavan.goldfish.screens.game;

import android.annotation.SuppressLint;

import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.torsaria.android.utility.Util;
import com.torsaria.android.utility.UtilHistory;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Camera2D;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLScreen;
import com.torsaria.framework.math.Vector2;
import com.beldavan.glgame.notification.MyNotificationManager;
import com.beldavan.glgame.notification.MyNotificationParams;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.enam.IkumouzaiType;
import com.beldavan.goldfish.enam.KoyaType;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.goldfish.sqlight.HamsterDto;
import com.beldavan.goldfish.sqlight.ItemDao;
import com.beldavan.goldfish.sqlight.ItemDto;
import com.beldavan.goldfish.sqlight.UserDogBean;
import com.beldavan.goldfish.sqlight.UserHamsterDto;
import com.beldavan.goldfish.sqlight.UserItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;
import com.beldavan.goldfish.sqlight.UserSheepBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen lifecycle: the constructor, then resume, then update and present once per frame, then
 * pause, and dispose when leaving. Fields shared by these methods are set in the constructor and
 * by resume.
 */
public class GameScreen extends GLScreen {

	/**
	 * Only STATES_PAUSED is assigned here, in the constructor; getState reports the field to the
	 * framework.
	 */
	public static final int STATES_LOADING = 0;
	public static final int STATES_RUNNING = 1;
	public static final int STATES_PAUSED = 2;
	
	/**
	 * Read from Util's window size; the camera, the menus and every gauge size and position are
	 * fractions of these values.
	 */
	float screenWidth;
	float screenHeight;

	Camera2D guiCam;
    SpriteBatcher batcher;
    Vector2 touchPoint;

	HeaderInfoSheep headerInfo;
    
	/**
	 * Holds every object that is updated, saved and drawn. Anything added to hamsters, sheeps,
	 * wolfs or decorations after construction must be added here too, and removed from both lists.
	 */
	List<HamBaseObject> hamObjects;
	HamComparator hamComparator;
	
    Wallpaper background;
    Chip chip;
    private Cage cage;
    public Wheel wheel;
    House house;
    Bowl bowl;
    Curtain curtain;
    List<Decoration> decorations;
	List<Hamster> hamsters;

	/**
	 * Grows through addSheepGame. Sheep flagged bDelete leave it, and hamObjects, during the next
	 * update.
	 */
	public List<Sheep> sheeps;
	List<Wolf> wolfs;
	
	Gauge gaugeHappy;
	Gauge gaugeDogLV;
	Gauge gaugeIkumouzai;
    
    Player player;
    public ItemBalloons itemBalloons;
    
	/**
	 * SAVE_INT is the number of seconds between database saves of the current user in mine mode.
	 * UPDT_INT only resets its own counter.
	 */
	final float SAVE_INT = 30;
	final float UPDT_INT = 5;
	/**
	 * Both counters add deltaTime each frame and return to 0 once they pass their interval.
	 */
	float currentSaveInt;
	float currentUpdtInt;
	
	public int state;

	/**
	 * Chooses which one of the three menu sets the constructor builds; the other two stay null.
	 */
	private int cageMode;
	
	public static final int CAGE_MODE_MINE = 0;
	public static final int CAGE_MODE_FRIEND = 1;
	public static final int CAGE_MODE_OTHER = 2;
	
	MenuButtons menuButtons;
	MenuButtons2 menuButtons2;
	MenuButtonsOther menuButtonsOther;

	/**
	 * Counts down in update, and the limit/max ratio fills gaugeIkumouzai. The constructor and
	 * resume overwrite both values from user params 05 and 06, and pause writes them back.
	 */
	private float ikumouTimeLimit = 60;
	private float ikumouMaxTime = 60;

	/**
	 * Set once NON_TOUCH_TIME (3600 seconds) pass without a touch. Any touch event clears it.
	 */
	boolean playerSleep = false;
	private static final float NON_TOUCH_TIME = 1 * 60 * 60;
	Calendar calLastTouch = Calendar.getInstance();

	/**
	 * Seconds left before the next wolf appears. setWolfTime sets it, and update counts it down.
	 */
	private float comeWolfTime;
	private static final int COME_WOLF_TIME_MAX = 60;
	private static final int COME_WOLF_TIME_MIN = 30;

	static final String KEY_LAUNCH_FIRST_LOAD_USER_OBJ = "launch_first_loadUserObj";
	public static final String KEY_EVENT_ID = "key_event_id";
	
	/**
	 * KEY_TIME_DATE names the preferences file and is also a boolean key in it that marks the
	 * first resume. The other keys hold the last saved timestamp fields and the nadenade count.
	 */
	final String KEY_TIME_DATE = "time date";
	final String KEY_TIME_YEAR = "time year";
	final String KEY_TIME_MONTH = "time month";
	final String KEY_TIME_DAY = "time day";
	final String KEY_TIME_HOUR = "time hour";
	final String KEY_TIME_MINUTE = "time minute";
	final String KEY_TIME_SECOND = "time second";
	final String KEY_NUM_NADENADE = "num nadenade";
	
	/**
	 * Written into preferences only on the first resume; decrNadenadeNum lowers it after that.
	 */
	public static final int NUM_NADENADE = 5;
	
	/**
	 * Flat list of triples (phase, sheepType, totomoSec) appended by addNewWoolList. pause writes
	 * each complete triple to history and then empties the list.
	 */
	public ArrayList<Integer> newWool = new ArrayList<Integer>();
	
	public GameScreen(GLGame game, String ownerName, int ownLevel, List<UserHamsterDto> hamsterList, List<UserItemDto> itemList, int mode) {
		super(game);

		// Marks the home screen paused so it stops acting while this screen is shown.
		HomeScreen.stateHome = HomeScreen.STATES_PAUSED;
		HomeScreen.onHomeButtonClick = false;
		
		// rand must exist before setWolfTime runs near the end of the constructor.
		rand = new Random();
        Assets.reloadGaugeTextureRegion();
        Assets.setMusic(game, Assets.music_main);
		screenWidth = Util.getWindowWidth();
		screenHeight = Util.getWindowHeight();
		guiCam = new Camera2D(glGraphics, screenWidth, screenHeight);
        // The sprite batcher holds at most 3800 sprites per batch.
        batcher = new SpriteBatcher(glGraphics, 3800);
        touchPoint = new Vector2(0, 0);

        playerSleep = false;
		calLastTouch = Calendar.getInstance();
        wolfs = new ArrayList<Wolf>();
        
		// In mine mode, objects are built from the game's user lists. In other modes,
		// loadFriendObj is called and the owner's name and level are stored on the game.
		cageMode = mode;
		if (cageMode == CAGE_MODE_MINE) {
			loadUserObj(game);
		} else {
			loadFriendObj(game, hamsterList, itemList);
			game.ownerName = ownerName;
			game.ownerLevel = ownLevel;
		}

		// Built after loading because it takes references to the wheel, house, bowl, curtain and
		// cage just created. The order of the adds does not matter because of the sort below.
		hamObjects = new ArrayList<HamBaseObject>();
		hamComparator = new HamComparator();
		
		hamObjects.add(wheel);
		hamObjects.add(house);
		hamObjects.add(bowl);
		hamObjects.add(curtain);
		hamObjects.add(cage);

		for (int i = 0; i < hamsters.size(); i++) {
			hamObjects.add(hamsters.get(i));
		}
		
		// 背景
		hamObjects.add(background);
		
		for (int i = 0; i < sheeps.size(); i++) {
			hamObjects.add(sheeps.get(i));
		}
		
		for (int i = 0; i < decorations.size(); i++) {
			hamObjects.add(decorations.get(i));
		}

		// Sorts with a new HamComparator, which orders the same way as hamComparator.
		Collections.sort(hamObjects, new HamComparator());

        // Player and HeaderInfoSheep get this screen, so they are created only once hamObjects
        // exists.
        player = new Player(this);
		headerInfo = new HeaderInfoSheep(this);
		
		switch (cageMode) {
		case CAGE_MODE_MINE:
            menuButtons = new MenuButtons(this, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth, screenHeight, game.currentCageId);
			break;
		case CAGE_MODE_FRIEND:
            menuButtons2 = new MenuButtons2(this, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth, screenHeight);
			break;
		case CAGE_MODE_OTHER:
            menuButtonsOther = new MenuButtonsOther(this, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth, screenHeight);
			break;
		default:
			break;
		}
		
		// The new-achievement flag is used once: the menu badge is set and the stored flag goes
		// back to false.
		if (game.getNewAchieve() == true) {
			getMenuButtons().setNewAchieve(true);
			game.getSharedPreferences("key_new_achieve", 0).edit().putBoolean("key_new_achieve", false).commit();
		}
		
		itemBalloons = new ItemBalloons(this);

		currentSaveInt = 0;
		currentUpdtInt = 0;

		state = STATES_PAUSED;

        // Posted to Util.handler; it clears the help_first preference the first time it is found
        // true.
        Util.handler.post(new Runnable() {
            public void run() {
                if (Util.currentActivity.getSharedPreferences("help_first", 0).getBoolean("help_first", true)) {
                    Util.currentActivity.getSharedPreferences("help_first", 0).edit().putBoolean("help_first", false).commit();
                }
            }
        });

		// スーパーイクモウザイの時間設定
		setIkumouzai(game.getCurrentUser().getUserCurrentParam05(), game.getCurrentUser().getUserCurrentParam06());

		// 狼の時間設定
		setWolfTime();
		
		// The flag is static, so the game-start incentive dialog opens for the first GameScreen of
		// the process only.
		if (firstTimeCreateGameForIncentive) {
			GLGame.homeIncentiveManager.open(MyIncentiveDialog.DISP_GAME_START);
			firstTimeCreateGameForIncentive = false;
		}
		
		game.checkAchieveClearAll();
		
		Util.checkUtilFlgs();
		
		// The event badge shows only when Util.eventId is set (not -1) and differs from the stored
		// id. Storing the id means each event raises the badge once.
		if (Util.eventId != -1 && Util.eventId != game.getSharedPreferences(KEY_EVENT_ID, 0).getInt(KEY_EVENT_ID, -1)) {
			game.getSharedPreferences(KEY_EVENT_ID, 0).edit().putInt(KEY_EVENT_ID, Util.eventId).commit();
			getMenuButtons().setNewEvent(true);
		}
		
		if (Util.presentCount > 0) {
			menuButtons.setNewPresent(true);
		}

        // The tutorial and login bonus check runs later through Util.handler rather than inside
        // the constructor.
        Util.handler.post(new Runnable() {
            public void run() {
                glGame.firstTutorialAndAllLoginBonus();
            }
        });
	}
	
	/**
	 * Needs at least one hamster. Example: exteTime 600 with 3 sheep gives wolfCrossLove 300 and
	 * sheepAttack 100. If the first hamster's Aizyuodo is below 300, the next wolf comes in 100
	 * seconds; otherwise the wait is 60 + r*30 - 30, between 30 and 60 seconds. With no sheep, the
	 * float division gives Infinity and the countdown never ends.
	 */
	private void setWolfTime() {
		float maxLoveTime = KoyaType.getRequestTypeFromId(house.getCurrentUserItem().getItemId()).getExteTime();
		float wolfCrossLove = maxLoveTime / 2;
		float sheepAttack = wolfCrossLove / (glGame.userSheepList.size());
		if (hamsters.get(0).getUserDog().getAizyuodo() < wolfCrossLove) {
			comeWolfTime = sheepAttack;
		} else {
			comeWolfTime = COME_WOLF_TIME_MAX + (rand.nextFloat() * COME_WOLF_TIME_MIN) - COME_WOLF_TIME_MIN;
		}		
	}

	private void loadFriendObj(GLGame game, List<UserHamsterDto> hamsterList, List<UserItemDto> itemList) {
	}
	
	
	/**
	 * Opens the database for the whole build and closes it at the end. Cage, house and wheel are
	 * each chosen the same way: the first item of their category with itemParam01 == 1. If none
	 * has it, the item with the highest id in that category is marked with 1 and used, so each
	 * category needs at least one item.
	 */
	private void loadUserObj(GLGame game) {
		Util.initDB();
	
		background = new Wallpaper(this, null);
		chip = new Chip(this, null);
		curtain = new Curtain(this, null);
		
		int userItemIdMax = -1;
		UserItemsBean userItemIdMaxId = null;
		for (int i = 0; i < game.userItemsList.size(); i++) {
			UserItemsBean useri = game.userItemsList.get(i);
			// The break stops at the first active cage, so later items in this category are never
			// looked at.
			if (useri.getCategoryId() == 8) {
				if (useri.getItemParam01() == 1) {
					cage = new Cage(this, useri);
					break;
				} else {
					if (userItemIdMax < useri.getItemId()) {
						userItemIdMax = useri.getItemId();
						userItemIdMaxId = useri;
					}
				}
			}
		}
		if (cage == null) {
			userItemIdMaxId.setItemParam01(1);
			cage = new Cage(this, userItemIdMaxId);
		}
			
		userItemIdMax = -1;
		userItemIdMaxId = null;
		for (int i = 0; i < game.userItemsList.size(); i++) {
			UserItemsBean useri = game.userItemsList.get(i);
			if (useri.getCategoryId() == 6) {
				if (useri.getItemParam01() == 1) {
					house = new House(this, useri);
					break;
				} else {
					if (userItemIdMax < useri.getItemId()) {
						userItemIdMax = useri.getItemId();
						userItemIdMaxId = useri;
					}
				}
			}
		}
		if (house == null) {			
			userItemIdMaxId.setItemParam01(1);
			house = new House(this, userItemIdMaxId);
		}
			
		// Bowl, wallpaper, chip and curtain are built with no user item.
		bowl = new Bowl(this, null);
			
		userItemIdMax = -1;
		userItemIdMaxId = null;
		for (int i = 0; i < game.userItemsList.size(); i++) {
			UserItemsBean useri = game.userItemsList.get(i);
			if (useri.getCategoryId() == 7) {
				if (useri.getItemParam01() == 1) {
					wheel = new Wheel(this, useri);
					break;
				} else {
					if (userItemIdMax < useri.getItemId()) {
						userItemIdMax = useri.getItemId();
						userItemIdMaxId = useri;
					}
				}
			}
		}
		if (wheel == null) {
			userItemIdMaxId.setItemParam01(1);
			wheel = new Wheel(this, userItemIdMaxId);
		}
		

		Decoration.initDecoration(this);
		decorations = new ArrayList<Decoration>();
		for (int i = 0; i < game.userItemsList.size(); i++) {
			UserItemsBean useri = game.userItemsList.get(i);
			// Only category 9 items with itemParam01 == 1 become decorations.
			if (useri.getCategoryId() == 9 && useri.getItemParam01() == 1) {
				decorations.add(new Decoration(this, useri));
			}
		}

		hamsters = new ArrayList<Hamster>();
		for (int i = 0; i < game.userDogList.size(); i++) {
			UserDogBean useri = game.userDogList.get(i);
			Hamster hamster = new Hamster(this, useri);
			// Each hamster gets the shared house, bowl and wheel; the last two home slots are
			// null.
			hamster.sethomes(house, bowl, wheel, null, null);
			hamsters.add(hamster);
		}

		sheeps = new ArrayList<Sheep>();
		for (int i = 0; i < game.userSheepList.size(); i++) {
			UserSheepBean useri = game.userSheepList.get(i);
			sheeps.add(new Sheep(this, useri));
		}
        
		// ゲージ
		float gaugeWidth = screenWidth * 0.25f;
		// Both gauge sizes are taken from screenWidth, so their proportions do not depend on
		// screen height.
		float gaugeHeight =  screenWidth * 0.05f;

		//進捗バー（幸せ
		gaugeHappy = new Gauge(this, 0, screenHeight * 0.41f, gaugeWidth, gaugeHeight,
				Assets.tx_items, Assets.tr_gauge_pink_love, Assets.tr_gauge_pink_love,
				Assets.tx_items, Assets.tr_gauge_waku_love, Assets.tx_items, Assets.tr_gauge_white_love,
				Assets.tx_items, Assets.tr_gauge_heart, Gauge.MODE_VISIBLE, 1,
				false);
		// The happiness ratio is the first dog's Aizyuodo over the current house's exteTime. For
		// example, 150 over 600 fills the gauge to 0.25; update recomputes it every frame.
		float maxHappy = KoyaType.getRequestTypeFromId(house.getCurrentUserItem().getItemId()).getExteTime();
		float percentHappy = (float)game.userDogList.get(0).getAizyuodo() / maxHappy;
		gaugeHappy.setGaugeFixIconRight(percentHappy);
		
		//進捗バー（犬のレベル)
		gaugeDogLV = new Gauge(this, 0, screenHeight * 0.26f - gaugeHeight, gaugeWidth, gaugeHeight,
				Assets.tx_items, Assets.tr_gauge_blue_lv, Assets.tr_gauge_blue_lv,
				Assets.tx_items, Assets.tr_gauge_waku_love, Assets.tx_items, Assets.tr_gauge_white_love,
				Assets.tx_items, Assets.tr_gauge_lv, Gauge.MODE_VISIBLE, 1,
				true);
		gaugeDogLV.setGaugeFixIconLeftJoin(percentHappy);
		gaugeDogLV.setIconValue(88);

		//進捗バー(いくもうざい）
		float ikumouWidth = screenWidth * 0.4f;
		float ikumouHeight = screenWidth * 0.1f;
		// Placed at a third of the screen width, with its vertical centre on the top edge.
		gaugeIkumouzai = new Gauge(this, screenWidth * 0.33f, screenHeight - ikumouHeight / 2,
				ikumouWidth, ikumouHeight,
				Assets.tx_items, Assets.tr_gauge_orange_meter, Assets.tr_gauge_orange_meter,
				Assets.tx_items, Assets.tr_gauge_waku_meter, Assets.tx_items, Assets.tr_gauge_white_meter,
				Assets.tx_items, Assets.tr_gauge_none, Gauge.MODE_VISIBLE, 1,
				false);
		// Starts empty; the first update sets it to ikumouTimeLimit / ikumouMaxTime.
		gaugeIkumouzai.setGaugeFixIconRight(0);

		Util.termDB();
	}

	/**
	 * Marks hamster textures to load: index 0 in every case, plus the texture of each hamster
	 * whose cage is the current one.
	 */
	public static void searchCageHamster(GLGame game, List<UserHamsterDto> hamsterList) {
		AssetsGame.abLoadHamster[0] = true;
		for (int i = 0; i < hamsterList.size(); i++) {
			UserHamsterDto userHamster = hamsterList.get(i);
			if (userHamster.getCageId() == game.currentCageId) {
				AssetsGame.abLoadHamster[AssetsGame.getTextureIdHamster(userHamster.getHamsterId())] = true;
			}
		}
	}

	/**
	 * Looks up each item in the current cage through ItemDao and marks the house, grass or cage
	 * texture it needs. For any of those three kinds with no item, texture 0 is marked so the kind
	 * still has something to draw.
	 */
	public static void searchCageItem(GLGame game, List<UserItemDto> itemList) {
		boolean bCageUse = false;
		boolean bChipUse = false;
		boolean bHouseUse = false;
		for (int i = 0; i < itemList.size(); i++) {
			UserItemDto userItem = itemList.get(i);
			if (userItem.getCageId() == game.currentCageId) {
				ItemDto item = ItemDao.loadItemById(userItem.getItemId());
				switch (item.getCategoryId()) {
				case 1: break;
				case 2: break;
				case 3:
					AssetsGame.abLoadHouse[AssetsGame.getTextureIdHouse(userItem.getItemId())] = true;
					bHouseUse = true;
					break;
				case 4:
					AssetsGame.abLoadGrass[AssetsGame.getTextureIdChip(userItem.getItemId())] = true;
					bChipUse = true;
					break;
				case 5:
					AssetsGame.abLoadCage[AssetsGame.getTextureIdCage(userItem.getItemId())] = true;
					bCageUse = true;
					break;
				default: break;
				}
			}
		}
		if (bCageUse == false) {
			AssetsGame.abLoadCage[0] = true;
		}
		if (bChipUse == false) {
			AssetsGame.abLoadGrass[0] = true;
		}
		if (bHouseUse == false) {
			AssetsGame.abLoadHouse[0] = true;
		}
	}
	
	public void setHamsterToHamObj(UserHamsterDto userHamster, HamsterDto hamster) {
	}
	
	public void removeHamsterToHamObj(UserHamsterDto userHamster, HamsterDto hamster) {
		
	}
	
	/**
	 * Sends a newly chosen item to the object that shows its category. Only decorations create a
	 * new object, and that object enters both decorations and hamObjects.
	 */
	public void setItemToHamObj(UserItemsBean userItem, ItemDto item) {
		if (item != null) {
			switch (item.getCategoryId()) {
				case 1:		
					// The chosen food id is kept both in glGame and in preferences. currentFood is
					// set only if a matching user item is found.
					glGame.currentFoodId = item.getItemId();
					Util.currentActivity.getSharedPreferences("hamsierlife_esaid", 0).edit().putInt("hamsierlife_esaid", item.getItemId()).commit();
					for (int i = 0; i < glGame.userItemList.size(); i++) {
						UserItemDto useri = glGame.userItemList.get(i);
						if (glGame.currentFoodId == useri.getItemId()) {
							glGame.currentFood = useri;
							break;
						}
					}
					break;
				case 2:
					// setCurrentItem takes both the item and the user's own copy of it.
					wheel.setCurrentItem(item, userItem);
					break;
				case 3: 					
					house.setCurrentItem(item, userItem);
					break;
				case 4: 
					chip.setCurrentItem(item, userItem);
					break;
				case 5:
					cage.setCurrentItem(item, userItem);
					break;
				case 6:
					Decoration d = new Decoration(this, userItem);
					decorations.add(d);
					hamObjects.add(d);
					break;
				case 7:
					background.setCurrentItem(item, userItem);
					break;
				case 8:
					bowl.setCurrentItem(item, userItem);
					break;
				case 10:
					curtain.setCurrentItem(item, userItem);
					break;
			}
		}
	}

	/**
	 * Only category 6 is handled; other categories are ignored.
	 */
	public void removeItemToHamObj(UserItemsBean userItem, ItemDto item) {
		if (item != null) {
			switch (item.getCategoryId()) {
				case 6:
					// Matching decorations leave both decorations and hamObjects. length is
					// decremented to track the shrinking list, and i steps back to the element
					// that moves into the removed one's place.
					int length =  decorations.size();
					for (int i = 0; i < length; i++) {
						Decoration decoration = decorations.get(i);
						// Item ids are compared with equals, so they match by value.
						if (decoration.currentUserItem.getItemId().equals(userItem.getItemId())) {
							decorations.remove(decoration);
							hamObjects.remove(decoration);
							length--;
							i--;
						}
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Category 9 adds a decoration to both lists in the same way that setItemToHamObj does for
	 * category 6.
	 */
	public void setItemSheepObj(UserItemsBean userItem) {
		switch (userItem.getCategoryId()) {
			case 9:
				Decoration d = new Decoration(this, userItem);
				decorations.add(d);
				hamObjects.add(d);
				break;
			default:
				break;
		}
	}

	/**
	 * Removes every decoration whose item id matches from both lists, stepping back after each
	 * removal as removeItemToHamObj does.
	 */
	public void removeItemSheepObj(UserItemsBean userItem) {
		switch (userItem.getCategoryId()) {
			case 9:
				int length =  decorations.size();
				for (int i = 0; i < length; i++) {
					Decoration decoration = decorations.get(i);
					if (decoration.currentUserItem.getItemId().equals(userItem.getItemId())) {
						decorations.remove(decoration);
						hamObjects.remove(decoration);
						length--;
						i--;
					}
				}
			default:
				break;
		}
	}
	
	/**
	 * Forwards to the menu set of the current mode only.
	 */
	@Override
	public void removeAd() {
		switch (cageMode) {
		case CAGE_MODE_MINE:
			menuButtons.removeAd();
			break;
		case CAGE_MODE_FRIEND:
			menuButtons2.removeAd();
			break;
		case CAGE_MODE_OTHER:
			menuButtonsOther.removeAd();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void update(float deltaTime) {
		// deltaTimeの上限
		if (deltaTime > 0.1f) {
			deltaTime = 0.1f;
		}
		
		Calendar calNow = Calendar.getInstance();
		
		int year = calNow.get(Calendar.YEAR);
		int month = calNow.get(Calendar.MONTH) + 1;
		int day = calNow.get(Calendar.DATE);
		int hour = calNow.get(Calendar.HOUR_OF_DAY);
		int minute = calNow.get(Calendar.MINUTE);
		int second = calNow.get(Calendar.SECOND);

		int lastTouchYear = calLastTouch.get(Calendar.YEAR);
		int lastTouchMonth = calLastTouch.get(Calendar.MONTH) + 1;
		int lastTouchDay = calLastTouch.get(Calendar.DATE);
		int lastTouchHour = calLastTouch.get(Calendar.HOUR_OF_DAY);
		int lastTouchMinute = calLastTouch.get(Calendar.MINUTE);
		int lastTouchSecond = calLastTouch.get(Calendar.SECOND);

		// Seconds since the last touch, built from calendar fields. A change of year or month, or
		// a gap of more than one day, counts as the full NON_TOUCH_TIME.
		float nonTouchTime = 0;

		if (year != lastTouchYear || month != lastTouchMonth || day > lastTouchDay + 1) {
			nonTouchTime = NON_TOUCH_TIME;
		} else if (day == lastTouchDay + 1) {
			nonTouchTime += 24 * 1 * 60 * 60;
			nonTouchTime += (hour - lastTouchHour) * 1 * 60 * 60;
			nonTouchTime += (minute - lastTouchMinute) * 1 * 60;
			nonTouchTime += (second - lastTouchSecond);
		} else {
			nonTouchTime += (hour - lastTouchHour) * 1 * 60 * 60;
			nonTouchTime += (minute - lastTouchMinute) * 1 * 60;
			nonTouchTime += (second - lastTouchSecond);
		}
		
		if (nonTouchTime >= NON_TOUCH_TIME) {
			playerSleep = true;
		}

		// 狼が来る
		if (comeWolfTime > 0) {
			if (glGame.currentUser.getUserCurrentParam14() != 1) {
				comeWolfTime -= deltaTime;
			}
			if (comeWolfTime <= 0) {
				Wolf wolf = new Wolf(this, hamObjects, rand.nextInt(3), false, true);
				wolfs.add(wolf);
				hamObjects.add(wolf);
				setWolfTime();
				Assets.setMusic(glGame, Assets.music_wolf);
				Assets.playMusic();
			}
		}

      	menuButtons.updateNewImage(deltaTime);
		menuButtons.updateMedicineButton(deltaTime);
		
		// Every event, from any pointer, resets the last-touch time and wakes the player. Only
		// pointer 0 is turned into world coordinates and sent on.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		for(int i = 0; i < touchEvents.size(); i++) {			
			calLastTouch = Calendar.getInstance();
			setPlayerSleep(false);

			Input.TouchEvent event = touchEvents.get(i);
			
			if (event.pointer == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// Other mode only feeds its menu. Mine mode feeds the menu and header, and friend
				// mode feeds menuButtons2; both then pass the event to the player.
				if (cageMode == CAGE_MODE_OTHER) {
					menuButtonsOther.update(event, touchPoint);
				} else {
					if (cageMode == CAGE_MODE_MINE) {
						menuButtons.update(event, touchPoint);
						headerInfo.update(event, touchPoint);
					} else {
						menuButtons2.update(event, touchPoint);
					}

					if (player.touchEvent(hamObjects, event, touchPoint)) {
						continue;
					}
				}
			}
		}
		
		// The chip is not in hamObjects, so it is updated on its own first.
		chip.update(player, hamObjects, deltaTime);
		// len is read once, so objects appended during this loop are not updated until the next
		// frame.
		int len = hamObjects.size();
		for (int i = 0; i < len; i++) {
			HamBaseObject hamObject = hamObjects.get(i);
			hamObject.update(player, hamObjects, deltaTime);
			hamObject.setPositionAndScale();
		}

		// Walks backwards so that removing a wolf does not shift entries not yet visited. Flagged
		// wolves leave both lists.
		for (int i = wolfs.size() - 1; i >= 0; i--) {
			Wolf wolf = wolfs.get(i);
			if (wolf == null) {
				continue;
			}
			if (!wolf.bDelete) {
				continue;
			}
			hamObjects.remove(wolf);
			wolfs.remove(wolf);
		}

		for (int i = sheeps.size() - 1; i >= 0; i--) {
			Sheep sheep = sheeps.get(i);
			if (sheep == null) {
				continue;
			}
			if (sheep.bDelete) {
				hamObjects.remove(sheep);
				sheeps.remove(sheep);
			}
		}
		
		// Re-sorts because updates move objects, and y position is the main draw key.
		Collections.sort(hamObjects, hamComparator);

		gaugeHappy.update(deltaTime);
		gaugeDogLV.update(deltaTime);

		// Below half, the happy gauge's alpha is animated; at half or above, it is held fully
		// opaque.
		float maxHappy = KoyaType.getRequestTypeFromId(house.currentUserItem.getItemId()).getExteTime();
		float percentHappy = (float)hamsters.get(0).getUserDog().getAizyuodo() / maxHappy;
		gaugeHappy.setGaugeFixIconRight(percentHappy);
		if (percentHappy < 0.5f) {
			gaugeHappy.updateGaugeAlpha(deltaTime);
		} else {
			gaugeHappy.imageBoardGauge.setAlpha(1f);
		}

		gaugeDogLV.setGaugeFixIconLeftJoin(percentHappy);


		// On expiry, the limit stays at 0 and param 14 is cleared, which also lets the wolf
		// countdown above run again.
		if (ikumouTimeLimit > 0) {
			ikumouTimeLimit -= deltaTime;
			if (ikumouTimeLimit <= 0) {
				ikumouTimeLimit = 0;
				if (glGame.getCurrentUser().getUserCurrentParam14() > 0) {
					glGame.getCurrentUser().setUserCurrentParam14(0);
				}
			}
		}
		
		gaugeIkumouzai.update(deltaTime);
		// For example, 30 seconds left of 60 fills the gauge to 0.5.
		gaugeIkumouzai.setGaugeFixIconRight(ikumouTimeLimit / ikumouMaxTime);
				
// A save is skipped if the database is already open, but the counter still resets, so the next try
// comes another 30 seconds later.
currentSaveInt += deltaTime;
		if (cageMode == CAGE_MODE_MINE && currentSaveInt > SAVE_INT) {
			if (!Util.isOpenDB()) {
				Util.initDB();
				glGame.currentUser = Util.getDatabaseAdapter().saveUser(glGame.currentUser);
				Util.termDB();
			}
			currentSaveInt = 0;
		}

currentUpdtInt += deltaTime;
if (cageMode == CAGE_MODE_MINE && currentUpdtInt > UPDT_INT) {
			currentUpdtInt = 0;
		}
		
		itemBalloons.update(deltaTime);
		
	}
	
	@Override
	public void present(float deltaTime) {
		// Sorting here too puts objects added since the last update into draw order.
		Collections.sort(hamObjects, hamComparator);
		
		guiCam.setViewportAndMatrices();
		GL10 gl = glGraphics.getGL();
		// Alpha blending is on for the whole frame and is turned off at the end.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
				
		// The chip is drawn before the objects, under all of them.
		chip.present(batcher);
		
		// The list is walked from the end, so objects with the larger comparator key are drawn
		// first and end up underneath. Sheep (4000 plus y) come first, then Wallpaper (3000),
		// which is drawn before any object keyed by its y position.
		for (int i = hamObjects.size() - 1; i >= 0; i--) {
			HamBaseObject hamObject = hamObjects.get(i);
			hamObject.present(batcher);
		}

		// A second pass, in the same back-to-front order, lets objects draw overlays in one
		// tx_items batch. The gauges, balloons and menu share that batch before it ends.
		batcher.beginBatch(Assets.tx_items);
		for (int i = hamObjects.size() - 1; i >= 0; i--) {
			HamBaseObject hamObject = hamObjects.get(i);
			hamObject.presentOver(batcher);
		}
		
		gaugeHappy.present(batcher);
		gaugeIkumouzai.present(batcher);
		
		itemBalloons.present(batcher);
		
		switch (cageMode) {
		case CAGE_MODE_MINE:
			menuButtons.present(batcher);
			break;
		case CAGE_MODE_FRIEND:
			menuButtons2.present(batcher);
			break;
		case CAGE_MODE_OTHER:
			menuButtonsOther.present(batcher);
			break;
		default:
			break;
		}
		batcher.endBatch();

		// Drawn after the batch ends, so it handles its own batching.
		headerInfo.present(batcher);
		gl.glDisable(GL10.GL_BLEND);
	}

	
	/**
	 * firstTimeCreateGame is cleared by assetsSet; firstTimeCreateGameForIncentive is cleared by
	 * the constructor.
	 */
	public static boolean firstTimeCreateGame = true;
	public static boolean firstTimeCreateGameForIncentive = true;
	
	public void onSoundButton() {
		glGame.onSoundButton();
	}
	
	public void onMusicButton() {
		glGame.onMusicButton();
	}

	/**
	 * This and the following handlers post their glGame call to Util.handler, so it runs later
	 * rather than inside the touch handling that triggered it.
	 */
	public void onCageButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onCageButton();
			}
        });
	}

	public void onShopButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onShopButton(16);
			}
        });		
	}

	public void onLineButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onLineButton();
			}
        });
	}

	public void onBookButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onBookButton();
			}
        });		
	}
	
	public void onAchieveButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onAchieveButton();
			}
        });		
	}

	public void onRankingButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onRankingButton();
			}
        });		
	}

	public void onBattleButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onBattleButton();
			}
        });		
	}

	public void onPresentButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onPresentButton();
			}
        });		
	}

	public void onHelpButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onHelpButton();
			}
        });		
	}

	public void onSocialButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onSocialButton();
			}
        });
	}
	
	public void onBackHomeButton() {
        Util.handler.post(new Runnable() {
			public void run() {
		        glGame.onBackHomeButton();
			}
        });		
	}
	
	public void onMinigameButton() {
		glGame.onMinigameButton();
	}
	
	public void onModeButton() {
		player.switchMode();
	}
	
	/**
	 * Maps a menu button id to a player mode. The whistle also calls the sheep objects toward the
	 * player.
	 */
	public void setMode(int subNum) {
		switch (subNum) {
		case MenuButtons.BUTTON_WHISTLE:
			player.setMode(Player.MODE_CARE);
			player.touchCallSheepObject(hamObjects);
			break;
		case MenuButtons.BUTTON_SHEAR:
			player.setMode(Player.MODE_SHEAR);
			break;
		case MenuButtons.BUTTON_DOG:
			player.setMode(Player.MODE_CARE);
			break;
		default:
			break;
		}
	}
	
	public void onFlipHorizontalButton() {
		player.onFlipHorizontalMode();
	}
	
	/**
	 * Only mine mode has menuButtons, so other modes ignore the call.
	 */
	public void setFlipHorizontalButton(float x, float y, float r) {
		if (cageMode == CAGE_MODE_MINE) {
			menuButtons.setFlipHorizontalButton(x, y, r);
		}
	}

	public void dispFlipHorizontalButton(boolean disp) {
		menuButtons.setFlipHorizontalVisible(disp);
	}

	/**
	 * The three values must be added together, because pause reads the list three at a time.
	 */
	public void addNewWoolList(int phase, int sheepType, int totomoSec) {
		newWool.add(phase);
		newWool.add(sheepType);
		newWool.add(totomoSec);
	}
	
	/**
	 * Steps run in order while the database is open: store the countdown truncated to int (42.7
	 * becomes 42), save the user and positions, write wool history, then choose a notification.
	 * The current time is then stored so resume can measure the time away.
	 */
	@Override
    public void pause() {
        super.pause();
        Util.initDB();
        glGame.currentUser.setUserCurrentParam05((int)ikumouTimeLimit);
        glGame.currentUser.setUserCurrentParam06((int)ikumouMaxTime);
        glGame.currentUser = Util.getDatabaseAdapter().saveUser(glGame.currentUser);
        savePosition();
        // i + 2 < size means an incomplete trailing triple is never read.
        for (int i = 0; i + 2 < newWool.size(); i = i +3) {
        	UtilHistory.insertUserActivity(newWool.get(i), 2, 1, newWool.get(i + 1), glGame.getCurrentUser().getUserCurrentWoolNum(), newWool.get(i + 2));
        }
        if (newWool.size() > 0) {
        	newWool.clear();
        }
        MyNotificationManager.init(glGame.getIntent());             
    	if (glGame.getNotificationMedicineFlag() == true || glGame.getNotificationLoveFlag() == true) {
            float maxLoveTime = KoyaType.getRequestTypeFromId(house.getCurrentUserItem().getItemId()).getExteTime();
            float wolfCrossLove = maxLoveTime / 2;
            // Example: exteTime 600 and Aizyuodo 420 give (420 - 300) / 60 = 2. A negative result
            // becomes 0.
            float wolfTime = ((float)hamsters.get(0).getUserDog().getAizyuodo() - wolfCrossLove) / 60f;
            if (wolfTime < 0) {
            	wolfTime = 0;
            }
            int medHour = glGame.getCurrentUser().getUserCurrentParam05() / 60;
            if (medHour < 0) {
            	medHour = 0;
            }
    		// The medicine notice (params id 1) wins when its value is not larger than wolfTime
    		// and its flag is on. Otherwise the love notice (id 0) is set if its flag is on.
    		if (medHour <= wolfTime && glGame.getNotificationMedicineFlag() == true) {
    	        MyNotificationParams nmp = MyNotificationParams.getElementFromId(1);
	            MyNotificationManager.setOneTimeNotificationFromApp(nmp, medHour);
			} else if (glGame.getNotificationLoveFlag() == true) {
	            MyNotificationParams nmp = MyNotificationParams.getElementFromId(0);
	            MyNotificationManager.setOneTimeNotificationFromApp(nmp, (int)wolfTime);
			}
    	}
        Util.termDB();
       	
        glGame.removeAsterAd();
        
        Calendar calNow = Calendar.getInstance();
		
		int year = calNow.get(Calendar.YEAR);
		int month = calNow.get(Calendar.MONTH) + 1;
		int day = calNow.get(Calendar.DATE);
		int hour = calNow.get(Calendar.HOUR_OF_DAY);
		int minute = calNow.get(Calendar.MINUTE);
		int second = calNow.get(Calendar.SECOND);

        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_YEAR, year).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MONTH, month).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_DAY, day).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_HOUR, hour).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MINUTE, minute).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_SECOND, second).commit();
	}

	@Override
	@SuppressLint("FloatMath")
	public void resume() {
        super.resume();
        if (cageMode == CAGE_MODE_MINE) {
            Util.analytics.trackPageView("GameScreen");
        } else if (cageMode == CAGE_MODE_FRIEND) {
            Util.analytics.trackPageView("FriendGameScreen");
        } else if (cageMode == CAGE_MODE_OTHER) {
            Util.analytics.trackPageView("OthersGameScreen");
        }
        
        glGame.setAsterAd();
        
        Calendar calNow = Calendar.getInstance();
		
		int year = calNow.get(Calendar.YEAR);
		int month = calNow.get(Calendar.MONTH) + 1;
		int day = calNow.get(Calendar.DATE);
		int hour = calNow.get(Calendar.HOUR_OF_DAY);
		int minute = calNow.get(Calendar.MINUTE);
		int second = calNow.get(Calendar.SECOND);

        // On the first resume, the flag reads its default of true. The current time and a nadenade
        // count of 5 are stored and the flag is set false, so the time away measured on that
        // resume is about 0.
        if (Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getBoolean(KEY_TIME_DATE, true) == true) {
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_YEAR, year).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MONTH, month).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_DAY, day).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_HOUR, hour).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MINUTE, minute).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_SECOND, second).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_NUM_NADENADE, NUM_NADENADE).commit();
            Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putBoolean(KEY_TIME_DATE, false).commit();
        }
        
        int savedYear = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_YEAR, 0);
        int savedMonth = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_MONTH, 0);
        int savedDay = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_DAY, 0);
        int savedHour = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_HOUR, 0);
        int savedMinute = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_MINUTE, 0);
        int savedSecond = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_TIME_SECOND, 0);

		Calendar calLoad = Calendar.getInstance();
		
		// The stored month is 1-based, so 1 is subtracted for Calendar.
		calLoad.set(savedYear, savedMonth - 1, savedDay, savedHour, savedMinute, savedSecond);
               
        // Example: paused at 10:00:00 and resumed at 10:05:30 gives 330. A clock set back would
        // give a negative value, so it is held at 0.
        int totomoTime = (int)((calNow.getTimeInMillis() - calLoad.getTimeInMillis()) / 1000L);
        if (totomoTime < 0) {
        	totomoTime = 0;
        }

        // Subtracts the time away from param 05. At 0 or below it is clamped to 0 and param 14 is
        // cleared, as update does when the limit expires.
        glGame.getCurrentUser().setUserCurrentParam05(glGame.getCurrentUser().getUserCurrentParam05() - totomoTime);
        if (glGame.getCurrentUser().getUserCurrentParam05() <= 0) {
        	glGame.getCurrentUser().setUserCurrentParam05(0);
			if (glGame.getCurrentUser().getUserCurrentParam14() > 0) {
				glGame.getCurrentUser().setUserCurrentParam14(0);
			}
        }
        setIkumouzai(glGame.getCurrentUser().getUserCurrentParam05(), glGame.getCurrentUser().getUserCurrentParam06());
		setIkumouzaiButton(IkumouzaiType.getRequestTypeFromId(glGame.currentUser.getUserCurrentParam07()));

		int wolfComeCount = 0;
		int shearableSheep = 0;
        for (int i = 0; i < hamObjects.size(); i++) {
        	HamBaseObject hamObject = hamObjects.get(i);
        	// Only objects whose class is exactly Sheep are counted; shearableSheep counts those
        	// in STATE_PERFECT after their wool is checked.
        	if (hamObject.getClass() == Sheep.class) {
                Sheep sheep = (Sheep)hamObject;
                sheep.checkSheepWool(totomoTime);
                if (sheep.getUserSheep().getShearedFlag() == Sheep.STATE_PERFECT) {
                	shearableSheep++;
                	continue;
                }
            }
        }
        
        float maxLoveTime = KoyaType.getRequestTypeFromId(house.getCurrentUserItem().getItemId()).getExteTime();
        float wolfCrossLove = maxLoveTime / 2;
        float sheepAttack = wolfCrossLove / (glGame.userSheepList.size());
		float wolfAttackTime = (float)hamsters.get(0).getUserDog().getAizyuodo() - wolfCrossLove;
		if (wolfAttackTime < 0) {
			wolfAttackTime = 0;
		}
		
		for (int i = 0; i < hamObjects.size(); i++) {
        	HamBaseObject hamObject = hamObjects.get(i);
        	if (hamObject.getClass() == Hamster.class) {
        		Hamster hamster = (Hamster)hamObject;
        		hamster.happyCountCheck(totomoTime);
        	}
		}
		
        // Wolves owed for the time away are counted as floor((elapsed - wolfAttackTime) /
        // sheepAttack). For example, exteTime 600 and 3 sheep give sheepAttack 100. Affection 400
        // gives wolfAttackTime 100. Elapsed 450 then gives floor(350/100) = 3. A negative result
        // spawns none.
        wolfComeCount = (int)Math.floor(((float)totomoTime - wolfAttackTime) / sheepAttack);
        // There can be no more wolves than shearable sheep. For example, 3 owed with 2 perfect
        // sheep gives 2.
        if (wolfComeCount > shearableSheep) {
        	wolfComeCount = shearableSheep;
        }
        if (wolfComeCount > 0) {
			Assets.setMusic(glGame, Assets.music_wolf);
			Assets.playMusic();
        }
        // Only the first wolf of the group gets true as the last argument.
        for (int j = 0; j < wolfComeCount; j++) {
			Wolf wolf = new Wolf(this, hamObjects, rand.nextInt(3), true, j == 0);
			wolfs.add(wolf);
			hamObjects.add(wolf);
        }
        
        // Stores now as the new reference, so a resume without a pause in between does not count
        // the same time twice.
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_YEAR, year).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MONTH, month).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_DAY, day).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_HOUR, hour).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_MINUTE, minute).commit();
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_TIME_SECOND, second).commit();

        Util.handler.post(new Runnable() {
            public void run() {
            	glGame.dogNameLayout.removeAllViews();
                glGame.dogNameLayout.addView(glGame.dogNameViewlayout);
            	// Centres the view's offset on the display. screenHeight minus the frame's y flips
            	// the vertical axis so the name sits just above the happy gauge frame.
            	glGame.setDogNameView((int)((Util.getDisplayWidth() - screenWidth) / 2f), (int)((Util.getDisplayHeight() - screenHeight) / 2f + (screenHeight - gaugeHappy.imageBoardWaku.gety()) - gaugeHappy.imageBoardWaku.geth() - gaugeHappy.imageBoardWaku.geth() / 2), (int)gaugeHappy.imageBoardWaku.getw(), (int)gaugeHappy.imageBoardWaku.geth());
            }
        });

	}
	
	public int getNadenadeNum() {
        return Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_NUM_NADENADE, 0);
	}
	
	/**
	 * Reads 0 when the key is missing and never goes below 0. Only the first resume stores a new
	 * count.
	 */
	public void decrNadenadeNum() {
        int num = Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).getInt(KEY_NUM_NADENADE, 0);
        num--;
        if (num < 0) {
        	num = 0;
        }
        Util.currentActivity.getSharedPreferences(KEY_TIME_DATE, 0).edit().putInt(KEY_NUM_NADENADE, num).commit();
	}

	public void setPlayerSleep(boolean bSleep) {
		playerSleep = bSleep;
	}

	public boolean getPlayerSleep() {
		return playerSleep;
	}

	/**
	 * Each object is disposed before the references are dropped, and lists are emptied before
	 * being nulled; System.gc only asks for a collection.
	 */
	@Override
    public void dispose() {
		super.dispose();

        chip.dispose();
		for (int i = 0; i < hamObjects.size(); i++) {
			hamObjects.get(i).dispose();
		}

		guiCam = null;
		touchPoint = null;
		batcher = null;

		headerInfo = null;
		menuButtons = null;
		menuButtons2 = null;
		menuButtonsOther = null;

		if (hamObjects != null) {
			hamObjects.clear();
		}
		hamObjects = null;

		hamComparator = null;

		background = null;
		cage = null;
		chip = null;
		wheel = null;
		house = null;
		bowl = null;
		curtain = null;
		if (decorations != null) {
			decorations.clear();
		}
		decorations = null;

		if (hamsters != null) {
			hamsters.clear();
		}
		hamsters = null;

		if (wolfs != null) {
			wolfs.clear();
		}
		wolfs = null;

		if (sheeps != null) {
			sheeps.clear();
		}
		sheeps = null;

		gaugeHappy = null;
		gaugeDogLV = null;
		gaugeIkumouzai = null;

		player = null;

		if (calLastTouch != null) {
			calLastTouch.clear();
		}
		calLastTouch = null;
		System.gc();
	}

	/**
	 * Reloads game assets and clears the static first-creation flag.
	 */
	@Override
	public void assetsSet() {
		AssetsGame.reload(glGame);
		firstTimeCreateGame = false;
	}

	@Override
	public int getState() {
		return state;
	}

	
	/**
	 * Positions are stored only for mine mode: the chip first, then every object in hamObjects.
	 */
	public void savePosition() {
		if (cageMode == CAGE_MODE_MINE) {
			chip.savePosition();
			for (int i = 0; i < hamObjects.size(); i++) {
				hamObjects.get(i).savePosition();
			}
			return;
		}
	}
	
	// 描画順の比較 (y座標と種類による)
	public class HamComparator implements Comparator{
		 
		/**
		 * Sorts ascending, and present draws from the end, so the smallest key is drawn last and
		 * ends up on top. The key is y except: a wolf with isFenceOut 2 gets 1000 only when
		 * compared with a cage; a wolf with isDispOut 1 and isFenceOut not 2 gets -1; Wallpaper
		 * gets 3000; Sheep add 4000; Bowl gets 2000. For example, a sheep at y 120 keys 4120, and
		 * a wolf at -1 is drawn over everything.
		 */
		@Override
		public int compare(Object obj1, Object obj2){
			HamBaseObject ham01 = (HamBaseObject)obj1;
			HamBaseObject ham02 = (HamBaseObject)obj2;

			float key01 = ham01.currentPosition.y;
			float key02 = ham02.currentPosition.y;

			if (ham01.getClass() == Wolf.class && ham02.getClass() == Cage.class) {
				if (ham01.isFenceOut == 2) {
					key01 = 1000;
				}
			} else if (ham02.getClass() == Wolf.class && ham01.getClass() == Cage.class) {
				if (ham02.isFenceOut == 2) {
					key02 = 1000;
				}
			}
			
			if (ham01.getClass() == Wolf.class) {
				if (ham01.isDispOut == 1  && ham01.isFenceOut != 2) {
					key01 = -1;
				}
			}
			if (ham02.getClass() == Wolf.class) {
				if (ham02.isDispOut == 1  && ham02.isFenceOut != 2) {
					key02 = -1;
				}
			}
			
			
			if (ham01.getClass() == Wallpaper.class) {
				key01 = 3000;
			} else if (ham02.getClass() == Wallpaper.class) {
				key02 = 3000;
			}
			
			if (ham01.getClass() == Sheep.class) {
				key01 += 4000;
			}
			if (ham02.getClass() == Sheep.class) {
				key02 += 4000;
			}
			
			if (ham01.getClass() == Bowl.class) {
				key01 = 2000;
			} else if (ham02.getClass() == Bowl.class) {
				key02 = 2000;
			}
			
			if (key01 > key02) {
				return 1;
			} else if (key01 < key02) {
				return -1;
			}
			return 0;
		}
	}
	
 
	
	/**
	 * Only the field changes; the menu sets built in the constructor stay as they were.
	 */
	public void SetCageMode(int mode) {
		cageMode = mode;
	}
	
	public int GetCageMode() {
		return cageMode;
	}
	
	private Random rand;
	
	/**
	 * Codes 600 and 900 both go to the house, 700 to the wheel and 800 to the cage; any other code
	 * is ignored.
	 */
	public void setuserItemsBean(UserItemsBean userItem,int categoryId){
		
		switch(categoryId){
		case 600:
			house.setCurrentUserItem(userItem);
			break;
		case 700:
			wheel.setCurrentUserItem(userItem);
			break;
		case 800:
			cage.setCurrentUserItem(userItem);
			break;
		case 900:
			house.setCurrentUserItem(userItem);
			break;
		}
		
	}
	

	/**
	 * The gauge shows limit / max, so a max of 0 gives no usable ratio.
	 */
	public void setIkumouzai(int limit, int max) {
		ikumouTimeLimit = limit;
		ikumouMaxTime = max;
	}

	public void setIkumouzaiButton(IkumouzaiType ikumouzaiType) {
		menuButtons.setIkumouzaiButton(ikumouzaiType);
	}
	
	public void setSuperMedicineButton(int ikumouzaiType) {
		menuButtons.setSuperMedicineButton(ikumouzaiType);
	}

	/**
	 * Keeps sheeps and hamObjects in step; the new sheep is sorted into place at the next update.
	 */
	public void addSheepGame(Sheep sheep) {
		sheeps.add(sheep);
		hamObjects.add(sheep);
	}

	
	/**
	 * Only sets the flag; the next update removes the sheep from both lists.
	 */
	public void deleteSheepGame(int i) {
		sheeps.get(i).bDelete = true;
	}
	
	public void setBowlEsa() {
		bowl.setImage();
	}

	public Cage getCage() {
		return cage;
	}

	public void setCage(Cage cage) {
		this.cage = cage;
	}

	/**
	 * Sets the first dog's Aizyuodo to the house's exteTime, so the next frame fills the happy
	 * gauge to 1.0.
	 */
	public void setDogAizyouMax() {
		int maxLove = KoyaType.getRequestTypeFromId(house.getCurrentUserItem().getItemId()).getExteTime();
		hamsters.get(0).getUserDog().setAizyuodo(maxLove);
	}

	public Gauge getHappyGauge() {
		return gaugeHappy;
	}
	
	public MenuButtons getMenuButtons() {
		return menuButtons;
	}
	
	public float getIkumouLimit() {
		return ikumouTimeLimit;
	}
	
}
