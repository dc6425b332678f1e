package com.beldavan.goldfish.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.TextView;

import com.beldavan.device.Device;
import com.beldavan.goldfish.AssetsGame;
import com.beldavan.goldfish.R;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.goldfish.sqlight.UserItemsBean;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

/** The player's own cage, as the phone drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class CageJobsTest {

	// Display points: START on the home screen; the cage's bottom row (game/MenuButtons.java:
	// dog, shear, whistle from the left).
	static final int START_X = 240, START_Y = 400, ROW_Y = 680, SHEAR_X = 120, WHISTLE_X = 200;
	static final String TUTORIAL = "com.beldavan.config.tutorial_done";

	Device device = new Device();
	GLGame game;
	GameScreen cage;

	// The game's database stays open in a static between tests: each test opens its own.
	@Before
	public void closeTheLastDatabase() {
		Util.termDBPause();
	}

	GameScreen cage() {
		device.start();
		return enter();
	}

	// START on the home screen.
	GameScreen enter() {
		game = device.activity();
		// the first game's tutorial seen already: Back reaches the cage
		game.getSharedPreferences(TUTORIAL, 0).edit().putBoolean(TUTORIAL, true).commit();
		device.tap(START_X, START_Y);
		device.frames(10);
		return cage = (GameScreen) game.getCurrentScreen();
	}

	Hamster dog() {
		return cage.hamsters.get(0);
	}

	// The display point of a cage object (the world's y runs up).
	float x(HamBaseObject o) {
		return o.image.getx();
	}

	float y(HamBaseObject o) {
		return 800 - o.image.gety();
	}

	String one(String sql) {
		return device.db(sql).get(0).values().iterator().next();
	}

	int count(String key) {
		Object n = device.prefs(key).get(key);
		return n == null ? 0 : (Integer) n;
	}

	@Test
	public void startOpensTheCageBuiltFromThePlayersData() {
		cage();
		assertEquals(GameScreen.CAGE_MODE_MINE, cage.GetCageMode());
		assertEquals(15, cage.sheeps.size());
		// a wool row for each sheep type, padded after the 15 of the first data
		assertEquals("42", one("SELECT count(*) FROM tbl_user_wool"));
		assertEquals(1041, game.userWoolList.get(41).getTypeId().intValue());
		TextView name = (TextView) game.dogNameViewlayout.findViewById(R.id.TextViewDogName);
		assertEquals("Dog", name.getText().toString());
		assertTrue(game.dogNameViewlayout.getParent() == game.dogNameLayout);
	}

	@Test
	public void theDogEatsFromTheFilledBowl() {
		cage();
		device.tap(x(cage.bowl), y(cage.bowl));
		assertTrue(cage.bowl.currentEsa > 0);
		dog().getUserDog().setAizyuodo(1000);
		// the dog, put down at the bowl, eats or walks off at even odds
		for (int i = 0; i < 20 && count("key_dog_esa") == 0; i++) {
			device.hold(x(dog()), y(dog()), 1, x(cage.bowl) - 45, y(cage.bowl) + 25);
			device.waitSeconds(2);
		}
		assertTrue(dog().getUserDog().getAizyuodo() > 1000);
		assertTrue(count("key_dog_esa") >= 1);
	}

	@Test
	public void aDrinkerWithItsOwnItemStandsWhereTheItemWasSaved() {
		cage();
		UserItemsBean item = new UserItemsBean();
		item.setPositionX(123);
		item.setPositionY(321);
		Water drinker = new Water(cage, null, item, 0, 0, 50, 50);
		assertEquals("123.0,321.0", drinker.getCurrentX() + "," + drinker.getCurrentY());
	}

	@Test
	public void strokingTheDogCountsAndShowsHearts() throws Exception {
		cage();
		int before = dog().getUserDog().getAizyuodo();
		for (int i = 0; i < 8; i++)
			device.drag(x(dog()) - 5, y(dog()), x(dog()) + 5, y(dog()));
		assertTrue(dog().getUserDog().getStrokedCount() >= 1);
		assertTrue(game.getNadeCount() >= 1);
		assertTrue(dog().getUserDog().getAizyuodo() > before);
		Field balloons = ItemBalloons.class.getDeclaredField("balloons");
		balloons.setAccessible(true);
		assertFalse(((List<?>) balloons.get(cage.itemBalloons)).isEmpty());
	}

	@Test
	public void twoTapsBesideTheDogCallItAndALongPressCarriesItWhereItIsSavedOnPause() {
		cage();
		// the two taps count as a call within half a wall-clock second: a slower try is made
		// again
		for (int i = 0; i < 3 && dog().getMode() != 9; i++) {
			float besideX = x(dog()) + dog().image.getw() * 1.5f, besideY = y(dog());
			device.tap(besideX, besideY);
			device.tap(besideX, besideY);
		}
		assertEquals(9, dog().getMode());
		device.waitSeconds(2);
		device.hold(x(dog()), y(dog()), 1, 100, 600);
		int carriedX = (int) dog().getCurrentX(), carriedY = (int) dog().getCurrentY();
		assertTrue(carriedX < 200);
		device.pause();
		assertEquals(carriedX + "," + carriedY, one("SELECT position_x || ',' || position_y FROM tbl_user_dog"));
	}

	@Test
	public void oneTapBesideTheSecondOfTwoDogsIsNoCall() {
		device.start();
		device.db("UPDATE tbl_user_dog SET position_x = 100, position_y = 150");
		device.db("INSERT INTO tbl_user_dog (type_id, dog_name, position_x, position_y, direction_id, aizyuo_do, stroked_count)"
				+ " SELECT type_id, dog_name, 380, 250, 0, aizyuo_do, stroked_count FROM tbl_user_dog");
		device.restart();
		enter();
		Hamster second = cage.hamsters.get(1);
		// the last tap a minute ago
		cage.player.calLastTouch.add(Calendar.MINUTE, -1);
		device.tap(x(second) - second.image.getw() * 1.5f, y(second));
		assertFalse(second.getMode() == 9);
	}

	@Test
	public void aDogWithoutItsRecordStandsInTheCage() {
		cage();
		Hamster dog = new Hamster(cage, null);
		assertTrue(dog.getCurrentX() > 0 && dog.getCurrentX() < 480);
	}

	@Test
	public void aHeldDecorationShowsTheFlipButtonThatFlipsIt() throws Exception {
		device.start();
		device.db("INSERT INTO tbl_user_items (category_id, item_id, position_x, position_y, direction_id, item_param01) VALUES (9, 900, 100, 300, 0, 1)");
		device.restart();
		enter();
		Decoration decoration = cage.decorations.get(0);
		// the dog, caught first when under the finger, away to the other side
		dog().setCurrentX(440);
		dog().setCurrentY(150);
		device.hold(x(decoration), y(decoration), 1, 120, 450);
		Field buttons = MenuButtons.class.getDeclaredField("imageButton");
		buttons.setAccessible(true);
		com.beldavan.common.glbaseobject2.ImageButton flip = ((com.beldavan.common.glbaseobject2.ImageButton[]) buttons.get(cage.menuButtons))[11];
		device.tap(flip.getx(), 800 - flip.gety());
		assertEquals(1, decoration.getFlipHorizontal());
		device.pause();
		assertEquals("1", one("SELECT direction_id FROM tbl_user_items WHERE item_id = 900"));
	}

	@Test
	public void shearingAFullSheepCountsItsWoolPaysAndTheWhistleCallsItBack() {
		cage();
		int coins = game.currentUser.getUserCurrentCoin();
		device.tap(SHEAR_X, ROW_Y);
		assertEquals(Player.MODE_SHEAR, Player.mode);
		// an empty spot: nothing happens
		device.tap(40, 300);
		assertEquals("0", one("SELECT sum(sheard_count) FROM tbl_user_wool"));
		// the flock stands close: the first sheep under the finger is sheared
		device.tap(x(cage.sheeps.get(0)), y(cage.sheeps.get(0)));
		Sheep sheep = null;
		for (Sheep each : cage.sheeps)
			if (each.getUserSheep().getShearedFlag() == Sheep.STATE_DISP_OUT)
				sheep = each;
		assertEquals(1, sheep.getUserSheep().getShearedCount().intValue());
		assertEquals("1", one("SELECT sheard_count FROM tbl_user_wool WHERE _id = 1"));
		assertEquals(1, game.getNade2Count());
		assertEquals(1, game.currentUser.getUserCurrentWoolNum().intValue());
		// the wool flies off, then White Sheep's 3 coins are paid
		device.waitSeconds(3);
		assertEquals(coins + 3, game.currentUser.getUserCurrentCoin().intValue());
		assertEquals(3, game.getInCoin());

		device.tap(WHISTLE_X, ROW_Y);
		assertEquals(Sheep.STATE_HAIRLESS, sheep.getUserSheep().getShearedFlag().intValue());
		assertEquals(201, sheep.getUserSheep().getTypeId().intValue());
		assertEquals(Player.MODE_CARE, Player.mode);
		device.pause();
		assertEquals(coins + 3 + "", one("SELECT user_current_coin FROM tbl_user"));
		assertEquals("201,1", one("SELECT type_id || ',' || sheard_flag FROM tbl_user_sheep WHERE _id = " + sheep.getUserSheep().getId()));
	}

	@Test
	public void aWolfComesWhileNoOneWatchesAndIsDrivenOffWhileTheDogIsLoved() {
		cage();
		// with affection at its top a wolf comes within a minute and finds no sheep
		device.waitSeconds(65);
		assertEquals(1, count("key_wolf_repulse"));
	}

	@Test
	public void aWolfIsDrawnFromTheWolfSheet() {
		cage();
		for (int i = 0; i < AssetsGame.tr_wolf.length; i++)
			assertTrue(AssetsGame.tr_wolf[i].texture == AssetsGame.tx_obj_wolf);
	}

	@Test
	public void aRunningWolfFromBehindIsOrderedTheSameOnEitherSideOfTheComparison() {
		cage();
		Wolf wolf = new Wolf(cage, cage.hamObjects, 0, false, true);
		wolf.setDispOut(1);
		assertEquals(-cage.hamComparator.compare(wolf, dog()), cage.hamComparator.compare(dog(), wolf));
	}

	@Test
	public void theSortedDrawOrderHoldsForEveryPairOfObjects() {
		cage();
		// a wolf behind the fence and two running off in front
		cage.hamObjects.add(new Wolf(cage, cage.hamObjects, 0, false, true));
		for (int i = 0; i < 2; i++) {
			Wolf running = new Wolf(cage, cage.hamObjects, 1, false, true);
			running.setDispOut(1);
			cage.hamObjects.add(running);
		}
		List<HamBaseObject> all = cage.hamObjects;
		Collections.sort(all, cage.hamComparator);
		for (int i = 0; i < all.size(); i++)
			for (int j = i + 1; j < all.size(); j++)
				assertTrue(all.get(i) + " " + all.get(j), cage.hamComparator.compare(all.get(i), all.get(j)) <= 0);
	}

	@Test
	public void timeAwayGrowsWoolDrainsAffectionAndSendsAWolfForEachSheepOwedUpToTheFullOnes() {
		cage();
		int affection = dog().getUserDog().getAizyuodo();
		// an hour away: affection 43200 of 43200 (house 600) stays above half, no wolf
		away(3600);
		assertEquals(affection - 3600, dog().getUserDog().getAizyuodo(), 60);
		assertEquals(0, cage.wolfs.size());
		// a year away: a sheared sheep's wool grows back, affection runs out, and a wolf comes for
		// each of the 15 full sheep
		cage.sheeps.get(0).getUserSheep().setShearedFlag(Sheep.STATE_HAIRLESS);
		away(365 * 24 * 3600);
		assertEquals(Sheep.STATE_PERFECT, cage.sheeps.get(0).getUserSheep().getShearedFlag().intValue());
		assertEquals(0, dog().getUserDog().getAizyuodo().intValue());
		assertEquals(15, cage.wolfs.size());
	}

	// The player leaves the cage for this many seconds.
	void away(int seconds) {
		device.pause();
		java.util.Calendar then = java.util.Calendar.getInstance();
		then.add(java.util.Calendar.SECOND, -seconds);
		game.getSharedPreferences("time date", 0).edit().putInt("time year", then.get(java.util.Calendar.YEAR))
				.putInt("time month", then.get(java.util.Calendar.MONTH) + 1).putInt("time day", then.get(java.util.Calendar.DATE))
				.putInt("time hour", then.get(java.util.Calendar.HOUR_OF_DAY)).putInt("time minute", then.get(java.util.Calendar.MINUTE))
				.putInt("time second", then.get(java.util.Calendar.SECOND)).commit();
		device.resume();
	}

	@Test
	public void backInTheCageAsksAndYesGoesHomeFromWhereStartOpensTheCageAgain() throws Exception {
		cage();
		// the back-home slot of the incentive asks the server on a thread of its own first
		String seen = device.back();
		for (int i = 0; i < 500 && !seen.contains("text: Go back to the title screen?"); i++) {
			Thread.sleep(20);
			seen += device.frames(1);
		}
		assertTrue(seen, seen.contains("text: Go back to the title screen?"));
		device.click("Yes");
		device.frames(10);
		assertTrue(game.getCurrentScreen() instanceof HomeScreen);
		device.tap(START_X, START_Y);
		device.frames(10);
		assertTrue(game.getCurrentScreen() instanceof GameScreen);
	}

	@Test
	public void leavingSavesThePlayTimeAndTheNotificationFallsDueAndOpensTheGame() {
		cage();
		game.currentUser.setUserCurrentParam05(30 * 60);
		GLGame.loginDateTime -= 100 * 1000;
		device.pause();
		assertTrue(Integer.parseInt(one("SELECT user_total_play_time FROM tbl_user")) >= 100);
		String seen = device.waitSeconds(31 * 60);
		assertTrue(seen, seen.contains("notification: Goldfish / The hair-growth medicine has run out. (tap opens .HamsterLifeActivity)"));
	}

	@Test
	public void notificationsOffSchedulesNone() {
		cage();
		game.getSharedPreferences("com.beldavan.config.notification_medicine", 0).edit().putBoolean("com.beldavan.config.notification_medicine", false).commit();
		game.getSharedPreferences("com.beldavan.config.notification_love", 0).edit().putBoolean("com.beldavan.config.notification_love", false).commit();
		device.pause();
		assertFalse(device.waitSeconds(24 * 3600).contains("notification:"));
	}
}
