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
import com.beldavan.glgame.presentbox.UserPresentBean;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.MyBroadcastReceiverService;
import com.beldavan.goldfish.R;
import com.beldavan.goldfish.enam.AchieveType;
import com.beldavan.goldfish.sqlight.DatabaseAdapter;
import com.beldavan.goldfish.sqlight.ItemDao;
import com.beldavan.goldfish.sqlight.LevelDto;
import com.beldavan.goldfish.sqlight.TableDto;
import com.beldavan.goldfish.sqlight.UserDogBean;
import com.beldavan.goldfish.sqlight.UserDto;
import com.beldavan.goldfish.sqlight.UserEventWoolBean;
import com.beldavan.goldfish.sqlight.UserHamsterDto;
import com.beldavan.goldfish.sqlight.UserItemDto;
import com.beldavan.goldfish.sqlight.UserItemsBean;
import com.beldavan.goldfish.sqlight.UserSheepBean;
import com.beldavan.goldfish.sqlight.UserWoolBean;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.goldfish.screens.minigame.MinigameScreen;
import com.torsaria.android.utility.Constants;
import com.torsaria.android.utility.InterstitialAdManager;
import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.RunnableTextureLoadGame;
import com.torsaria.android.utility.RunnableTextureLoadMinigame;
import com.torsaria.android.utility.RunnableTextureLoadTitle;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.Audio;
import com.torsaria.framework.Game;
import com.torsaria.framework.Input;
import com.torsaria.framework.Screen;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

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
	public int carrentCageId = 1;
	public int carrentFoodId;
	public UserItemDto carrentFood;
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
		carrentCageId = getSharedPreferences(KEY_CAGE_ID, MODE_PRIVATE).getInt(KEY_CAGE_ID, 1);
		carrentFoodId = getSharedPreferences(KEY_FOOD_ID, MODE_PRIVATE).getInt(KEY_FOOD_ID, 0);
		loadUserData();
		// The food in use is its row in userItemList, picked as GameScreen.setItemToHamObj does.
		for (UserItemDto item : userItemList)
			if (item.getItemId() != null && item.getItemId() == carrentFoodId) {
				carrentFood = item;
				break;
			}
		loginDateTime = System.currentTimeMillis();

		// new for each activity: the manager keeps its activity, and the exit and back-home slots
		// fall through to that activity's dialogs
		homeIncentiveManager = new MyIncentiveDialog(this);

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
		((GLScreen) screen).aseetsSet();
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
		((GLScreen) newScreen).aseetsSet();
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
		super.onDestroy();
	}

	// ===================================================================
	// session counters

	public UserDto getCurrentUser() {
		return currentUser;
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

	public void setIncoin(int n) {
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
		carrentCageId = cageId;
		queueEvent(new RunnableTextureLoadGame(this, null, 0, null, null, GameScreen.CAGE_MODE_MINE));
	}

	public void onHomeButton() {
		HomeScreen.onHomeButtonClick = true;
		queueEvent(new RunnableTextureLoadTitle(this, false));
	}

	/** Back from a visited cage to the player's own. */
	public void onBackHomeButton() {
		setGameScreen(carrentCageId);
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
		dialog.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
			}
		});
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
		new Thread(new Runnable() {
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
		}).start();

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
		dialog.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Assets.playSound(Assets.se_click_up);
				dialog.dismiss();
			}
		});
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

	/** Sends a friend's invitation code to the server off the UI thread; the answer comes back as a toast. */
	void sendInvitation(final String code, final EditText field) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("device_id", Util.getUserId()));
				params.add(new BasicNameValuePair("invitation_id", code));
				final String response = new RestWebServiceClient(Constants.URL_INVITE_1).webPost("", params);
				Util.handler.post(new Runnable() {
					@Override
					public void run() {
						if (response == null) {
							Toast.makeText(GLGame.this, R.string.mssg_connectionfailure, Toast.LENGTH_SHORT).show();
						} else {
							field.setText("");
							Toast.makeText(GLGame.this, R.string.val_invitation0204, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}

	// ===================================================================
	// game screen

	// Cages 5 and 6 are sold (BillingManager.PID_CAGE_NO5/NO6) and nothing records them as bought,
	// so they stay locked.
	static final int CAGE_FREE = 4;
	static final int[] CAGE_VIEWS = { R.id.iv_cage1, R.id.iv_cage2, R.id.iv_cage3, R.id.iv_cage4, R.id.iv_cage5, R.id.iv_cage6 };

	/** The cage chooser: a free cage becomes the current one and is shown. */
	public void onCageButton() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cage_dialog_layout);
		for (int i = 0; i < CAGE_VIEWS.length; i++) {
			final int cageId = i + 1;
			ImageView cage = (ImageView) dialog.findViewById(CAGE_VIEWS[i]);
			if (cageId > CAGE_FREE) {
				cage.setImageResource(R.drawable.bt_icon_cage_lock);
				continue;
			}
			cage.setImageResource(cageId == carrentCageId ? R.drawable.bt_icon_cage_choice : R.drawable.bt_icon_cage);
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

	public void onShopButton(int page) {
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
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.line_dialog_layout);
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
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.social_dialog);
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

	public void onBookButton() {
	}

	public void onAchieveButton() {
	}

	public void onRankingButton() {
	}

	public void onBattleButton() {
	}

	public void onPresentButton() {
	}

	public void openMedicineDialogSheep() {
	}

	public void openSuperMedicineDialogSheep() {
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
				row.setCageId(carrentCageId);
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
				hamster.setCageId(carrentCageId);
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

	public void openCheckBuyDialogSheep(int itemId, int nameResId, int costCoin, int costCash, int index, View row, View nextRow) {
	}

	public boolean getIsHaveItem(int index, int itemTypeNum) {
		return false;
	}

	public boolean getIsBuyItem(int index, int itemTypeNum) {
		return false;
	}

	public void setIsBuyItem(int index, int itemTypeNum, boolean b) {
	}

	public boolean getIsUseItem(int index, int itemTypeNum) {
		return false;
	}

	public void setIsUseItem(int index, int itemTypeNum, boolean b) {
	}

	public int getUseItemNoList() {
		return 0;
	}

	public void setUseItemNoList(int itemId) {
	}

	public void addItem(String productId, String orderId) {
	}

	public static void addCoin(int coin) {
	}

	public static void addCoin(int coin, UserDto user) {
		user.setUserCurrentCoin(user.getUserCurrentCoin() + coin);
		Util.initDB();
		Util.getDatabaseAdapter().saveUser(user);
		Util.termDB();
	}

	public static void addMedicine(UserDto user, int kind, int num, GLGame game, int route) {
	}

	// The AdMob mediation id is the publisher's; the project holds none (InterstitialAdManager has
	// the same kind of placeholder).
	static final String MEDIATION_ID = "YOUR_MEDIATION_ID";
	LinearLayout adLayout;
	LinearLayout asterLayout;
	static InterstitialAdManager interstitial;

	/** The interstitial, when the server's flag allows it; the manager shows it once it loads. */
	public static void loadInterstitialAdManager() {
		if (!Util.admobInFlg)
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

	public void setDogNameView(int x, int y, int w, int h) {
	}

	public void firstTutorialAndAllLoginBonus() {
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

	public void checkClearAndDialog(int questType, int achieveId) {
	}

	public void checkAnlockAchieve(int achieveId) {
	}

	public void checkAchieveClearAll() {
	}

	public boolean getNewAchieve() {
		return false;
	}

	public void incrementDogEsa() {
	}

	public void incrementWolfRepulse() {
	}

	public CharSequence getAchieveText(AchieveType t, int questNo) {
		return "";
	}

	public CharSequence getAchieveTextNum(AchieveType t, int questNo, int isClear) {
		return "";
	}

	// ===================================================================
	// server dialogs

	public void closeRankingDialog() {
	}

	public void closeEventDialog() {
	}

	public void closePresentBox() {
	}

	public void sendPresentData(UserPresentBean present) {
	}
}
