/*
 * Holds app-wide static state and cached helpers: the application context and current activity,
 * display and game-area sizes, user, social and country identifiers, date formats, version
 * tracking, the database adapter, analytics, and flags filled from server JSON. Most getters
 * follow one pattern: read a static field, and if it still holds its sentinel (null or -1),
 * compute the value from the Android context, shared preferences or a REST call, then cache it.
 * applicationContext, and currentActivity for dialogs, must be set before these helpers run,
 * because they use it without a null check. Network helpers catch every exception and print it, so
 * on failure the affected fields keep whatever they held.
 */
package com.torsaria.android.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.R;
import com.beldavan.goldfish.sqlight.DatabaseAdapter;
import com.beldavan.goldfish.sqlight.UserDto;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 各クラスから使用するメソッド等をまとめたクラス
 *
 */
public class Util {
	public static final boolean IS_DEBUG = false;							//デバッグモード
	/**
	 * Reference portrait size of 480x800. setWindowSize keeps the game area at this 3:5
	 * width-to-height ratio.
	 */
	public static final float DEFAULT_WIDTH = 480.0F;						//基準画面幅
	public static final float DEFAULT_HEIGHT = 800.0F;						//基準画面高さ
	public static final int APP_VER = 1;									//現在のアプリケーションバージョン
	public static final int FALSE = 0;										//false
	public static final int TRUE = 1;										//true
	public static final String KEY_VERSION_NAME = "com.beldavan.android.utility.versionname";	//保存データ参照時のキー
	/**
	 * checkVer falls back to this value when nothing is stored, so reading it back means no
	 * version was ever saved, which is treated as a new install.
	 */
	public static final String preVersionName = "0.0.0";							//初回起動時のバージョン情報

	public static Context applicationContext = null;					//アプリケーションコンテキスト
	public static Activity currentActivity = null;						//現在動作中のアクティビティ
	public static Handler handler = null;								//ハンドラ
	public static LayoutInflater inflater = null;						//レイアウトインフレーター

	/**
	 * -1 means not read yet. getDisplayWidth and getDisplayHeight fill these on first use and do
	 * not refresh them afterwards.
	 */
	public static float displayWidth = -1;					//デバイス画面幅(初回参照時に設定される)
	public static float displayHeight = -1;					//デバイス画面高さ(初回参照時に設定される)
	/**
	 * -1 means not computed yet. The first getWindowWidth or getWindowHeight call triggers
	 * setWindowSize, which fills both.
	 */
	public static float windowWidth = -1f;					//画面幅(画面比率の基準である800*480から設定される)
	public static float windowHeight = -1f;					//画面高さ(画面比率の基準である800*480から設定される)

	private static Display display = null;				//デバイス画面情報の格納場所

	private static String deviceId = null;				//使用者のデバイスID(初回時に設定される)
	private static String userId = null;				//使用者のID(デバイスIDからユーザーIDを作成したもの)(初回時に設定される)
	/**
	 * -1 means unknown. getSocialId tries shared preferences first, then the server.
	 */
	private static int socialId = -1;					//使用者のソーシャルID(初回時に設定される)
	private static String socialId2 = null;				//ソーシャルIDから作成した表示用ID
	private static String countryCode = null;			//使用者の地域コード(初回時に設定される)

	private static SimpleDateFormat dateFormat = null;	//日時情報を14桁の数字データで表す書式
	private static SimpleDateFormat dateFormat2 = null;

	public static String appName = null;				//アプリケーション名
	public static String appCode = null;				//アプリケーション識別コード
	public static String versionName = null;			//アプリケーションバージョン情報

	public static Analytics analytics = null;			//アナリティクス
	public static String page = null;					//ページタグ
	public static String category = null;				//カテゴリタグ

	public static String newVersionName = "";			//現在起動中のアプリケーションバージョン
	public static String oldVersionName = "";			//前回保存されたバージョン情報

	/**
	 * A non-null reference is what isOpenDB treats as open. termDBPause closes it and sets it back
	 * to null.
	 */
	private static DatabaseAdapter dbAdapter = null;	//DB
	public static int isDBOpen = 0;

