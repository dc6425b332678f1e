package com.beldavan.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavan.glgame.incentive.MyIncentiveDialog;
import com.beldavan.goldfish.HamsterLifeActivity;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Stands in for the phone. It has a 480x800 mdpi display, a finger, the Back and Menu keys and a
 * clock, and it runs HamsterLifeActivity under Robolectric. No GL thread runs here, so the device
 * plays it: it calls the activity's Renderer methods with a GL10 that draws nothing.
 *
 * Run as a test (mvn -q -Pstart test -Dsteps=FILE) it reads the steps file, one step a line, and
 * after each step prints what the phone shows: the screen, new dialogs, toasts, started intents,
 * notifications. Tests use the same methods; each returns the text it would print.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Device {

	public static final String QUALIFIERS = "w480dp-h800dp-mdpi";
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	// One frame is a sixtieth of a second on the clock.
	static final long FRAME_MS = 16;
	static final long WAIT_FRAME_MS = 100;
	// Each sound and tune lasts a day: a looping tune that ends makes the host's player schedule its
	// playback events anew, and short tunes would pile them up over a long wait.
	static final int DAY_MS = 24 * 60 * 60 * 1000;
	// Frames drawn at start, and between and after the parts of a touch or a key.
	static final int START_FRAMES = 10;
	static final int TOUCH_FRAMES = 3;
	static final int DRAG_MOVES = 10;
	// The game's database, named in sqlight/DatabaseOpenHelper.java.
	static final String DB_NAME = "db_wanwansheep01";

	ActivityController<HamsterLifeActivity> controller;
	HamsterLifeActivity activity;
	GLSurfaceView view;
	GLSurfaceView.Renderer renderer;
	GL10 gl;
	// Device clock time moved on so far, in milliseconds.
	long advanced;

	// What the reports have told so far.
	List<Dialog> dialogs = new ArrayList<Dialog>();
	Set<Notification> notifications = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());
	int toasts;
	boolean finished;
	// Left by pause: no frames are drawn.
	boolean paused;

	// The game server's stand-in (stubs/server), at server.base's port, while the steps play.
	GameServer server;
	boolean serverUp;

	/** Starts the server stand-in and the program and plays the steps file named by the system property "steps". */
	@Test
	public void run() throws IOException {
		System.out.print(server("start"));
		System.out.print("> start\n");
		System.out.print(start());
		String steps = System.getProperty("steps", "");
		if (steps.isEmpty())
			return;
		for (String line : Files.readAllLines(Paths.get(steps))) {
			int hash = line.indexOf('#');
			if (hash >= 0)
				line = line.substring(0, hash);
			line = line.trim();
			if (line.isEmpty())
				continue;
			System.out.print("> " + line + "\n");
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			System.out.print(step(line));
			System.out.print(awaitThreads(before));
		}
	}

	/** server start / server stop: the game server's stand-in starts or stops. */
	public String server(String what) {
		if (serverUp)
			server.stop();
		serverUp = false;
		if (what.equals("start"))
			try {
				// started again, it keeps what it was told; the data file is server.data's, if set
				if (server == null)
					server = GameServer.start(System.getProperty("server.base", "http://127.0.0.1:18080"),
							System.getProperty("server.data", GameServer.DATA_FILE));
				else
					server.listen();
				serverUp = true;
			} catch (IOException e) {
				return "server: " + e + "\n";
			}
		return "server: " + (serverUp ? "started" : "stopped") + "\n";
	}

	/** Does one line of a steps file and returns what it prints. */
	public String step(String line) {
		String[] w = line.split("\\s+");
		String rest = line.substring(w[0].length()).trim();
		switch (w[0]) {
		case "frames":
			return frames(Integer.parseInt(w[1]));
		case "tap":
			return tap(f(w[1]), f(w[2]));
		case "drag":
			return drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
		case "hold":
			return w.length > 4 ? hold(f(w[1]), f(w[2]), f(w[3]), f(w[4]), f(w[5])) : hold(f(w[1]), f(w[2]), f(w[3]));
		case "back":
			return back();
		case "menu":
			return menu(Integer.parseInt(w[1]));
		case "click":
			return click(rest);
		case "item":
			return w.length > 2 ? item(Integer.parseInt(w[1]), w[2]) : item(Integer.parseInt(w[1]));
		case "type":
			return type(w[1], rest.substring(w[1].length()).trim());
		case "wait":
			return waitSeconds(f(w[1]));
		case "broadcast":
			return broadcast(w[1], Arrays.copyOfRange(w, 2, w.length));
		case "invoke":
			return invoke(w[1]);
		case "prefs":
			StringBuilder out = new StringBuilder();
			for (Map.Entry<String, ?> e : prefs(rest).entrySet())
				out.append("  ").append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
			return out + report();
		case "db":
			StringBuilder rows = new StringBuilder();
			for (Map<String, String> row : db(rest))
				rows.append("  ").append(row).append('\n');
			return rows + report();
		case "shot":
			return shot(rest);
		case "restart":
			return restart();
		case "pause":
			return pause();
		case "resume":
			return resume();
		case "look":
			return look();
		case "server":
			return server(rest) + (activity == null ? "" : report());
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	// ============================================================================
	// THE PHONE
	// ============================================================================

	/** Switches the phone on, opens the program and draws the first frames. */
	public String start() {
		RuntimeEnvironment.setQualifiers(QUALIFIERS);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(DAY_MS, 0));
		controller = Robolectric.buildActivity(HamsterLifeActivity.class).setup();
		activity = controller.get();
		view = find(activity.getWindow().getDecorView(), GLSurfaceView.class);
		if (view == null)
			throw new IllegalStateException("the activity shows no GLSurfaceView");
		// The activity is its own renderer. This GL draws nothing and answers 0, false or null.
		renderer = (GLSurfaceView.Renderer) activity;
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Object.class)
						return method.getName().equals("equals") ? proxy == args[0]
								: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "GL10";
					Class<?> type = method.getReturnType();
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
		surface();
		return frames(START_FRAMES);
	}

	public HamsterLifeActivity activity() {
		return activity;
	}

	/** Draws n frames. */
	public String frames(int n) {
		run(n);
		return report();
	}

	/** A finger touches (x, y) on the display and lifts. */
	public String tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		run(TOUCH_FRAMES);
		touch(MotionEvent.ACTION_UP, x, y, down);
		run(TOUCH_FRAMES);
		return report();
	}

	/** A finger moves from (x1, y1) to (x2, y2) and lifts. */
	public String drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		slide(x1, y1, x2, y2, down);
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		run(TOUCH_FRAMES);
		return report();
	}

	/** A finger rests on (x, y) for the given seconds, at least past the long-press timeout, and lifts. */
	public String hold(float x, float y, float seconds) {
		return hold(x, y, seconds, x, y);
	}

	/** A finger rests on (x1, y1) as hold does, then moves to (x2, y2) and lifts there. */
	public String hold(float x1, float y1, float seconds, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		long until = down + Math.max((long) (seconds * 1000), ViewConfiguration.getLongPressTimeout() + FRAME_MS);
		while (SystemClock.uptimeMillis() < until)
			run(1);
		if (x2 != x1 || y2 != y1)
			slide(x1, y1, x2, y2, down);
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		run(TOUCH_FRAMES);
		return report();
	}

	/** The Back key, pressed and released on the top window. */
	public String back() {
		View top = topWindow();
		long down = SystemClock.uptimeMillis();
		top.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		top.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		run(TOUCH_FRAMES);
		return report();
	}

	/** The options menu item with this id is chosen. */
	public String menu(int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		run(TOUCH_FRAMES);
		return report();
	}

	/** Clicks the view in the top window whose id name or text is name (a dialog button by its text). */
	public String click(String name) {
		View v = named(topWindow(), name);
		// dialogs that threads of their own bring up together come in any order: a view that the
		// top one lacks is looked for in those below it
		List<Dialog> now = showing();
		for (int i = now.size() - 2; v == null && i >= 0; i--)
			v = named(now.get(i).getWindow().getDecorView(), name);
		if (v == null)
			return "no view: " + name + "\n" + report();
		v.performClick();
		run(TOUCH_FRAMES);
		return report();
	}

	/** Types text into the view in the top window whose id name is name, in place of its text. */
	public String type(String name, String text) {
		View v = named(topWindow(), name);
		if (!(v instanceof TextView))
			return "no view: " + name + "\n" + report();
		((TextView) v).setText(text);
		run(TOUCH_FRAMES);
		return report();
	}

	/** Clicks row n of the list in the top window. */
	public String item(int n) {
		AdapterView<?> list = find(topWindow(), AdapterView.class);
		if (list == null || n < 0 || n >= list.getCount())
			return "no row: " + n + "\n" + report();
		list.performItemClick(row(list, n), n, list.getItemIdAtPosition(n));
		run(TOUCH_FRAMES);
		return report();
	}

	/** Clicks the view in row n of the list in the top window whose id name or text is name. */
	public String item(int n, String name) {
		AdapterView<?> list = find(topWindow(), AdapterView.class);
		if (list == null || n < 0 || n >= list.getCount())
			return "no row: " + n + "\n" + report();
		View v = named(row(list, n), name);
		if (v == null)
			return "no view: " + name + "\n" + report();
		v.performClick();
		run(TOUCH_FRAMES);
		return report();
	}

	/** The top window as it is now: its texts, buttons and list rows (a dialog's changes show). */
	public String look() {
		StringBuilder out = new StringBuilder();
		List<Dialog> now = showing();
		describe(topWindow(), now.isEmpty() ? "" : String.valueOf(title(now.get(now.size() - 1))), out);
		return out + report();
	}

	/** The program is closed (paused, stopped, destroyed) and opened again; what it saved stays. */
	public String restart() {
		controller.pause().stop().destroy();
		// the windows of a closed program go with it
		for (Dialog d : showing())
			d.dismiss();
		return start();
	}

	/** The player leaves the program (Home key): it is paused and stopped, and stays in memory. */
	public String pause() {
		controller.pause().stop();
		paused = true;
		return report();
	}

	/** The player comes back to the program left by pause. */
	public String resume() {
		controller.restart().resume();
		paused = false;
		// the GL thread makes its surface anew, as after every pause
		surface();
		return frames(TOUCH_FRAMES);
	}

	/** The clock moves on; while the game is shown it keeps drawing, a frame each 100 ms, so game time passes too; alarms that fall due go off. */
	public String waitSeconds(float seconds) {
		long ms = (long) (seconds * 1000);
		for (long t = 0; t < ms; t += WAIT_FRAME_MS) {
			if (!activity.isFinishing() && !paused)
				renderer.onDrawFrame(gl);
			advance(Math.min(WAIT_FRAME_MS, ms - t));
		}
		return report();
	}

	/** Sends a broadcast; a value that is a whole number goes as an int extra, others as strings. */
	public String broadcast(String action, String... keyValues) {
		Intent intent = new Intent(action);
		for (String kv : keyValues) {
			String key = kv.substring(0, kv.indexOf('='));
			String value = kv.substring(kv.indexOf('=') + 1);
			if (value.matches("-?\\d{1,9}"))
				intent.putExtra(key, Integer.parseInt(value));
			else
				intent.putExtra(key, value);
		}
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
		// a receiver's AsyncTask works on the serial executor: a task queued after it ends after it
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		try {
			after.get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		ShadowLooper.idleMainLooper();
		return report();
	}

	/** Calls the current screen's public method name(), as the GL thread. */
	public String invoke(String name) {
		Object screen = activity.getCurrentScreen();
		if (screen == null)
			return "no screen\n" + report();
		try {
			screen.getClass().getMethod(name).invoke(screen);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		run(TOUCH_FRAMES);
		return report();
	}

	/** The entries of a SharedPreferences file, sorted by key. */
	public Map<String, ?> prefs(String name) {
		return new TreeMap<String, Object>(activity.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
	}

	/** Runs sql on the game's database. A SELECT (or PRAGMA) gives its rows, anything else none. */
	public List<Map<String, String>> db(String sql) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		File file = activity.getDatabasePath(DB_NAME);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		try {
			String verb = sql.trim().split("\\s+")[0].toLowerCase();
			if (!verb.equals("select") && !verb.equals("pragma")) {
				db.execSQL(sql);
				return rows;
			}
			Cursor c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.put(c.getColumnName(i), c.getString(i));
				rows.add(row);
			}
			c.close();
			return rows;
		} finally {
			db.close();
		}
	}

	/** Draws the top window into a PNG file. Robolectric may draw it blank. */
	public String shot(String file) {
		View top = topWindow();
		Bitmap bitmap = Bitmap.createBitmap(top.getWidth() > 0 ? top.getWidth() : WIDTH,
				top.getHeight() > 0 ? top.getHeight() : HEIGHT, Bitmap.Config.ARGB_8888);
		top.draw(new Canvas(bitmap));
		File f = new File(file);
		if (f.getAbsoluteFile().getParentFile() != null)
			f.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return "shot: " + file + "\n" + report();
	}

	// ============================================================================
	// WHAT THE PHONE SHOWS
	// ============================================================================

	/** The current screen, then what is new since the last report. */
	public String report() {
		StringBuilder out = new StringBuilder();
		Object screen = activity.getCurrentScreen();
		out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName()).append('\n');

		List<Dialog> now = showing();
		for (Dialog d : dialogs)
			if (!now.contains(d))
				out.append("closed: ").append(title(d)).append('\n');
		for (Dialog d : now)
			if (!dialogs.contains(d)) {
				out.append("dialog: ").append(title(d)).append('\n');
				describe(d.getWindow().getDecorView(), String.valueOf(title(d)), out);
			}
		dialogs = now;

		Application app = RuntimeEnvironment.getApplication();
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++)
			out.append("toast: ").append(text(shown.get(toasts))).append('\n');

		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			out.append("intent:");
			if (intent.getAction() != null)
				out.append(" action=").append(intent.getAction());
			if (intent.getData() != null)
				out.append(" data=").append(intent.getData());
			if (intent.getPackage() != null)
				out.append(" package=").append(intent.getPackage());
			if (intent.getComponent() != null)
				out.append(" component=").append(intent.getComponent().getClassName());
			if (intent.getExtras() != null)
				for (String key : new TreeSet<String>(intent.getExtras().keySet()))
					out.append(' ').append(key).append('=').append(intent.getExtras().get(key));
			out.append('\n');
		}

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications())
			if (notifications.add(n))
				out.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
						.append(" / ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT))
						.append(" (tap opens ").append(shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName())
						.append(")\n");

		if (activity.isFinishing() && !finished) {
			finished = true;
			out.append("finished\n");
		}
		return out.toString();
	}

	// ============================================================================
	// PRIVATE METHOD
	// ============================================================================

	// The GL thread's new surface, the view's size: the whole display when the window has no title bar.
	private void surface() {
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, view.getWidth() > 0 ? view.getWidth() : WIDTH, view.getHeight() > 0 ? view.getHeight() : HEIGHT);
		ShadowLooper.idleMainLooper();
	}

	// The finger, down since down, moves from (x1, y1) to (x2, y2) in DRAG_MOVES steps, a frame each.
	private void slide(float x1, float y1, float x2, float y2, long down) {
		for (int i = 1; i <= DRAG_MOVES; i++) {
			run(1);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / DRAG_MOVES, y1 + (y2 - y1) * i / DRAG_MOVES, down);
		}
		run(1);
	}

	// One frame: the GL side draws, then the clock moves on by a frame.
	private void run(int frames) {
		for (int i = 0; i < frames; i++) {
			renderer.onDrawFrame(gl);
			advance(FRAME_MS);
		}
		settle();
	}

	// The server's dialogs ask it on threads of their own: a step of the steps file waits (at most
	// 10 s) until the threads it started have ended, and prints what they brought, without the
	// screen line.
	private String awaitThreads(Set<Thread> before) {
		boolean waited = false;
		for (int i = 0; i < 1000; i++) {
			// once no such thread runs, what the ended ones posted is queued: run it, as it may start another
			if (!started(before) && ShadowLooper.shadowMainLooper().isIdle())
				break;
			waited = true;
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		if (!waited)
			return "";
		String out = report();
		return out.substring(out.indexOf('\n') + 1);
	}

	// Whether a thread of the program's own, not there before and not the loading dialog's, still runs.
	private static boolean started(Set<Thread> before) {
		Util.loadingDialog loading = Util.loadingDialog;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.isAlive() && t.getName().startsWith("Thread-") && (loading == null || t != loading.progressThread))
				return true;
		return false;
	}

	// Whether the incentive manager's thread still asks the server.
	private static boolean incentiveLoading() {
		try {
			Field thread = MyIncentiveDialog.class.getDeclaredField("mIncenThread");
			thread.setAccessible(true);
			Thread t = GLGame.homeIncentiveManager == null ? null : (Thread) thread.get(GLGame.homeIncentiveManager);
			return t != null && t.isAlive();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// A loading dialog whose load has ended is closed by a thread of its own, and the incentive asks
	// the server on one: wait for them.
	private void settle() {
		Util.loadingDialog loading = Util.loadingDialog;
		for (int i = 0; i < 500 && (loading != null && !loading.isLoading && loading.progressThread != null || incentiveLoading()); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	// The clock moves on, the main looper runs what falls due, and so do the alarms.
	private void advance(long ms) {
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ms));
		advanced += ms;
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		for (int i = 0; i < 1000; i++) {
			ShadowAlarmManager.ScheduledAlarm due = null;
			for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
				boolean wall = a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP;
				if (a.getTriggerAtMs() <= (wall ? wallClock() : SystemClock.elapsedRealtime())) {
					due = a;
					break;
				}
			}
			if (due == null)
				break;
			alarms.fireAlarm(due);
			ShadowLooper.idleMainLooper();
		}
	}

	// The phone's wall clock. The app's System.currentTimeMillis() reads the host's clock, which the
	// device cannot move, so an RTC alarm falls due by the host's clock plus all device clock time.
	private long wallClock() {
		return System.currentTimeMillis() + advanced;
	}

	// A finger event at display pixel (x, y), given to the GLSurfaceView.
	private void touch(int action, float x, float y, long downTime) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0));
	}

	// The dialogs showing now, in the order they came up; the last is on top.
	private List<Dialog> showing() {
		List<Dialog> now = new ArrayList<Dialog>();
		for (Dialog d : dialogs)
			if (d.isShowing())
				now.add(d);
		List<Dialog> all = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
		all.add(ShadowDialog.getLatestDialog());
		for (Dialog d : all)
			if (d != null && d.isShowing() && !now.contains(d))
				now.add(d);
		return now;
	}

	private View topWindow() {
		List<Dialog> now = showing();
		return now.isEmpty() ? activity.getWindow().getDecorView() : now.get(now.size() - 1).getWindow().getDecorView();
	}

	private static CharSequence title(Dialog d) {
		CharSequence t = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getTitle() : shadowOf(d).getTitle();
		return t == null || t.length() == 0 ? "(no title)" : t;
	}

	// Lists a window's texts, buttons and list rows.
	private void describe(View v, String title, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getCount(); i++)
				out.append("  row ").append(i).append(": ").append(texts(row(list, i))).append('\n');
			return;
		}
		String text = v instanceof TextView ? oneLine(((TextView) v).getText()) : "";
		if (v instanceof Button || v.hasOnClickListeners()) {
			String name = text.isEmpty() ? idName(v) : text;
			if (name != null)
				out.append("  button: ").append(name)
						.append(v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " (checked)" : "").append('\n');
		} else if (!text.isEmpty() && !text.equals(title))
			out.append("  text: ").append(text).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), title, out);
	}

	// A list row as laid out, or as the adapter makes it when it is off the screen.
	private static View row(AdapterView<?> list, int n) {
		int i = n - list.getFirstVisiblePosition();
		if (i >= 0 && i < list.getChildCount())
			return list.getChildAt(i);
		return list.getAdapter().getView(n, null, list);
	}

	private static String texts(View v) {
		List<String> all = new ArrayList<String>();
		collectTexts(v, all);
		return all.isEmpty() ? "(no text)" : String.join(" / ", all);
	}

	private static void collectTexts(View v, List<String> all) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && !oneLine(((TextView) v).getText()).isEmpty())
			all.add(oneLine(((TextView) v).getText()));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectTexts(((ViewGroup) v).getChildAt(i), all);
	}

	// The first visible view, depth first, whose id name or text is name.
	private static View named(View v, String name) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (name.equals(idName(v)) || v instanceof TextView && name.equals(oneLine(((TextView) v).getText())))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = named(((ViewGroup) v).getChildAt(i), name);
				if (found != null)
					return found;
			}
		return null;
	}

	// The first visible view, depth first, of the given class.
	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View v, Class<T> type) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (type.isInstance(v))
			return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	// A view's id name; a view the code builds without one, an image by its drawable's name.
	private static String idName(View v) {
		if (v.getId() == View.NO_ID || v.getId() < 0x01000000) {
			if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() > 0)
				try {
					return v.getResources().getResourceEntryName(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
				} catch (RuntimeException e) {
				}
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String oneLine(CharSequence s) {
		return s == null ? "" : s.toString().replace('\n', ' ').trim();
	}

	// A toast's text: its own view's texts, or the text Robolectric kept for it.
	private static String text(Toast toast) {
		if (toast.getView() != null)
			return texts(toast.getView());
		try {
			Field text = ShadowToast.class.getDeclaredField("text");
			text.setAccessible(true);
			return String.valueOf(text.get(Shadow.extract(toast)));
		} catch (ReflectiveOperationException e) {
			return "?";
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
