/*
 * Drives the app through a Device helper under Robolectric, and each test starts its own fresh
 * Device. The first test checks the first screen and the static Assets state after start-up. The
 * sound and music tests tap the home screen's bottom row twice, so each one checks both directions
 * of its toggle and reads the stored preference back after the first tap.
 */
package com.beldavan.goldfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.beldavan.device.Device;
import com.beldavan.goldfish.screens.home.HomeScreen;

/** Start-up and the home screen's sound and music buttons, as the phone drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class StartTest {

	// Display points of the home screen's bottom row (screens/home/MenuButtons.java).
	static final int SOUND_X = 120, MUSIC_X = 40, ROW_Y = 680;

	@Test
	public void startShowsTheHomeScreenWithTitleAssetsAndMainMusic() {
		Device device = new Device();
		device.start();
		assertSame(HomeScreen.class, device.activity().getCurrentScreen().getClass());
		assertNotNull(AssetsTitle.tx_title);
		assertEquals(Assets.music_main, Assets.getMusic());
		assertNotNull(device.activity().currentUser);
	}

	@Test
	public void soundButtonTogglesAndPersistsTheSoundSetting() {
		Device device = new Device();
		device.start();
		device.tap(SOUND_X, ROW_Y);
		// The first tap turns sound off from the on state that start-up leaves. The preference
		// file is opened under the same name as the key it reads.
		assertEquals(false, device.prefs(Assets.KEY_SOUND_ENABLE).get(Assets.KEY_SOUND_ENABLE));
		assertFalse(Assets.soundEnable);
		device.tap(SOUND_X, ROW_Y);
		assertEquals(true, device.prefs(Assets.KEY_SOUND_ENABLE).get(Assets.KEY_SOUND_ENABLE));
	}

	@Test
	public void musicButtonPausesAndResumesTheMusicAndPersists() {
		Device device = new Device();
		device.start();
		// Music must already be playing right after start, so that the first tap can be seen to
		// pause it.
		assertTrue(Assets.music.isPlaying());
		device.tap(MUSIC_X, ROW_Y);
		assertEquals(false, device.prefs(Assets.KEY_MUSIC_ENABLE).get(Assets.KEY_MUSIC_ENABLE));
		assertFalse(Assets.music.isPlaying());
		device.tap(MUSIC_X, ROW_Y);
		assertTrue(Assets.music.isPlaying());
	}
}
