/*
 * Shows a full-screen ranking dialog over the GLGame activity. It has a row of two category tabs,
 * a row of three period radio buttons, a list area between them and a back button. The constructor
 * restores the last chosen tabs from SharedPreferences. open builds every view in code, shows the
 * dialog and calls setState, which highlights the tabs, saves them and starts a RankingLoader. The
 * loader runs setNadeWanLayout on a worker thread; that method calls the web service and posts a
 * Runnable that parses the JSON reply into RankingDto rows and swaps them into itemLayout.
 * Dismissing the dialog runs dispose, which drops the view references and tells GLGame the dialog
 * has closed.
 */
package com.beldavan.glgame.ranking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.android.utility.RestWebServiceClient;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.goldfish.Assets;
import com.beldavan.goldfish.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Only one dialog can be open at a time. open returns early while the static isOpen flag is set,
 * and only the dismiss listener clears that flag.
 */
public class RankingDialog {

	private static final String LOG_TAG = "RankingDialog";
	
	// 記録保持用キー
	private static final String PREF_KEY_LAST_F1_ID = "ranking_dialog_last_f1_id";
	/**
	 * Each key doubles as the name of its own preferences file, so the two tab ids live in
	 * separate files. The constructor reads them and setState writes them.
	 */
	private static final String PREF_KEY_LAST_F2_ID = "ranking_dialog_last_f2_id";
	
	// 初回起動判定
	private static boolean isOpenFirstTime;
	
	// 表示中判定
	private static boolean isOpen;
	
	// 読込ステータス
	private static boolean isLoading;
	
	// 第1階層のID
	private static final int TAB_ID_KARI = 0;
	/**
	 * setState maps these category ids to the highlighted header image, and setNadeWanLayout maps
	 * them to the cat_id parameter "0" and "1".
	 */
	private static final int TAB_ID_NADE = 1;
	
	// 第2階層のID
	private static final int TAB_ID_TODAY 	= 0;
	private static final int TAB_ID_LAST_DAY 		= 1;
	/**
	 * These period values are what gets stored, but setNadeWanLayout sends rank_id "0", "1" and
	 * "3" for them, so LAST_WEEK's value 2 is not the value in the request.
	 */
	private static final int TAB_ID_LAST_WEEK 		= 2;

	/**
	 * Set by the constructor from preferences and afterwards only by setState. setNadeWanLayout
	 * reads both ids on the loader thread to build the request, and the posted Runnable reads them
	 * to build the adapter.
	 */
	private static int currentF1Id; // 表示中の第1階層のID
	private static int currentF2Id; // 表示中の第2階層のID

	/**
	 * Static so the anonymous listeners and dispose can reach it. dispose sets it to null, so a
	 * new RankingDialog must be constructed before open is called again.
	 */
	private static GLGame gLGame;
	private static Dialog dialog;
	
	/**
	 * setNadeWanLayout replaces the children of this centre container with either the list or a
	 * status TextView.
	 */
	private static LinearLayout itemLayout;

	private static ImageView f1_iv_1; // 戻るボタン
	
	private static ImageView h1_iv_1; // 仮名人ボタン
	private static ImageView h1_iv_2; // 棚わんボタン
	
	private static RadioButton h2_rb_1; // 今日ボタン
	private static RadioButton h2_rb_2; // 前日ボタン
	private static RadioButton h2_rb_3; // 過去7日ボタン

	/**
	 * setState replaces this with a new RankingLoader on each load it starts; an earlier loader is
	 * not stopped.
	 */
	private static RankingLoader loader; // レイアウト読込用
	
	/**
	 * Rebuilt from scratch on each successful parse, with rank numbers starting at 1.
	 */
	private List<RankingDto> nadeWanBeanlist; // 画面表示用のデータをholdするocntainer
	
	private ListView listView; // リストビュー
	private ListAdapter listViewAdapter; // リストビュー用アダプター

