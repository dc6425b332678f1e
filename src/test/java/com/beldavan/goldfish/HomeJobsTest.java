/*
 * Drives the game on Robolectric through a Device helper and checks the home screen's jobs by the
 * text the device reports after each tap, click, menu choice or back press. Before each test the
 * RestWebServiceClient server-base property is pointed at a loopback port nothing listens on, and
 * after the test the earlier value comes back, so every request fails unless a test starts its own
 * HttpServer with serve, which points the property at that server. Server calls finish on other
 * threads, so tests wait with until, which draws frames until a condition holds and returns what
 * was shown meanwhile.
 */
package com.beldavan.goldfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldavan.device.Device;
import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.sun.net.httpserver.HttpServer;
import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's and the activity's jobs: exit, options menu, share, help, more games, cross-promotion, settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class HomeJobsTest {

	// Display points of the home screen's bottom row (screens/home/MenuButtons.java).
	static final int ROW_Y = 680, HELP_X = 200, FOR_X = 280, SHARE_X = 360, SETTING_X = 440;

	/**
	 * Prefix of a store intent as the device reports it; tests append a package name, and the
	 * cross-promotion test escapes its "?" because the string goes into a regular expression.
	 */
	static final String MARKET = "action=android.intent.action.VIEW data=market://details?id=";

	/**
	 * The property's value before the test, null when it was unset, so serverBack can restore it.
	 */
	String base;

	// No server answers: the game's server is a loopback port nothing listens on (not 18080, which
	// other programs on this machine may use).
	@Before
	public void noServer() throws Exception {
		base = System.getProperty(RestWebServiceClient.KEY_SERVER_BASE);
		// Binding port 0 makes the system pick a free port; the socket is closed when the try
		// block ends, so the URL names a port that refuses connections.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(RestWebServiceClient.KEY_SERVER_BASE, "http://127.0.0.1:" + free.getLocalPort());
		}
	}

	@After
	public void serverBack() {
		// System.setProperty throws on a null value, so a property that was unset before is
		// cleared instead.
		if (base == null)
			System.clearProperty(RestWebServiceClient.KEY_SERVER_BASE);
		else
			System.setProperty(RestWebServiceClient.KEY_SERVER_BASE, base);
	}

	@Test
	public void backOnHomeGoesThroughTheExitIncentiveToTheFinishScreenThenStraightToIt() throws Exception {
		Device device = new Device();
		device.start();
		// first time: the incentive's exit slot; no server answers, so it falls through to the finish screen
		String seen = device.back();
		// dispType set to DISP_APP_END shows that the first back press went through the
		// incentive's exit slot.
		assertEquals(MyIncentiveDialog.DISP_APP_END, MyIncentiveDialog.dispType);
		// The failed server call answers on another thread, so frames are drawn until a dialog
		// shows; appending keeps both the back press's report and the waiting frames in one string
		// for the assertion.
		seen += until(device, HomeJobsTest::dialogShows);
		assertTrue(seen, seen.contains("text: Quit?"));
		assertTrue(device.click("Cancel").contains("closed"));
		// Cancel closes the dialog but must leave the activity running.
		assertFalse(device.activity().isFinishing());

		// later: the finish screen at once, without the incentive
		MyIncentiveDialog.dispType = 0;
		assertTrue(device.back().contains("text: Quit?"));
		// dispType still 0 shows that this back press never went through the incentive.
		assertEquals(0, MyIncentiveDialog.dispType);
		assertTrue(device.click("OK").contains("finished"));
	}

	@Test
	public void adFreePlayerGetsTheConfirmDialogWhoseYesFinishes() throws Exception {
		// the player has bought the ad removal (set here, by the test)
		RuntimeEnvironment.getApplication().getSharedPreferences("com.beldavan.utility.adfree", Context.MODE_PRIVATE)
				.edit().putBoolean("com.beldavan.utility.adfree", true).commit();
		Device device = new Device();
		device.start();
		// For an ad-free player the options menu's first item opens a confirmation; the check on
		// "Quit?" followed by a line break rules out the finish screen's text.
		String seen = device.menu(0) + until(device, HomeJobsTest::dialogShows);
		assertTrue(seen, seen.contains("text: Quit the game?"));
		assertFalse(seen.contains("Quit?\n"));
		assertTrue(device.click("Yes").contains("finished"));
	}

	@Test
	public void optionsMenuSharesAndShowsMoreGames() {
		Device device = new Device();
		device.start();
		assertTrue(device.menu(1).contains("dialog: Share with"));
		// Closing the share chooser first, so that menu(2) opens on the home screen.
		device.back();
		String more = device.menu(2);
		assertTrue(more, more.contains("dialog: More games\n  text: Coming soon."));
	}

	@Test
	public void shareButtonSendsTheShareTextToTheChosenApp() {
		Device device = new Device();
		device.start();
		String seen = device.tap(SHARE_X, ROW_Y);
		// The chooser's rows are listed in order; item(1) then picks the second row, and the SEND
		// intent it fires must carry that row's package and the R.string.mssg_1 share text.
		assertTrue(seen, seen.contains("row 0: Facebook\n  row 1: Twitter\n  row 2: Gmail\n  button: Close"));
		seen = device.item(1);
		assertTrue(seen, seen.contains("closed: Share with"));
		assertTrue(seen, seen.contains("intent: action=android.intent.action.SEND package=com.twitter.android"));
		assertTrue(seen, seen.contains("android.intent.extra.TEXT=" + device.activity().getString(R.string.mssg_1)));
	}

	@Test
	public void helpButtonShowsTheHelpTextUntilItsBackButton() {
		Device device = new Device();
		device.start();
		device.tap(HELP_X, ROW_Y);
		// The help text goes into the dialog's WebView through loadDataWithBaseURL, which the
		// shadow records, so its data can be compared with the string resource.
		WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView);
		assertEquals(device.activity().getString(R.string.sheep_help), shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(device.click("back_button").contains("closed"));
	}

	@Test
	public void moreGamesShowsTheServersPageWhenItNamesOneElseTheText() {
		Device device = new Device();
		device.start();
		// Before the web flags are set, More games shows only its text.
		assertTrue(device.menu(2).contains("Coming soon."));
		device.back();
		// the server's web flags (Util.setAdOpenFlg) name a page
		Util.webFlg = true;
		Util.webUrl = "http://127.0.0.1/more.html";
		try {
			device.menu(2);
			WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.mywebview);
			assertEquals(Util.webUrl, shadowOf(web).getLastLoadedUrl());
		} finally {
			Util.webFlg = false;
			Util.webUrl = "";
		}
	}

	@Test
	public void crossPromotionButtonOpensTheStorePageOfItsApp() {
		Device device = new Device();
		device.start();
		// The button picks one of three packages, so the pattern accepts any of them; (?s) lets .*
		// run across the report's line breaks.
		assertTrue(device.tap(FOR_X, ROW_Y).matches("(?s).*" + MARKET.replace("?", "\\?") + "com\\.beldavan\\.(ham|fore|pen)\n.*"));
		// Each handler, invoked by name, opens one fixed store page.
		assertTrue(device.invoke("onHamButton").contains(MARKET + "com.beldavan.ham"));
		assertTrue(device.invoke("onForButton").contains(MARKET + "com.beldavan.fore"));
		assertTrue(device.invoke("onPenButton").contains(MARKET + "com.beldavan.pen"));
	}

	@Test
	public void settingsSaveEachSwitchAtOnceAndShowTheSavedState() {
		Device device = new Device();
		device.start();
		device.tap(SETTING_X, ROW_Y);
		// Both groups start on their "on" buttons; each click below must save at once, seen in the
		// preferences, the music player and the activity's flags, while the sound-effect and
		// medicine switches stay on, so a switch writes only its own setting.
		assertEquals(R.id.bgm_on, checked(R.id.rg_bgm));
		assertEquals(R.id.notification_love_on, checked(R.id.rg_notification_love));
		device.click("bgm_off");
		device.click("notification_love_off");
		assertEquals(false, device.prefs(Assets.KEY_MUSIC_ENABLE).get(Assets.KEY_MUSIC_ENABLE));
		assertFalse(Assets.music.isPlaying());
		assertTrue(Assets.getSoundEnable());
		assertFalse(device.activity().getNotificationLoveFlag());
		assertTrue(device.activity().getNotificationMedicineFlag());

		// Closing and reopening builds the dialog again from the saved values.
		device.click("back_button");
		device.tap(SETTING_X, ROW_Y);
		assertEquals(R.id.bgm_off, checked(R.id.rg_bgm));
		assertEquals(R.id.se_on, checked(R.id.rg_se));
		assertEquals(R.id.notification_love_off, checked(R.id.rg_notification_love));
		assertEquals(R.id.notification_medicine_on, checked(R.id.rg_notification_medicine));
	}

	@Test
	public void settingsShowTheOwnCodeAndSendAFriendsCodeSayingWhetherItWasTakenButNotAnEmptyOne() throws Exception {
		// The server's handler threads add to this list while the test reads it; the copy at the
		// loop avoids iterating it unlocked.
		List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		// load_social_id.rs returns the player's id; every other path answers true only when the
		// body carries invitation_id=12345678, so 987654 is refused.
		HttpServer server = serve((path, body) -> {
			requests.add(path + "?" + body);
			return path.endsWith("load_social_id.rs") ? "{\"social_id\":1234}"
					: "{\"result\":" + body.contains("invitation_id=12345678") + "}";
		});
		try {
			Device device = new Device();
			device.start();
			device.tap(SETTING_X, ROW_Y);
			final TextView self = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_self_ivid);
			// The own code arrives from the server later, so frames are drawn until the text view
			// is filled.
			until(device, () -> self.getText().length() > 0);
			assertEquals(Util.getSocialId2(), self.getText().toString());

			// an empty friend's code is not sent
			String seen = device.click("bt_inv");
			assertTrue(seen, seen.contains("toast: Enter your friend's invitation code"));
			// a code the server refuses: said so, and kept for mending
			device.type("et_send_ivid", "987654");
			seen = device.click("bt_inv") + until(device, () -> ShadowToast.showedToast("That invitation code was not accepted."));
			assertTrue(seen, seen.contains("toast: That invitation code was not accepted."));
			assertEquals("987654", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_send_ivid)).getText().toString());
			device.type("et_send_ivid", "12345678");
			seen = device.click("bt_inv") + until(device, () -> ShadowToast.showedToast("Your invitation has been sent."));
			assertTrue(seen, seen.contains("toast: Your invitation has been sent."));
			List<String> sent = new ArrayList<String>();
			for (String r : new ArrayList<String>(requests))
				if (r.contains("sendInvitation"))
					sent.add(r);
			// Two sendInvitation requests, the refused and the accepted code, prove the empty code
			// never reached the server.
			assertEquals(2, sent.size());
			assertTrue(sent.get(1), sent.get(1).startsWith("/kingyocollectionweb/rest/user/sendInvitation?"));
			assertTrue(sent.get(1), sent.get(1).contains("invitation_id=12345678"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void theFirstHomeScreenLoadsTheInterstitialWhenTheServersFlagComesAfterIt() throws Exception {
		// Counts the ad-flag requests so that only those after the first are delayed.
		final AtomicInteger flagRequests = new AtomicInteger();
		HttpServer server = serve((path, body) -> {
			boolean flags = path.endsWith("loadAdmobFlg2");
			try {
				// after the restart, the ad flags come after the home screen has asked for the interstitial
				Thread.sleep(flags && flagRequests.incrementAndGet() > 1 ? 2000 : 0);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return flags ? "{\"admob_interstitial_flg\":true}" : "{}";
		});
		try {
			Device device = new Device();
			device.start();
			// The interstitial is a static field, so get and set take null as the instance;
			// clearing it before the restart means a non-null value afterwards can only come from
			// the restarted home screen.
			Field interstitial = GLGame.class.getDeclaredField("interstitial");
			interstitial.setAccessible(true);
			interstitial.set(null, null);
			device.restart();
			// Waits for the delayed flags to set Util.admobInFlg; one more frame lets the home
			// screen act on them.
			until(device, () -> Util.admobInFlg);
			device.frames(1);
			assertTrue(interstitial.get(null) != null);
		} finally {
			server.stop(0);
		}
	}

	// A server at server.base that answers each request (its path and body) as answer says.
	static HttpServer serve(BiFunction<String, String, String> answer) throws IOException {
		// Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			// The handler receives the URI path without its query and the whole body read as
			// UTF-8.
			byte[] bytes = answer.apply(exchange.getRequestURI().getPath(), body.toString("UTF-8")).getBytes("UTF-8");
			// The length sent must equal the bytes written; closing the response stream ends the
			// exchange.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// Points the game at this server; serverBack restores the property, and each caller stops
		// the server in a finally block.
		System.setProperty(RestWebServiceClient.KEY_SERVER_BASE, "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	static boolean dialogShows() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No dialog may have been shown yet, so null counts as not showing.
		return dialog != null && dialog.isShowing();
	}

	// The checked button of a radio group in the dialog on top.
	static int checked(int groupId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((RadioGroup) dialog.findViewById(groupId)).getCheckedRadioButtonId();
	}

	// Server calls run on threads of their own: draws frames until done() holds (at most 30 s) and
	// returns what the phone showed meanwhile.
	static String until(Device device, BooleanSupplier done) throws InterruptedException {
		StringBuilder seen = new StringBuilder();
		// 1500 rounds of 20 ms make the 30 s cap; when it runs out the method returns without
		// failing, and the caller's assertion reports what was seen. A condition that holds after
		// 3 rounds gives 3 frames' reports.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			seen.append(device.frames(1));
		}
		// One more frame after the condition holds, so what the finished call triggers is drawn
		// and reported.
		return seen.append(device.frames(1)).toString();
	}
}
