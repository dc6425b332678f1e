/*
 * Drives the shop, the coin header and the medicine dialogs through Device, which taps display
 * points, clicks views by id name or text, and reads back what the game saved in its SQLite
 * database. Most tests open the cage through cage(coins), which sets the balance on the in-memory
 * user before the START tap. Each then checks three things: the text the dialogs print, the state
 * the game holds in memory, and the rows in tbl_user and tbl_user_items. Some tests reach past the
 * dialogs: they read a private static badge by reflection, call GLGame's shop methods directly, or
 * hand beans to GameScreen's item methods.
 */
package com.beldavan.goldfish.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.beldavan.device.Device;
import com.beldavan.goldfish.enam.IkumouzaiType;
import com.beldavan.goldfish.sqlight.ItemDao;
import com.beldavan.goldfish.sqlight.UserItemsBean;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

/** The shop and the medicine dialogs, as the phone drives them in the player's cage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class ShopJobsTest {

	// Display points: START on the home screen; SHOP, MEDICINE and SUPER MEDICINE in the cage
	// (game/MenuButtons.java); the coin header (HeaderInfoSheep).
	static final int START_X = 240, START_Y = 400, SHOP_X = 440, SHOP_Y = 680;
	/**
	 * All points are display pixels on Device's 480x800 display; MEDICINE and SUPER MEDICINE sit
	 * on the same top row, TOP_Y.
	 */
	static final int MEDICINE_X = 384, SUPER_X = 448, TOP_Y = 32, COINS_X = 80, COINS_Y = 22;

	/**
	 * JUnit makes a new test instance for each test method, so each test gets a device of its own.
	 */
	Device device = new Device();
	/**
	 * Set by cage, or by the tests that start the device themselves; read for the user, the sheep,
	 * dog and item lists and the shop state.
	 */
	GLGame game;

	// The game's database stays open in a static between tests: each test opens its own.
	@Before
	public void closeTheLastDatabase() {
		Util.termDBPause();
	}

	/** Starts the program with this many coins and opens the cage. */
	GameScreen cage(int coins) {
		device.start();
		game = device.activity();
		// Set after start has drawn its first frames but before the cage opens, so the cage and
		// its dialogs show this balance.
		game.currentUser.setUserCurrentCoin(coins);
		device.tap(START_X, START_Y);
		// Ten frames let the screen change finish; otherwise the cast below can meet the home
		// screen and throw ClassCastException.
		device.frames(10);
		return (GameScreen) game.getCurrentScreen();
	}

	String coins() {
		// Read from the file, not from memory, so it checks what the game wrote; get(0) throws if
		// tbl_user has no row.
		return device.db("SELECT user_current_coin FROM tbl_user").get(0).get("user_current_coin");
	}

	List<Map<String, String>> items(int category) {
		// Sorted by item_id, so get(1) is the second item of the category, for example 801 after
		// 800 in category 8.
		return device.db("SELECT item_id, item_param01 FROM tbl_user_items WHERE category_id = " + category + " ORDER BY item_id");
	}

	@Test
	public void shopButtonOpensTheMenuWithTheCoinsAndClearsTheBadge() throws Exception {
		cage(100);
		// The field is static, so it is read with a null target; it must be true before the tap
		// and false after.
		Field badge = MenuButtons.class.getDeclaredField("isNewShop");
		badge.setAccessible(true);
		assertTrue(badge.getBoolean(null));
		// The text Device returns lists the new dialog's texts as "text:" lines and its clickable
		// views as "button:" lines.
		String seen = device.tap(SHOP_X, SHOP_Y);
		assertTrue(seen, seen.contains("text: 100Coin"));
		for (String row : new String[] { "imageFence", "imageGrass", "imageHouse", "imageDecoration", "imageMedicine", "imageCoin" })
			assertTrue(seen, seen.contains("button: " + row));
		assertFalse(badge.getBoolean(null));
	}

	@Test
	public void aCategoryListsItsItemsAsOwnedBuyableOrLocked() {
		cage(100);
		device.tap(SHOP_X, SHOP_Y);
		String seen = device.click("imageFence");
		// A row prints as its visible texts joined by " / ".
		assertTrue(seen, seen.contains("row 0: Fence 1 / Owned"));
		assertTrue(seen, seen.contains("row 1: Fence 2 / 240Coin"));
		assertTrue(seen, seen.contains("row 2: Fence 3 / Buy No.2 first"));
		// Back closes the category list, so the shop is opened again by a second tap.
		device.back();
		device.tap(SHOP_X, SHOP_Y);
		seen = device.click("imageGrass");
		assertTrue(seen, seen.contains("row 1: Grass 2 / Find 2 kinds of wool first"));
	}

	@Test
	public void buyingTakesThePriceAddsTheItemAndUnlocksTheNext() {
		cage(1000);
		device.tap(SHOP_X, SHOP_Y);
		device.click("imageFence");
		String seen = device.item(1, "imageViewBuy");
		assertTrue(seen, seen.contains("Buy Fence 2 for 240 coins?"));
		device.click("Yes");
		// less the price, and the 30 coins of the first fence-buying achievement
		device.click("iv_close");
		// 1000 coins less 240 for Fence 2, plus 30 for the achievement, gives 790.
		assertEquals("790", coins());
		assertEquals("801", items(8).get(1).get("item_id"));
		// A fence just bought is owned but not in use: item_param01 stays 0 until the use button
		// sets it to 1.
		assertEquals("0", items(8).get(1).get("item_param01"));
		device.back();
		device.tap(SHOP_X, SHOP_Y);
		seen = device.click("imageFence");
		assertTrue(seen, seen.contains("row 1: Fence 2 / Owned"));
		// Owning Fence 2 turns Fence 3 from locked into buyable.
		assertTrue(seen, seen.contains("row 2: Fence 3 / 480Coin"));
	}

	@Test
	public void tooLittleMoneyIsRefusedAndChangesNothing() {
		cage(250);
		device.tap(SHOP_X, SHOP_Y);
		device.click("imageHouse");
		device.item(1, "imageViewBuy");
		String seen = device.click("Yes");
		assertTrue(seen, seen.contains("Not enough money."));
		// Both the in-memory user, the category 6 rows in the file and the in-memory item list
		// must be unchanged after the refusal.
		assertEquals(250, (int) game.currentUser.getUserCurrentCoin());
		assertEquals(1, items(6).size());
		assertEquals(4, game.userItemsList.size());
	}

	@Test
	public void usingAFenceShowsItInTheCageAndADecorationIsPlacedAndRemoved() {
		GameScreen screen = cage(1000);
		device.tap(SHOP_X, SHOP_Y);
		device.click("imageFence");
		device.item(1, "imageViewBuy");
		device.click("Yes");
		device.click("iv_close");
		device.item(1, "imageViewUseButton");
		assertEquals(801, (int) screen.getCage().getCurrentUserItem().getItemId());
		// Using Fence 2 marks it 1 and clears Fence 1 to 0, so one fence of the category is in
		// use.
		assertEquals("[{item_id=800, item_param01=0}, {item_id=801, item_param01=1}]", items(8).toString());
		device.back();

		device.tap(SHOP_X, SHOP_Y);
		device.click("imageDecoration");
		device.item(0, "imageViewBuy");
		device.click("Yes");
		device.item(0, "imageViewUseButton");
		assertEquals(1, screen.decorations.size());
		assertEquals("1", items(9).get(0).get("item_param01"));
		// saved by a pause (the decoration then holds its row as read back), then taken away
		device.back();
		device.pause();
		device.resume();
		device.tap(SHOP_X, SHOP_Y);
		device.click("imageDecoration");
		device.item(0, "imageViewUseButton");
		// Using the placed decoration again takes it out of the cage and clears its flag in the
		// file.
		assertEquals(0, screen.decorations.size());
		assertEquals("0", items(9).get(0).get("item_param01"));
	}

	@Test
	public void coinAndMedicinePacksAreUnpaidSoNothingIsGranted() {
		cage(100);
		// The coin header opens the coin pack list; the purchase is refused with a toast.
		String seen = device.tap(COINS_X, COINS_Y);
		assertTrue(seen, seen.contains("button: ImageViewCoin1000"));
		seen = device.click("ImageViewCoin50000");
		assertTrue(seen, seen.contains("toast: Purchase not completed"));
		device.back();
		device.tap(SHOP_X, SHOP_Y);
		device.click("imageMedicine");
		seen = device.click("ImageViewSheepUse");
		assertTrue(seen, seen.contains("toast: Purchase not completed"));
		assertEquals(100, (int) game.currentUser.getUserCurrentCoin());
		assertEquals(0, (int) game.currentUser.getUserCurrentParam08());
		// The balance, user_current_param08 and the 15 sheep all stay as they were, so no pack was
		// granted.
		assertEquals(15, game.userSheepList.size());
	}

	@Test
	public void medicineIsBoughtWithCoinsAndRunsInTheCage() {
		GameScreen screen = cage(60);
		device.tap(MEDICINE_X, TOP_Y);
		// At 60 coins the 15-minute medicine is refused, while the 30-minute one below leaves 50
		// of the 60 coins.
		device.click("ImageViewMedicine15m");
		String seen = device.click("ImageViewYes");
		assertTrue(seen, seen.contains("Not enough money."));
		assertEquals(0, (int) game.currentUser.getUserCurrentParam14());
		device.back();

		device.click("ImageViewMedicine30m");
		device.click("ImageViewYes");
		assertEquals("50", coins());
		Map<String, String> user = device.db("SELECT * FROM tbl_user").get(0);
		assertEquals("401", user.get("user_current_param07"));
		assertEquals("1", user.get("user_current_param14"));
		// Compared as floats with a tolerance of 1.
		assertEquals(1800, screen.getIkumouLimit(), 1f);
	}

	@Test
	public void theHairTonicCallsTheSheepBackWithWool() {
		// Started without cage, because the sheep's flag and the two tonics must be set before the
		// START tap opens the cage.
		device.start();
		game = device.activity();
		game.userSheepList.get(0).setShearedFlag(Sheep.STATE_DISP_OUT);
		GLGame.addMedicine(game.currentUser, IkumouzaiType.SOKU_IKUMOUZAI, 2, game, 4);
		device.tap(START_X, START_Y);
		device.frames(10);
		String seen = device.tap(SUPER_X, TOP_Y);
		// The count shown by the dialog is the 2 given by addMedicine.
		assertTrue(seen, seen.contains("text: x2"));
		device.click("ImageViewSuperMedicine1");
		device.click("textViewSuperMedicineUse");
		assertEquals("1", device.db("SELECT user_current_param08 AS n FROM tbl_user").get(0).get("n"));
		// Thirty frames, one each 100 ms of clock time, let the sheep come back.
		device.waitSeconds(3);
		Sheep sheep = ((GameScreen) game.getCurrentScreen()).sheeps.get(0);
		assertEquals(Sheep.STATE_PERFECT, (int) sheep.getUserSheep().getShearedFlag());
		assertNotEquals(201, (int) sheep.getUserSheep().getTypeId());
	}

	@Test
	public void theMeatFillsTheDogsAffectionAndNoneLeftIsRefused() {
		cage(100);
		GLGame.addMedicine(game.currentUser, IkumouzaiType.HONETUKI_NIKU, 1, game, 4);
		device.tap(SUPER_X, TOP_Y);
		device.click("ImageViewSuperMedicine4");
		device.click("textViewSuperMedicineUse");
		// Three frames let the meat take effect before the dog's affection is read.
		device.frames(3);
		assertEquals(57600, (int) game.userDogList.get(0).getAizyuodo());
		assertTrue(game.currentUser.getUserCurrentParam13() > 3500);
		device.tap(SUPER_X, TOP_Y);
		String seen = device.click("ImageViewSuperMedicine4");
		// The one piece of meat is used up, so the second try is refused.
		assertTrue(seen, seen.contains("You have none of it left."));
	}

	@Test
	public void theShopStateFollowsTheCategoryShown() {
		cage(100);
		// Fence 2 owned and in use, hut 1 the only hut, decorations 1 and 3 placed.
		for (UserItemsBean bean : game.userItemsList)
			if (bean.getCategoryId() == 8)
				bean.setItemParam01(0);
		// These beans are added only to the in-memory list; the shop methods below read that list,
		// and nothing is written to the file.
		game.userItemsList.add(new UserItemsBean(null, 8, 801, "", -1, -1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", ""));
		game.userItemsList.add(new UserItemsBean(null, 9, 900, "", -1, -1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", ""));
		game.userItemsList.add(new UserItemsBean(null, 9, 902, "", -1, -1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", ""));

		game.onShopButton(0);
		device.frames(1);
		// Fence 2 is in use, so row 1 is owned, row 2 is buyable and row 3 is still locked.
		assertEquals(801, game.getUseItemNoList());
		assertTrue(game.getIsHaveItem(1, 5));
		assertTrue(game.getIsBuyItem(2, 5));
		assertFalse(game.getIsBuyItem(3, 5));
		game.onShopButton(2);
		device.frames(1);
		// In the hut category, 600 is the hut in use; hut 2 is not owned but can be bought.
		assertEquals(600, game.getUseItemNoList());
		assertFalse(game.getIsHaveItem(1, 5));
		assertTrue(game.getIsBuyItem(1, 5));
		game.onShopButton(3);
		device.frames(1);
		// Decorations 900 and 902 are rows 0 and 2; 901, row 1, is neither owned nor in use.
		assertTrue(game.getIsUseItem(0, 6) && game.getIsUseItem(2, 6));
		assertFalse(game.getIsUseItem(1, 6) || game.getIsHaveItem(1, 6));
	}

	@Test
	public void takingAnItemAwayTakesEachOfItsDecorationsOutOfTheCage() {
		device.start();
		// Two rows of the same decoration 900 go straight into the file at x 100 and 200; restart
		// then loads them into the cage.
		for (int x : new int[] { 100, 200 })
			device.db("INSERT INTO tbl_user_items (category_id, item_id, position_x, position_y, direction_id, item_param01) VALUES (9, 900, " + x + ", 300, 0, 1)");
		device.restart();
		device.tap(START_X, START_Y);
		device.frames(10);
		GameScreen screen = (GameScreen) device.activity().getCurrentScreen();
		UserItemsBean first = screen.decorations.get(0).currentUserItem, second = screen.decorations.get(1).currentUserItem;
		// as an item of category 6, then as the shop's decoration of category 9
		screen.removeItemToHamObj(first, ItemDao.loadItemById(601));
		// Removing the item by one bean takes out both decorations, not only the first.
		assertEquals(0, screen.decorations.size());
		screen.setItemSheepObj(first);
		screen.setItemSheepObj(second);
		// Both decorations are placed again, and removing by one bean again clears every
		// decoration, from the list and from hamObjects.
		screen.removeItemSheepObj(first);
		assertEquals(0, screen.decorations.size());
		for (HamBaseObject o : screen.hamObjects)
			assertFalse(o instanceof Decoration);
	}
}