	public static loadingDialog loadingDialog;			//ローディング画面の設定

	//メタップス&Admob広告運用フラグ設定〜
	public static boolean admobInFlg = false;
	/**
	 * These ad fields are overwritten by setAdOpenFlg from the server response. The initializers
	 * apply when that call fails or has not run.
	 */
	public static boolean astrkInFlg = false;
	public static int asterFlg1 = 0;
	public static int asterFlg2 = 0;
	public static int asterFlg3 = 0;
	public static int astrAd1Sk = 100;
	public static int astrAd2Sk = 100;
	public static boolean webFlg = false;
	public static int webSize = 0;
	public static int webLink = 0;
	public static int webBack = 0;
	public static String webUrl = "";
	//フッター広告
	public static boolean fgFlg = false;
	public static int fgType = 0;
	public static String fgMssg = "";
	public static String fgUrl = "";
	public static boolean syuuryouDialog;
	public static int admobPer = 50;
	public static int metapsPer  = 50;
	//〜メタップス&Admob広告運用フラグ設定


	//ダイアログ用フラグ設定
	public static boolean dialogFlg1;
	public static boolean dialogFlg2;
	public static boolean dialogFlg3;
	public static boolean dialogFlg4;
	//初期設定、ログインボーナス取得情報取得//////////////////////////////////////

	public static int bonusFlg = 0;
	/**
	 * Filled by checkUtilFlgs. They keep these defaults if the request fails.
	 */
	public static int isRenzoku = 1;
	public static int eventId = -1;
	public static int presentCount = 0;

	//保存データのキー/////////////////////////////////////
	private static final String KEY_SOCIAL_ID = "com.beldavan.config.socialid";
	private static final String KEY_SOCIAL_ID2 = "com.beldavan.config.socialid2";
	private static final String KEY_USER_ID = "com.beldavan.utillity.userid";
	////////////////////////////////////////


