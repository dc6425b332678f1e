package com.torsaria.framework.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavan.android.customads.MediationAdManager;
import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.beldavan.glgame.notification.MyNotificationManager;
import com.beldavan.glgame.event.EventDialog;
import com.beldavan.glgame.presentbox.PresentBoxDialog;
import com.beldavan.glgame.presentbox.PresentMaster;
import com.beldavan.glgame.presentbox.UserPresentBean;
import com.beldavan.glgame.ranking.RankingDialog;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.BillingManager;
import com.beldavan.goldfish.ImageResource;
import com.beldavan.goldfish.MyBroadcastReceiverService;
import com.beldavan.goldfish.R;
import com.beldavan.goldfish.enam.AchieveType;
import com.beldavan.goldfish.enam.DecorationType;
import com.beldavan.goldfish.enam.IkumouzaiType;
import com.beldavan.goldfish.enam.KoyaType;
import com.beldavan.goldfish.enam.KusaType;
import com.beldavan.goldfish.enam.LoginBonusType;
import com.beldavan.goldfish.enam.SakuType;
import com.beldavan.goldfish.enam.SheepType;
import com.beldavan.goldfish.sqlight.AchievementAdapter;
import com.beldavan.goldfish.sqlight.AchievementDto;
import com.beldavan.goldfish.sqlight.DatabaseAdapter;
import com.beldavan.goldfish.sqlight.ItemDao;
import com.beldavan.goldfish.sqlight.LevelDto;
import com.beldavan.goldfish.sqlight.ShopDialogAdapter;
import com.beldavan.goldfish.sqlight.ShopDialogDto;
import com.beldavan.goldfish.sqlight.TableDto;
import com.beldavan.goldfish.sqlight.UserAchieveBean;
import com.beldavan.goldfish.sqlight.UserDogBean;
import com.beldavan.goldfish.sqlight.UserDto;
import com.beldavan.goldfish.sqlight.UserEventWoolBean;
import com.beldavan.goldfish.sqlight.UserHamsterDto;
import com.beldavan.goldfish.sqlight.UserItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;
import com.beldavan.goldfish.sqlight.UserSheepBean;
import com.beldavan.goldfish.sqlight.UserWoolBean;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.screens.game.Sheep;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.goldfish.screens.minigame.MinigameScreen;
import com.torsaria.android.utility.Constants;
import com.torsaria.android.utility.InterstitialAdManager;
import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.RunnableTextureLoadGame;
import com.torsaria.android.utility.RunnableTextureLoadMinigame;
import com.torsaria.android.utility.RunnableTextureLoadTitle;
import com.torsaria.android.utility.Util;
import com.torsaria.android.utility.UtilHistory;
import com.torsaria.framework.Audio;
import com.torsaria.framework.Game;
import com.torsaria.framework.Input;
import com.torsaria.framework.Screen;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity that is the game: it owns the GLSurfaceView and its touch input, is the view's
 * renderer, switches screens and drives the current one each frame. Everything that must happen on
 * the GL thread is queued with queueEvent and run from onDrawFrame.
 */
public abstract class GLGame extends Activity implements Game, Renderer {

	GLSurfaceView glView;
	GLGraphics glGraphics;
	Audio audio;
	Input input;
	volatile Screen screen;
	long startTime = SystemClock.elapsedRealtimeNanos();
	final List<Runnable> glQueue = new ArrayList<Runnable>();

	// ===================================================================
	// game state shared with the screens and dialogs
	public static boolean bShutDown = false;
	public static long loginDateTime;
	public static MyIncentiveDialog homeIncentiveManager;
	public static Dialog shopDialogDetailSheep;
	static GLGame instance;

	public UserDto currentUser;
	public List<UserItemsBean> userItemsList;
	public List<UserItemDto> userItemList;
	public List<UserDogBean> userDogList;
	public List<UserSheepBean> userSheepList;
	public List<UserWoolBean> userWoolList;
	public List<UserEventWoolBean> userEventWoolList;
	public int currentCageId = 1;
	public int currentFoodId;
	public UserItemDto currentFood;
	public String ownerName;
	public int ownerLevel;
	public boolean isAdFree;
	public ViewGroup dogNameLayout;
	public View dogNameViewlayout;

	int nadeCount;
	int nade2Count;
	int inCoin;

	static final String KEY_AD_FREE = "com.beldavan.utility.adfree";
	static final String KEY_CAGE_ID = "hamsierlife_cageid";
	static final String KEY_FOOD_ID = "hamsierlife_esaid";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		instance = this;

		Util.applicationContext = getApplicationContext();
		Util.currentActivity = this;
		Util.handler = new Handler();
		Util.inflater = getLayoutInflater();
		Util.init();
		Util.initAnalytics("GLGame", getPackageName());
		Util.checkVer();
		Util.initLoadingDialog();

		isAdFree = getSharedPreferences(KEY_AD_FREE, MODE_PRIVATE).getBoolean(KEY_AD_FREE, false);
		currentCageId = getSharedPreferences(KEY_CAGE_ID, MODE_PRIVATE).getInt(KEY_CAGE_ID, 1);
		currentFoodId = getSharedPreferences(KEY_FOOD_ID, MODE_PRIVATE).getInt(KEY_FOOD_ID, 0);
		loadUserData();
		// The food in use is its row in userItemList, picked as GameScreen.setItemToHamObj does.
		for (UserItemDto item : userItemList)
			if (item.getItemId() != null && item.getItemId() == currentFoodId) {
				currentFood = item;
				break;
			}
		loginDateTime = System.currentTimeMillis();

		// new for each activity: the manager keeps its activity, and the exit and back-home slots
		// fall through to that activity's dialogs
		homeIncentiveManager = new MyIncentiveDialog(this);
		// the server's ad flags, off the UI thread; an interstitial asked for before they came loads then
		adFlagsLoaded = interstitialAsked = false;
		inBackground(new Runnable() {
			public void run() {
				Util.setAdOpenFlg();
				Util.handler.post(new Runnable() {
					public void run() {
						adFlagsLoaded = true;
						if (interstitialAsked)
							loadInterstitialAdManager();
					}
				});
			}
		});

		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		glGraphics = new GLGraphics(glView);
		input = new AndroidInput(glView);
		audio = new AndroidAudio(this);

