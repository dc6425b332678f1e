package com.beldavan.goldfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavan.device.Device;
import com.beldavan.glgame.presentbox.PresentBoxDialog;
import com.beldavan.glgame.presentbox.PresentListAdapter;
import com.beldavan.goldfish.screens.home.HomeScreen;
import com.beldavan.glgame.presentbox.UserPresentBean;
import com.beldavan.server.GameServer;
import com.beldavan.utility.UserData;
import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game server's jobs against the stand-in (stubs/server) with the README's data file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class ServerJobsTest {

	// Display points: the home screen's START, the cage's RANKING, event and PRESENT buttons.
	static final int START_X = 240, START_Y = 400, TOP_Y = 96, RANKING_X = 40, EVENT_X = 120, PRESENT_X = 200, SHOP_X = 440, SHOP_Y = 680;

	String base;
	GameServer server;
	Device d = new Device();

	@Before
	public void startServer() throws Exception {
		// each test's phone has its own data directory: the database a previous test opened is closed
		Util.termDBPause();
		base = System.getProperty(RestWebServiceClient.KEY_SERVER_BASE);
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(RestWebServiceClient.KEY_SERVER_BASE, "http://127.0.0.1:" + free.getLocalPort());
		}
		server = GameServer.start(System.getProperty(RestWebServiceClient.KEY_SERVER_BASE), GameServer.DATA_FILE);
	}

	@After
	public void stopServer() {
		server.stop();
		// the server's last flags stay in Util's statics: the next test's program starts as a new one
		Util.bonusFlg = 0;
		Util.isRenzoku = 1;
		Util.eventId = -1;
		Util.presentCount = 0;
		if (base == null)
			System.clearProperty(RestWebServiceClient.KEY_SERVER_BASE);
		else
			System.setProperty(RestWebServiceClient.KEY_SERVER_BASE, base);
	}

	// Starts the program with the data file's two incentives already clicked and shown, and
	// optionally the tutorial seen, so that only the dialogs under test come up.
	void start(boolean tutorialSeen) {
		pref("key_click_flg_1", true);
		RuntimeEnvironment.getApplication().getSharedPreferences("key_disp_con_2", 0).edit().putInt("key_disp_con_2", 1).commit();
		pref("com.beldavan.config.tutorial_done", tutorialSeen);
		d.start();
	}

	static void pref(String key, boolean value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(key, 0).edit().putBoolean(key, value).commit();
	}

	// Opens a dialog by its cage button, waits for its list or message, and returns what it shows.
	String open(int x, String until) throws Exception {
		d.tap(x, TOP_Y);
		return until(until);
	}

	String until(String text) throws Exception {
		String seen = "", reports = "";
		for (int i = 0; i < 500 && !seen.contains(text); i++) {
			Thread.sleep(20);
			reports += d.frames(1);
			seen = reports + d.look();
		}
		return seen;
	}

	static void until(Device d, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			d.frames(1);
		}
	}

	int coins() {
		return Integer.parseInt(d.db("SELECT user_current_coin FROM tbl_user").get(0).get("user_current_coin"));
	}

	@Test
	public void rankingsListThePlayersByShearsAndStrokesWithThisPlayerAfterItHasPlayed() throws Exception {
		start(true);
		d.tap(START_X, START_Y);
		// this session: 7 strokes and 20 shears, which the program counts as the player plays
		d.activity().setNadeCount(7);
		d.activity().setNade2Count(20);
		String seen = open(RANKING_X, "row 0");
		assertTrue(seen, seen.contains(Util.getUserId() + " / 20匹") && seen.indexOf("row 0") < seen.indexOf(Util.getUserId()));
		assertTrue(seen, seen.contains("row 1: 2位 / US / Rex / 12匹"));
		seen = d.click("過去7日") + until("Bella");
		assertTrue(seen, seen.contains("row 0: 1位 / FR / Bella / 24匹"));
		seen = d.click("cus_bt_nadewan") + until("撫で");
		assertTrue(seen, seen.contains("row 0: 1位 / JP / Pochi / 75撫で"));
		assertTrue(seen, seen.contains("row 3: 4位 / " + Util.getCountryCode() + " / " + Util.getUserId() + " / 7撫で"));
		assertTrue(d.back().contains("closed"));
		// closed: the button opens it again
		assertTrue(open(RANKING_X, "row 0").contains("Pochi"));
	}

	@Test
	public void eventShowsItsInformationRankingAndRewards() throws Exception {
		start(true);
		d.tap(START_X, START_Y);
		assertEquals(3, Util.eventId);
		d.activity().setNade2Count(9);
		String seen = open(EVENT_X, "Spring");
		assertTrue(seen, seen.contains("Spring shearing cup"));
		assertTrue(seen, seen.contains("Shear as many sheep as you can."));
		seen = d.click("cus_bt_ev2") + until("row 0");
		assertTrue(seen, seen.contains("現在の順位: 3位 9pt"));
		assertTrue(seen, seen.contains("row 0: 1位 / JP / Pochi / 15pt"));
		assertTrue(seen, seen.contains("row 2: 3位 / " + Util.getCountryCode() + " / " + Util.getUserId() + " / 9pt"));
		seen = d.click("cus_bt_ev3") + until("row 1");
		assertTrue(seen, seen.contains("row 1: 4位 / ～ / 10位 / Coin / × / 500 / Places four to ten: 500 coins"));
		// the data file's reward of an earlier event is not this one's
		assertFalse(seen, seen.contains("Last event's winner"));
		assertTrue(d.back().contains("closed"));
	}

	@Test
	public void presentBoxCreditsEachReceivedPresentOnceAndListsItInTheHistory() throws Exception {
		start(true);
		d.tap(START_X, START_Y);
		assertEquals(4, Util.presentCount);
		int coins = coins();
		String seen = open(PRESENT_X, "row 3");
		assertTrue(seen, seen.contains("row 0: x 300 / Welcome coins"));
		final UserPresentBean welcome = new UserPresentBean();
		welcome.setId(1);
		welcome.setPresentType(1);
		welcome.setElementVolume(300);
		// coins, then the quick hair tonic, the sheep and the grass: each credited and gone
		d.item(0, "iv_st1");
		until("row 0: x 2 / Quick");
		assertEquals(coins + 300, coins());
		d.item(0, "iv_st1");
		until("row 0: x 1 / A new sheep");
		assertEquals("2", d.db("SELECT user_current_param08 FROM tbl_user").get(0).get("user_current_param08"));
		int sheep = d.db("SELECT _id FROM tbl_user_sheep").size();
		d.item(0, "iv_st1");
		until("row 0: x 1 / Fresh grass");
		assertEquals(sheep + 1, d.db("SELECT _id FROM tbl_user_sheep").size());
		d.item(0, "iv_st1");
		until("text: no data");
		assertEquals(1, d.db("SELECT _id FROM tbl_user_items WHERE item_id = 701").size());
		assertTrue(d.look().contains("text: no data"));
		// received already: the server refuses it and nothing is credited twice
		assertFalse(PresentBoxDialog.getPresentItem(welcome));
		assertEquals(coins + 300, coins());
		// a row that showed a present to receive, reused for a received one, takes no tap
		welcome.setElementId(0);
		welcome.setIsPending(1);
		UserPresentBean received = new UserPresentBean();
		received.setPresentType(1);
		received.setElementId(0);
		received.setElementVolume(5);
		received.setIsPending(0);
		PresentListAdapter rows = new PresentListAdapter(d.activity(), Arrays.asList(welcome, received));
		assertFalse(rows.getView(1, rows.getView(0, null, null), null).findViewById(R.id.iv_st1).performClick());
		seen = d.click("cus_bt_ev1_pr") + until("row 4");
		assertTrue(seen, seen.contains("Welcome coins") && seen.contains("Cash from the last event"));
		assertTrue(d.back().contains("closed"));
	}

	// The ranking, the event and the present box ask the server off the UI thread: each shows that
	// it is loading until the answer comes.
	@Test
	public void eachServerDialogLoadsWhileTheScreenGoesOn() throws Exception {
		final Map<String, String> answers = new HashMap<String, String>();
		answers.put("requestNadeOne", "{\"NadeOneList\":[]}");
		answers.put("LoadCurrentEvent", "{\"EventInfoBean\":{\"eventId\":3,\"rankingType01\":1,\"eventName\":\"Held cup\"}}");
		answers.put("requestPresentList", "{\"page_max\":1,\"present_list\":[]}");
		final Semaphore answer = new Semaphore(0);
		HttpServer held = HomeJobsTest.serve((path, body) -> {
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (!answers.containsKey(name))
				return "{}";
			try {
				answer.tryAcquire(3, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return answers.get(name);
		});
		try {
			start(true);
			d.tap(START_X, START_Y);
			int[] buttons = { RANKING_X, EVENT_X, PRESENT_X };
			String[] shown = { "no data...", "Held cup", "text: no data" };
			for (int i = 0; i < buttons.length; i++) {
				String seen = d.tap(buttons[i], TOP_Y) + until("now loading...");
				assertTrue(seen, seen.contains("now loading...") && !seen.contains(shown[i]));
				answer.release();
				seen = until(shown[i]);
				assertTrue(seen, seen.contains(shown[i]));
				d.back();
			}
		} finally {
			held.stop(0);
		}
	}

	@Test
	public void anIncentiveByTheHourShowsFirstAndNotAgainWithinItsHours() throws Exception {
		server.stop();
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(GameServer.DATA_FILE)), "UTF-8")).getAsJsonObject();
		JsonObject appStart = data.getAsJsonArray("incentives").get(0).getAsJsonObject();
		appStart.addProperty("intervalType", 0);
		appStart.addProperty("intervalVolume", 24);
		Path file = Files.createTempFile("server-data", ".json");
		Files.write(file, data.toString().getBytes("UTF-8"));
		server = GameServer.start(System.getProperty(RestWebServiceClient.KEY_SERVER_BASE), file.toString());
		HomeScreen.firstTimeCreateTitle = true;
		String seen = d.start() + until("Farm friends");
		assertTrue(seen, seen.contains("Farm friends"));
		d.click("Later");
		HomeScreen.firstTimeCreateTitle = true;
		seen = d.restart() + d.frames(5);
		assertFalse(seen, seen.contains("Farm friends"));
	}

	@Test
	public void incentiveOfTheSlotGrantsItsRewardAndOpensItsLinkAndWithoutOneTheCallerGoesOn() throws Exception {
		// a new process's first home screen, as an earlier test's program left it otherwise
		HomeScreen.firstTimeCreateTitle = true;
		d.start();
		String seen = until("Farm friends");
		assertTrue(seen, seen.contains("text: Try our farm game and get 100 coins."));
		int coins = coins();
		seen = d.click("Get it");
		assertTrue(seen, seen.contains("intent: action=android.intent.action.VIEW data=market://details?id=com.beldavan.farm"));
		assertEquals(coins + 100, coins());
		// no incentive for the exit slot: the exit dialog
		GLGame.homeIncentiveManager.open(4);
		assertTrue(until("Quit?").contains("Quit?"));
	}

	@Test
	public void enteringTheCageShowsTheTutorialOnceAndTheLoginBonusOncePerDay() throws Exception {
		start(false);
		int coins = coins();
		String seen = d.tap(START_X, START_Y);
		assertTrue(seen, seen.contains("text: 1 / 9"));
		assertTrue(seen, seen.contains("text: Login bonus: day 1 in a row"));
		assertEquals(coins + 30, coins());
		assertEquals(1, d.prefs("com.beldavan.config.login_bonus_day").get("com.beldavan.config.login_bonus_day"));
		assertTrue(d.click("OK").contains("closed"));
		d.click("ImageViewRightButton");
		assertTrue(d.look().contains("text: 2 / 9"));
		assertTrue(d.click("OK").contains("closed"));
		// the same day again: neither
		d.restart();
		seen = d.tap(START_X, START_Y);
		assertFalse(seen, seen.contains("1 / 9") || seen.contains("Login bonus"));
		assertEquals(coins + 30, coins());
	}

	@Test
	public void historyReachesTheServerWithTheSessionAndTheActivities() throws Exception {
		start(true);
		d.tap(START_X, START_Y);
		d.activity().setNadeCount(3);
		d.activity().setInCoin(40);
		// a purchase the billing stand-in never completes, given as a completed one would be
		d.activity().addItem(BillingManager.PID_COINS_LV1, "order-1");
		// coins spent in the shop: Fence 2 for 240
		d.activity().currentUser.setUserCurrentCoin(1000);
		d.tap(SHOP_X, SHOP_Y);
		d.click("imageFence");
		d.item(1, "imageViewBuy");
		d.click("Yes");
		d.restart();
		until(d, () -> server.posts().toString().contains("insertUserLogin"));
		String posts = server.posts().toString();
		assertTrue(posts, posts.contains("nade_count=3") && posts.contains("get_coin=40"));
		assertTrue(posts, posts.contains("insertUserPurchase?") && posts.contains("pruduct_id=" + BillingManager.PID_COINS_LV1));
		assertTrue(posts, posts.contains("insertUserCoinUsage?") && posts.contains("item_id=801") && posts.contains("use_coin=240"));
	}

	/** Another receiver the referrer is forwarded to. */
	public static class Forwarded extends BroadcastReceiver {
		static int received;

		@Override
		public void onReceive(Context context, Intent intent) {
			received++;
		}
	}

	@Test
	public void installReferrerIsForwardedPostedAndItsIdWrittenOnce() throws Exception {
		d.start();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("com.beldavan.referrer.ReferrerReceiver_2", Forwarded.class.getName());
		final java.io.File file = new java.io.File(UserData.getSaveStorageDirectory(app) + "GenerateId.txt");
		d.broadcast("com.android.vending.INSTALL_REFERRER", "referrer=utm_source%3D7%26utm_medium%3Dcpc");
		String id = new String(Files.readAllBytes(Paths.get(file.getPath())), "UTF-8");
		assertTrue(id, id.startsWith("R7-"));
		assertEquals(1, Forwarded.received);
		// sent already: forwarded again, not posted again
		d.broadcast("com.android.vending.INSTALL_REFERRER", "referrer=utm_source%3D8");
		assertEquals(2, Forwarded.received);
		assertEquals(id, new String(Files.readAllBytes(Paths.get(file.getPath())), "UTF-8"));
		List<String> posts = server.posts();
		assertEquals(1, posts.stream().filter(p -> p.contains("registerReferrer")).count());
	}

	@Test
	public void withTheServerGoneEachDialogShowsItsConnectionFailureAndNoIncentive() throws Exception {
		pref("com.beldavan.config.tutorial_done", true);
		d.start();
		until("Farm friends");
		d.click("Later");
		server.stop();
		// the game-start slot gets no answer: no incentive, not the app-start one again
		String seen = d.tap(START_X, START_Y);
		assertFalse(seen, seen.contains("Farm friends"));
		for (int x : new int[] { RANKING_X, EVENT_X, PRESENT_X }) {
			seen = open(x, "connection failed...");
			assertTrue(seen, seen.contains("connection failed..."));
			d.back();
		}
	}
}
