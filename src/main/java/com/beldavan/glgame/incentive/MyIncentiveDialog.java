/*
 * Fetches promotional dialog candidates for one display moment from a REST web service, picks the
 * first one in ascending id order that passes locally stored display rules, downloads its icon and
 * shows it as an AlertDialog. open() sets the static dispType and starts a background thread. That
 * thread runs loadAdParams, then checkParams and loadAdImages for each candidate, and posts
 * dialogOpen to Util.handler so the dialog is built on the handler's thread. All working state
 * sits in static fields shared by that thread and the UI callbacks. Per-candidate click flags and
 * display counts, the launch count and the last-shown time live in SharedPreferences. When nothing
 * qualifies at game end or app end, the thread posts the activity's home or exit dialog instead.
 */
package com.beldavan.glgame.incentive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.HamsterLifeActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 出すべきダイアログをWebServiceから取得→表示するクラス
 *
 */
public class MyIncentiveDialog {
	private static final String TAG = "MyIncentiveDialog";

	/**
	 * Prefixes that get a candidate id appended, e.g. id 7 gives "key_disp_con_7"; each resulting
	 * string is used both as the preferences file name and as the key inside it.
	 */
	public static final String KEY_DISP_COUNT_ = "key_disp_con_";
	public static final String KEY_CLICK_FLG_ = "key_click_flg_";
	/**
	 * Launch counter, raised by one in the constructor and read by interval type 1 in checkParams.
	 */
	public static final String KEY_ACT_COUNT = "key_act_count";
	/**
	 * Epoch milliseconds of the last dialog shown for any candidate, read by interval type 0 in
	 * checkParams.
	 */
	public static final String KEY_LAST_AD_SHOW = "key_last_ad_show";

	/**
	 * Candidate currently being checked or shown; the worker thread assigns it in its loop, and
	 * the posted dialogOpen and the OK button read it later.
	 */
	public static IncentiveParamsDto adParams;
	/**
	 * Candidates for the current load, cleared and refilled by loadAdParams and sorted by
	 * ascending id.
	 */
	public static List<IncentiveParamsDto> adParamsList;
	public static boolean isLoading;
	public static boolean isReady;
	/**
	 * One of the DISP_ constants; it is sent to the server as disp_type and picks the fallback
	 * when no candidate qualifies.
	 */
	public static int dispType;
	/**
	 * Icon for the dialog, reset to null by init and left null if the download fails.
	 */
	public static Drawable adBitmapDrawable;

	//dispType
	public static final int DISP_APP_START = 1;
	public static final int DISP_GAME_START = 2;
	public static final int DISP_GAME_END = 3;
	public static final int DISP_APP_END = 4;

	/**
	 * Static, so every constructor call replaces it; the fallback branch casts it to
	 * HamsterLifeActivity.
	 */
	private static GLGame gLGame;
	private static IncLoadThread mIncenThread;

	/**
	 * Each construction raises the stored launch count, so interval type 1 in fact counts
	 * constructions of this class.
	 */
	public MyIncentiveDialog(GLGame game){
		gLGame = game;
		adParamsList = new ArrayList<IncentiveParamsDto>();
		//起動回数を更新
		int kds = Util.currentActivity.getSharedPreferences(KEY_ACT_COUNT, Context.MODE_PRIVATE).getInt(KEY_ACT_COUNT, 0);
		// commit writes synchronously, so the new count is stored before any load reads it.
		Util.currentActivity.getSharedPreferences(KEY_ACT_COUNT, Context.MODE_PRIVATE).edit().putInt(KEY_ACT_COUNT, kds+1).commit();
	}

	/**
	 * ダイアログ開く処理
	 */
	public void open(int type) {
		//タイプ指定
		dispType = type;
		//判定→表示
		load();
	}

	/**
	 * データロード開始
	 */
	private void load() {
		//指定パラメータ初期化
		adParams = null;
		//読み込みスレッド起動
		mIncenThread = new IncLoadThread();
		// Network and image work runs on this thread; only the dialog itself is posted back to
		// Util.handler.
		mIncenThread.start();
	}