		FrameLayout root = new FrameLayout(this);
		root.addView(glView);
		dogNameLayout = new FrameLayout(this);
		root.addView(dogNameLayout);
		// The banner takes the bottom 10% of the display, which both MenuButtons keep clear unless
		// the player is ad-free.
		if (!isAdFree) {
			adLayout = new LinearLayout(this);
			adLayout.setGravity(Gravity.CENTER);
			root.addView(adLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					(int) (Util.getDisplayHeight() * 0.1f), Gravity.BOTTOM));
			MediationAdManager.createAd(this, adLayout, MEDIATION_ID);
		}
		setContentView(root);
		dogNameViewlayout = getLayoutInflater().inflate(R.layout.dog_name_layout, null);

		billing = new BillingManager(this);
		MyNotificationManager.init(getIntent());
		// The service keeps a shutdown and reboot receiver registered at run time.
		startService(new Intent(this, MyBroadcastReceiverService.class));
	}

	/** Opens the database and loads the player's rows into the fields the screens read. */
	void loadUserData() {
		Util.initDB();
		DatabaseAdapter db = Util.getDatabaseAdapter();
		currentUser = db.loadUser(Util.getDeviceId());
		userItemsList = db.loadUserItemsList();
		userItemList = db.loadUserItemList();
		userDogList = db.loadUserDogList();
		userSheepList = db.loadUserSheepList();
		userWoolList = db.loadUserWoolList();
		userEventWoolList = db.loadUserEventWoolList();
		// Sheep index the wool rows by type (normal id - 200, event id - 2000), while the first
		// data holds 15 rows (type_id 1000 on) and the event table none: each sheep type gets its row.
		String now = Util.getDatetime14();
		for (SheepType type : SheepType.values()) {
			while (type.getId() < 2000 && userWoolList.size() <= type.getId() - 200) {
				UserWoolBean wool = new UserWoolBean();
				wool.setTypeId(1000 + userWoolList.size());
				wool.setShearedCount(0);
				wool.setInsertTime(now);
				wool.setUpdateTime(now);
				userWoolList.add(db.saveUserWool(wool));
			}
			while (type.getId() >= 2000 && userEventWoolList.size() <= type.getId() - 2000) {
				UserEventWoolBean wool = new UserEventWoolBean();
				wool.setTypeId(2000 + userEventWoolList.size());
				wool.setShearedCount(0);
				wool.setInsertTime(now);
				wool.setUpdateTime(now);
				userEventWoolList.add(db.saveUserEventWool(wool));
			}
		}
	}

	// ===================================================================
	// framework

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	/** A click on the dialog's view closes it, with the click sound. */
	static void closeOnClick(final Dialog dialog, int viewId) {
		dialog.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
			}
		});
	}

	/** Runs r on the GL thread, at the start of the next frame. */
	public void queueEvent(Runnable r) {
		synchronized (glQueue) {
			glQueue.add(r);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		startTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.setGL(gl);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		glGraphics.setGL(gl);
		List<Runnable> queued;
		synchronized (glQueue) {
			queued = new ArrayList<Runnable>(glQueue);
			glQueue.clear();
		}
		for (Runnable r : queued)
			r.run();

		float deltaTime = (SystemClock.elapsedRealtimeNanos() - startTime) / 1000000000.0f;
		startTime = SystemClock.elapsedRealtimeNanos();
		Screen current = screen;
		if (current != null) {
			current.update(deltaTime);
			current.present(deltaTime);
		}
	}

	/** Builds the start screen the first time; every call gives the current screen its assets back and resumes it. */
	public void setStartScreen() {
		if (screen == null)
			screen = getStartScreen();
		((GLScreen) screen).assetsSet();
		screen.resume();
		Assets.playMusic();
		startTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void setScreen(Screen newScreen) {
		if (newScreen == null)
			throw new IllegalArgumentException("Screen must not be null");
		Screen old = screen;
		if (old != null) {
			old.pause();
			old.dispose();
		}
		((GLScreen) newScreen).assetsSet();
		newScreen.resume();
		newScreen.update(0);
		screen = newScreen;
		Assets.playMusic();
	}

	/** Restarts the frame clock, so that the first frame after a long load gets a small deltaTime. */
	public void autoPresent() {
		startTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public void onResume() {
		super.onResume();
		Util.currentActivity = this;
		loginDateTime = System.currentTimeMillis();
		glView.onResume();
		Assets.playMusic();
	}

	@Override
	public void onPause() {
		inBackground(sessionHistory());
		// The stored play time leaves out the running session (Sheep adds it): it is added here, and
		// the cage's pause saves it with the user.
		currentUser.setUserTotalPlayTime((int) (currentUser.getUserTotalPlayTime() + (System.currentTimeMillis() - loginDateTime) / 1000));
		loginDateTime = System.currentTimeMillis();
		Screen current = screen;
		if (current != null)
			current.pause();
		Assets.pauseMusic();
		glView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Screen current = screen;
		if (current != null && isFinishing())
			current.dispose();
		billing.dispose();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!billing.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	// ===================================================================
	// session counters

	/** Runs r on a thread of its own: the server calls of the history. */
	static void inBackground(Runnable r) {
		new Thread(r).start();
	}

	/** Coins or cash spent on one item, to the server's history (UtilHistory), off the UI thread. */
	static void spendingHistory(final boolean byCoin, final int itemId, final String name, final int paid) {
		inBackground(new Runnable() {
			public void run() {
				if (byCoin)
					UtilHistory.insertUserCoinUsage(itemId / 100, itemId, 0, name, paid, 1);
				else
					UtilHistory.insertUserCashUsage(itemId / 100, itemId, 0, name, paid, 1);
			}
		});
	}

	/**
	 * The session's summary to the server (UtilHistory.insertUserLogin): coins earned, strokes,
	 * shears, the screen left (0 home, 1 cage, 2 minigame), logins so far and seconds played. The
	 * counters start again from 0. Returns the call, to run on a thread of its own (before the
	 * rankings are read, see afterHistory).
	 */
	Runnable sessionHistory() {
		final int level = currentUser.getUserCurrentLevel() == null ? 0 : currentUser.getUserCurrentLevel();
		final int coin = inCoin, nade = nadeCount, nade2 = nade2Count;
		final int screenId = screen instanceof GameScreen ? 1 : screen instanceof MinigameScreen ? 2 : 0;
		final int logins = getSharedPreferences(KEY_LOGIN_TOTAL, MODE_PRIVATE).getInt(KEY_LOGIN_TOTAL, 0);
		final int seconds = (int) ((System.currentTimeMillis() - loginDateTime) / 1000);
		final String login = Util.getSimpleDateFormat14().format(new java.util.Date(loginDateTime));
		inCoin = nadeCount = nade2Count = 0;
		return new Runnable() {
			public void run() {
				UtilHistory.insertUserLogin(level, 0, coin, 0, nade, nade2, screenId, 0, logins, seconds, login);
			}
		};
	}

	public UserDto getCurrentUser() {
		return currentUser;
	}

	/** Saves the player's user row and keeps the row as read back. */
	void saveUser() {
		Util.initDB();
		currentUser = Util.getDatabaseAdapter().saveUser(currentUser);
		Util.termDB();
	}

	/** A new item the player owns, not in use: saved and added to userItemsList. */
	void addUserItem(int itemId) {
		String now = Util.getDatetime14();
		Util.initDB();
		userItemsList.add(Util.getDatabaseAdapter().saveUserItems(new UserItemsBean(null, itemId / 100, itemId, "no name", -1, -1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, now, now)));
		Util.termDB();
	}

	public int getNadeCount() {
		return nadeCount;
	}

	public void setNadeCount(int n) {
		nadeCount = n;
	}

	public int getNade2Count() {
		return nade2Count;
	}

	public void setNade2Count(int n) {
		nade2Count = n;
	}

	public int getInCoin() {
		return inCoin;
	}

	public void setInCoin(int n) {
		inCoin = n;
	}

	// ===================================================================
	// home screen

	public void onSoundButton() {
		Assets.setSoundEnable(!Assets.getSoundEnable());
		Assets.playSound(Assets.se_click_up);
	}

	public void onMusicButton() {
		Assets.setMusicEnable(!Assets.getMusicEnable());
		Assets.playSound(Assets.se_click_up);
	}

	public void setGameScreen(int cageId) {
		currentCageId = cageId;
		queueEvent(new RunnableTextureLoadGame(this, null, 0, null, null, GameScreen.CAGE_MODE_MINE));
	}

	public void onHomeButton() {
		HomeScreen.onHomeButtonClick = true;
		queueEvent(new RunnableTextureLoadTitle(this, false));
	}

	/** Back from a visited cage to the player's own. */
	public void onBackHomeButton() {
		setGameScreen(currentCageId);
	}

	/** Called on the GL thread; the minigame is built at the start of the next frame. */
	public void onMinigameButton() {
		queueEvent(new RunnableTextureLoadMinigame(this, MinigameScreen.firstTimeCreateMinigame));
	}

	/**
	 * More games: the page the server names (Util.webFlg and webUrl, set by Util.setAdOpenFlg) in
	 * a WebView; without one, the more dialog's text.
	 */
	public void onMoreButton() {
		Assets.playSound(Assets.se_click_up);
		if (Util.webFlg && Util.webUrl.length() > 0) {
			Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.web_view);
			((WebView) dialog.findViewById(R.id.mywebview)).loadUrl(Util.webUrl);
			dialog.show();
		} else {
			new AlertDialog.Builder(this)
					.setTitle(R.string.lbl_moregames)
					.setView(R.layout.more_dialog_layout)
					.setPositiveButton(android.R.string.ok, null)
					.show();
		}
	}

	// The apps the home screen's cross-promotion button stands for, by its image (ham, fore, pen).
	static final String PACKAGE_HAM = "com.beldavan.ham";
	static final String PACKAGE_FORE = "com.beldavan.fore";
	static final String PACKAGE_PEN = "com.beldavan.pen";

	public void onHamButton() {
		openStorePage(PACKAGE_HAM);
	}

	public void onPenButton() {
		openStorePage(PACKAGE_PEN);
	}

	public void onForButton() {
		openStorePage(PACKAGE_FORE);
	}

	/** Opens the store page of the app with this package name. */
	void openStorePage(String packageName) {
		Assets.playSound(Assets.se_click_up);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	// Share targets, one row each: label, icon, and the app the text goes to.
	static final int[] SHARE_LABELS = { R.string.facebook, R.string.twitter, R.string.gmail };
	static final int[] SHARE_ICONS = { R.drawable.facebook_icon, R.drawable.twitter_icon, R.drawable.gmail_logo };
	static final String[] SHARE_PACKAGES = { "com.facebook.katana", "com.twitter.android", "com.google.android.gm" };

	/** Lists the share targets; choosing one sends the share text to that app. */
	public void onShareButton() {
		Assets.playSound(Assets.se_click_up);
		ListView list = (ListView) getLayoutInflater().inflate(R.layout.share, null);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.share_listitem, SHARE_PACKAGES) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				if (row == null)
					row = getLayoutInflater().inflate(R.layout.share_listitem, parent, false);
				((ImageView) row.findViewById(R.id.share_icon)).setImageResource(SHARE_ICONS[position]);
				((TextView) row.findViewById(R.id.share_label)).setText(SHARE_LABELS[position]);
				return row;
			}
		});
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.share_common_heading)
				.setView(list)
				.setNegativeButton(R.string.share_close, null)
				.create();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mssg_2));
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mssg_1));
				intent.setPackage(SHARE_PACKAGES[position]);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// that app is not installed: let the player pick another
					intent.setPackage(null);
					startActivity(Intent.createChooser(intent, getString(R.string.share_common_heading)));
				}
			}
		});
		dialog.show();
	}

	/** The help text, closed by its back button. */
	public void onHelpButton() {
		Assets.playSound(Assets.se_click_up);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.help_dialog_layout);
		((WebView) dialog.findViewById(R.id.webView)).loadDataWithBaseURL(null, getString(R.string.sheep_help), "text/html", "utf-8", null);
		closeOnClick(dialog, R.id.back_button);
		dialog.show();
	}

	/**
	 * Settings: music, sound effects and the two notifications on or off, each saved as soon as it
	 * changes; the player's own invitation code and the field to send a friend's.
	 */
	public void openSettingDialog() {
		Assets.playSound(Assets.se_click_up);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.lbl_settings);
		dialog.setContentView(R.layout.setting_dialog_layout);

		RadioGroup bgm = (RadioGroup) dialog.findViewById(R.id.rg_bgm);
		bgm.check(Assets.getMusicEnable() ? R.id.bgm_on : R.id.bgm_off);
		bgm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Assets.setMusicEnable(checkedId == R.id.bgm_on);
			}
		});
		RadioGroup se = (RadioGroup) dialog.findViewById(R.id.rg_se);
		se.check(Assets.getSoundEnable() ? R.id.se_on : R.id.se_off);
		se.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Assets.setSoundEnable(checkedId == R.id.se_on);
			}
		});
		bindFlag((RadioGroup) dialog.findViewById(R.id.rg_notification_love), R.id.notification_love_on,
				R.id.notification_love_off, KEY_NOTIFICATION_LOVE);
		bindFlag((RadioGroup) dialog.findViewById(R.id.rg_notification_medicine), R.id.notification_medicine_on,
				R.id.notification_medicine_off, KEY_NOTIFICATION_MEDICINE);

		// the player's own code may have to come from the server
		final EditText self = (EditText) dialog.findViewById(R.id.et_self_ivid);
		inBackground(new Runnable() {
			@Override
			public void run() {
				final String code = Util.getSocialId2();
				if (code != null)
					Util.handler.post(new Runnable() {
						@Override
						public void run() {
							self.setText(code);
						}
					});
			}
		});

		final EditText send = (EditText) dialog.findViewById(R.id.et_send_ivid);
		dialog.findViewById(R.id.bt_inv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				String code = send.getText().toString().trim();
				if (code.length() == 0) {
					Toast.makeText(GLGame.this, R.string.val_invitation0202, Toast.LENGTH_SHORT).show();
					return;
				}
				sendInvitation(code, send);
			}
		});
		closeOnClick(dialog, R.id.back_button);
		dialog.show();
	}

	/** Shows the on/off flag saved under key in group, and saves each change at once. */
	void bindFlag(RadioGroup group, final int onId, int offId, final String key) {
		group.check(getSharedPreferences(key, MODE_PRIVATE).getBoolean(key, true) ? onId : offId);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup g, int checkedId) {
				getSharedPreferences(key, MODE_PRIVATE).edit().putBoolean(key, checkedId == onId).commit();
			}
		});
	}

	/** Sends a friend's invitation code to the server off the UI thread; whether the server took it comes back as a toast. */
	void sendInvitation(final String code, final EditText field) {
		inBackground(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("device_id", Util.getUserId()));
				params.add(new BasicNameValuePair("invitation_id", code));
				final String response = new RestWebServiceClient(Constants.URL_INVITE_1).webPost("", params);
				boolean result;
				try {
					result = ((JSONObject) new JSONTokener(response).nextValue()).getBoolean("result");
				} catch (Exception e) {
					result = false;
				}
				final boolean taken = result;
				Util.handler.post(new Runnable() {
					@Override
					public void run() {
						if (response == null) {
							Toast.makeText(GLGame.this, R.string.mssg_connectionfailure, Toast.LENGTH_SHORT).show();
						} else if (taken) {
							field.setText("");
							Toast.makeText(GLGame.this, R.string.val_invitation0204, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(GLGame.this, R.string.val_invitation0205, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	// ===================================================================
	// game screen

	// Cages 5 and 6 are sold (BillingManager.PID_CAGE_NO5/NO6) and nothing records them as bought,
	// so they stay locked.
	static final int CAGE_FREE = 4;
	static final int[] CAGE_VIEWS = { R.id.iv_cage1, R.id.iv_cage2, R.id.iv_cage3, R.id.iv_cage4, R.id.iv_cage5, R.id.iv_cage6 };

	/** The cage chooser: a free cage becomes the current one and is shown. */
	public void onCageButton() {
		final Dialog dialog = newUntitledDialog(R.layout.cage_dialog_layout);
		for (int i = 0; i < CAGE_VIEWS.length; i++) {
			final int cageId = i + 1;
			ImageView cage = (ImageView) dialog.findViewById(CAGE_VIEWS[i]);
			if (cageId > CAGE_FREE) {
				cage.setImageResource(R.drawable.bt_icon_cage_lock);
				continue;
			}
			cage.setImageResource(cageId == currentCageId ? R.drawable.bt_icon_cage_choice : R.drawable.bt_icon_cage);
			cage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Assets.playSound(Assets.se_click_up);
					dialog.dismiss();
					getSharedPreferences(KEY_CAGE_ID, MODE_PRIVATE).edit().putInt(KEY_CAGE_ID, cageId).commit();
					setGameScreen(cageId);
				}
			});
		}
		dialog.show();
	}

	// The shop menu's rows in page order: onShopButton(n) opens row n's page, and any other page
	// (16, from the SHOP button) opens the menu. The first four pages list items.
	static final int[] SHOP_MENU_IDS = { R.id.imageFence, R.id.imageGrass, R.id.imageHouse, R.id.imageDecoration, R.id.imageMedicine, R.id.imageCoin };
	static final int[] SHOP_ITEM_TYPES = { 800, 700, 600, 900 };
	static final int[] SHOP_ITEM_NUMS = { SakuType.SAKU_MAX, KusaType.KUSA_MAX, KoyaType.KOYA_MAX, DecorationType.values().length };
	static final int SHOP_PAGE_MEDICINE = 4;
	static final int SHOP_PAGE_COIN = 5;
	// The packs of the coin page and of the medicine page, button by button.
	static final int[] COIN_IDS = { R.id.ImageViewCoin1000, R.id.ImageViewCoin2000, R.id.ImageViewCoin5000, R.id.ImageViewCoin10000, R.id.ImageViewCoin20000, R.id.ImageViewCoin50000 };
	static final String[] COIN_PIDS = { BillingManager.PID_COINS_LV1, BillingManager.PID_COINS_LV2, BillingManager.PID_COINS_LV3, BillingManager.PID_COINS_LV4, BillingManager.PID_COINS_LV5, BillingManager.PID_COINS_LV6 };
	static final int[] COIN_AMOUNTS = { 1000, 2000, 5000, 10000, 20000, 50000 };
	static final int[] MEDICINE_PACK_IDS = { R.id.ImageViewMedicine1, R.id.ImageViewMedicine2, R.id.ImageViewMedicine3, R.id.ImageViewMedicine4, R.id.ImageViewMedicine5, R.id.ImageViewSheepUse };
	static final String[] MEDICINE_PACK_PIDS = { BillingManager.PID_MEDICINE_LV1, BillingManager.PID_MEDICINE_LV2, BillingManager.PID_MEDICINE_LV3, BillingManager.PID_MEDICINE_LV4, BillingManager.PID_MEDICINE_LV5, BillingManager.PID_SHEEP_3 };

	// Shop state of the category shown in shopDialogDetailSheep, by row index, rebuilt from
	// userItemsList whenever a category opens. ShopDialogAdapter reads and writes it; its
	// itemTypeNum argument is only the category's row count, which fence and house share.
	boolean[] shopHave;
	boolean[] shopBuy;
	boolean[] shopUse;
	int shopUseItemNo;
	ShopDialogAdapter shopAdapter;

	public void onShopButton(int page) {
		if (getCurrentScreen() instanceof GameScreen)
			((GameScreen) getCurrentScreen()).getMenuButtons().setNewShop(false);
		if (page < SHOP_ITEM_TYPES.length) {
			openShopItemPage(SHOP_ITEM_TYPES[page], SHOP_ITEM_NUMS[page]);
		} else if (page == SHOP_PAGE_MEDICINE) {
			openBillingPage(R.layout.shop_dialog_layout_sheep_medicine, MEDICINE_PACK_IDS, MEDICINE_PACK_PIDS);
		} else if (page == SHOP_PAGE_COIN) {
			openBillingPage(R.layout.shop_dialog_layout_sheep_coin, COIN_IDS, COIN_PIDS);
		} else {
			final Dialog menu = newUntitledDialog(R.layout.shop_dialog_layout);
			((TextView) menu.findViewById(R.id.text_point)).setText(currentUser.getUserCurrentCoin() + "Coin");
			for (int i = 0; i < SHOP_MENU_IDS.length; i++) {
				final int row = i;
				menu.findViewById(SHOP_MENU_IDS[i]).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Assets.playSound(Assets.se_click_up);
						menu.dismiss();
						onShopButton(row);
					}
				});
			}
			menu.show();
		}
	}

	/** A dialog without a title bar showing the layout. */
	Dialog newUntitledDialog(int layoutId) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		return dialog;
	}

	/** A dialog with a message and one button that closes it. */
	void showShopMessage(int messageId) {
		new AlertDialog.Builder(this).setTitle(R.string.lbl_confirmation).setMessage(messageId)
				.setPositiveButton(R.string.lbl_yes, null).show();
	}

	/** Lists one category, itemType 800, 700, 600 or 900 with num items, in shopDialogDetailSheep. */
	void openShopItemPage(int itemType, int num) {
		shopHave = new boolean[num];
		shopBuy = new boolean[num];
		shopUse = new boolean[num];
		shopUseItemNo = -1;
		for (UserItemsBean bean : userItemsList) {
			int index = bean.getItemId() - itemType;
			if (bean.getCategoryId() != itemType / 100 || index < 0 || index >= num)
				continue;
			shopHave[index] = true;
			if (bean.getItemParam01() == 1) {
				shopUse[index] = true;
				shopUseItemNo = bean.getItemId();
			}
		}
		// The adapter unlocks each later row once the row before it is owned.
		shopBuy[0] = !shopHave[0];

		List<ShopDialogDto> rows = new ArrayList<ShopDialogDto>();
		for (int i = 0; i < num; i++)
			rows.add(new ShopDialogDto(itemType, num, num, i, itemType == 900, false));
		shopDialogDetailSheep = newUntitledDialog(R.layout.shop_dialog_layout_sheep);
		shopAdapter = new ShopDialogAdapter(this, rows);
		((ListView) shopDialogDetailSheep.findViewById(R.id.listViewShop)).setAdapter(shopAdapter);
		shopDialogDetailSheep.show();
	}

	/** A page of packs sold through billing: button ids[i] starts the purchase of pids[i]. */
	void openBillingPage(int layoutId, int[] ids, String[] pids) {
		Dialog page = newUntitledDialog(layoutId);
		for (int i = 0; i < ids.length; i++) {
			final String pid = pids[i];
			page.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Assets.playSound(Assets.se_click_up);
					billing.launchPurchaseFlow(pid);
				}
			});
		}
		page.show();
	}

	/** The header's shop: 11 (the money header) opens the coin page, anything else the shop menu. */
	public void openShopDialog(int page) {
		onShopButton(page == 11 ? 5 : 16);
	}

	// The line's buttons, in order: the hamsters, then ItemDao categories 1 to 10.
	static final int[] LINE_VIEWS = { R.id.iv_ham, R.id.iv_food, R.id.iv_weel, R.id.iv_house, R.id.iv_chip, R.id.iv_cage,
			R.id.iv_attr, R.id.iv_wall, R.id.iv_bowl, R.id.iv_deco, R.id.iv_curtain };

	/** The line of item kinds; each button lists what the player holds of that kind. */
	public void onLineButton() {
		Dialog dialog = newUntitledDialog(R.layout.line_dialog_layout);
		for (int i = 0; i < LINE_VIEWS.length; i++) {
			final int categoryId = i;
			dialog.findViewById(LINE_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Assets.playSound(Assets.se_click_up);
					openLineList(categoryId);
				}
			});
		}
		dialog.show();
	}

	/** Lists the player's hamsters (0), or the items of an ItemDao category with how many of each. */
	void openLineList(int categoryId) {
		List<String> rows = new ArrayList<String>();
		if (categoryId == 0) {
			Util.initDB();
			for (UserHamsterDto hamster : Util.getDatabaseAdapter().loadUserHamsterList())
				rows.add(hamster.getHamsterId() + (hamster.getHamsterName() == null ? "" : " " + hamster.getHamsterName()));
			Util.termDB();
		} else {
			Map<Integer, Integer> counts = new TreeMap<Integer, Integer>();
			for (UserItemDto item : userItemList)
				if (ItemDao.loadItemById(item.getItemId()).getCategoryId() == categoryId)
					counts.put(item.getItemId(), counts.containsKey(item.getItemId()) ? counts.get(item.getItemId()) + 1 : 1);
			for (Map.Entry<Integer, Integer> count : counts.entrySet())
				rows.add(count.getKey() + " x" + count.getValue());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (rows.isEmpty())
			builder.setMessage(R.string.lbl_nodata);
		else
			builder.setItems(rows.toArray(new String[rows.size()]), null);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}

	static final int[] SOCIAL_TABS = { R.id.bt_news, R.id.bt_message, R.id.bt_friend, R.id.bt_community };

	/**
	 * The social dialog's tabs: news, messages, friends, community. Their lists would come from the
	 * server's social calls, whose replies the project does not define, so it says they are not
	 * ready.
	 */
	public void onSocialButton() {
		final Dialog dialog = newUntitledDialog(R.layout.social_dialog);
		((TextView) dialog.findViewById(R.id.tv_social)).setText(R.string.mssg_underconstruction);
		for (int tab : SOCIAL_TABS)
			dialog.findViewById(tab).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Assets.playSound(Assets.se_click_up);
					for (int other : SOCIAL_TABS)
						dialog.findViewById(other).setSelected(other == v.getId());
				}
			});
		dialog.findViewById(SOCIAL_TABS[0]).setSelected(true);
		dialog.show();
	}

	// The wool book's six slots a page: number, picture and name.
	static final int[] BOOK_NO_IDS = { R.id.TextViewSheepNo1, R.id.TextViewSheepNo2, R.id.TextViewSheepNo3, R.id.TextViewSheepNo4, R.id.TextViewSheepNo5, R.id.TextViewSheepNo6 };
	static final int[] BOOK_SHEEP_IDS = { R.id.ImageViewSheep1, R.id.ImageViewSheep2, R.id.ImageViewSheep3, R.id.ImageViewSheep4, R.id.ImageViewSheep5, R.id.ImageViewSheep6 };
	static final int[] BOOK_NAME_IDS = { R.id.TextViewSheepName1, R.id.TextViewSheepName2, R.id.TextViewSheepName3, R.id.TextViewSheepName4, R.id.TextViewSheepName5, R.id.TextViewSheepName6 };
	static final int BOOK_PAGE_SIZE = 6;
	static final int BOOK_PAGES = SheepType.SHEEP_MAX / BOOK_PAGE_SIZE;
	int bookPage;

	/** The wool book, from its first page; its left and right buttons turn the pages. */
	public void onBookButton() {
		if (getCurrentScreen() instanceof GameScreen)
			((GameScreen) getCurrentScreen()).getMenuButtons().setNew(false);
		final Dialog book = newUntitledDialog(R.layout.book_dialog_layout);
		showBookPage(book, 0);
		book.findViewById(R.id.ImageViewLeftButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				if (bookPage > 0)
					showBookPage(book, bookPage - 1);
			}
		});
		book.findViewById(R.id.ImageViewRightButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				if (bookPage < BOOK_PAGES - 1)
					showBookPage(book, bookPage + 1);
			}
		});
		book.show();
	}

	/**
	 * Shows page (from 0) of the book: each sheep with its number; one whose wool has been sheared
	 * with its name and picture, and its detail on a tap; the others locked.
	 */
	void showBookPage(Dialog book, int page) {
		bookPage = page;
		for (int i = 0; i < BOOK_PAGE_SIZE; i++) {
			final int no = page * BOOK_PAGE_SIZE + i + 1;
			final SheepType type = SheepType.values()[no - 1];
			((TextView) book.findViewById(BOOK_NO_IDS[i])).setText("No." + no);
			ImageView picture = (ImageView) book.findViewById(BOOK_SHEEP_IDS[i]);
			TextView name = (TextView) book.findViewById(BOOK_NAME_IDS[i]);
			if (getShearedCount(no - 1) > 0) {
				picture.setImageResource(ImageResource.getItemIconByItemId(type.getId()));
				name.setText(type.getNameResId());
				picture.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Assets.playSound(Assets.se_click_up);
						openBookDetail(type, no);
					}
				});
			} else {
				picture.setImageResource(R.drawable.book_sheep_lock);
				name.setText("???");
				picture.setOnClickListener(null);
			}
		}
		((TextView) book.findViewById(R.id.TextViewPageNo)).setText((page + 1) + "/" + BOOK_PAGES);
	}

	/** A found sheep: number and name, picture, the coins its wool brings, shear count and description. */
	void openBookDetail(SheepType type, int no) {
		Dialog detail = newUntitledDialog(R.layout.book_dialog_detail_layout);
		((TextView) detail.findViewById(R.id.textViewNoAndName)).setText("No." + no + " " + getString(type.getNameResId()));
		((ImageView) detail.findViewById(R.id.ImageViewSheep)).setImageResource(ImageResource.getItemIconByItemId(type.getId()));
		((TextView) detail.findViewById(R.id.textViewMoney)).setText(type.getCoin() + "Coin");
		((TextView) detail.findViewById(R.id.TextViewShuukakusuu)).setText(getString(R.string.name_shuukaku_num, getShearedCount(no - 1)));
		((TextView) detail.findViewById(R.id.textViewSetumei)).setText(type.getSetumeiResId());
		detail.show();
	}

	/** How often the wool of sheep type SHEEP_ID + woolNo has been sheared; 0 for a type without a wool row. */
	int getShearedCount(int woolNo) {
		return woolNo < userWoolList.size() ? userWoolList.get(woolNo).getShearedCount() : 0;
	}

	/** The achievement list on its quest tab; the new mark goes. */
	public void onAchieveButton() {
		if (getCurrentScreen() instanceof GameScreen)
			((GameScreen) getCurrentScreen()).getMenuButtons().setNewAchieve(false);
		getSharedPreferences(KEY_NEW_ACHIEVE, MODE_PRIVATE).edit().putBoolean(KEY_NEW_ACHIEVE, false).commit();
		final Dialog dialog = newUntitledDialog(R.layout.achieve_dialog_layout);
		showAchieveTab(dialog, false);
		dialog.findViewById(R.id.ImageViewQuest).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				showAchieveTab(dialog, false);
			}
		});
		dialog.findViewById(R.id.ImageViewComplete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				showAchieveTab(dialog, true);
			}
		});
		closeOnClick(dialog, R.id.iv_back);
		dialog.show();
	}

	/**
	 * The quest tab lists each unlocked achievement with stages left at its current stage; the
	 * complete tab lists every stage cleared.
	 */
	void showAchieveTab(Dialog dialog, boolean complete) {
		((ImageView) dialog.findViewById(R.id.ImageViewQuest)).setImageResource(complete ? R.drawable.achieve_bt_1 : R.drawable.achieve_bt_1_on);
		((ImageView) dialog.findViewById(R.id.ImageViewComplete)).setImageResource(complete ? R.drawable.achieve_bt_2_on : R.drawable.achieve_bt_2);
		List<AchievementDto> rows = new ArrayList<AchievementDto>();
		for (AchieveType type : AchieveType.values()) {
			UserAchieveBean row = getUserAchieve(type.getId());
			if (complete) {
				for (int stage = 0; stage < row.getIsClear(); stage++)
					rows.add(new AchievementDto(type, stage, 1));
			} else if (row.getIsLock() == 0 && row.getIsClear() < type.getQuestMax()) {
				rows.add(new AchievementDto(type, row.getIsClear(), 0));
			}
		}
		((ListView) dialog.findViewById(R.id.listViewAchieve)).setAdapter(new AchievementAdapter(this, rows));
	}

	// The server's dialogs, each open at most once; their close callbacks forget them.
	RankingDialog rankingDialog;
	EventDialog eventDialog;
	PresentBoxDialog presentBox;

	public void onRankingButton() {
		if (rankingDialog != null)
			return;
		rankingDialog = new RankingDialog(this);
		afterHistory(new Runnable() {
			public void run() {
				rankingDialog.open();
			}
		});
	}

	// The session's counts go to the server off the UI thread, and the dialog that ranks them
	// opens once they are there.
	void afterHistory(final Runnable open) {
		final Runnable history = sessionHistory();
		inBackground(new Runnable() {
			public void run() {
				history.run();
				runOnUiThread(open);
			}
		});
	}

	/** The event dialog; opening it clears the new-event badge. */
	public void onBattleButton() {
		if (getCurrentScreen() instanceof GameScreen)
			((GameScreen) getCurrentScreen()).getMenuButtons().setNewEvent(false);
		if (eventDialog != null)
			return;
		eventDialog = new EventDialog(this);
		afterHistory(new Runnable() {
			public void run() {
				eventDialog.open();
			}
		});
	}

	/** The present box; opening it clears the new-present badge. */
	public void onPresentButton() {
		if (getCurrentScreen() instanceof GameScreen)
			((GameScreen) getCurrentScreen()).getMenuButtons().setNewPresent(false);
		if (presentBox != null)
			return;
		presentBox = new PresentBoxDialog(this);
		presentBox.open();
	}

	// The medicine dialog's buttons and prices, in IkumouzaiType order (400 to 404).
	static final int[] MEDICINE_IDS = { R.id.ImageViewMedicine15m, R.id.ImageViewMedicine30m, R.id.ImageViewMedicine1h, R.id.ImageViewMedicine4h, R.id.ImageViewMedicine8h };
	static final int[] MEDICINE_COST_IDS = { R.id.TextViewCost15m, R.id.TextViewCost30m, R.id.TextViewCost1h, R.id.TextViewCost4h, R.id.TextViewCost8h };

	public void openMedicineDialogSheep() {
		final Dialog detail = newUntitledDialog(R.layout.medicine_dialog_detail_layout);
		for (int i = 0; i < MEDICINE_IDS.length; i++) {
			final IkumouzaiType type = IkumouzaiType.values()[i];
			((TextView) detail.findViewById(MEDICINE_COST_IDS[i])).setText(type.getCostCoin() + "Coin");
			detail.findViewById(MEDICINE_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Assets.playSound(Assets.se_click_up);
					openMedicineCheckDialog(detail, type);
				}
			});
		}
		detail.show();
	}

	/** Asks before buying the medicine; Yes buys it with coins and it starts working in the cage. */
	void openMedicineCheckDialog(final Dialog detail, final IkumouzaiType type) {
		final Dialog check = newUntitledDialog(R.layout.medicine_dialog_check_layout);
		((TextView) check.findViewById(R.id.textViewCheck)).setText(getString(R.string.name_medicine_check, getString(type.getNameResId())));
		((ImageView) check.findViewById(R.id.ImageViewMedicine1h)).setImageResource(ImageResource.getItemIconByItemId(type.getId()));
		((TextView) check.findViewById(R.id.TextViewCost)).setText(type.getCostCoin() + "Coin");
		closeOnClick(check, R.id.ImageViewNo);
		check.findViewById(R.id.ImageViewYes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				check.dismiss();
				if (currentUser.getUserCurrentCoin() < type.getCostCoin()) {
					showShopMessage(R.string.name_medicine_no_money);
					return;
				}
				detail.dismiss();
				// param07 is the medicine, param05/06 its time left and its whole time, param14 that
				// it works.
				currentUser.setUserCurrentCoin(currentUser.getUserCurrentCoin() - type.getCostCoin());
				spendingHistory(true, type.getId(), getString(type.getNameResId()), type.getCostCoin());
				currentUser.setUserCurrentParam07(type.getId());
				currentUser.setUserCurrentParam05(type.getDuration());
				currentUser.setUserCurrentParam06(type.getDuration());
				currentUser.setUserCurrentParam14(1);
				saveUser();
				queueEvent(new Runnable() {
					public void run() {
						if (getCurrentScreen() instanceof GameScreen) {
							GameScreen screen = (GameScreen) getCurrentScreen();
							screen.setIkumouzai(type.getDuration(), type.getDuration());
							screen.setIkumouzaiButton(type);
						}
					}
				});
			}
		});
		check.show();
	}

	// The super-medicine dialog's buttons and counts, and the check dialog's texts, for the reward
	// codes SOKU_IKUMOUZAI to HONETUKI_NIKU (1 to 4).
	static final int[] SUPER_MEDICINE_IDS = { R.id.ImageViewSuperMedicine1, R.id.ImageViewSuperMedicine2, R.id.ImageViewSuperMedicine3, R.id.ImageViewSuperMedicine4 };
	static final int[] SUPER_MEDICINE_NUM_IDS = { R.id.TextViewSuperMedicine1, R.id.TextViewSuperMedicine2, R.id.TextViewSuperMedicine3, R.id.TextViewSuperMedicine4 };
	static final int[] SUPER_MEDICINE_NAMES = { R.string.name_super_medicine_1, R.string.name_super_medicine_2, R.string.name_super_medicine_3, R.string.name_super_medicine_4 };
	static final int[] SUPER_MEDICINE_POWERS = { R.string.power_super_medicine_1, R.string.power_super_medicine_2, R.string.power_super_medicine_3, R.string.power_super_medicine_4 };
	// Achievement of each use; fever's id has no AchieveType, so it counts for none.
	static final int[] SUPER_MEDICINE_ACHIEVES = { AchieveType.ACHIEVE_ITEM_USE_SOKU, AchieveType.ACHIEVE_ITEM_USE_CHOU, AchieveType.ACHIEVE_ITEM_USE_FEVER, AchieveType.ACHIEVE_ITEM_USE_NIKU };
	// Seconds the bone-in meat (special food, param13) lasts; meanwhile the dog's affection stays.
	static final int SPECIAL_FOOD_TIME = 60 * 60;

	public void openSuperMedicineDialogSheep() {
		final Dialog detail = newUntitledDialog(R.layout.super_medicine_dialog_detail_layout);
		for (int i = 0; i < SUPER_MEDICINE_IDS.length; i++) {
			final int kind = IkumouzaiType.SOKU_IKUMOUZAI + i;
			((TextView) detail.findViewById(SUPER_MEDICINE_NUM_IDS[i])).setText("x" + getSuperMedicineNum(currentUser, kind));
			detail.findViewById(SUPER_MEDICINE_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Assets.playSound(Assets.se_click_up);
					openSuperMedicineCheckDialog(detail, kind);
				}
			});
		}
		detail.show();
	}

	/** Shows the super medicine of this reward code; its use button uses one. None left: says so. */
	void openSuperMedicineCheckDialog(final Dialog detail, final int kind) {
		if (getSuperMedicineNum(currentUser, kind) <= 0) {
			showShopMessage(R.string.name_super_medicine_no_more);
			return;
		}
		final Dialog check = newUntitledDialog(R.layout.super_medicine_dialog_check_layout);
		((ImageView) check.findViewById(R.id.ImageViewSuperMedicine)).setImageResource(ImageResource.getItemIconByItemId(10000 + kind));
		((TextView) check.findViewById(R.id.TextViewSuperMedicineNum)).setText("x" + getSuperMedicineNum(currentUser, kind));
		((TextView) check.findViewById(R.id.textViewSuperMedicineCheck)).setText(getString(SUPER_MEDICINE_NAMES[kind - 1]) + "\n" + getString(SUPER_MEDICINE_POWERS[kind - 1]));
		check.findViewById(R.id.textViewSuperMedicineUse).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				check.dismiss();
				detail.dismiss();
				useSuperMedicine(kind);
			}
		});
		check.show();
	}

	/**
	 * Uses one super medicine. The three hair tonics call every sheep back and grow its wool at
	 * once: soku with the grass's lottery of sheep types, chou and fever with the medicine's
	 * (KusaTypeMedicine). The bone-in meat fills the dog's affection and keeps it up for
	 * SPECIAL_FOOD_TIME.
	 */
	void useSuperMedicine(final int kind) {
		setSuperMedicineNum(currentUser, kind, getSuperMedicineNum(currentUser, kind) - 1);
		if (kind == IkumouzaiType.HONETUKI_NIKU)
			currentUser.setUserCurrentParam13(SPECIAL_FOOD_TIME);
		saveUser();
		queueEvent(new Runnable() {
			public void run() {
				if (!(getCurrentScreen() instanceof GameScreen))
					return;
				GameScreen screen = (GameScreen) getCurrentScreen();
				screen.setSuperMedicineButton(kind - 1);
				if (kind == IkumouzaiType.HONETUKI_NIKU) {
					screen.setDogAizyouMax();
					screen.setBowlEsa();
				} else {
					for (Sheep sheep : screen.sheeps) {
						sheep.setToCall();
						// Staggered by a frame per sheep id, as a called sheep under medicine is.
						if (sheep.applyKehaeMedicineDelay((int) (sheep.getUserSheep().getId() + 1), kind != IkumouzaiType.SOKU_IKUMOUZAI, true))
							sheep.setGrowsTime(2, 2);
					}
				}
				checkClearAndDialog(6, SUPER_MEDICINE_ACHIEVES[kind - 1]);
			}
		});
	}

	/** The count the user holds of super medicine kind (1 to 4): param08 to param11. */
	static int getSuperMedicineNum(UserDto user, int kind) {
		switch (kind) {
		case IkumouzaiType.SOKU_IKUMOUZAI:
			return user.getUserCurrentParam08();
		case IkumouzaiType.CHOU_IKUMOUZAI:
			return user.getUserCurrentParam09();
		case IkumouzaiType.FEVER_IKUMOUZAI:
			return user.getUserCurrentParam10();
		default:
			return user.getUserCurrentParam11();
		}
	}

	static void setSuperMedicineNum(UserDto user, int kind, int num) {
		switch (kind) {
		case IkumouzaiType.SOKU_IKUMOUZAI:
			user.setUserCurrentParam08(num);
			break;
		case IkumouzaiType.CHOU_IKUMOUZAI:
			user.setUserCurrentParam09(num);
			break;
		case IkumouzaiType.FEVER_IKUMOUZAI:
			user.setUserCurrentParam10(num);
			break;
		default:
			user.setUserCurrentParam11(num);
			break;
		}
	}

	// The prize icons by TableDto kind: coins, cheese (the cash, whose icon PresentMaster shows as
	// cheese), an item, a hamster.
	static final int[] PRIZE_ICONS = { R.drawable.shop_icon_coins, R.drawable.tab_cheese, R.drawable.parameter_icon_food,
			R.drawable.parameter_icon_hamster };

	/** The minigame's end: shows the prize and gives it; null says the shot missed. */
	public void openMiniEndDialog(TableDto item) {
		View layout = getLayoutInflater().inflate(R.layout.miniget_dialog_layout, null);
		TextView text = (TextView) layout.findViewById(R.id.textViewComment);
		ImageView image = (ImageView) layout.findViewById(R.id.iv_getitem);
		if (item == null) {
			text.setText(R.string.mssg_end);
			image.setVisibility(View.GONE);
		} else {
			int num = giveMiniPrize(item);
			text.setText(getString(R.string.text_gift, item.getTableName(), num));
			image.setImageResource(PRIZE_ICONS[item.getCategoryId()]);
		}
		new AlertDialog.Builder(this).setView(layout).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Assets.playSound(Assets.se_click_up);
			}
		}).show();
	}

	/**
	 * Gives a minigame prize, an amount between its min and max, and returns the amount: coins,
	 * cash, or one row per item or hamster in the hamster-era tables, in the current cage.
	 */
	int giveMiniPrize(TableDto item) {
		int num = item.getMinValue() + new Random().nextInt(item.getMaxValue() - item.getMinValue() + 1);
		String now = Util.getDatetime14();
		Util.initDB();
		DatabaseAdapter db = Util.getDatabaseAdapter();
		switch (item.getCategoryId()) {
		case 0:
			addCoin(num, currentUser);
			break;
		case 1:
			currentUser.setUserCurrentCash(currentUser.getUserCurrentCash() + num);
			db.saveUser(currentUser);
			break;
		case 2:
			for (int i = 0; i < num; i++) {
				UserItemDto row = new UserItemDto();
				row.setItemId(item.getTargetId());
				row.setCageId(currentCageId);
				row.setIsActive(0);
				row.setInsertTime(now);
				row.setUpdateTime(now);
				row = db.saveUserItem(row);
				if (row != null)
					userItemList.add(row);
			}
			break;
		case 3:
			for (int i = 0; i < num; i++) {
				UserHamsterDto hamster = new UserHamsterDto();
				hamster.setHamsterId(item.getTargetId());
				hamster.setCageId(currentCageId);
				hamster.setHamsterName(item.getTableName());
				hamster.setInsertTime(now);
				hamster.setUpdateTime(now);
				db.saveUserHamster(hamster);
			}
			break;
		}
		Util.termDB();
		return num;
	}

	/**
	 * Asks before buying a shop item at its coin price, or its cash price when it has no coin
	 * price. Yes with the money takes the price, adds the item and shows the list again from the
	 * new state, which marks this row owned and unlocks the next; too little money says so.
	 */
	public void openCheckBuyDialogSheep(final int itemId, int nameResId, final int costCoin, final int costCash, final int index, View row, View nextRow) {
		final boolean byCoin = costCoin >= 0;
		final String name = getString(nameResId);
		String message = byCoin ? getString(R.string.mssg_itembuybycoin, name, costCoin)
				: getString(R.string.mssg_itembuybycash, name, costCash);
		new AlertDialog.Builder(this).setTitle(R.string.lbl_confirmation).setMessage(message)
				.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Assets.playSound(Assets.se_click_up);
						int money = byCoin ? currentUser.getUserCurrentCoin() : currentUser.getUserCurrentCash();
						int cost = byCoin ? costCoin : costCash;
						if (money < cost) {
							showShopMessage(R.string.name_medicine_no_money);
							return;
						}
						if (byCoin)
							currentUser.setUserCurrentCoin(money - cost);
						else
							currentUser.setUserCurrentCash(money - cost);
						spendingHistory(byCoin, itemId, name, cost);
						saveUser();
						addUserItem(itemId);
						shopHave[index] = true;
						shopBuy[index] = false;
						shopAdapter.notifyDataSetChanged();

						// Buying a house, grass or fence counts for its purchase achievement.
						final int achieveId = itemId / 100 == 6 ? AchieveType.ACHIEVE_ITEM_BUY_KOYA
								: itemId / 100 == 7 ? AchieveType.ACHIEVE_ITEM_BUY_KUSA
								: itemId / 100 == 8 ? AchieveType.ACHIEVE_ITEM_BUY_SAKU : -1;
						if (achieveId != -1)
							queueEvent(new Runnable() {
								public void run() {
									checkClearAndDialog(7, achieveId);
								}
							});
					}
				}).setNegativeButton(R.string.lbl_no, null).show();
	}

	public boolean getIsHaveItem(int index, int itemTypeNum) {
		return shopHave[index];
	}

	public boolean getIsBuyItem(int index, int itemTypeNum) {
		return shopBuy[index];
	}

	public void setIsBuyItem(int index, int itemTypeNum, boolean b) {
		shopBuy[index] = b;
	}

	public boolean getIsUseItem(int index, int itemTypeNum) {
		return shopUse[index];
	}

	public void setIsUseItem(int index, int itemTypeNum, boolean b) {
		shopUse[index] = b;
	}

	public int getUseItemNoList() {
		return shopUseItemNo;
	}

	public void setUseItemNoList(int itemId) {
		shopUseItemNo = itemId;
	}

	// Started in onCreate; the shop's coin and medicine pages buy through it.
	BillingManager billing;
	// addMedicine's route for a purchase. Nothing reads the route.
	static final int ROUTE_BILLING = 0;

	/**
	 * Gives what a consumed purchase bought: a coin pack its coins, medicine pack n (1 to 4) one
	 * super medicine of reward code n and pack 5 one of each, the sheep pack three sheep.
	 */
	public void addItem(final String productId, final String orderId) {
		final int cash = currentUser.getUserCurrentCash();
		inBackground(new Runnable() {
			public void run() {
				UtilHistory.insertUserPurchase(0, 0, cash, cash, BillingManager.C_ST_S, orderId, productId);
			}
		});
		for (int i = 0; i < COIN_PIDS.length; i++)
			if (COIN_PIDS[i].equals(productId))
				addMedicine(currentUser, IkumouzaiType.COIN, COIN_AMOUNTS[i], this, ROUTE_BILLING);
		for (int kind = IkumouzaiType.SOKU_IKUMOUZAI; kind <= IkumouzaiType.HONETUKI_NIKU; kind++)
			if (MEDICINE_PACK_PIDS[kind - 1].equals(productId) || BillingManager.PID_MEDICINE_LV5.equals(productId))
				addMedicine(currentUser, kind, 1, this, ROUTE_BILLING);
		if (BillingManager.PID_SHEEP_3.equals(productId))
			addMedicine(currentUser, IkumouzaiType.SHEEP, 3, this, ROUTE_BILLING);
	}

	/** Gives the running game's player coins and saves. */
	public static void addCoin(int coin) {
		addCoin(coin, instance.currentUser);
	}

	public static void addCoin(int coin, UserDto user) {
		user.setUserCurrentCoin(user.getUserCurrentCoin() + coin);
		Util.initDB();
		Util.getDatabaseAdapter().saveUser(user);
		Util.termDB();
	}

	/**
	 * Gives num of a reward and saves the user. kind is IkumouzaiType's reward code: COIN coins,
	 * SOKU_IKUMOUZAI to HONETUKI_NIKU the super medicines held in param08 to param11, SHEEP new
	 * sheep, which also join the running cage. route tells where the reward comes from.
	 */
	public static void addMedicine(UserDto user, int kind, int num, final GLGame game, int route) {
		Util.initDB();
		switch (kind) {
		case IkumouzaiType.COIN:
			user.setUserCurrentCoin(user.getUserCurrentCoin() + num);
			break;
		case IkumouzaiType.SHEEP:
			for (int i = 0; i < num; i++) {
				String now = Util.getDatetime14();
				final UserSheepBean sheep = Util.getDatabaseAdapter().saveUserSheep(new UserSheepBean(null, 200, "no name", -1, -1, 0, now, 0, 0, Sheep.STATE_PERFECT, 0));
				game.userSheepList.add(sheep);
				game.queueEvent(new Runnable() {
					public void run() {
						if (game.getCurrentScreen() instanceof GameScreen) {
							GameScreen screen = (GameScreen) game.getCurrentScreen();
							screen.addSheepGame(new Sheep(screen, sheep));
						}
					}
				});
			}
			break;
		case IkumouzaiType.SOKU_IKUMOUZAI:
		case IkumouzaiType.CHOU_IKUMOUZAI:
		case IkumouzaiType.FEVER_IKUMOUZAI:
		case IkumouzaiType.HONETUKI_NIKU:
			setSuperMedicineNum(user, kind, getSuperMedicineNum(user, kind) + num);
			break;
		}
		game.currentUser = Util.getDatabaseAdapter().saveUser(user);
		Util.termDB();
	}

	// The AdMob mediation id is the publisher's; the project holds none (InterstitialAdManager has
	// the same kind of placeholder).
	static final String MEDIATION_ID = "YOUR_MEDIATION_ID";
	LinearLayout adLayout;
	LinearLayout asterLayout;
	static InterstitialAdManager interstitial;
	static boolean adFlagsLoaded, interstitialAsked;

	/** The interstitial, when the server's flag allows it (asked for before the flags came, once they come); the manager shows it once it loads. */
	public static void loadInterstitialAdManager() {
		interstitialAsked = true;
		if (!adFlagsLoaded || !Util.admobInFlg)
			return;
		interstitial = new InterstitialAdManager(Util.currentActivity);
		interstitial.load(false);
	}

	/** The aster ad, a second slot at the top while the cage is shown; called on the GL thread. */
	public void setAsterAd() {
		Util.handler.post(new Runnable() {
			public void run() {
				if (isAdFree || !Util.astrkInFlg || asterLayout != null)
					return;
				asterLayout = new LinearLayout(GLGame.this);
				asterLayout.setGravity(Gravity.CENTER);
				((ViewGroup) glView.getParent()).addView(asterLayout, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
				MediationAdManager.createAd(GLGame.this, asterLayout, MEDIATION_ID);
			}
		});
	}

	/** Takes the aster ad away when the cage pauses; called on the GL thread. */
	public void removeAsterAd() {
		Util.handler.post(new Runnable() {
			public void run() {
				if (asterLayout == null)
					return;
				((ViewGroup) asterLayout.getParent()).removeView(asterLayout);
				asterLayout = null;
			}
		});
	}

	/** Places the dog's name over the happy gauge, in display pixels. */
	public void setDogNameView(int x, int y, int w, int h) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		dogNameViewlayout.setLayoutParams(params);
		String name = userDogList.get(0).getDogName();
		((TextView) dogNameViewlayout.findViewById(R.id.TextViewDogName))
				.setText(name == null || name.length() == 0 ? getString(R.string.name_default) : name);
	}

	static final String KEY_TUTORIAL_DONE = "com.beldavan.config.tutorial_done";
	static final String KEY_LOGIN_DAY = "com.beldavan.config.login_bonus_day";
	static final String KEY_LOGIN_TOTAL = "com.beldavan.config.login_total";
	static final int[] TUTORIAL_PAGES = { R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4,
			R.drawable.tutorial_5, R.drawable.tutorial_6, R.drawable.tutorial_7, R.drawable.tutorial_8, R.drawable.tutorial_9 };
	int tutorialPage;

	/**
	 * On entering the cage (after Util.checkUtilFlgs): the tutorial on the first game, then the
	 * login bonus when the server says one is due (Util.bonusFlg). The bonus day goes on from the
	 * saved one while the logins are consecutive (Util.isRenzoku), else starts again at day 1, and
	 * after the last day starts again too.
	 */
	public void firstTutorialAndAllLoginBonus() {
		if (!getSharedPreferences(KEY_TUTORIAL_DONE, MODE_PRIVATE).getBoolean(KEY_TUTORIAL_DONE, false)) {
			getSharedPreferences(KEY_TUTORIAL_DONE, MODE_PRIVATE).edit().putBoolean(KEY_TUTORIAL_DONE, true).commit();
			final Dialog tutorial = newUntitledDialog(R.layout.tutorial_dialog_layout);
			tutorialPage = 0;
			showTutorialPage(tutorial, 0);
			tutorial.findViewById(R.id.ImageViewLeftButton).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showTutorialPage(tutorial, -1);
				}
			});
			tutorial.findViewById(R.id.ImageViewRightButton).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showTutorialPage(tutorial, 1);
				}
			});
			closeOnClick(tutorial, R.id.button_back);
			tutorial.show();
		}
		if (Util.bonusFlg != 1)
			return;
		Util.bonusFlg = 0;
		int day = getSharedPreferences(KEY_LOGIN_DAY, MODE_PRIVATE).getInt(KEY_LOGIN_DAY, 0);
		day = Util.isRenzoku == 1 && day < LoginBonusType.MAX_DAYS ? day + 1 : 1;
		int total = getSharedPreferences(KEY_LOGIN_TOTAL, MODE_PRIVATE).getInt(KEY_LOGIN_TOTAL, 0) + 1;
		getSharedPreferences(KEY_LOGIN_DAY, MODE_PRIVATE).edit().putInt(KEY_LOGIN_DAY, day).commit();
		getSharedPreferences(KEY_LOGIN_TOTAL, MODE_PRIVATE).edit().putInt(KEY_LOGIN_TOTAL, total).commit();
		LoginBonusType bonus = LoginBonusType.getRequestTypeFromId(LoginBonusType.LOGIN_BONUS_ID + day - 1);
		// COIN to MEDICINE_HONE are IkumouzaiType's COIN to HONETUKI_NIKU, 5000 up.
		addMedicine(currentUser, bonus.getItemType() - LoginBonusType.COIN, bonus.getItemNum(), this, ROUTE_LOGIN_BONUS);

		final Dialog dialog = newUntitledDialog(R.layout.loginbonus_dialog_layout);
		for (LoginBonusType b : LoginBonusType.values()) {
			int n = b.getGetDay();
			ImageView back = (ImageView) dialog.findViewById(getResources().getIdentifier("ImageViewBack" + n, "id", getPackageName()));
			back.setImageResource(n <= day ? R.drawable.login_bonus_day_on : b.getIconBackResId());
			((ImageView) dialog.findViewById(getResources().getIdentifier("ImageViewCoin" + n, "id", getPackageName()))).setImageResource(b.getIconItemResId());
			((TextView) dialog.findViewById(getResources().getIdentifier("TextViewMoney" + n, "id", getPackageName()))).setText("x" + b.getItemNum());
		}
		((TextView) dialog.findViewById(R.id.TextViewContinueLoginText)).setText(getString(R.string.name_continue_login_text1, day));
		((TextView) dialog.findViewById(R.id.TextViewTotalLoginText)).setText(getString(R.string.name_login_text1, total));
		closeOnClick(dialog, R.id.button_back);
		dialog.show();
	}

	/** Turns the tutorial by step pages, within the first and the last, and shows the page. */
	void showTutorialPage(Dialog tutorial, int step) {
		tutorialPage = Math.max(0, Math.min(TUTORIAL_PAGES.length - 1, tutorialPage + step));
		((ImageView) tutorial.findViewById(R.id.ImageViewPage)).setImageResource(TUTORIAL_PAGES[tutorialPage]);
		((TextView) tutorial.findViewById(R.id.TextViewPageNo)).setText((tutorialPage + 1) + " / " + TUTORIAL_PAGES.length);
	}

	// The two notification flags, on by default; the settings dialog saves them.
	static final String KEY_NOTIFICATION_LOVE = "com.beldavan.config.notification_love";
	static final String KEY_NOTIFICATION_MEDICINE = "com.beldavan.config.notification_medicine";

	public boolean getNotificationMedicineFlag() {
		return getSharedPreferences(KEY_NOTIFICATION_MEDICINE, MODE_PRIVATE).getBoolean(KEY_NOTIFICATION_MEDICINE, true);
	}

	public boolean getNotificationLoveFlag() {
		return getSharedPreferences(KEY_NOTIFICATION_LOVE, MODE_PRIVATE).getBoolean(KEY_NOTIFICATION_LOVE, true);
	}

	public int getPhaseId() {
		return 0;
	}

	public int getOwnerLevel() {
		return ownerLevel;
	}

	/** The project holds no experience table, so there is no next level to show. */
	public LevelDto getNextLevel() {
		return null;
	}

	// ===================================================================
	// achievements

	/**
	 * Clears the stages of the achievement whose targets its quest's count has reached; ids
	 * without an AchieveType are passed over. Nothing else counts the uses of an item, so a call
	 * for an item-use quest is that use.
	 */
	public void checkClearAndDialog(int questType, int achieveId) {
		AchieveType type = AchieveType.getRequestTypeFromId(achieveId);
		if (type == null)
			return;
		clearAchieve(type, type.getQuestType() == AchieveType.QUEST_ITEM_USE ? 1 : getQuestProgress(type));
	}

	/** Unlocks the achievement, which then shows in the list; unknown ids are passed over. */
	public void checkUnlockAchieve(int achieveId) {
		UserAchieveBean row = getUserAchieve(achieveId);
		if (row == null || row.getIsLock() == 0)
			return;
		row.setIsLock(0);
		row.setUpdateTime(Util.getDatetime14());
		Util.initDB();
		Util.getDatabaseAdapter().saveUserAchieve(row);
		Util.termDB();
	}

	/** Clears what every quest's count has reached since the last check. */
	public void checkAchieveClearAll() {
		for (AchieveType type : AchieveType.values())
			clearAchieve(type, getQuestProgress(type));
	}

	public boolean getNewAchieve() {
		return getSharedPreferences(KEY_NEW_ACHIEVE, MODE_PRIVATE).getBoolean(KEY_NEW_ACHIEVE, false);
	}

	// Adds one to a count kept in the preferences file of its own name.
	void incrementCount(String key) {
		getSharedPreferences(key, MODE_PRIVATE).edit().putInt(key, getSharedPreferences(key, MODE_PRIVATE).getInt(key, 0) + 1).commit();
	}

	public void incrementDogEsa() {
		incrementCount(KEY_DOG_ESA);
		checkClearAndDialog(5, 2003);
	}

	public void incrementWolfRepulse() {
		incrementCount(KEY_WOLF_REPULSE);
		checkClearAndDialog(1, 2002);
	}

	/** The quest of stage questNo: its text before the target, the target, and its text after. */
	public CharSequence getAchieveText(AchieveType t, int questNo) {
		int quest = t.getQuestType();
		String name = getAchieveName(t, questNo);
		if (quest == AchieveType.QUEST_WOOL_SHEAR_ALL)
			return getString(R.string.achieve_text_wool_shear_all, t.getQuestNum(questNo));
		if (quest == AchieveType.QUEST_ITEM_BUY)
			return getString(R.string.achieve_text_item_buy, name);
		return getString(ACHIEVE_TEXTS1[quest], name) + t.getQuestNum(questNo) + getString(ACHIEVE_TEXTS2[quest], name);
	}

	/** "count/target" of stage questNo, full once cleared; a purchase counts 0 or 1 of 1. */
	public CharSequence getAchieveTextNum(AchieveType t, int questNo, int isClear) {
		int target = t.getQuestNum(questNo);
		int count = isClear != 0 ? target : Math.min(getQuestProgress(t), target);
		if (t.getQuestType() == AchieveType.QUEST_ITEM_BUY)
			return (count == target ? 1 : 0) + "/1";
		return count + "/" + target;
	}

	// The new mark of the achievement button; GameScreen shows it when it starts and clears it.
	static final String KEY_NEW_ACHIEVE = "key_new_achieve";
	// The feed and wolf counts, each in the preferences file of its own name: incrementDogEsa and
	// incrementWolfRepulse keep them.
	static final String KEY_DOG_ESA = "key_dog_esa";
	static final String KEY_WOLF_REPULSE = "key_wolf_repulse";
	// addMedicine's route for an achievement's reward. Nothing reads the route.
	static final int ROUTE_ACHIEVE = 1;
	// The quest texts by quest type, before and after the target (shear-all and buy have one text).
	static final int[] ACHIEVE_TEXTS1 = { R.string.achieve_text_dog_nade1, R.string.achieve_text_wolf_repulse1, R.string.achieve_text_wool_shear1,
			R.string.achieve_text_wool_keep1, 0, R.string.achieve_text_dog_esa1, R.string.achieve_text_item_use1 };
	static final int[] ACHIEVE_TEXTS2 = { R.string.achieve_text_dog_nade2, R.string.achieve_text_wolf_repulse2, R.string.achieve_text_wool_shear2,
			R.string.achieve_text_wool_keep2, 0, R.string.achieve_text_dog_esa2, R.string.achieve_text_item_use2 };

	// The player's achievement rows, loaded the first time one is needed.
	List<UserAchieveBean> userAchieveList;

	/** The player's row of this achievement, null for an unknown id. Missing rows are created first. */
	UserAchieveBean getUserAchieve(int achieveId) {
		if (userAchieveList == null) {
			Util.initDB();
			DatabaseAdapter db = Util.getDatabaseAdapter();
			userAchieveList = db.loadUserAchieveList();
			for (AchieveType type : AchieveType.values()) {
				boolean found = false;
				for (UserAchieveBean row : userAchieveList)
					found |= row.getTypeId() == type.getId();
				if (found)
					continue;
				// A quest about one sheep's wool is locked until that wool is found.
				boolean wool = type.getQuestType() == AchieveType.QUEST_WOOL_SHEAR || type.getQuestType() == AchieveType.QUEST_WOOL_KEEP;
				UserAchieveBean row = new UserAchieveBean();
				row.setTypeId(type.getId());
				row.setIsClear(0);
				row.setIsLock(wool && getShearedCount(type.getWoolNo()) == 0 ? 1 : 0);
				row.setInsertTime(Util.getDatetime14());
				row.setUpdateTime(row.getInsertTime());
				userAchieveList.add(db.saveUserAchieve(row));
			}
			Util.termDB();
		}
		for (UserAchieveBean row : userAchieveList)
			if (row.getTypeId() == achieveId)
				return row;
		return null;
	}

	/**
	 * The count that the achievement's quest compares with its targets: strokes of the dog, wolves
	 * driven off, shears of one wool, sheep of one type in the flock, shears of every wool, meals of
	 * the dog, or the highest item id owned in the quest's category. Item uses are not counted.
	 */
	int getQuestProgress(AchieveType t) {
		int count = 0;
		switch (t.getQuestType()) {
		case AchieveType.QUEST_DOG_NADE:
			return userDogList.get(0).getStrokedCount();
		case AchieveType.QUEST_WOLF_REPULSE:
			return getSharedPreferences(KEY_WOLF_REPULSE, MODE_PRIVATE).getInt(KEY_WOLF_REPULSE, 0);
		case AchieveType.QUEST_WOOL_SHEAR:
			return getShearedCount(t.getWoolNo());
		case AchieveType.QUEST_WOOL_KEEP:
			for (UserSheepBean sheep : userSheepList)
				if (sheep.getTypeId() == SheepType.SHEEP_ID + t.getWoolNo())
					count++;
			return count;
		case AchieveType.QUEST_WOOL_SHEAR_ALL:
			for (UserWoolBean wool : userWoolList)
				count += wool.getShearedCount();
			for (UserEventWoolBean wool : userEventWoolList)
				count += wool.getShearedCount();
			return count;
		case AchieveType.QUEST_DOG_ESA:
			return getSharedPreferences(KEY_DOG_ESA, MODE_PRIVATE).getInt(KEY_DOG_ESA, 0);
		case AchieveType.QUEST_ITEM_BUY:
			for (UserItemsBean item : userItemsList)
				if (item.getCategoryId() == t.getWoolNo() / 100)
					count = Math.max(count, item.getItemId());
			return count;
		default:
			return 0;
		}
	}

	/**
	 * Clears each stage whose target count has reached: gives its reward (reward code less
	 * AchieveType.COIN is addMedicine's kind), saves the stage, sets the new mark and shows what
	 * was won.
	 */
	void clearAchieve(final AchieveType type, int count) {
		UserAchieveBean row = getUserAchieve(type.getId());
		// a quest still locked (its wool not found) waits: the catch-up on entering the cage clears it
		if (row.getIsLock() != 0)
			return;
		while (row.getIsClear() < type.getQuestMax() && count >= type.getQuestNum(row.getIsClear())) {
			final int stage = row.getIsClear();
			addMedicine(currentUser, type.getItemType(stage) - AchieveType.COIN, type.getItemNum(stage), this, ROUTE_ACHIEVE);
			row.setIsClear(stage + 1);
			row.setUpdateTime(Util.getDatetime14());
			Util.initDB();
			Util.getDatabaseAdapter().saveUserAchieve(row);
			Util.termDB();
			getSharedPreferences(KEY_NEW_ACHIEVE, MODE_PRIVATE).edit().putBoolean(KEY_NEW_ACHIEVE, true).commit();
			Util.handler.post(new Runnable() {
				public void run() {
					openAchieveClearDialog(type, stage);
				}
			});
		}
	}

	/** Says which quest was cleared and what it gave; the achievement button shows its new mark. */
	void openAchieveClearDialog(AchieveType type, int stage) {
		if (getCurrentScreen() instanceof GameScreen)
			((GameScreen) getCurrentScreen()).getMenuButtons().setNewAchieve(true);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.lbl_achievement);
		dialog.setContentView(R.layout.achieve_clear_layout);
		((TextView) dialog.findViewById(R.id.TextViewQuest)).setText(getAchieveText(type, stage));
		((ImageView) dialog.findViewById(R.id.ImageViewClearItem)).setImageResource(type.getIconItemResId(stage));
		int kind = type.getItemType(stage) - AchieveType.COIN;
		int num = type.getItemNum(stage);
		((TextView) dialog.findViewById(R.id.TextViewClearItemNum)).setText(kind == IkumouzaiType.COIN ? num + "Coin"
				: getString(kind == IkumouzaiType.SHEEP ? SheepType.SHEEP_0.getNameResId() : SUPER_MEDICINE_NAMES[kind - 1]) + " x" + num);
		closeOnClick(dialog, R.id.iv_close);
		dialog.show();
	}

	/** The sheep, medicine or item that the quest's text names, or "". */
	String getAchieveName(AchieveType t, int questNo) {
		switch (t.getQuestType()) {
		case AchieveType.QUEST_WOOL_SHEAR:
		case AchieveType.QUEST_WOOL_KEEP:
			return getString(SheepType.values()[t.getWoolNo()].getNameResId());
		case AchieveType.QUEST_ITEM_USE:
			for (int i = 0; i < SUPER_MEDICINE_ACHIEVES.length; i++)
				if (SUPER_MEDICINE_ACHIEVES[i] == t.getId())
					return getString(SUPER_MEDICINE_NAMES[i]);
			return "";
		case AchieveType.QUEST_ITEM_BUY:
			int itemId = t.getQuestNum(questNo);
			return getString(itemId / 100 == 6 ? KoyaType.getRequestTypeFromId(itemId).getNameResId()
					: itemId / 100 == 7 ? KusaType.getRequestTypeFromId(itemId).getNameResId() : SakuType.getRequestTypeFromId(itemId).getNameResId());
		default:
			return "";
		}
	}

	// ===================================================================
	// server dialogs

	public void closeRankingDialog() {
		rankingDialog = null;
	}

	public void closeEventDialog() {
		eventDialog = null;
	}

	public void closePresentBox() {
		presentBox = null;
	}

	// addMedicine's route for a present and for the login bonus. Nothing reads the route.
	static final int ROUTE_PRESENT = 1;
	static final int ROUTE_LOGIN_BONUS = 2;

	/**
	 * Credits a present the server has marked received, by its PresentMaster type, and saves:
	 * coins, cash, the four super medicines, sheep, or the grass item elementId. A ticket has
	 * nowhere to go in this game.
	 */
	public void sendPresentData(UserPresentBean present) {
		int num = present.getElementVolume();
		switch (PresentMaster.getValueFromId(present.getPresentType())) {
		case Cash:
			currentUser.setUserCurrentCash(currentUser.getUserCurrentCash() + num);
			saveUser();
			break;
		case Coin:
			addMedicine(currentUser, IkumouzaiType.COIN, num, this, ROUTE_PRESENT);
			break;
		case Soku:
		case Chou:
		case Fever:
		case Niku:
			addMedicine(currentUser, present.getPresentType() - PresentMaster.Soku.getId() + IkumouzaiType.SOKU_IKUMOUZAI, num, this, ROUTE_PRESENT);
			break;
		case Sheep:
			addMedicine(currentUser, IkumouzaiType.SHEEP, num, this, ROUTE_PRESENT);
			break;
		case Kusa:
			int itemId = present.getElementId();
			for (UserItemsBean bean : userItemsList)
				if (bean.getItemId() == itemId)
					return;
			addUserItem(itemId);
			break;
		default:
			break;
		}
	}
}
