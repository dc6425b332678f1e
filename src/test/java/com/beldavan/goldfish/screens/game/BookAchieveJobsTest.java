/*
 * Checks the wool book and the achievement list by seeding the first wool's shear count and the
 * first dog's stroke count, entering the cage through START, tapping menu buttons and matching the
 * text the Device reports. Results come from three places: rendered text returned by tap, click,
 * look and frames; rows queried from tbl_user_achieve and tbl_user; and MenuButtons' static badge
 * flags, read by reflection, alongside the new-achievement preference. start must run before cage
 * and the other helpers, because they use the game it stores.
 */
package com.beldavan.goldfish.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.beldavan.device.Device;
import com.beldavan.goldfish.enam.AchieveType;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

/** The wool book and the achievements, as the phone drives them in the player's cage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class BookAchieveJobsTest {

	// Display points: START on the home screen; BOOK, ACHIEVE and SHEAR in the cage (game/MenuButtons.java).
	static final int START_X = 240, START_Y = 400, BOOK_X = 360, ACHIEVE_X = 280, SHEAR_X = 120, BUTTON_Y = 680;
	/**
	 * Serves as both the preference file name and the key inside it. newPref reads it as false
	 * when it is absent.
	 */
	static final String NEW = "key_new_achieve";

	Device device = new Device();
	GLGame game;

	// The game's database stays open in a static between tests: each test opens its own.
	@Before
	public void closeTheLastDatabase() {
		Util.termDBPause();
	}

	/** Starts the program with the White Sheep's wool sheared this often and the dog stroked this often. */
	void start(int shears, int strokes) {
		device.start();
		game = device.activity();
		// These counts are set after start but before cage(), so the check made on entering the
		// cage already sees them.
		game.userWoolList.get(0).setShearedCount(shears);
		game.userDogList.get(0).setStrokedCount(strokes);
	}

	GameScreen cage() {
		device.tap(START_X, START_Y);
		return (GameScreen) game.getCurrentScreen();
	}

	/** SHEAR, then a tap on the first sheep. */
	String shear(GameScreen screen) {
		device.tap(SHEAR_X, BUTTON_Y);
		Sheep sheep = screen.sheeps.get(0);
		// The sheep's y runs up from the bottom, so it is flipped against the display height to
		// give the tap point.
		return device.tap(sheep.currentPosition.x, Device.HEIGHT - sheep.currentPosition.y);
	}

	String achieve(int typeId) {
		// Returns the first matching row as a map string, such as {is_clear=1, is_lock=0}.
		// is_clear holds the stage reached, which can go past 1, as the stroke test shows with 3
		// and then 4.
		return device.db("SELECT is_clear, is_lock FROM tbl_user_achieve WHERE type_id = " + typeId).get(0).toString();
	}

	String user(String column) {
		// Reads only the first row of tbl_user. Values come back as strings, so coin totals are
		// compared as text like "110".
		return device.db("SELECT " + column + " FROM tbl_user").get(0).get(column);
	}

	static boolean badge(String name) throws Exception {
		Field badge = MenuButtons.class.getDeclaredField(name);
		badge.setAccessible(true);
		// Passing null works because the badge fields are static. setAccessible lifts their
		// private access.
		return badge.getBoolean(null);
	}

	boolean newPref() {
		return game.getSharedPreferences(NEW, Context.MODE_PRIVATE).getBoolean(NEW, false);
	}

	@Test
	public void theBookShowsFoundSheepPageByPageWithTheirDetailAndClearsItsBadge() throws Exception {
		start(4, 0);
		// The badge is raised by hand so that opening the book can be seen to clear it.
		cage().getMenuButtons().setNew(true);
		String seen = device.tap(BOOK_X, BUTTON_Y);
		assertTrue(seen, seen.contains("text: No.1\n  button: ImageViewSheep1\n  text: White Sheep\n  text: No.2\n  text: ???\n"));
		assertTrue(seen, seen.contains("text: 1/7"));
		assertFalse(badge("isNewBook"));
		device.click("ImageViewLeftButton");
		// On page 1 of 7, the left button leaves the page unchanged.
		assertTrue(device.look().contains("text: 1/7"));
		device.click("ImageViewRightButton");
		seen = device.look();
		assertTrue(seen, seen.contains("text: No.7\n  text: ???\n") && seen.contains("text: 2/7"));
		device.click("ImageViewLeftButton");
		seen = device.click("ImageViewSheep1");
		// The detail shows the 4 shears seeded by start(4, 0).
		assertTrue(seen, seen.contains("text: No.1 White Sheep\n  text: Price:\n  text: 3Coin\n  text: Sheared 4 times\n"));
	}

	@Test
	public void theAchievementListShowsEachQuestAtItsStageAndTheCompleteTabAndClearsTheNewMark() throws Exception {
		start(0, 12);
		cage();
		// Twelve strokes already pass the 5 and 10 stages, so entering the cage raises both the
		// badge and the preference.
		assertTrue(badge("isNewAchieve") && newPref());
		String seen = device.tap(ACHIEVE_X, BUTTON_Y);
		// The stroke quest shows its next stage with progress 12/30 and a reward of 50.
		assertTrue(seen, seen.contains("row 0: Stroke the dog 30 times / 12/30 / 50\n"));
		assertTrue(seen, seen.contains("row 9: Buy Fence 2 / 0/1 / 30\n  button: iv_back"));
		assertEquals(12, device.db("SELECT * FROM tbl_user_achieve").size());
		// Opening the list clears both the badge and the preference.
		assertFalse(badge("isNewAchieve") || newPref());
		device.click("ImageViewComplete");
		seen = device.look();
		assertTrue(seen, seen.contains("row 0: Stroke the dog 5 times / 5/5 / 20\n  row 1: Stroke the dog 10 times / 10/10 / 30\n  button"));
		device.click("ImageViewQuest");
		assertTrue(device.look().contains("row 0: Stroke the dog 30 times"));
		assertTrue(device.click("iv_back").contains("closed: "));
	}

	@Test
	public void aShearReachingItsTargetClearsTheStageGivesItsCoinsAndShowsWhatWasWon() throws Exception {
		start(14, 0);
		// Entering the cage catches up: 14 shears in all reach "Shear 10 sheep in all" (10 coins).
		GameScreen screen = cage();
		assertEquals("{is_clear=1, is_lock=0}", achieve(2001));
		// 110 is 100 plus the 10 coins from the catch-up clear.
		assertEquals("110", user("user_current_coin"));
		device.click("iv_close");
		// The mark and the badge are reset so that the asserts below prove the shear itself raises
		// them again.
		game.getSharedPreferences(NEW, Context.MODE_PRIVATE).edit().putBoolean(NEW, false).commit();
		screen.getMenuButtons().setNewAchieve(false);

		String seen = shear(screen);
		// The fifteenth shear clears the White Sheep quest, which pays 20 coins: 110 + 20 = 130.
		assertTrue(seen, seen.contains("dialog: Achievement!\n  text: Shear White Sheep 15 times\n  text: 20Coin\n"));
		assertEquals("{is_clear=1, is_lock=0}", achieve(2004));
		assertEquals("{is_clear=1, is_lock=0}", achieve(2001));
		assertEquals("130", user("user_current_coin"));
		assertTrue(badge("isNewAchieve") && newPref());
	}

	@Test
	public void aWoolsQuestsStayLockedAndOutOfTheListUntilItsWoolIsFound() {
		start(0, 0);
		GameScreen screen = cage();
		// With no shears yet, quest 2004 stays locked and its sheep's name is absent from the
		// list.
		assertEquals("{is_clear=0, is_lock=1}", achieve(2004));
		String seen = device.tap(ACHIEVE_X, BUTTON_Y);
		assertFalse(seen, seen.contains("White Sheep"));
		device.click("iv_back");
		shear(screen);
		// One shear finds the wool and unlocks 2004 only, while 2005 stays locked.
		assertEquals("{is_clear=0, is_lock=0}", achieve(2004));
		assertEquals("{is_clear=0, is_lock=1}", achieve(2005));
		seen = device.tap(ACHIEVE_X, BUTTON_Y);
		assertTrue(seen, seen.contains("Shear White Sheep 15 times / 1/15 / 20"));
	}

	@Test
	public void stagesGiveTheRewardTheirCodeNamesAndUnknownIdsArePassedOver() {
		start(0, 99);
		// A row already there is used as it is: stage 3 of the strokes (100, one bone-in meat).
		device.db("INSERT INTO tbl_user_achieve (type_id, is_clear, is_lock) VALUES (2000, 3, 0)");
		cage();
		assertEquals("{is_clear=3, is_lock=0}", achieve(2000));
		game.userDogList.get(0).setStrokedCount(100);
		// Raising the strokes to 100 and running the check by hand moves the stage from 3 to 4 and
		// puts one bone-in meat into user_current_param11. The resulting dialog appears on the
		// next frame.
		game.checkClearAndDialog(AchieveType.QUEST_DOG_NADE, AchieveType.ACHIEVE_DOG_NADE);
		String seen = device.frames(1);
		assertTrue(seen, seen.contains("text: Stroke the dog 100 times\n  text: Bone-in meat x1\n"));
		assertEquals("{is_clear=4, is_lock=0}", achieve(2000));
		assertEquals("1", user("user_current_param11"));
		device.click("iv_close");

		// A use clears its one stage; there is none after it.
		game.checkClearAndDialog(AchieveType.QUEST_ITEM_USE, AchieveType.ACHIEVE_ITEM_USE_SOKU);
		// The repeated call changes nothing: 2006 stays at 1 and its 30 coins are paid once, so
		// the total is 130.
		game.checkClearAndDialog(AchieveType.QUEST_ITEM_USE, AchieveType.ACHIEVE_ITEM_USE_SOKU);
		assertEquals("{is_clear=1, is_lock=0}", achieve(2006));
		assertEquals("130", user("user_current_coin"));
		seen = device.frames(1);
		assertTrue(seen, seen.contains("text: Use Instant hair tonic 1 time\n  text: 30Coin\n"));
		device.click("iv_close");

		// The feed count is read from its preference.
		game.getSharedPreferences("key_dog_esa", Context.MODE_PRIVATE).edit().putInt("key_dog_esa", 3).commit();
		// With three feeds stored, feed quest 2003 clears its first stage.
		game.checkClearAndDialog(AchieveType.QUEST_DOG_ESA, AchieveType.ACHIEVE_DOG_ESA);
		assertEquals("{is_clear=1, is_lock=0}", achieve(2003));
		device.frames(1);
		device.click("iv_close");

		// A quest still locked waits, its count reached or not: five Cream Sheep, not found yet.
		for (int i = 0; i < 5; i++)
			game.userSheepList.get(i).setTypeId(202);
		// Five sheep of type 202 are counted, yet 2005 stays locked and clears nothing.
		game.checkClearAndDialog(AchieveType.QUEST_WOOL_KEEP, 2005);
		assertEquals("{is_clear=0, is_lock=1}", achieve(2005));

		// The unknown quest id 3 and achievement id -1, the fever use and an unlock of -1 together
		// open no dialog on the next frame.
		game.checkClearAndDialog(3, -1);
		game.checkClearAndDialog(AchieveType.QUEST_ITEM_USE, AchieveType.ACHIEVE_ITEM_USE_FEVER);
		game.checkUnlockAchieve(-1);
		assertFalse(device.frames(1).contains("dialog:"));
		assertEquals("140", user("user_current_coin"));
	}
}