	/**
	 * Inner (non-static) class so it can call the outer instance's private methods.
	 */
	private class IncLoadThread extends Thread{
		@Override
		public void run() {
			//初期化処理
			init();
			//ロード開始
			isLoading = true;
			//表示中判定
			HamsterLifeActivity.setDialogOpenFlg(true);
			//パラメータロード
			loadAdParams();
			boolean loadflg = false;
			// Candidates are tried in ascending id order, and the break below stops at the first
			// one that qualifies.
			for(IncentiveParamsDto dto : adParamsList){
				// Assigned before checkParams because that method, loadAdImages and dialogOpen all
				// read the static field rather than a parameter.
				adParams = dto;
				//DB取得設定のチェック
				if(checkParams()){
					//読み込みフラグ
					loadflg = true;
					//イメージダウンロード
					loadAdImages();
					//ダイアログ表示
					Util.handler.post(new Runnable() {
						@Override
						public void run() {
							// Runs on the handler's thread after the image download has finished;
							// the dialog-open flag is cleared only once the dialog is shown.
							dialogOpen();
							HamsterLifeActivity.setDialogOpenFlg(false);
						}
					});
					break;
				}
			}

			// No candidate qualified, either because all were filtered out or because the list is
			// empty after a failed request.
			if(!loadflg){
				HamsterLifeActivity.setDialogOpenFlg(false);

				//読み込むべきダイアログがない場合の特殊処理
				switch(dispType){
				case DISP_APP_START:
					break;
				case DISP_GAME_START:
					break;
				// Game end and app end fall back to the activity's own dialogs; app start and game
				// start show nothing.
				case DISP_GAME_END:
					//HOME画面ダイアログ出す
					Util.handler.post(new Runnable() {
						@Override
						public void run() {
							((HamsterLifeActivity)gLGame).backHomeDialog();
						}
					});
					break;
				case DISP_APP_END:
					//終了ダイアログ出す
					Util.handler.post(new Runnable() {
						@Override
						public void run() {
							((HamsterLifeActivity)gLGame).openAppExitDialog();
						}
					});
					break;
				}
			}
			//ロード終了
			isLoading = false;
		}
	}

	/**
	 * ロード終了
	 */
	private void end() {
		//ロード完了
		isLoading = false;
		mIncenThread = null;
	}

	/**
	 * データ初期化
	 */
	private static void init() {
		// Clears the previous load's result so a failed download cannot reuse an old icon or
		// candidate.
		isLoading = false;
		isReady = false;
		adParams = null;
		adBitmapDrawable = null;
	}


	/**
	 * WebService取得したデータの読み込み
	 */
	private void loadAdParams(){
		//アドパラムリスト
		List<IncentiveParamsDto> adParamsListRs = new ArrayList<IncentiveParamsDto>();
		// a failed request leaves no candidates, not those of the slot before
		adParamsList.clear();

		//RestWebServiceClientのインスタンス生成
		RestWebServiceClient restClient = new RestWebServiceClient(
				"http://203.0.113.10:8080/kingyocollectionweb/rest/user/loadIncentiveFlgResource");
		//Parameterの設定
		Map<String, String> params = new HashMap<String, String>();
		// The server receives the user id, country code and display type as query parameters.
		params.put("device_id", String.valueOf(Util.getUserId()));
		params.put("country_code", String.valueOf(Util.getCountryCode()));
		params.put("disp_type",String.valueOf(dispType));
		//Resultの出力
		String jsonString;
		JSONObject object;
		try {
			// The response must be a JSON object holding an "incentive_list" array; any other
			// shape throws and is caught below.
			jsonString = restClient.webGet("",params);
			//JSONObjectを取得
			Object json = new JSONTokener(jsonString).nextValue();
			//IncentiveParamsのJSONを作成
			object = (JSONObject)json;
			//JSONArrayを取得
			JSONArray array = object.getJSONArray("incentive_list");
			for(int i =0; i<array.length(); i++){
				JSONObject obj = array.getJSONObject(i);
				// Each array element is turned back into a string and mapped onto
				// IncentiveParamsDto by Gson.
				adParamsListRs.add(new Gson().fromJson(obj.toString(), IncentiveParamsDto.class));
			}
		} catch (Exception e) {
			// On any failure the method returns with adParamsList already cleared, so the
			// candidates parsed so far are dropped and nothing is shown.
			return;
		}

		//取得した表示候補をセットする
		for(IncentiveParamsDto dto : adParamsListRs){
			// Results reach the shared list only once the whole response has parsed.
			adParamsList.add(dto);
		}
		//idの順で昇順にする
		Collections.sort(adParamsList, new IncentiveParamsDtoComparator());
	}
	/**
	 * 並び順設定処理
	 */
	public class IncentiveParamsDtoComparator implements Comparator
	{
	    @Override
	    public int compare(Object o1, Object o2)
	    {
	    	IncentiveParamsDto param01 = (IncentiveParamsDto)o1;
	    	IncentiveParamsDto param02 = (IncentiveParamsDto)o2;

	        // Ids are compared as floats; e.g. ids 3 and 1 give 1, so id 1 sorts first, and equal
	        // ids give 0.
	        float  id01 = param01.getId();
	        float  id02 = param02.getId();

	        //昇順（小さい順）
	        if (id01 > id02) return 1;
	        if (id01< id02) return -1;
	        return 0;
	    }
	}

