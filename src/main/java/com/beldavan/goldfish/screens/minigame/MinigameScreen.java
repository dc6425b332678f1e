/*
 * Runs the minigame screen as a state machine driven by update. LOADING turns into RUNNING on the
 * first frame. RUNNING converts first-pointer touches to world coordinates, hands them to Target
 * and then Hamster, and updates both; Hamster writes state to CLEAR or OVER. Those states post the
 * end dialog through Util.handler, play a sound and move to END, where a touch after one second
 * returns to the game screen. present draws background, target and hamster in that order.
 */
package com.beldavan.goldfish.screens.minigame;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.Input;
import com.torsaria.framework.gl.Camera2D;
import com.torsaria.framework.gl.SpriteBatcher;
import com.torsaria.framework.impl.GLGame;
import com.torsaria.framework.impl.GLScreen;
import com.torsaria.framework.math.Vector2;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.AssetsMinigame;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.sqlight.TableDao;
import com.beldavan.goldfish.sqlight.TableDto;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MinigameScreen extends GLScreen {

	public static final int STATES_LOADING = 0;
	public static final int STATES_RUNNING = 1;
	public static final int STATES_PAUSED = 2;
	public static final int STATES_CLEAR = 3;
	public static final int STATES_OVER = 4;
	public static final int STATES_END = 5;
	/**
	 * assetsSet reads this flag and skips the texture reload while it is true.
	 */
	public static boolean firstTimeCreateMinigame = true;

	/**
	 * This is the prize row picked in STATES_CLEAR and passed to the end dialog.
	 */
	TableDto wonItem;
	int touchAction;
	float screenWidth;
	float screenHeight;
	Camera2D guiCam;
	SpriteBatcher batcher;
	Vector2 touchPoint;
	Background background;
	Target target;
	Hamster hamster;
	public int state;
	float stateTime;

	public MinigameScreen(GLGame game) {
		super(game);
		Assets.setMusic(glGame, Assets.music_minigame);
		this.screenWidth = Util.getWindowWidth();
		this.screenHeight = Util.getWindowHeight();
		// The camera covers a window-sized world, and the batcher holds up to 1000 sprites per
		// batch.
		guiCam = new Camera2D(glGraphics, this.screenWidth, this.screenHeight);
		batcher = new SpriteBatcher(glGraphics, 1000);
		touchPoint = new Vector2();
		this.background = new Background(this, this.screenWidth * 0.5f, this.screenHeight * 0.5f, this.screenWidth,
				this.screenHeight, 1f, 1f, 1f, 1f);
		this.target = new Target(this, this.screenWidth * 0.5f, this.screenHeight * 0.5f, this.screenWidth, this.screenHeight);
		this.hamster = new Hamster(this, this.screenWidth * 0.5f, this.screenHeight * 0.5f, this.screenWidth, this.screenHeight);
		// LOADING lasts a single update call, which switches it to RUNNING.
		this.state = STATES_LOADING;
		this.stateTime = 0;
	}

	@Override
	public void removeAd() {

	}

	@Override
	public void update(float deltaTime) {
		// Each step is capped at 0.1 s so a stall can't jump the hamster: a 0.5 s frame moves it
		// at most 150 * 0.1 = 15 units.
		if (deltaTime > 0.1f) {
			deltaTime = 0.1f;
		}
		this.stateTime += deltaTime;

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// The touch point is reset every frame so no stale touch carries over.
		touchPoint.set(0, 0);

		int len;

		switch (this.state) {

		case STATES_RUNNING:

			// 操作
			len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				// Only the first pointer steers, and every event type from it is passed on,
				// including drags and releases.
				if (event.pointer != 0) {
					continue;
				}
				touchPoint.set(event.x, event.y);
				// Screen pixels are converted to camera world coordinates before the objects
				// compare them with their positions.
				this.guiCam.touchToWorld(touchPoint);

				// Target is told first, then hamster, which on its first touch launches and hides
				// the target's guide.
				this.target.touchEvent(touchPoint);
				this.hamster.touchEvent(touchPoint, this.target);
			}

			// アップデート
			this.target.update(deltaTime);
			this.hamster.update(deltaTime, this.target);

			break;

		case STATES_PAUSED:
			// Any touch resumes play and restarts the state clock.
			if (touchEvents.size() >= 1) {
				this.state = STATES_RUNNING;
				this.stateTime = 0;
			}
			break;

		case STATES_CLEAR: {

			// Weighted pick: the getRatioValue weights are summed until the total reaches a
			// uniform draw in [0, 1). Example: weights 0.5, 0.3, 0.2 and a draw of 0.65 select the
			// second row. If the list is empty or the weights never reach the draw, wonItem stays
			// unchanged.
			Random rand = new Random();
			float getItemNum = rand.nextFloat();
			List<TableDto> tableDtos = TableDao.loadList();
			float getItemWeight = 0;
			for (int i = 0;i < tableDtos.size();i++) {
				TableDto dto = tableDtos.get(i);
				getItemWeight +=dto.getRatioValue();
				if(getItemWeight >= getItemNum){
					this.wonItem = dto;
					break;
				}
			}
			// The dialog is opened by glGame through Util.handler instead of inside this update
			// call, and the runnable reads wonItem when it runs.
			Util.handler.post(new Runnable() {

				public void run() {
					// Activityにダイアログの表示を指示
					glGame.openMiniEndDialog(MinigameScreen.this.wonItem);
				}
			});
			Assets.playSound(Assets.se_good);
			// Moving to END at once makes this block run only once, and stateTime restarts for
			// END's one-second wait.
			this.state = STATES_END;
			this.stateTime = 0;
		}
			break;

		case STATES_OVER: {
			// wonItem is only assigned in STATES_CLEAR.
			Util.handler.post(new Runnable() {

				public void run() {
					// Activityにダイアログの表示を指示
					glGame.openMiniEndDialog(MinigameScreen.this.wonItem);
				}
			});
			Assets.playSound(Assets.se_bad);
			this.state = STATES_END;
			this.stateTime = 0;
		}
			break;

		case STATES_END:
			// Touches in the first second after the result are ignored. After that, any touch
			// switches to the game screen for glGame.currentCageId.
			if (this.stateTime > 1f && touchEvents.size() >= 1) {
				this.glGame.setGameScreen(this.glGame.currentCageId);
			}
			break;

		case STATES_LOADING:
			this.state = STATES_RUNNING;
			this.stateTime = 0;
			break;
		}
	}

	@Override
	public void present(float deltaTime) {

		// Blending is enabled for the background, but the blend function is set only after it, so
		// target and hamster are drawn with source-alpha blending.
		guiCam.setViewportAndMatrices();
		GL10 gl = glGraphics.getGL();

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// 最背面レイヤー
		this.background.present(this.batcher);

		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 前面レイヤー
		this.target.present(this.batcher);
		// The hamster is drawn last, so it lies over the target and guide.
		this.hamster.present(this.batcher);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();

		// Each resume logs a page view and clears the dog name views on the handler's thread.
		Util.analytics.trackPageView("MinigameScreen");

		Util.handler.post(new Runnable() {

			public void run() {
				glGame.dogNameLayout.removeAllViews();
			}
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		// This frees the minigame textures, which assetsSet reloads on a later creation.
		AssetsMinigame.deleteTexture();
		this.wonItem = null;
	}

	@Override
	public void assetsSet() {
		// Both minigame and game textures are reloaded unless firstTimeCreateMinigame is true.
		// GameScreen.firstTimeCreateGame is cleared either way.
		if (!firstTimeCreateMinigame) {
			AssetsMinigame.reload(this.glGame);
			AssetsGame.reload(this.glGame);
		}
		GameScreen.firstTimeCreateGame = false;
	}

	@Override
	public int getState() {
		return this.state;
	}
}
