package com.beldavan.goldfish.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.TextView;

import com.beldavan.device.Device;
import com.beldavan.goldfish.R;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

/** The player's own cage, as the phone drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class CageJobsTest {

	// Display points: START on the home screen; the cage's bottom row (game/MenuButtons.java:
	// dog, shear, whistle from the left).
	static final int START_X = 240, START_Y = 400, ROW_Y = 680, SHEAR_X = 120, WHISTLE_X = 200;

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
		game = device.activity();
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
		assertEquals(241, game.userWoolList.get(41).getTypeId().intValue());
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
}