	/**
	 * DBからの設定チェック
	 */
	private boolean checkParams() {
		if (adParams == null) return false;

		//クリック済みチェック
		String prefKey = getFlgPrefKey(adParams.getId());
		boolean clickFlg = Util.currentActivity.getSharedPreferences(prefKey, Context.MODE_PRIVATE).getBoolean(prefKey, false);
		//表示回数取得
		prefKey = getDispCountPrefKey(adParams.getId());
		int dispCount = Util.currentActivity.getSharedPreferences(prefKey, Context.MODE_PRIVATE).getInt(prefKey, 0);

		// isOneTimeOnly: -1 shows the candidate until it is clicked, 0 shows it without limit, and
		// a positive n shows it while the display count is below n (n = 3 shows at counts 0, 1 and
		// 2). Any other negative value always hides it, because dispCount is never negative.
		switch(adParams.getIsOneTimeOnly()){
		case -1:
			//一回のみだが、既にクリック済みの場合
			if (clickFlg) return false;
			break;
		//無限表示
		case 0:
			break;
		//x回のみ表示
		default:
			//表示回数が指定値未満なら表示
			if (dispCount >= adParams.getIsOneTimeOnly()) return false;
			break;
		}

		// Interval type 0 checks elapsed hours and 1 checks the launch count; any other type skips
		// the interval check.
		switch(adParams.getIntervalType()){
		//時間判定
		case 0:
			long currentTime = System.currentTimeMillis();
			//前回表示時刻の取得
			long lastTime = Util.currentActivity.getSharedPreferences(KEY_LAST_AD_SHOW, Context.MODE_PRIVATE).getLong(KEY_LAST_AD_SHOW ,0);
			// Integer division truncates to whole hours, e.g. 150 minutes gives 2; with no stored
			// time (0) the difference is huge and the check passes.
			long timeDiff = (currentTime - lastTime)/1000/60/60;
			//前回表示から指定時間が経っていなければ表示しない
			if (timeDiff < adParams.getIntervalVolume()){
				return false;
			}
			break;
		//回数判定
		case 1:
			//起動回数取得
			int kds = Util.currentActivity.getSharedPreferences(KEY_ACT_COUNT, Context.MODE_PRIVATE).getInt(KEY_ACT_COUNT, 0);
			// The candidate shows only on launches that are multiples of the volume, e.g. volume 3
			// gives launches 3, 6 and 9. A volume of 0 disables the check and also avoids the
			// modulo by zero.
			if (adParams.getIntervalVolume() != 0 && kds%adParams.getIntervalVolume() != 0){
				return false;
			}
			break;
		}
		return true;
	}


