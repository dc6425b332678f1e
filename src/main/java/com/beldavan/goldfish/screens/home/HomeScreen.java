/*
 * Runs the title screen. The constructor builds a camera the size of the window, the background
 * and the menu buttons. On first creation it also loads the title assets, opens the app-start
 * incentive dialog and queues interstitial ad loading unless the stored ad-free flag is set. Each
 * update clamps the time step, advances the start logo's fade and passes pointer-0 touches,
 * converted to world coordinates, to MenuButtons, which calls back the on...Button methods. The
 * static firstTimeCreateTitle flag, cleared only in assetsSet, decides whether assetsSet reloads
 * textures.
 */
package com.beldavan.goldfish.screens.home;

import android.app.Activity;
import android.content.SharedPreferences;

import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Camera2D;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLScreen;
import com.torsaria.framework.math.Vector2;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.AssetsTitle;
import com.beldavan.goldfish.screens.game.GameScreen;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class HomeScreen extends GLScreen {

	// ============================================================================
	// STRING
	// ============================================================================
	public static final int STATES_LOADING = 0;
	/**
	 * The state field is set to STATES_PAUSED in the constructor and only read back through
	 * getState here.
	 */
	public static final int STATES_RUNNING = 1;
	public static final int STATES_PAUSED = 2;

	/**
	 * Static, so it starts at 0 (STATES_LOADING) until assigned; assetsSet rebuilds the game
	 * assets only when it equals STATES_PAUSED.
	 */
	public static int stateHome;
	public static boolean onHomeButtonClick = false;

	/**
	 * Static, so it is shared by every HomeScreen instance and stays false once assetsSet has run.
	 */
	public static boolean firstTimeCreateTitle = true;

	// ============================================================================
	// メンバ変数
	// ============================================================================
	// TITLE画面
	int touchAction;
	float screenWidth;
	float screenHeight;
	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;
	Background background;
	MenuButtons menuButtons;

	// 画面管理
	public int state;
	float stateTime;

	// ============================================================================
	// CONSTRUCTOR
	// ============================================================================
	public HomeScreen(GLGame game) {
		super(game);
		// Title assets are loaded here only on the first construction. Later screens get them back
		// through assetsSet after dispose has deleted them.
		if (firstTimeCreateTitle)
			AssetsTitle.load(game);

		Assets.setMusic(glGame, Assets.music_main);
		// 端末のサイズ

		screenWidth = Util.getWindowWidth();
		screenHeight = Util.getWindowHeight();

		// --------------------------------
		// HOME画面生成
		// --------------------------------

		guiCam = new Camera2D(glGraphics, screenWidth, screenHeight);
		// Each batch in Background and MenuButtons draws at most six sprites, well within the 100
		// this batcher is sized for.
		batcher = new SpriteBatcher(glGraphics, 100);
		touchPoint = new Vector2();

		background = new Background(this, screenWidth * 0.5f, screenHeight
				* 0.5f, screenWidth, screenHeight, 1, 1, 1, 1);

		menuButtons = new MenuButtons(this, screenWidth * 0.5f, screenHeight
				* 0.5f, screenWidth, screenHeight);

		state = STATES_PAUSED;
		stateTime = 0; // 画面の経過時間は0にする

		// インセンティブ広告

		if (firstTimeCreateTitle)
			GLGame.homeIncentiveManager.open(MyIncentiveDialog.DISP_APP_START);

		// インステシャル広告
		if (firstTimeCreateTitle) {
			// The same string serves as file name and key; a missing key reads as false, so ad
			// loading is queued unless ad-free was stored as true.
			SharedPreferences adfree = glGame.getSharedPreferences(
					"com.beldavan.utility.adfree", Activity.MODE_PRIVATE);
			boolean isAdFree = adfree.getBoolean("com.beldavan.utility.adfree", false);
			if(!isAdFree)
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					GLGame.loadInterstitialAdManager();
				}
			});
		}

	}
	// ============================================================================
	// OVERLAP METHOD
	// ============================================================================

	@Override
	public void removeAd() {
		menuButtons.removeAd();
	}

	@Override
	public void update(float deltaTime) {

		// 0.1秒(100ms以上の場合修正する)
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;
		// The fade advances every frame, even when no touch arrives.
		menuButtons.updateTouchToStart(deltaTime);

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Only pointer 0 is handled; every pointer-0 event of the frame (down, drag, up) goes to
		// menuButtons in order, each converted in place to world coordinates.
		touchPoint.set(0, 0); // touchPointの初期化
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.pointer == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				menuButtons.update(event, touchPoint);
			}
		}

	}

	// ============================================================================
	// PUBLIC METHOD
	// ============================================================================
	public void onSoundButton() {
		glGame.onSoundButton();
	}

	public void onMusicButton() {
		glGame.onMusicButton();
	}
	/**
	 * These handlers post to Util.handler instead of calling glGame on this thread; sound and
	 * music call glGame directly.
	 */
	public void onMoreButton() {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onMoreButton();
			}
		});
	}
	public void onHamButton() {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onHamButton();
			}
		});
	}
	public void onPenButton() {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onPenButton();
			}
		});
	}
	public void onForButton() {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onForButton();
			}
		});
	}

	/**
	 * The start button switches screens directly, using glGame.currentCageId to choose the game
	 * screen.
	 */
	public void onStartButton() {
		// ゲームスクリーンに移行する
		glGame.setGameScreen(glGame.currentCageId);
	}

	public void onShareButton() {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onShareButton();
			}
		});
	}

	public void onHelpButton() {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.onHelpButton();
			}
		});
	}

	@Override
	public void present(float deltaTime) {
		guiCam.setViewportAndMatrices(); // viewportのセット
		GL10 gl = glGraphics.getGL(); // GLコンテキストの取得

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Alpha blending mixes each sprite as source * alpha + destination * (1 - alpha), which
		// lets the fading start logo show the background through it.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		background.present(batcher);
		menuButtons.present(batcher);

		// Only blending is turned off; texturing stays enabled for the next frame.
		gl.glDisable(GL10.GL_BLEND);

	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();

		// Every resume logs a page view and clears the views of glGame.dogNameLayout through
		// Util.handler.
		Util.analytics.trackPageView("HomeScreen");
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				glGame.dogNameLayout.removeAllViews();
			}
		});

	}

	@Override
	public void dispose() {
		
		// The title textures are deleted here, and firstTimeCreateTitle is already false by then.
		// A new HomeScreen therefore depends on assetsSet to reload them.
		super.dispose();
		// After this, update, present and removeAd would throw NullPointerException, because the
		// camera, batcher, background and menuButtons are gone.
		guiCam = null;
		touchPoint = null;
		batcher = null;
		background = null;
		menuButtons = null;
		System.gc();
		AssetsTitle.deleteTexture();
	}
	
	

	@Override
	public void assetsSet() {
		// On the first call the flag is still true, so nothing is reloaded here; on later calls
		// the title textures and the game's start texture are reloaded.
		if (!firstTimeCreateTitle) {
			AssetsTitle.reload(glGame);
			AssetsGame.reloadStartTexture(glGame);
		}
		if (stateHome == HomeScreen.STATES_PAUSED) {
			// ゲームアセットを再構築
			AssetsGame.reload(glGame);
			GameScreen.firstTimeCreateGame = false;
		}

		// Cleared last, so the first call always skips the reload branch above.
		firstTimeCreateTitle = false;
	}

	@Override
	public int getState() {
		return state;
	}

}