	//現在のデバイス情報を取得する
	public static Display getDisplay(){
		// Fetched once from the window service and reused by both display-size getters.
		if(display == null){
			display = ((WindowManager)applicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		}
		return display;
	}

	//デバイス画面の幅を取得する
	public static float getDisplayWidth(){
		if(displayWidth == -1){
			displayWidth = getDisplay().getWidth();
		}
		return displayWidth;
	}

	//デバイス画面の高さを取得する
	public static float getDisplayHeight(){
		if(displayHeight == -1){
			displayHeight = getDisplay().getHeight();
		}
		return displayHeight;
	}
	//ゲーム画面の幅を取得する
	public static float getWindowWidth(){
		if(windowWidth == -1){
			setWindowSize();
		}
		return windowWidth;
	}
	//ゲーム画面の高さを取得する
	public static float getWindowHeight(){
		if(windowHeight == -1){
			setWindowSize();
		}
		return windowHeight;
	}
	//ゲーム画面のサイズを調整・設定する
	public static void setWindowSize(){
		// Fits a 480:800 box in the display by starting from the full height. Example: on a
		// 720x1280 display, height 1280 gives width 1280*480/800 = 768, which exceeds 720.
		windowHeight = (int)getDisplayHeight();
		windowWidth = windowHeight * DEFAULT_WIDTH / DEFAULT_HEIGHT;
		// When the width derived from height is too wide, width becomes the limit instead. For
		// 720x1280 that gives width 720 and height 720*800/480 = 1200.
		if(windowWidth > getDisplayWidth()){
			windowWidth = getDisplayWidth();
			// Reads the displayWidth field directly. It is already filled because
			// getDisplayWidth() ran in the condition above.
			windowHeight = displayWidth * DEFAULT_HEIGHT / DEFAULT_WIDTH;
		}
	}

	//デバイスID取得
	public static String getDeviceId(){
		if(deviceId == null){
			// TelephonyManager can return null here, for example on devices without telephony,
			// which the next check handles.
			deviceId = ((TelephonyManager)applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		//デバイス情報がnullの場合は空文字を返す
		if(deviceId == null){
			// Normalises a missing ID to "" so getUserId can test for it with equals("").
			deviceId = "";
		}
		return deviceId;
	}

	//ユーザID取得
	public static String getUserId(){
		// The device ID is used when present. Otherwise a generated ID is kept in shared
		// preferences so it stays the same across launches.
		if(userId == null){
			if(getDeviceId().equals("")){
				// KEY_USER_ID serves as both the preferences file name and the key. "empty" is the
				// sentinel for nothing stored.
				userId = applicationContext.getSharedPreferences(KEY_USER_ID, Context.MODE_PRIVATE).getString(KEY_USER_ID, "empty");
				if(userId.equals("empty")){
					userId = createUserId();
					applicationContext.getSharedPreferences(KEY_USER_ID, Context.MODE_PRIVATE).edit()
					.putString(KEY_USER_ID, userId).commit();
				}
			}
			else{
				userId = getDeviceId();
			}
		}
		return userId;
	}

	//ユーザID作成
	//<アプリ名>@yyyyMMddHHmmss
	public static String createUserId(){
		// Produces the app name, "@", then a 14-digit timestamp from getDatetime14.
		return new StringBuilder(applicationContext.getString(R.string.app_name))
			.append("@")
			.append(getDatetime14())
			.toString();
	}

	//ソーシャルID取得
	public static int getSocialId(){
		// A cached value in preferences avoids the network request on later launches.
		if(socialId == -1){
			socialId = applicationContext.getSharedPreferences(KEY_SOCIAL_ID, Context.MODE_PRIVATE).getInt(KEY_SOCIAL_ID, -1);
		}
		if(socialId == -1){
			// Still unknown, so the server is asked. The user ID is sent as both device_id and
			// user_pass.
			RestWebServiceClient restClient = new RestWebServiceClient(
					"http://203.0.113.1:8080/kingyocollectionweb/load_social_id.rs");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair(
					"device_id", String.valueOf(getUserId())));
			nameValuePairs.add(new BasicNameValuePair(
					"user_pass", String.valueOf(getUserId())));
			try {
				String response = restClient.webPost("", nameValuePairs);
				// The response must be a JSON object with an integer social_id. If the request or
				// parsing throws first, socialId stays -1 and the next call retries.
				socialId = ( (JSONObject)new JSONTokener(response).nextValue() ).getInt("social_id");

				applicationContext.getSharedPreferences(KEY_SOCIAL_ID, Context.MODE_PRIVATE)
				.edit().putInt(KEY_SOCIAL_ID, socialId).commit();
				// Adding 10000000 pads small IDs to eight digits so charAt(7) exists. Example:
				// 1234 becomes "10001234". Its digits at 6,4,7,3,5 are 3,1,4,0,2, so socialId2 is
				// like "ab3c1402", where a, b and c are random digits 0 to 8.
				String socialIdDigits = String.valueOf(socialId + 10000000);
				Random rand = new Random();
				socialId2 = String.valueOf("" + rand.nextInt(9) + rand.nextInt(9) +
						socialIdDigits.charAt(6) + rand.nextInt(9) + socialIdDigits.charAt(4) +
						socialIdDigits.charAt(7) + socialIdDigits.charAt(3) + socialIdDigits.charAt(5));
				applicationContext.getSharedPreferences(KEY_SOCIAL_ID2, Context.MODE_PRIVATE)
				.edit().putString(KEY_SOCIAL_ID2, socialId2).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return socialId;
	}

	//ソーシャルID2取得
	public static String getSocialId2(){
		// A value saved earlier by either getter is taken from preferences before anything is
		// derived.
		if(socialId2 == null){
			socialId2 = applicationContext.getSharedPreferences(KEY_SOCIAL_ID2, Context.MODE_PRIVATE).getString(KEY_SOCIAL_ID2, null);
		}
		if(socialId2 == null){
			// This may trigger the network request inside getSocialId. If that still yields -1,
			// socialId2 stays null and a later call tries again.
			int socialId = getSocialId();
			if(socialId != -1){
				String socialIdDigits = String.valueOf(socialId + 10000000);
				Random rand = new Random();
				// Same eight-character layout as in getSocialId: two random digits, digit 6, a
				// random digit, then digits 4, 7, 3 and 5 of the padded ID.
				socialId2 = String.valueOf("" + rand.nextInt(9) + rand.nextInt(9) +
						socialIdDigits.charAt(6) + rand.nextInt(9) + socialIdDigits.charAt(4) +
						socialIdDigits.charAt(7) + socialIdDigits.charAt(3) + socialIdDigits.charAt(5));
				applicationContext.getSharedPreferences(KEY_SOCIAL_ID2, Context.MODE_PRIVATE)
				.edit().putString(KEY_SOCIAL_ID2, socialId2).commit();
			}
			else{
				socialId2 = null;
			}
		}
		return socialId2;
	}

	//地域コード取得
	public static String getCountryCode(){
		if(countryCode == null){
			// Locale.getCountry returns an empty string when the locale has no country, so the
			// result may be "".
			countryCode = applicationContext.getResources().getConfiguration().locale.getCountry();
		}
		if(countryCode == null){
			countryCode = "";
		}
		return countryCode;
	}

	//14桁表記の設定を作成及び取得
	public static SimpleDateFormat getSimpleDateFormat14(){
		if(dateFormat == null){
			// Created once and shared by every caller. The pattern is all digits, so the result
			// has a fixed width of 14 characters.
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
		}
		return dateFormat;
	}

	//8桁表記の設定を作成及び取得
	public static SimpleDateFormat getSimpleDateFormat8(){
		if(dateFormat2 == null){
			dateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
		}
		return dateFormat2;
	}

	//現在の日時を14桁で取得
	public static String getDatetime14(){
		// Formats the current moment in the device's default time zone as year, month, day, hour,
		// minute and second.
		return getSimpleDateFormat14().format(new Date());
	}

	//アプリ名取得
	public static String getAppName(){
		if(appName == null){
			appName = applicationContext.getString(R.string.app_name);
		}
		return appName;
	}

	//アプリコード取得
	public static String getAppCode(){
		if(appCode == null){
			appCode = applicationContext.getString(R.string.app_code);
		}
		return appCode;
	}

	//現在起動中のアプリケーションバージョン情報取得
	public static String getVersionName(){
		if(versionName == null){
			try {
				versionName = applicationContext.getPackageManager().getPackageInfo(
						applicationContext.getPackageName(),
						PackageManager.GET_META_DATA).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				// A missing package falls back to the literal "Unknown" and is cached like a real
				// version.
				versionName = "Unknown";
			}
		}
		return versionName;
	}

	//DBを動作状態に設定する
	public static void initDB(){
		if(dbAdapter == null){
			// Opens only when no adapter is held, so repeated calls reuse one open connection.
			dbAdapter = new DatabaseAdapter(applicationContext).open();
		}
	}

	public static DatabaseAdapter getDatabaseAdapter(){
		return dbAdapter;
	}

	public static void resumeDB(){
	}

	public static void pauseDB(){
	}

	public static void termDB(){
	}

	public static void termDBPause(){
		// Closing and nulling lets a later initDB open a fresh adapter.
		if(isOpenDB()){
			dbAdapter.close();
			dbAdapter = null;
		}
	}

	public static boolean isOpenDB(){
		// Open state comes from the adapter reference, not from the isDBOpen counter.
		return dbAdapter != null;
	}

	public static boolean sendUserPoint(UserDto user){
		return false;
	}

	public static void initAnalytics(String page_st, String category_st){
		// The tracker wrapper is built once and kept. page and category are replaced on every
		// call.
		if(analytics == null){
			analytics = new Analytics(GoogleAnalyticsTracker.getInstance(), applicationContext);
		}
		page = page_st;
		category = category_st;
	}
	public static void termAnalytics(){
		// After this, the next initAnalytics builds a new Analytics instance.
		analytics = null;
		page = null;
		category = null;
	}

	//アプリバージョンを確認し、情報を更新する
	public static void checkVer(){
		// Compares the stored version with the installed one. On a difference it sends events and
		// stores the installed version, so each install or update is reported once.
		oldVersionName = applicationContext.getSharedPreferences(KEY_VERSION_NAME, Context.MODE_PRIVATE)
			.getString(KEY_VERSION_NAME, preVersionName);
		newVersionName = "";
		try {
			newVersionName = applicationContext.getPackageManager().getPackageInfo(
					applicationContext.getPackageName(),
					PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		// Example: stored "0.0.0" sends "New Install". Stored "1.0.0" with installed "1.1.0" sends
		// "Update" labelled "1.0.0_to_1.1.0". "Install" is sent in both cases. analytics must
		// already be set by initAnalytics.
		if(newVersionName.equals(oldVersionName) == false){
			if(oldVersionName.equals(preVersionName)){
				analytics.trackEvent("Download", "New Install", "" + newVersionName, 1);
			}
			else{
				analytics.trackEvent("Download", "Update", new StringBuilder(oldVersionName)
					.append("_to_").append(newVersionName).toString(), 1);
			}
			analytics.trackEvent("Download", "Install", "" + newVersionName, 1);
			applicationContext.getSharedPreferences(KEY_VERSION_NAME, Context.MODE_PRIVATE).edit()
			.putString(KEY_VERSION_NAME, newVersionName).commit();
		}
	}

	//保存されたアプリバージョンを取得する
	public static String getOldVersionName(){
		// Meaningful only after checkVer has run. Before that, both getters return "".
		return oldVersionName;
	}

	//現在起動中のアプリバージョンを取得する
	public static String getCurrentVersionName(){
		return newVersionName;
	}

	public static void initLoadingDialog(){
		// The constructor reads currentActivity and applicationContext, so both must be set first.
		loadingDialog = new loadingDialog();
	}

	public static void startLoadingDialog(){
		// start shows the dialog only while isLoading is true, so the flag is set before calling
		// it.
		loadingDialog.isLoading = true;
		loadingDialog.start();
	}

	public static void endLoadingDialog(){
		// This only clears the flag. The polling thread notices within about 50 ms and dismisses
		// the dialog.
		loadingDialog.stop();
	}

	public static void openEvaluationDialog(){
		//評価依頼を未だ送っていない
		if(applicationContext.getSharedPreferences("com.beldavan.moemoesweeper2.enddialog", Context.MODE_PRIVATE)
		.getBoolean("com.beldavan.moemoesweeper2.enddialog", false) == false)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
			// アラートダイアログのタイトルを設定します
			alertDialogBuilder.setTitle("アイディア募集中!!");
			// アラートダイアログのメッセージを設定します
			alertDialogBuilder.setMessage(R.string.mssg_rate);
			// アラートダイアログの肯定ボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
			alertDialogBuilder.setPositiveButton(R.string.lbl_rate, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Grants 50 coins, records the click, marks the request as done, and then
					// opens the store page.
					GLGame.addCoin(50);
					Util.analytics.trackEvent("ToEvaluation", "click", "WanwanSheep", 1);
					//評価後、再度送らない様にする
					applicationContext.getSharedPreferences("com.beldavan.moemoesweeper2.enddialog", Context.MODE_PRIVATE)
					.edit().putBoolean("com.beldavan.moemoesweeper2.enddialog", true).commit();
					currentActivity.startActivity( new Intent(
							Intent.ACTION_VIEW, Uri.parse("market://details?id=com.beldavan.wanwanSheep")));
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			// アラートダイアログを表示します
			alertDialog.show();
		}
	}

	//広告フラグ
	public static void setAdOpenFlg(){
		RestWebServiceClient restClient = new RestWebServiceClient(
				"http://203.0.113.1:8080/kingyocollectionweb/rest/user/loadAdmobFlg2");
		Map<String, String> params = new HashMap<String, String>();
		params.put("device_id", String.valueOf(getUserId()));
		params.put("country_code", String.valueOf(getCountryCode()));
		try {
			String response = restClient.webGet("", params);
			// JSONObject getters throw when a key is missing or mistyped. Fields read before that
			// point are already updated, and later ones keep their old values.
			JSONObject object = (JSONObject)new JSONTokener(response).nextValue();
			admobInFlg = object.getBoolean("admob_interstitial_flg");
			astrkInFlg = object.getBoolean("astr_flg");
			asterFlg1 = object.getInt("astr_ad1_no");
			asterFlg2 = object.getInt("astr_ad2_no");
			asterFlg3 = object.getInt("astr_ad3_no");
			astrAd1Sk = object.getInt("astr_ad1_sk");
			astrAd2Sk = object.getInt("astr_ad2_sk");
			webFlg = object.getBoolean("web_flg");
			webSize = object.getInt("web_size");
			webLink = object.getInt("web_link");
			webBack = object.getInt("web_back");
			webUrl = object.getString("web_url");
			fgFlg = object.getBoolean("gf_flg");
			fgType = object.getInt("gf_type");
			fgMssg = object.getString("gf_mssg");
			fgMssg = new String(fgMssg.getBytes("UTF-8"), "UTF-8");
			fgUrl = object.getString("gf_url");
			syuuryouDialog = object.getBoolean("end_ad_flg");
			admobPer = object.getInt("end_ad_admob");
			metapsPer = object.getInt("end_ad_metaps");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void init(){
		// Sets the fields listed here back to false, zero or empty. Fields not named keep their
		// values.
		admobInFlg = false;
		astrkInFlg = false;
		asterFlg1 = 0;
		asterFlg2 = 0;
		astrAd1Sk = 0;
		astrAd2Sk = 0;
		webFlg = false;
		webSize = 0;
		webLink = 0;
		webBack = 0;
		webUrl = "";
		dialogFlg1 = false;
		dialogFlg2 = false;
		dialogFlg3 = false;
		dialogFlg4 = false;
		isDBOpen = 0;
	}





	//初期設定時、ログインボーナス等の情報を取得
	public static void checkUtilFlgs(){
		RestWebServiceClient restClient = new RestWebServiceClient(
				"http://203.0.113.1:8080/kingyocollectionweb/rest/user/checkUtil");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", String.valueOf(getUserId())));
		nameValuePairs.add(new BasicNameValuePair("country_code", String.valueOf(getCountryCode())));
		try {
			String response = restClient.webPost("", nameValuePairs);
			JSONObject object = (JSONObject)new JSONTokener(response).nextValue();
			bonusFlg = object.getInt("bonus_flg");
			isRenzoku = object.getInt("is_renzoku");
			eventId = object.getInt("event_id");
			presentCount = object.getInt("present_count");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi/160 is the scale from dp to pixels. Example: at 320 dpi the factor is 2, so
		// 100 px is 50 dp.
		return px / (metrics.densityDpi / 160f);
	}

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Example: at 240 dpi the factor is 1.5, so 10 dp is 15 px.
		return dp * (metrics.densityDpi / 160f);
	}

	/**
	 * loading用ダイアログ
	 *
	 */
	public static class loadingDialog implements Runnable{
		/**
		 * Horizontal-style dialog built once per loadingDialog instance. cancel resets its bar so
		 * the same instance can be shown again.
		 */
		public ProgressDialog progressDialog;
		/**
		 * Non-null while a watcher thread is running. start checks it so a second thread is not
		 * launched.
		 */
		public Thread progressThread;
		public boolean isLoading;

		public loadingDialog(){
			isLoading = false;
			progressDialog = new ProgressDialog( currentActivity );
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setTitle(R.string.app_name);
			progressDialog.setMessage(applicationContext.getString(R.string.mssg_nowloading2));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		}

		public void start(){
			// Both conditions are required: no watcher is running, and startLoadingDialog has
			// raised isLoading.
			if( (progressThread == null) && (isLoading == true) ){
				progressDialog.show();
				progressThread = new Thread(this);
				progressThread.start();
			}
		}

		@Override
		public void run(){
			// Polls the flag every 50 ms instead of waiting on a signal. An interrupt is printed
			// and polling continues.
			while(isLoading){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Runs on the watcher thread once stop() has cleared isLoading.
			cancel();
		}
		public void stop(){
			isLoading = false;
		}

		public void cancel(){
			// Dismisses only when a watcher was started. Clearing progressThread lets start() run
			// again.
			if(progressThread != null){
				progressDialog.dismiss();
				progressThread = null;
			}
			// Resets the bar to zero so a reused dialog does not show stale progress.
			progressDialog.setMax(0);
			progressDialog.setProgress(0);
		}
	}
}