	/**
	 * WebServiceから取得した画像ダウンロード
	 */
	private void loadAdImages(){
		if(adParams != null && adParams.getImageName() != null){
			URL url = null;
			try {
				// The candidate's image name is appended to a fixed base path and passed through
				// RestWebServiceClient.local before the URL is built.
				url = new URL(RestWebServiceClient.local("http://203.0.113.20/android" + adParams.getImageName() + "?"));
			} catch (MalformedURLException e) {
			}
			//変数：画像を格納
			InputStream input = null;
			try {
				//入力ストリームを開く
				input = url.openStream();
			} catch (IOException e) {
				// If the stream cannot be opened the dialog is still shown, just without an icon.
				return ;
			}
			if (input != null) {
				//画像をDrawableに変換
				adBitmapDrawable = new BitmapDrawable(BitmapFactory.decodeStream(input));
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
	}
	/**
	 * ダイアログオープン
	 */
	private void dialogOpen() {
		if (adParams != null) {

			//ダイアログを作成する
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Util.currentActivity);

			//各種項目セット
			if (adBitmapDrawable != null)
				alertDialogBuilder.setIcon(adBitmapDrawable);
			// Title and message are set only when non-empty, so the builder's defaults apply
			// otherwise.
			if (adParams.getTitle() != null && !adParams.getTitle().equals(""))
				alertDialogBuilder.setTitle(adParams.getTitle());
			if (adParams.getMessage() != null && !adParams.getMessage().equals(""))
				alertDialogBuilder.setMessage(adParams.getMessage());
			String textOK = "OK";
			if (adParams.getTextOk() != null && !adParams.getTextOk().equals(""))
				textOK = adParams.getTextOk();

			//OKボタンセット
			alertDialogBuilder.setPositiveButton(textOK, new DialogInterface.OnClickListener() {
				// On OK the reward is granted first, then the click is stored, then the
				// candidate's URL is opened and an analytics event with the country code is sent.
				public void onClick(DialogInterface dialog, int which) {
					Assets.playSound(Assets.se_click_up);
					//クリック時の処理

					//报酬支付
					setReward(adParams);

					//オススメ機能をクリックしたことを保存(再表示しない設定のために)
					String prefKey = getFlgPrefKey(adParams.getId());
					// A stored click flag makes a candidate with isOneTimeOnly -1 fail checkParams
					// from now on.
					Util.currentActivity.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit().putBoolean(prefKey, true).commit();
					// ストアに飛ばす
					Util.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adParams.getUrl())));
					Util.analytics.trackEvent("MyIncentiveDialog",  // Category
			            "toGooglePlay", // Action
			            "@"+Util.getCountryCode(), //カテゴリ
			            1);       // Value

					dialog.dismiss();
				}
			});

			//NGボタンがある場合
			if(adParams.getTextNg() != null && !adParams.getTextNg().equals("")){
				// The negative button appears only when its text is non-empty; it just dismisses,
				// with no reward and no click flag.
				alertDialogBuilder.setNegativeButton(adParams.getTextNg(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Assets.playSound(Assets.se_click_up);
					    dialog.dismiss();
					}
				});
			}

			//ダイアログを生成
			final AlertDialog alertDialog = alertDialogBuilder.create();

			//ダイアログの表示開始
			alertDialog.show();

			//表示回数の更新
			String prefKey = getDispCountPrefKey(adParams.getId());
			// The display count rises on every show, clicked or not, and feeds the positive
			// isOneTimeOnly limit.
			int dispCount = Util.currentActivity.getSharedPreferences(prefKey, Context.MODE_PRIVATE).getInt(prefKey, 0);
			Util.currentActivity.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit().putInt(prefKey, dispCount+1).commit();

			//広告を出した時刻を保存
			long currentTime = System.currentTimeMillis();
			// A single key shared by all candidates, so showing any candidate restarts the hour
			// interval for all of them.
			Util.currentActivity.getSharedPreferences(KEY_LAST_AD_SHOW, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_AD_SHOW, currentTime).commit();
		}
	}
	/**
	 * 报酬処理
	 * @param param
	 */
	private void setReward(IncentiveParamsDto param) {
		// Nothing is granted unless the volume is positive; type 1 adds coins, types 2 to 5 call
		// addMedicine with a different first int argument each, and any other type grants nothing.
		if (param.getIncentiveVolume() > 0){
			switch(param.getIncentiveType()){
			case 1:
				GLGame.addCoin(param.getIncentiveVolume(), gLGame.currentUser);
				break;
			case 2:
				GLGame.addMedicine(gLGame.currentUser,
						0, param.getIncentiveVolume(), gLGame, 4);
				break;
			case 3:
				GLGame.addMedicine(gLGame.currentUser, 1, param.getIncentiveVolume(), gLGame, 4);
				break;
			case 4:
				GLGame.addMedicine(gLGame.currentUser, 2, param.getIncentiveVolume(), gLGame, 4);
				break;
			case 5:
				GLGame.addMedicine(gLGame.currentUser, 4, param.getIncentiveVolume(), gLGame, 4);
				break;
			}
		}

	}

	/**
	 * クリックフラグのKEY取得
	 * @param id
	 * @return
	 */
	private static String getFlgPrefKey(int id){
		return KEY_CLICK_FLG_ + id;
	}

	/**
	 * 表示回数フラグのKEY取得
	 * @param id
	 * @return
	 */
	private static String getDispCountPrefKey(int id){
		return KEY_DISP_COUNT_ + id;
	}
}
