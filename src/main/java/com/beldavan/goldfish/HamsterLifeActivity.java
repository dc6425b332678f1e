/*
 * Main game activity that starts on HomeScreen and routes the back key and the options menu to the
 * home, minigame and exit flows. On the first GL surface it loads all assets, and on later
 * surfaces it only reloads them. backHomeDialog and openAppExitDialog each show an incentive
 * dialog through homeIncentiveManager while their Util flag is still false, and their own
 * confirmation after that. The static open flags stop a second confirmation from stacking while
 * one is on screen.
 */
package com.beldavan.goldfish;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.goldfish.screens.minigame.MinigameScreen;
import com.metaps.Exchanger;

import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class HamsterLifeActivity extends GLGame {

	/**
	 * Instance field that stays true only until the first onSurfaceCreated of this activity and
	 * chooses between a full load and a reload.
	 */
	boolean firstTimeCreate = true;

	/**
	 * Static, so they outlive the activity. Each is cleared by its dialog's dismiss listener or by
	 * setDialogOpenFlg.
	 */
	private static boolean exitDialogOpenFlg = false;
	private static boolean backDialogOpenFlg = false;

	@Override
	public Screen getStartScreen() {
		return new HomeScreen(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		
		if (firstTimeCreate) {
			HomeScreen.stateHome = 0;
			
			// This callback runs on the GL thread, so the loading dialog is shown and hidden by
			// posting to Util.handler, while the asset loading between those posts stays on the GL
			// thread.
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					Util.startLoadingDialog();
				}
			});

			Assets.load(this);
			AssetsGame.init();
			AssetsGame.loadStart(this, Util.loadingDialog.progressDialog);
			super.setStartScreen();
			firstTimeCreate = false;

			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					Util.endLoadingDialog();
				}
			});
		} else {
			// Later surface creations reload textures into the existing objects and set the start
			// screen again without rebuilding the assets.
			Assets.reload(this);
			super.setStartScreen();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static first-time flags are reset so that a new activity instance sends each screen
		// through its first-time path again.
		HomeScreen.firstTimeCreateTitle = true;
		GameScreen.firstTimeCreateGame = true;
		MinigameScreen.firstTimeCreateMinigame = true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		int action = event.getAction();
		int keyCode = event.getKeyCode();
		if (action == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:// 戻る
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(101);

				if (getCurrentScreen() != null) {
					// Screens are matched by exact class, so a subclass of these screens would
					// fall through to the last branch.
					if (getCurrentScreen().getClass() == HomeScreen.class) {
						openAppExitDialog();
					} else if (getCurrentScreen().getClass() == GameScreen.class && !HomeScreen.onHomeButtonClick) {

						SharedPreferences sp = getSharedPreferences("com.beldavan.hamsterlife.toevaluation", MODE_PRIVATE);
						String savedDate = sp.getString("com.beldavan.hamsterlife.toevaluation", "00000000");
						String nowDate = Util.getSimpleDateFormat8().format(new Date());

						// The date string from getSimpleDateFormat8 is stored only when it differs
						// from the saved one. Both branches open backHomeDialog, so the stored
						// value does not change what is shown.
						if (!savedDate.equals(nowDate)) {
							sp.edit().putString("com.beldavan.hamsterlife.toevaluation", nowDate).commit();
							backHomeDialog();
						} else {
							backHomeDialog();
						}

					} else if (getCurrentScreen().getClass() == MinigameScreen.class) {

						MinigameScreen screen = (MinigameScreen) getCurrentScreen();

						// state 5: the minigame has finished, go back to the cage
						if (screen.state == 5) {
							setGameScreen(currentCageId);
						} else {
							openAppExitDialog();
						}

					} else if (!HomeScreen.onHomeButtonClick) {
						onHomeButton();
					}
				} else {
					openAppExitDialog();
				}
				// The back ACTION_DOWN is not passed to super. Other keys, and the back key's
				// other actions, still reach super.dispatchKeyEvent.
				return false;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 0, 1 and 2 must match the cases in onOptionsItemSelected.
		int order = 0;
		menu.add(0, 0, order++, R.string.lbl_exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(0, 1, order++, R.string.lbl_share).setIcon(android.R.drawable.ic_menu_share);
		menu.add(0, 2, order++, R.string.lbl_moregames).setIcon(android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case 0:
			openAppExitDialog();
			break;
		case 1:
			onShareButton();
			break;
		case 2:
			onMoreButton();
			break;
		}

		return true;
	}

	public void backHomeDialog() {

		// The first call while Util.dialogFlg3 is false sets that flag and shows the game-end
		// incentive dialog instead of the confirmation; later calls show the confirmation.
		if (!Util.dialogFlg3) {
			Util.dialogFlg3 = true;
			homeIncentiveManager.open(MyIncentiveDialog.DISP_GAME_END);
		} else {
			// backDialogOpenFlg blocks a second dialog while one is showing. The dismiss listener
			// clears it whichever button closed the dialog.
			if (!backDialogOpenFlg) {
				backDialogOpenFlg = true;

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
				alertDialogBuilder.setTitle(R.string.lbl_confirmation);
				alertDialogBuilder.setMessage(R.string.mssg_play_back);
				alertDialogBuilder.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Assets.playSound(Assets.se_click_up);
						dialog.dismiss();
						onHomeButton();
					}
				});

				// cross promotion button
				if (Util.fgFlg) {
					alertDialogBuilder.setNeutralButton(Util.fgMssg, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Assets.playSound(Assets.se_click_up);
							if (Util.fgType == 1) {
								GameFeatAppController.show(HamsterLifeActivity.this);

							} else if (Util.fgType == 0) {
								Util.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Util.fgUrl)));

							}
							dialog.dismiss();
						}
					});
				}

				alertDialogBuilder.setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Assets.playSound(Assets.se_click_up);
						dialog.dismiss();
					}
				});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						backDialogOpenFlg = false;
					}
				});
				alertDialog.show();
			}
		}
	}

	public void openAppExitDialog() {
		// The first call while Util.dialogFlg4 is false sets that flag and shows the app-end
		// incentive dialog; later calls go on to the exit paths below.
		if (!Util.dialogFlg4) {
			Util.dialogFlg4 = true;
			homeIncentiveManager.open(MyIncentiveDialog.DISP_APP_END);
		} else {
			if (!exitDialogOpenFlg) {
				// Ad-free users get the plain confirmation, and the Yes button finishes the
				// activity. Other users get Exchanger.showFinishScreen, which leaves
				// exitDialogOpenFlg unset.
				if (isAdFree) {
					exitDialogOpenFlg = true;
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setTitle(R.string.app_name);
					alertDialogBuilder.setIcon(R.drawable.icon);
					alertDialogBuilder.setMessage(R.string.mssg_title_back);
					alertDialogBuilder.setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Assets.playSound(Assets.se_click_up);
							dialog.dismiss();
							HamsterLifeActivity.this.finish();
						}
					});

					// cross promotion button
					if (Util.fgFlg) {
						alertDialogBuilder.setNeutralButton(Util.fgMssg, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Assets.playSound(Assets.se_click_up);
								if (Util.fgType == 1) {
									GameFeatAppController.show(HamsterLifeActivity.this);

								} else if (Util.fgType == 0) {
									Util.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Util.fgUrl)));

								}
								dialog.dismiss();
							}
						});
					}

					alertDialogBuilder.setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Assets.playSound(Assets.se_click_up);
							dialog.dismiss();
						}
					});
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							exitDialogOpenFlg = false;
						}
					});
					alertDialog.show();
				} else {

					Exchanger.showFinishScreen(HamsterLifeActivity.this, null, false);
				}
			}
		}
	}

	/**
	 * Sets both flags together; passing true suppresses both confirmation dialogs until something
	 * clears the flags again.
	 */
	public static void setDialogOpenFlg(boolean flg) {
		exitDialogOpenFlg = flg;
		backDialogOpenFlg = flg;
	}
}
