/*
 * Plays the minigame and checks its prizes, the shutdown and reboot receivers, the cage chooser
 * and the banner, reading results from the game's database, preferences and view tree. minigame()
 * is the common route: it marks the tutorial done, starts the phone, taps START, draws 30 frames
 * and invokes onMinigameButton, asserting the current screen after each step. Before each test
 * Util.termDBPause closes the database a previous test opened, since each test's phone has its own
 * data directory.
 */
package com.beldavan.goldfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.beldavan.android.customads.Nend;
import com.beldavan.common.glbaseobject.RectangleObject;
import com.beldavan.device.Device;
import com.beldavan.goldfish.screens.game.GameScreen;
import com.beldavan.goldfish.screens.minigame.MinigameScreen;
import com.beldavan.goldfish.screens.minigame.Target;
import com.beldavan.goldfish.sqlight.TableDao;
import com.google.ads.AdView;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

/** The minigame and its prizes, the shutdown receivers, and the banner, as the phone drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class MinigameAdsTest {

	/**
	 * Used both as the preference file's name and as the key in it.
	 */
	static final String ELAPSED = "key_device_elapsed_time";
	/**
	 * One row with coins, cash and the item and hamster counts, so a prize of any kind shows up as
	 * a change in some column.
	 */
	static final String STATE = "select user_current_coin c, user_current_cash k,"
			+ " (select count(*) from tbl_user_item) i, (select count(*) from tbl_user_hamster) h from tbl_user";

	// Each test's phone has its own data directory; the database a previous test opened is closed.
	@Before
	public void closeTheLastDatabase() {
		Util.termDBPause();
	}

	// Home, START to the cage, then the minigame as the device's invoke reaches it.
	static Device minigame() {
		// the tutorial of the first game seen already: Back goes to the game
		RuntimeEnvironment.getApplication().getSharedPreferences("com.beldavan.config.tutorial_done", 0).edit()
				.putBoolean("com.beldavan.config.tutorial_done", true).commit();
		Device d = new Device();
		d.start();
		// The home screen's START; the 30 frames let the cage screen take over before its class is
		// checked.
		d.tap(240, 400);
		d.frames(30);
		assertSame(GameScreen.class, d.activity().getCurrentScreen().getClass());
		d.invoke("onMinigameButton");
		assertSame(MinigameScreen.class, d.activity().getCurrentScreen().getClass());
		return d;
	}

	@Test
	public void aHitShowsAndGivesItsPrizeAndATapAfterwardsReturnsToTheCage() throws Exception {
		Device d = minigame();
		Map<String, String> before = d.db(STATE).get(0);
		Field field = MinigameScreen.class.getDeclaredField("target");
		field.setAccessible(true);
		// The private target field gives the target's position, and the tap's y is Device.HEIGHT
		// minus the target's y.
		Target target = (Target) field.get(d.activity().getCurrentScreen());
		// 300 frames leave time for the hit to be resolved and its prize dialog to show.
		String seen = d.tap(target.targetImage.getx(), Device.HEIGHT - target.targetImage.gety()) + d.frames(300);
		assertTrue(seen, seen.contains("text: You got "));
		Map<String, String> after = d.db(STATE).get(0);
		int given = 0;
		// Sums the change over all four columns, since the prize kind varies: coins going from 100
		// to 125 with the rest unchanged gives 25, and any positive total passes.
		for (String key : before.keySet())
			given += Integer.parseInt(after.get(key)) - Integer.parseInt(before.get(key));
		assertTrue(before + " -> " + after, given > 0);

		d.click("OK");
		d.frames(70);
		// After OK and 70 frames, a tap on the screen leads back to the cage.
		d.tap(240, 400);
		assertSame(GameScreen.class, d.activity().getCurrentScreen().getClass());
	}

	@Test
	public void aMissSaysSoGivesNothingAndBackReturnsToTheCage() {
		Device d = minigame();
		Map<String, String> before = d.db(STATE).get(0);
		// A tap near a corner, which has to land off the target for the miss to be reported.
		String seen = d.tap(2, Device.HEIGHT - 2) + d.frames(200);
		assertTrue(seen, seen.contains("text: Missed! No prize this time."));
		// Comparing whole row maps proves that no column changed.
		assertEquals(before, d.db(STATE).get(0));

		d.click("OK");
		d.back();
		assertSame(GameScreen.class, d.activity().getCurrentScreen().getClass());
	}

	@Test
	public void eachKindOfPrizeGoesWhereItsTableRowSays() {
		Device d = new Device();
		d.start();
		GLGame game = d.activity();
		// Cage 3 lets the item and hamster rows below be found by cage_id; the dialog is opened
		// directly with each table row.
		game.currentCageId = 3;
		int items = game.userItemList.size();
		game.openMiniEndDialog(TableDao.loadTableById(1));	// Coin 10-30
		game.openMiniEndDialog(TableDao.loadTableById(5));	// Cheese 1, the cash
		game.openMiniEndDialog(TableDao.loadTableById(6));	// Walnuts 15, item 102
		game.openMiniEndDialog(TableDao.loadTableById(7));	// a hamster, 101
		Map<String, String> user = d.db("select user_current_coin, user_current_cash from tbl_user").get(0);
		int coin = Integer.parseInt(user.get("user_current_coin"));
		// A coin row gives 10 to 30, so the range 110 to 130 matches a start of 100 coins; cash
		// "11" matches 10 plus the cheese's 1.
		assertTrue("coins " + coin, coin >= 110 && coin <= 130);
		assertEquals("11", user.get("user_current_cash"));
		assertEquals(coin, (int) game.currentUser.getUserCurrentCoin());
		assertEquals("15", d.db("select count(*) n from tbl_user_item where item_id = 102 and cage_id = 3").get(0).get("n"));
		// Fifteen walnuts make fifteen rows in tbl_user_item and fifteen entries in the in-memory
		// list, one per piece.
		assertEquals(items + 15, game.userItemList.size());
		// The given hamster must carry a name other than 'no name' and an insert time.
		List<Map<String, String>> hamster = d.db("select * from tbl_user_hamster where hamster_id = 101 and cage_id = 3 and hamster_name <> 'no name'");
		assertEquals(1, hamster.size());
		assertNotNull(hamster.get(0).get("insert_time"));
	}

	@Test
	public void aCategoryListsItsOwnPrizes() {
		// Category 0 has three rows, and the second row of category 3 is table id 8.
		assertEquals(3, TableDao.loadListByCategoryId(0).size());	// the three coin rows
		assertEquals(8, TableDao.loadListByCategoryId(3).get(1).getTableId());	// the hamsters, 7 and 8
	}

	@Test
	public void theHamsterHitsATargetItOverlaps() {
		RectangleObject hamster = new RectangleObject(100, 100, 40, 40, 1, 1, 1, 1, 0);
		assertTrue(hamster.isHit(new RectangleObject(100, 100, 40, 40, 1, 1, 1, 1, 0)));
		// crossed, no corner inside the other
		assertTrue(hamster.isHit(new RectangleObject(100, 100, 80, 10, 1, 1, 1, 1, 0)));
	}

	@Test
	public void shutdownAndRebootRecordTheElapsedTimeAndSetTheFlag() {
		Device d = new Device();
		d.start();
		Application app = RuntimeEnvironment.getApplication();
		// The service the app started, kept so that it can be built and started later in the test.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(MyBroadcastReceiverService.class.getName(), service.getComponent().getClassName());

		// The app's own sticky action only logs.
		GLGame.bShutDown = false;
		// The app's own action must change neither the flag nor the saved value.
		d.broadcast("com.beldavan.sticky.elapsedtime");
		assertFalse(GLGame.bShutDown);
		assertNull(d.prefs(ELAPSED).get(ELAPSED));

		// Shutdown reaches the manifest's receiver: the saved value (none, 0) minus the uptime.
		d.broadcast(Intent.ACTION_SHUTDOWN);
		assertTrue(GLGame.bShutDown);
		long first = (Long) d.prefs(ELAPSED).get(ELAPSED);
		// An exact match needs an uptime that has not moved between the broadcast and the check.
		assertEquals(-SystemClock.uptimeMillis(), first);

		// Reboot, with the started service running, reaches its receiver as well.
		Robolectric.buildService(MyBroadcastReceiverService.class, service).create().startCommand(0, 1);
		GLGame.bShutDown = false;
		// The saved value goes back to 0, and two receivers now each subtract the uptime: 0 − u −
		// u = −2u.
		app.getSharedPreferences(ELAPSED, Context.MODE_PRIVATE).edit().putLong(ELAPSED, 0).commit();
		d.broadcast(Intent.ACTION_REBOOT);
		assertTrue(GLGame.bShutDown);
		assertEquals(-2 * SystemClock.uptimeMillis(), d.prefs(ELAPSED).get(ELAPSED));
	}

	@Test
	public void aServiceStartedTwiceRecordsARebootOnce() {
		Device d = new Device();
		d.start();
		Application app = RuntimeEnvironment.getApplication();
		// Starting the service twice must still leave two receivers in all; a third would give
		// −3u.
		Robolectric.buildService(MyBroadcastReceiverService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).startCommand(0, 2);
		app.getSharedPreferences(ELAPSED, Context.MODE_PRIVATE).edit().putLong(ELAPSED, 0).commit();
		// the manifest's receiver and the service's, each once
		d.broadcast(Intent.ACTION_REBOOT);
		assertEquals(-2 * SystemClock.uptimeMillis(), d.prefs(ELAPSED).get(ELAPSED));
	}

	@Test
	public void theCageChooserSavesTheChosenCageAndShowsIt() {
		Device d = new Device();
		d.start();
		d.tap(240, 400);
		d.frames(30);
		d.invoke("onCageButton");
		d.click("iv_cage2");
		d.frames(10);
		// The chosen cage goes both into its preference and into the activity's currentCageId.
		assertEquals(2, d.prefs("hamsierlife_cageid").get("hamsierlife_cageid"));
		assertEquals(2, d.activity().currentCageId);
		assertSame(GameScreen.class, d.activity().getCurrentScreen().getClass());
	}

	@Test
	public void theBannerTakesTheBottomTenthOfTheDisplay() {
		Device d = new Device();
		d.start();
		// Searches the window's view tree for the ad view; the height of its parent's slot is
		// HEIGHT / 10 in integer division.
		View banner = find(d.activity().getWindow().getDecorView(), AdView.class);
		assertNotNull(banner);
		FrameLayout.LayoutParams slot = (FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
		assertEquals(Device.HEIGHT / 10, slot.height);
		assertEquals(Gravity.BOTTOM, slot.gravity);
	}

	// The mediation asks a custom banner event again with each banner: a parameter without the
	// event's ids gives no ad, the second time too.
	@Test
	public void aBannerEventWithoutItsIdsGivesNoAdEachTime() {
		// An ad arriving fails the test; a failure callback is the expected outcome and does
		// nothing.
		CustomEventBannerListener listener = new CustomEventBannerListener() {
			public void onReceivedAd(View view) {
				throw new AssertionError("an ad without a SpotID");
			}

			public void onFailedToReceiveAd() {
			}
		};
		Nend nend = new Nend();
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// The same request twice, so the second ask by the mediation gets no ad either.
		nend.requestBannerAd(listener, activity, null, "ApiKey,abc", null, null, null);
		nend.requestBannerAd(listener, activity, null, "ApiKey,abc", null, null, null);
	}

	@Test
	public void anAdFreePlayerHasNoBanner() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.beldavan.utility.adfree", Context.MODE_PRIVATE)
				.edit().putBoolean("com.beldavan.utility.adfree", true).commit();
		Device d = new Device();
		d.start();
		// With the ad-free preference set, no ad view appears anywhere in the window.
		assertNull(find(d.activity().getWindow().getDecorView(), AdView.class));
	}

	/**
	 * Depth-first search in child order: returns the first view of the type, or null when the tree
	 * has none.
	 */
	static View find(View v, Class<?> type) {
		if (type.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