	/**
	 * コンストラクタ
	 */
	public RankingDialog(GLGame gLGame) {
		// Setting isOpenFirstTime forces the first setState after open to load, even when the
		// stored tabs match the current ones.
		logMessage(LOG_TAG, "create()");

		// 引数保持
		RankingDialog.gLGame = gLGame;

		// 準備
		isOpenFirstTime = true;
		isOpen = false;
		isLoading = false;
		
		// 選択中のタブ情報を読み込む
		currentF1Id = gLGame.getSharedPreferences(PREF_KEY_LAST_F1_ID, Context.MODE_PRIVATE).getInt(PREF_KEY_LAST_F1_ID, 0);
		// A missing key gives 0, so a first run starts on TAB_ID_KARI and TAB_ID_TODAY.
		currentF2Id = gLGame.getSharedPreferences(PREF_KEY_LAST_F2_ID, Context.MODE_PRIVATE).getInt(PREF_KEY_LAST_F2_ID, 0);
	}

	/**
	 * 公開処理
	 */
	public void open() {

		// Tracked before the isOpen check, so a call made while the dialog is already showing is
		// still counted.
		Util.analytics.trackPageView("RankingDialog");
		
		logMessage(LOG_TAG, "open()");

		// 表示済みなら何もしない
		if (isOpen) {
			return;
		} else {
			// Set before any view exists, and cleared only by the dismiss listener.
			isOpen = true;
		}

		// タイトルバーなしのダイアログを作成
		dialog = new Dialog(gLGame, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Window features must be requested before setContentView, which is called further down.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// リスナー設定
		View.OnClickListener mOnClickListener = new View.OnClickListener() {
			public void onClick(final View v) {

				// Any non-null view plays the click sound. The view is then matched by identity
				// against the static button fields, so a header tab keeps the current period and a
				// period button keeps the current category.
				if (v != null) {
					Assets.playSound(Assets.se_click_up);
				}

				if (v == f1_iv_1) {
					close(); // 閉じる
					
				} else if (v == h1_iv_1) {
					// 仮名人ボタン
					setState(TAB_ID_KARI,currentF2Id);

				} else if (v == h1_iv_2) {
					// 棚わんボタン
					setState(TAB_ID_NADE,currentF2Id);

				} else if (v == h2_rb_1) {
					// 今日ボタン
					setState(currentF1Id,TAB_ID_TODAY);

				} else if (v == h2_rb_2) {
					// 前日ボタン
					setState(currentF1Id,TAB_ID_LAST_DAY);

				} else if (v == h2_rb_3) {
					// 過去7日ボタン
					setState(currentF1Id,TAB_ID_LAST_WEEK);
				}
			}

		};

		// ここからlayout設定

		// ID連番指定用
		int viewId = 0;

		// main_layout作成
		RelativeLayout mainLayout = new RelativeLayout(gLGame);
		// Ids are handed out in build order starting at 0. mainLayout gets 0, headerLayout 1, the
		// two tab images 2 and 3, headerLayout2 4, the radio buttons 5 to 7, footerLayout 8, the
		// back button 9, itemMainLayout 10 and itemLayout 11.
		mainLayout.setId(viewId++);
		// Child sizes below are fractions of this display size. For example, on a 720x1280 display
		// the header is (int)(1280*0.08) = 102 px tall.
		RelativeLayout.LayoutParams mainLayoutParam = new RelativeLayout.LayoutParams((int) Util.getDisplayWidth(),(int) Util.getDisplayHeight());
		mainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(mainLayoutParam);
		mainLayout.setBackgroundResource(R.drawable.bg_event2);

		
		// header_layout作成
		LinearLayout headerLayout = new LinearLayout(gLGame);
		headerLayout.setId(viewId++);
		RelativeLayout.LayoutParams headerLayoutParam = new RelativeLayout.LayoutParams((int) Util.getDisplayWidth(),(int) (Util.getDisplayHeight()*0.08f));
		headerLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		headerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		headerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerLayout.setLayoutParams(headerLayoutParam);

		// header_buttonlayout作成
		LinearLayout headerButtonLayout = new LinearLayout(gLGame);
		headerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Each of the two tab images is half the display width, so together they fill the header
		// row.
		LinearLayout.LayoutParams headerButtonParam = new LinearLayout.LayoutParams(
				(int) (Util.getDisplayWidth()*0.50f),(int) (Util.getDisplayHeight()*0.08f));

		
		// 仮名人ボタン作成
		h1_iv_1 = new ImageView(gLGame);
		h1_iv_1.setId(viewId++);
		h1_iv_1.setLayoutParams(headerButtonParam);
		h1_iv_1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		h1_iv_1.setImageResource(R.drawable.cus_bt_kariwan);
		h1_iv_1.setOnClickListener(mOnClickListener);
		headerButtonLayout.addView(h1_iv_1);

		// 棚わんボタン作成
		h1_iv_2 = new ImageView(gLGame);
		h1_iv_2.setId(viewId++);
		h1_iv_2.setLayoutParams(headerButtonParam);
		h1_iv_2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		h1_iv_2.setImageResource(R.drawable.cus_bt_nadewan);
		h1_iv_2.setOnClickListener(mOnClickListener);
		headerButtonLayout.addView(h1_iv_2);

		// header_buttonlayoutをheader_layoutに追加
		headerLayout.addView(headerButtonLayout);
		
		// header_layoutをmain_layoutに追加
		mainLayout.addView(headerLayout);

		// header2_layout作成
		LinearLayout headerLayout2 = new LinearLayout(gLGame);
		headerLayout2.setId(viewId++);
		RelativeLayout.LayoutParams headerLayoutParam2 = new RelativeLayout.LayoutParams((int) Util.getDisplayWidth(),(int) (Util.getDisplayHeight()*0.06f));
		headerLayoutParam2.addRule(RelativeLayout.CENTER_VERTICAL);
		headerLayoutParam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Needs headerLayout's id, so that view must get its id before this rule is added.
		headerLayoutParam2.addRule(RelativeLayout.BELOW, headerLayout.getId());
		headerLayout2.setLayoutParams(headerLayoutParam2);

		// header2_buttonlayout作成
		LinearLayout headerButtonLayout2 = new LinearLayout(gLGame);
		headerButtonLayout2.setOrientation(LinearLayout.HORIZONTAL);
		// The three radio buttons are each a third of the width, so they fill the second row; at a
		// width of 720 each is 240 px.
		LinearLayout.LayoutParams headerButtonParam2 = new LinearLayout.LayoutParams(
				(int) (Util.getDisplayWidth()/3f),(int) (Util.getDisplayHeight()*0.06f));

		// 今日ボタン作成
		h2_rb_1 = new RadioButton(gLGame);
		h2_rb_1.setId(viewId++);
		h2_rb_1.setLayoutParams(headerButtonParam2);
		h2_rb_1.setText("今日");
		h2_rb_1.setTextColor(android.graphics.Color.WHITE);
		h2_rb_1.setOnClickListener(mOnClickListener);
		headerButtonLayout2.addView(h2_rb_1);

		// 前日ボタン作成
		h2_rb_2 = new RadioButton(gLGame);
		h2_rb_2.setId(viewId++);
		h2_rb_2.setLayoutParams(headerButtonParam2);
		h2_rb_2.setText("昨日");
		h2_rb_2.setTextColor(android.graphics.Color.WHITE);
		h2_rb_2.setOnClickListener(mOnClickListener);
		headerButtonLayout2.addView(h2_rb_2);

		// 過去7日ボタン作成
		h2_rb_3 = new RadioButton(gLGame);
		h2_rb_3.setId(viewId++);
		h2_rb_3.setLayoutParams(headerButtonParam2);
		h2_rb_3.setText("過去7日");
		h2_rb_3.setTextColor(android.graphics.Color.WHITE);
		h2_rb_3.setOnClickListener(mOnClickListener);
		headerButtonLayout2.addView(h2_rb_3);

		// header2_buttonlayoutをheader2_layoutに追加
		headerLayout2.addView(headerButtonLayout2);
		
		// header2_layoutをmain_layoutに追加
		mainLayout.addView(headerLayout2);
		
		// futter_layout作成
		LinearLayout footerLayout = new LinearLayout(gLGame);
		footerLayout.setId(viewId++);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams footerLayoutParam = new RelativeLayout.LayoutParams((int) Util.getDisplayWidth(),(int) (Util.getDisplayHeight()*0.08f));
		footerLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		footerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		footerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerLayout.setLayoutParams(footerLayoutParam);

		// future_buttonlayout作成
		LinearLayout footerButtonLayout = new LinearLayout(gLGame);
		footerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The back button's width is also taken from the display height (10 %), for example
		// 128x102 px on a 1280-high display.
		LinearLayout.LayoutParams backButtonParam = new LinearLayout.LayoutParams(
				(int) (Util.getDisplayHeight()*0.10f),(int) (Util.getDisplayHeight()*0.08f));

		// 戻るボタン作成
		f1_iv_1 = new ImageView(gLGame);
		f1_iv_1.setId(viewId++);
		f1_iv_1.setLayoutParams(backButtonParam);
		f1_iv_1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		f1_iv_1.setImageResource(R.drawable.cus_bt_back);
		f1_iv_1.setOnClickListener(mOnClickListener);
		footerButtonLayout.addView(f1_iv_1);

		// future_buttonlayoutをfutter_layoutに追加
		footerLayout.addView(footerButtonLayout);
		
		// futter_layoutをmain_layoutに追加
		mainLayout.addView(footerLayout);
		
		// main_layoutに中央表示パーツ追加
		LinearLayout itemMainLayout = new LinearLayout(gLGame);
		itemMainLayout.setId(viewId++);
		itemMainLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams itemMainLayoutParam
		  = new RelativeLayout.LayoutParams((int) Util.getDisplayWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		itemMainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		itemMainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The BELOW rule uses id 4 (headerLayout2) and the ABOVE rule uses id 8 (footerLayout), so
		// the list fills the space between the period row and the back button.
		itemMainLayoutParam.addRule(RelativeLayout.BELOW, headerLayout2.getId());
		itemMainLayoutParam.addRule(RelativeLayout.ABOVE, footerLayout.getId());
		itemMainLayout.setLayoutParams(itemMainLayoutParam);

		// main_layoutに中央表示パーツ追加
		itemLayout = new LinearLayout(gLGame);
		itemLayout.setId(viewId++);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		// Padding is 5 % of the width on the left and right and 2 % of the height on the top and
		// bottom, for example 36 px and 25 px on 720x1280.
		itemLayout.setPadding((int) (Util.getDisplayWidth()*0.05f), (int) (Util.getDisplayHeight()*0.02f), (int) (Util.getDisplayWidth()*0.05f), (int) (Util.getDisplayHeight()*0.02f));
		LinearLayout.LayoutParams itemLayoutParam
		  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		itemLayout.setLayoutParams(itemLayoutParam);
		itemMainLayout.addView(itemLayout);

		mainLayout.addView(itemMainLayout);
		
		
		// ここから設定済みlayoutを呼び出し
		
		// rootを中央表示draw
		LinearLayout rootLayout = new LinearLayout(gLGame);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.addView(mainLayout);

		// ダイアログに表示
		dialog.setContentView(rootLayout);

		// ダイアログが閉じたときの処理をセット
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				// Runs on every dismissal, whether it comes from close() or from the system back
				// key cancelling the dialog, so both paths reset isOpen and run dispose.
				isOpen = false;
				dispose();
			}
		});
		
		// ------------------
		// 表示
		// ------------------

		dialog.show(); // 一旦表示

		// データ取得
		setState(currentF1Id,currentF2Id);
		
	}

	/**
	 * reloadLayout
	 * @param catId
	 * @param perId
	 */
	private void setState(Integer catId, Integer perId) {
		// Skips only when nothing is loading, both ids match the current ones and isOpenFirstTime
		// is false. Otherwise it re-highlights both rows, starts a new load and saves the choice.
		logMessage(LOG_TAG, "loadLayout(): catId=" + catId + ", perId=" + perId);

		// 読込中もしくは選択中のボタンが変わっているなら動作
		if(!isLoading && catId == currentF1Id && perId == currentF2Id && !isOpenFirstTime) {
			isOpenFirstTime = false;
			
		}else {
			// Cleared before the ids are validated, so even an out-of-range id ends the forced
			// first load.
			isOpenFirstTime = false;

			// 第1階層のボタンを一旦未選択表示に戻す
			h1_iv_1.setImageResource(R.drawable.cus_bt_kariwan);
			h1_iv_2.setImageResource(R.drawable.cus_bt_nadewan);

			switch (catId) {
			case TAB_ID_KARI:
				h1_iv_1.setImageResource(R.drawable.bt_rank1_on);
				currentF1Id = TAB_ID_KARI;
				break;

			case TAB_ID_NADE:
				h1_iv_2.setImageResource(R.drawable.bt_rank2_on);
				currentF1Id = TAB_ID_NADE;
				break;

			default:
				// An unknown category returns here after both images were reset, so no tab looks
				// selected and nothing is loaded or saved.
				return;
			}

			// The radio buttons sit in a plain LinearLayout rather than a RadioGroup, so this
			// method unchecks all three itself before checking the chosen one.
			h2_rb_1.setChecked(false);
			h2_rb_2.setChecked(false);
			h2_rb_3.setChecked(false);
			
			switch (perId) {
			case TAB_ID_TODAY:
				h2_rb_1.setChecked(true);
				currentF2Id = TAB_ID_TODAY;
				break;

			case TAB_ID_LAST_DAY:
				h2_rb_2.setChecked(true);
				currentF2Id = TAB_ID_LAST_DAY;
				break;
				
			case TAB_ID_LAST_WEEK:
				h2_rb_3.setChecked(true);
				currentF2Id = TAB_ID_LAST_WEEK;
				break;
				
			default:
				// An unknown period returns with all three buttons unchecked and currentF1Id
				// already changed, but with no load started and nothing saved.
				return;
			}

			// データ取得
			loader = new RankingLoader(gLGame);
			// start shows the spinner, sets isLoading and runs setNadeWanLayout on a new thread.
			// The loader is built here on the calling UI thread, which its Handler needs.
			loader.start();
	
			// 覚える
			gLGame.getSharedPreferences(PREF_KEY_LAST_F1_ID, Context.MODE_PRIVATE).edit().putInt(PREF_KEY_LAST_F1_ID, currentF1Id).commit();
			// commit writes synchronously on the calling thread. The saved ids are what the
			// constructor restores the next time a RankingDialog is created.
			gLGame.getSharedPreferences(PREF_KEY_LAST_F2_ID, Context.MODE_PRIVATE).edit().putInt(PREF_KEY_LAST_F2_ID, currentF2Id).commit();
		}
		
	}
	
	/**
	 * 中央表示部をcallするメソッド
	 */
	private void setNadeWanLayout() {

		// Runs on the loader thread, where the network call blocks. All view changes are posted
		// through Util.handler instead of being made here.
		logMessage(LOG_TAG, "setNadeWanLayout()");

		// 棚わんランキング取得
		RestWebServiceClient restClient = new RestWebServiceClient(
				"http://203.0.113.10:8080/kingyocollectionweb/rest/battle/requestNadeOne");

		// request取得
		Map<String, String> params = new HashMap<String, String>();
		params.put("device_id", Util.getUserId());
		
		// 階層条件を設定
		switch (currentF1Id) {
		case TAB_ID_KARI:
			params.put("cat_id", "0");
			break;
		case TAB_ID_NADE:
			params.put("cat_id", "1");
			break;
		// An unknown id adds no cat_id at all.
		default:
			break;
		}
		
		switch (currentF2Id) {
		case TAB_ID_TODAY:
			params.put("rank_id", "0");
			break;
		case TAB_ID_LAST_DAY:
			params.put("rank_id", "1");
			break;
		case TAB_ID_LAST_WEEK:
			params.put("rank_id", "3");
			break;
		default:
			break;
		}

		// Blocks until the reply arrives. The result is held in a final local so the posted
		// Runnable can read it.
		final String response = restClient.webGet("", params);
		Util.handler.post(new Runnable(){
			@Override
			public void run() {
				try {

					// connection通信成功時
					JSONObject obj = (JSONObject) new JSONTokener(response).nextValue();
					JSONArray arrayJson = obj.getJSONArray("NadeOneList");

					// The previous rows, adapter and ListView are dropped before rebuilding, so a
					// reload never shows stale entries.
					if (nadeWanBeanlist != null) {
						nadeWanBeanlist.clear();
					}
					nadeWanBeanlist = null;
					if (listView != null) {
						listView.setAdapter(null);
					}
					listView = null;
					listViewAdapter = null;
					nadeWanBeanlist = new ArrayList<RankingDto>();

					// count runs one ahead of i, so the first array element gets rank 1. Three
					// elements become ranks 1, 2 and 3, in reply order.
					for (int i = 0, count = 1; i < arrayJson.length(); i++, count++) {
						obj = arrayJson.getJSONObject(i);
						nadeWanBeanlist.add(new RankingDto(count, new Gson().fromJson(obj.toString(), NadeWanBean.class)));
					}

					// An empty NadeOneList array is not an error; it shows the "no data" text
					// instead of a list.
					if (nadeWanBeanlist.size() > 0) {
						// 取得成功
						// リスト作成
						listView = new ListView(Util.currentActivity);
						listView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
						listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
						listView.setDrawingCacheEnabled(true);

						// アダプタ作成
						listViewAdapter = new NadeWanAdapter(Util.currentActivity, nadeWanBeanlist, currentF1Id, currentF2Id);

						// アダプタセット
						listView.setAdapter(listViewAdapter);
				
						// 表示 layoutもrefresh
						itemLayout.removeAllViews();
						// The new ListView replaces whatever the previous load or status text left
						// in itemLayout.
						itemLayout.addView(listView);

					} else {

						//データなし
						TextView tv = new TextView(Util.currentActivity);
						tv.setText("no data...");
						itemLayout.removeAllViews();
						itemLayout.addView(tv);

				
					}

				} catch (Exception e) {
			
					// connection失敗

					TextView tv = new TextView(Util.currentActivity);
					tv.setText("connection failed...");
					itemLayout.removeAllViews();
					itemLayout.addView(tv);
				}
			}
		});
	}

	public void close() {
		logMessage(LOG_TAG, "close()");
		// Cleanup happens in the OnDismissListener set in open, not here. This must only be called
		// while the dialog exists.
		dialog.dismiss();
	}

	public void dispose() {
		// Nulls the static view references so the next open builds fresh ones, then hands control
		// back to GLGame.
		logMessage(LOG_TAG, "dispose()");

		// 各種クリーニング
		itemLayout = null;
		dialog = null;
		h1_iv_1 = null;
		h1_iv_2 = null;
		h2_rb_1 = null;
		h2_rb_2 = null;
		h2_rb_3 = null;
		f1_iv_1 = null;
		
		// アダプタ削除
		if (nadeWanBeanlist != null) {
			nadeWanBeanlist.clear();
		}
		nadeWanBeanlist = null;
		if (listView != null) {
			listView.setAdapter(null);
		}
		listView = null;
		listViewAdapter = null;

		// 最後にGLGameに終了するようにcall
		gLGame.closeRankingDialog();
		// Cleared only after closeRankingDialog, which needs it. From here on, open cannot run
		// until a new RankingDialog sets it again.
		gLGame = null;
		System.gc();
	}

	/**
	 * Discards its arguments, so every log call in this class has no effect.
	 */
	public void logMessage(String TAG, String message) {
	}

	/**
	 * The started thread fetches the list; the views are updated on the UI thread, and then the
	 * spinner goes through a Handler bound to the thread that built the loader.
	 */
	private class RankingLoader implements Runnable {

		/**
		 * Non-null while a load is running. start and cancel use it as their guard, so each runs
		 * its body at most once per loader.
		 */
		private Thread progressThread;
		private ProgressDialog progressDialog;
		private Handler handler;

		/**
		 * コンストラクタ
		 * 
		 * @param context
		 *            利用するContext
		 */
		public RankingLoader(Context context) {
			// 少々時間がかかる処理なのでプログレスバー表示を準備
			this.progressDialog = new ProgressDialog(context);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setMessage("now loading...");
			// Not cancelable, so the user cannot dismiss the spinner; only cancel() does.
			this.progressDialog.setCancelable(false);

			handler = new Handler();
		}

		@Override
		public void run() {

			// レイアウトセット
			setNadeWanLayout();
			// Posted after setNadeWanLayout returns, so the spinner is dismissed and isLoading
			// cleared only after the request has finished and the view update has been queued.
			handler.post(new Runnable() {
				public void run() {
					RankingLoader.this.cancel(); // 破棄
				}
			});
		}

		/**
		 * 実行開始
		 */
		public void start() {

			// Sets isLoading before the thread starts, so a click on the same tabs during the load
			// still passes setState's check and starts another loader.
			if (this.progressThread == null) {
				isLoading = true;
				progressDialog.show();
				progressThread = new Thread(this);
				progressThread.start();
			}
		}

		/**
		 * 処理終了
		 */
		public void cancel() {
			if (this.progressThread != null) {
				// Clearing isLoading lets setState skip a click on the tabs that are already
				// showing.
				isLoading = false;
				progressDialog.dismiss();
				this.progressThread = null;
			}
		}
	}

}
