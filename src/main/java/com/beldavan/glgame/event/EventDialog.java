/*
 * Shows a full-screen event dialog with three tabs (event info, user ranking, rewards) and a back
 * button, all built in code over the game activity. open() builds the view tree, then setState
 * picks a tab, swaps button images and background, shows a loading label and starts a
 * RankingLoader. The loader calls setTabLayout on a new thread, where one of three load methods
 * makes a blocking REST GET and posts parsing and view building to Util.handler; a second post
 * then dismisses the spinner. The info tab has to load first, because it stores the event id and
 * ranking type the other two requests need, and setState forces the info tab while no event id is
 * known. Views and most state sit in static fields shared by every instance; dismissing the dialog
 * runs dispose, which drops them and notifies the game.
 */
package com.beldavan.glgame.event;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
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

public class EventDialog {

	/**
	 * Also serves as the analytics page name tracked in open().
	 */
	private static final String LOG_TAG = "RankingDialog";
	/**
	 * Replaced by a new loader on every tab change that passes the checks in setState.
	 */
	private static RankingLoader loader;
	
	private static final int TAB_ID_INFO = 0;
	private static final int TAB_ID_RANK = 1;
	private static final int TAB_ID_REWD = 2;
	/**
	 * Tab shown now (0 info, 1 rank, 2 reward); restored from and saved to shared preferences so
	 * the dialog reopens on the last tab.
	 */
	private static int currentH1Id;
	
	/**
	 * Guards open() against building a second dialog; cleared in the dismiss listener.
	 */
	private static boolean isOpen;
	/**
	 * True from a loader's start until its cancel; setState ignores tab clicks meanwhile.
	 */
	private static boolean isLoading;
	/**
	 * Lets the first setState after open load the restored tab even though it equals currentH1Id.
	 */
	private static boolean isOpenFirstTime;
	
	private static RelativeLayout mainLayout;
	private static Dialog dialog;
	private static GLGame gLGame;

	private static LinearLayout itemLayout;
	
	/**
	 * Header tab buttons; onClick tells them apart by object identity, so these must be the same
	 * objects added to the layout.
	 */
	private static ImageView h1_iv_1;
	private static ImageView h1_iv_2;
	private static ImageView h1_iv_3;
	/**
	 * Footer back button; clicking it dismisses the dialog.
	 */
	private static ImageView f1_iv_1;
	
	private static final String PREF_KEY_LAST_H1_ID = "event_dialog_last_h1_id";
	
	/**
	 * Ranking rows of the last rank load, handed to EventRankingAdapter; cleared before each
	 * reload and in dispose.
	 */
	private List<EventUserRankDto> eventUserRankDto;
	private ListView listView;
	private ListAdapter listViewAdapter;
	
	/**
	 * Reward rows of the last reward load, handed to EventRewardAdapter.
	 */
	List<EventRewardDto> eventRewardList;
	/**
	 * Both stay -1 until an info load parses an event; rank needs both, reward needs the id. Being
	 * static, they survive dispose and carry into the next dialog.
	 */
	private static int currentEventId = -1;
	private static int currentRankType = -1;
	
	public EventDialog(GLGame a_gLGame){
		logMessage(LOG_TAG, "create()");
		gLGame = a_gLGame;
		isOpen = false;
		isLoading = false;
		// Restores the last tab, or 0 (info) when nothing was saved.
		currentH1Id = a_gLGame.getSharedPreferences(PREF_KEY_LAST_H1_ID, Activity.MODE_PRIVATE).getInt(PREF_KEY_LAST_H1_ID, 0);
	}
	
	public void open(){
		Util.analytics.trackPageView(LOG_TAG);
		
		logMessage(LOG_TAG, "open()");
		// A second call while open does nothing, so repeated calls cannot stack dialogs.
		if(isOpen == false){
			isOpen = true;
			isOpenFirstTime = true;
			
			dialog = new Dialog(gLGame, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			OnClickListener mOnClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each click on one of the four buttons plays the click sound before acting.
					if(v != null){Assets.playSound(Assets.se_click_up);}
					if(v == f1_iv_1){
						close();
					}else if(v == h1_iv_1){
						setState(TAB_ID_INFO);
					}else if(v == h1_iv_2){ 
						setState(TAB_ID_RANK);
					}else if(v == h1_iv_3){
						setState(TAB_ID_REWD);
					}
				}
			};
			
			// Sequential ids; the item area's BELOW and ABOVE rules find the header and footer by
			// these ids.
			int autoInc = 0;
			
			mainLayout = new RelativeLayout(gLGame);
			mainLayout.setId(autoInc++);
			LayoutParams mainLayoutParam = new LayoutParams(
					(int)Util.getDisplayWidth(),
					(int)Util.getDisplayHeight()
					);
			mainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mainLayout.setLayoutParams(mainLayoutParam);
			
			///////////////////
			//HEADDER BUTTON LAYOUT
			///////////////////
			
			LinearLayout headerLayout = new LinearLayout(gLGame);
			headerLayout.setId(autoInc++);
			// Header is full width and 8% of display height, e.g. 153 px on a 1920 px tall display
			// (0.08 × 1920 = 153.6, truncated).
			LayoutParams headerLayoutParam = new LayoutParams(
					(int)(Util.getDisplayWidth()),
					(int)(Util.getDisplayHeight()*0.08f)
					);
			headerLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			headerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			headerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			headerLayout.setLayoutParams(headerLayoutParam);
			
			LinearLayout headerButtonLayout = new LinearLayout(gLGame);
			headerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
			// One shared params object gives each of the three tabs a third of the width, e.g. 360
			// px on a 1080 px wide display.
			LinearLayout.LayoutParams headerButtonParam = new LinearLayout.LayoutParams(
					(int)(Util.getDisplayWidth()/3f),
					(int)(Util.getDisplayHeight()*0.08f)
					);
			
			h1_iv_1 = new ImageView(gLGame);
			h1_iv_1.setId(autoInc++);
			h1_iv_1.setLayoutParams(headerButtonParam);
			h1_iv_1.setScaleType(ImageView.ScaleType.FIT_CENTER);
			h1_iv_1.setImageResource(R.drawable.cus_bt_ev1);
			h1_iv_1.setOnClickListener(mOnClickListener);
			headerButtonLayout.addView(h1_iv_1);
			
			h1_iv_2 = new ImageView(gLGame);
			h1_iv_2.setId(autoInc++);
			h1_iv_2.setLayoutParams(headerButtonParam);
			h1_iv_2.setScaleType(ImageView.ScaleType.FIT_CENTER);
			h1_iv_2.setImageResource(R.drawable.cus_bt_ev2);
			h1_iv_2.setOnClickListener(mOnClickListener);
			headerButtonLayout.addView(h1_iv_2);

			h1_iv_3 = new ImageView(gLGame);
			h1_iv_3.setId(autoInc++);
			h1_iv_3.setLayoutParams(headerButtonParam);
			h1_iv_3.setScaleType(ImageView.ScaleType.FIT_CENTER);
			h1_iv_3.setImageResource(R.drawable.cus_bt_ev3);
			h1_iv_3.setOnClickListener(mOnClickListener);
			headerButtonLayout.addView(h1_iv_3);
			
			headerLayout.addView(headerButtonLayout);
			mainLayout.addView(headerLayout);
			
			///////////////////
			//FOOTTER BUTTON LAYOUT
			///////////////////
			
			LinearLayout footerLayout = new LinearLayout(gLGame);
			footerLayout.setId(autoInc++);
			footerLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams footerLayoutParam = new LayoutParams(
					(int)Util.getDisplayWidth(),
					(int)(Util.getDisplayHeight()*0.08f)
					);
			footerLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			footerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			footerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			footerLayout.setLayoutParams(footerLayoutParam);
			
			LinearLayout footerButtonLayout = new LinearLayout(gLGame);
			footerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Both sides come from display height: 10% wide and 8% high, so 192 × 153 px on a 1920
			// px tall display.
			LinearLayout.LayoutParams backButtonParam = new LinearLayout.LayoutParams(
					(int)(Util.getDisplayHeight()*0.1f),
					(int)(Util.getDisplayHeight()*0.08f)
					);
			
			f1_iv_1 = new ImageView(gLGame);
			f1_iv_1.setId(autoInc++);
			f1_iv_1.setLayoutParams(backButtonParam);
			f1_iv_1.setScaleType(ImageView.ScaleType.FIT_CENTER);
			f1_iv_1.setImageResource(R.drawable.cus_bt_back);
			f1_iv_1.setOnClickListener(mOnClickListener);
			footerButtonLayout.addView(f1_iv_1);
			
			footerLayout.addView(footerButtonLayout);
			mainLayout.addView(footerLayout);
			
			///////////////////
			//ITEM LISTVIEW LAYOUT
			///////////////////
			
			LinearLayout itemMainLayout = new LinearLayout(gLGame);
			itemMainLayout.setId(autoInc++);
			itemMainLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams itemMainLayoutParam = new LayoutParams(
					(int)Util.getDisplayWidth(),
					LayoutParams.WRAP_CONTENT
					);
			itemMainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			itemMainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Placing the content area between header and footer keeps it from overlapping the
			// buttons.
			itemMainLayoutParam.addRule(RelativeLayout.BELOW,headerLayout.getId());
			itemMainLayoutParam.addRule(RelativeLayout.ABOVE,footerLayout.getId());
			itemMainLayout.setLayoutParams(itemMainLayoutParam);
			
			itemLayout = new LinearLayout(gLGame);
			itemLayout.setId(autoInc++);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			// 5% horizontal and 2% vertical padding around the tab content.
			itemLayout.setPadding(
					(int)(Util.getDisplayWidth()*0.05f),
					(int)(Util.getDisplayHeight()*0.02f),
					(int)(Util.getDisplayWidth()*0.05f),
					(int)(Util.getDisplayHeight()*0.02f)
					);
			LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT
					);
			itemLayout.setLayoutParams(itemLayoutParam);
			
			itemMainLayout.addView(itemLayout);
			mainLayout.addView(itemMainLayout);
			
			LinearLayout rootLayout = new LinearLayout(gLGame);
			rootLayout.setGravity(Gravity.CENTER);
			rootLayout.addView(mainLayout);
			
			dialog.setContentView(rootLayout);
			
			// Any dismissal, by the back button via close() or otherwise, clears isOpen and frees
			// everything in dispose.
			dialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isOpen = false;
					dispose();
				}
			});
			
			// The dialog is shown first, then the restored tab is loaded by setState.
			dialog.show();
			
			//デフォルト画面の設定
			setState(currentH1Id);
			
		}
	}
	
	//////////////////////////////////////////
	//画面切り替え時の処理
	//////////////////////////////////////////
	
	private void setState(Integer catId) {
		// Switches to tab catId: resets the three button images, lights the chosen one, sets
		// background and content size, shows loading text, starts a loader and saves the tab.
		logMessage(LOG_TAG, "loadLayout(): catId=" + catId);
		
		//FIXME 一度イベントが無いと判断されたら設定できない様にEVENTINFOボタンの所は固定にしておく
		if(currentEventId < 0){
			// Until an info load has set an event id, any tab request becomes the info tab.
			catId = TAB_ID_INFO;
		}
		
		// リロードしない場合のチェック
		if (isOpenFirstTime){
			isOpenFirstTime = false;
		}else{
			// After the first call, requests are ignored while a load runs or when the tab is
			// already shown, so repeated clicks start no parallel requests.
			if(isLoading || (catId == currentH1Id)) return;
		}
		
		// ボタンを対象(オフ)に戻す
		h1_iv_1.setImageResource(R.drawable.cus_bt_ev1);
		// Resetting all three images first means only the case below shows a lit button.
		h1_iv_2.setImageResource(R.drawable.cus_bt_ev2);
		h1_iv_3.setImageResource(R.drawable.cus_bt_ev3);
		
		// 選択したカテゴリに応じて背景画像変更
		switch (catId) {
		case TAB_ID_INFO:
			h1_iv_1.setImageResource(R.drawable.ev_bt_1_on);
			mainLayout.setBackgroundResource(R.drawable.bg_event);
			currentH1Id = catId;
			break;
		case TAB_ID_RANK:
			h1_iv_2.setImageResource(R.drawable.ev_bt_2_on);
			mainLayout.setBackgroundResource(R.drawable.bg_event2);
			currentH1Id = catId;
			//アイテムレイアウトの伸縮可能の為のパラメータ設定
			LinearLayout.LayoutParams itemLayoutParamRank = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT
					);
			// Rank tab lets the content area grow with the header line and list.
			itemLayout.setLayoutParams(itemLayoutParamRank);
			break;
		case TAB_ID_REWD:
			h1_iv_3.setImageResource(R.drawable.ev_bt_3_on);
			mainLayout.setBackgroundResource(R.drawable.bg_event);
			currentH1Id = catId;
			//アイテムレイアウトの伸縮不可能の為のパラメータ設定
			LinearLayout.LayoutParams itemLayoutParamRewd = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					(int) (Util.getDisplayHeight()*0.668f)
					);
			// Reward tab fixes the content height at 66.8% of the display, e.g. 1282 px on a 1920
			// px tall display.
			itemLayout.setLayoutParams(itemLayoutParamRewd);
			break;
		// A value outside 0 to 2 returns here before currentH1Id, the loading label or the saved
		// preference change.
		default:
			return;
		}
		
		// Placeholder stays until the posted result replaces it, and also stays when a load method
		// returns before posting.
		setLoadingText();
		
		// A fresh loader per switch; its start() guard covers only that instance, so the isLoading
		// check above is what blocks overlapping loads.
		loader = new RankingLoader(gLGame);
		loader.start();
		// カテゴリIDを保存
		gLGame.getSharedPreferences(PREF_KEY_LAST_H1_ID, Activity.MODE_PRIVATE).edit().putInt(PREF_KEY_LAST_H1_ID, currentH1Id).commit();
	}

	/**
	 * Runs on the loader thread and dispatches on currentH1Id, which setState set before starting
	 * the loader.
	 */
	private void setTabLayout() {
		logMessage(LOG_TAG, "setTabLayout()");
		switch(currentH1Id){
		case TAB_ID_INFO:
			loadEventInfo();
			break;
		case TAB_ID_RANK:
			loadEventRank();
			break;
		case TAB_ID_REWD:
			loadEventReward();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows a non-cancelable spinner while one tab load runs on a background thread.
	 */
	private class RankingLoader implements Runnable {
		private ProgressDialog progressDialog;
		private Thread progressThread;
		private Handler handler;
		
		public RankingLoader(Context context) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("now loading...");
			progressDialog.setCancelable(false);
			// Bound to the thread that builds the loader, the UI thread in setState, so cancel()
			// runs there.
			handler = new Handler();
		}
		
		// The tab is asked for on this thread and shown on the UI thread; then the spinner goes.
		@Override
		public void run() {
			// Blocks on the network here; the load method has queued its view update on
			// Util.handler before the cancel post is queued.
			setTabLayout();
			handler.post(new Runnable(){
				@Override
				public void run() {
					cancel();
				}
			});
		}
		
		public void start(){
			// Calling start again on the same loader does nothing while its thread is set.
			if(progressThread == null){
				isLoading = true;
				progressDialog.show();
				progressThread = new Thread(this);
				progressThread.start();
			}
		}
		
		public void cancel(){
			// A no-op unless start ran; clearing isLoading lets setState accept tab clicks again.
			if(progressThread != null){
				isLoading = false;
				progressDialog.dismiss();
				progressThread = null;
			}
		}
	}
	
	///////////////////////////////////
	//拡張EVENT INFO
	///////////////////////////////////
	
	public void loadEventInfo()
	{
		logMessage(LOG_TAG, "loadEventInfo()");
		
		// Blocking GET sending only the device id; it runs on the loader thread, not the UI
		// thread.
		RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/battle/LoadCurrentEvent");
		Map<String, String> params = new HashMap<String, String>();
		params.put("device_id", Util.getUserId());
		final String response = restClient.webGet("", params);
		// Views may only be touched on the UI thread, so parsing and layout changes are posted
		// with the response captured as final.
		Util.handler.post(new Runnable(){
			@Override
			public void run() {
				try{
					// A null or non-JSON response or a missing EventInfoBean key throws into the
					// catch, which shows the connection-failed text.
					JSONObject object = (JSONObject) new JSONTokener(response).nextValue();
					EventInfoDto eventInfoDto = new Gson().fromJson(object.getJSONObject("EventInfoBean").toString(), EventInfoDto.class);
					if(eventInfoDto != null){
						// These two values gate the rank and reward requests and unlock their tabs
						// in setState.
						currentEventId = eventInfoDto.getEventId();
						currentRankType = eventInfoDto.getRankingType01();
				
						ScrollView scrollView = new ScrollView(gLGame);
						// Text scrolls inside a box 90% of display width and 70% of its height.
						scrollView.setLayoutParams(new ViewGroup.LayoutParams(
								(int)(Util.getDisplayWidth()*0.9f),
								(int)(Util.getDisplayHeight()*0.7f)
								));
				
						TextView tv2 = new TextView(Util.currentActivity);
						// Event name, period, description, rules and notes, with sections
						// separated by R.string.sys_kai strings.
						tv2.setText(new StringBuilder()
							.append(eventInfoDto.getEventName())
							.append(gLGame.getString(R.string.sys_kai))
							.append(gLGame.getString(R.string.sys_kai))
							.append("◆イベント期間:")
							.append(gLGame.getString(R.string.sys_kai))
							.append(eventInfoDto.getTtlStartDatetime())
							.append("　～　")
							.append(eventInfoDto.getTtlEndDatetime())
							.append(gLGame.getString(R.string.sys_kai))
							.append(gLGame.getString(R.string.sys_kai))
							.append("◆説明:")
							.append(gLGame.getString(R.string.sys_kai))
							.append(eventInfoDto.getDescription01())
							.append(gLGame.getString(R.string.sys_kai))
							.append(gLGame.getString(R.string.sys_kai))
							.append("◆ルール:")
							.append(gLGame.getString(R.string.sys_kai))
							.append(eventInfoDto.getDescription02())
							.append(gLGame.getString(R.string.sys_kai))
							.append(gLGame.getString(R.string.sys_kai))
							.append("◆注意事項:")
							.append(gLGame.getString(R.string.sys_kai))
							.append(eventInfoDto.getDescription03())
							.append(gLGame.getString(R.string.sys_kai))
							.toString());
				
						tv2.setTextColor(android.graphics.Color.BLACK);//文字の色
				
						scrollView.addView(tv2);
				
						// Removing first replaces the loading placeholder instead of appending
						// below it.
						itemLayout.removeAllViews();
						itemLayout.addView(scrollView);
					}else{
						TextView tv2 = new TextView(Util.currentActivity);
						tv2.setText("現在開催中のイベントはありません...");
						tv2.setTextColor(android.graphics.Color.BLACK);//文字の色
				
						itemLayout.removeAllViews();
						itemLayout.addView(tv2);
					}
				}catch(Exception e){
					TextView tv2 = new TextView(Util.currentActivity);
					tv2.setText("connection failed...");
					itemLayout.removeAllViews();
					itemLayout.addView(tv2);
				}
			}
		});
	}

	///////////////////////////////////
	//拡張EVENT RANK
	///////////////////////////////////
	
	public void loadEventRank()
	{
		logMessage(LOG_TAG, "loadEventRank()");
		
		RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/battle/LoadEventUserRank");
		Map<String, String> params = new HashMap<String, String>();
		params.put("device_id", Util.getUserId());
		// Without an event id or rank type no request is made; the loader still dismisses the
		// spinner and the loading text remains.
		if(currentEventId != -1){
			params.put("event_id", String.valueOf(currentEventId));
		}else{
			return;
		}
		
		if(currentRankType != -1){
			params.put("type_id", String.valueOf(currentRankType));
		}else{
			return;
		}

		final String response = restClient.webGet("", params);
		Util.handler.post(new Runnable(){
			@Override
			public void run() {
				try{
					JSONObject object = (JSONObject) new JSONTokener(response).nextValue();
					JSONArray arrayJson = object.getJSONArray("EventUserRankDtoList");
					// A self entry without a user name counts as unranked and is shown with a
					// placeholder label and blank points.
					EventUserRankDto selfUserRankDto = new Gson().fromJson(object.getJSONObject("SelfUserRankDto").toString(), EventUserRankDto.class);
					String selfRank;
					String selfPoints;
					if(selfUserRankDto != null && selfUserRankDto.getUserName() != null){
						selfRank = selfUserRankDto.getUserRank() + "位";
						selfPoints = selfUserRankDto.getUserValue() + "pt";	
					}else{
						selfRank = "圏外";
						selfPoints = "  ";
					}
			
					// Old rows and adapter are dropped before the new rows are parsed; if parsing
					// then fails, the catch shows the failure text and these stay null.
					if(eventUserRankDto != null){eventUserRankDto.clear();}
					eventUserRankDto = null;
					if(listView != null){listView.setAdapter(null);}
					listView = null;
					listViewAdapter = null;
			
					eventUserRankDto = new ArrayList<EventUserRankDto>();
			
					// Gson turns each array element into one row, kept in server order.
					for (int i = 0; i < arrayJson.length(); i++) {
						JSONObject obj = arrayJson.getJSONObject(i);
						eventUserRankDto.add(new Gson().fromJson(obj.toString(), EventUserRankDto.class));
		            }
			
					// The own-rank line is shown only when at least one row came back; an empty
					// list shows "no data...".
					if(eventUserRankDto.size() > 0){
						TextView textView = new TextView(Util.currentActivity);
						textView.setTextColor(android.graphics.Color.BLACK);
						textView.setLayoutParams(new ViewGroup.LayoutParams(
								(int) Util.getDisplayWidth(),
								(int) (Util.getDisplayHeight()*0.04f)));
						textView.setText(" 現在の順位: " + selfRank + " " + selfPoints);
				
						listView = new ListView(Util.currentActivity);
						listView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
						listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
						listView.setDrawingCacheEnabled(true);
						listViewAdapter = new EventRankingAdapter(Util.currentActivity, eventUserRankDto);
						listView.setAdapter(listViewAdapter);
				
						itemLayout.removeAllViews();
						itemLayout.addView(textView);
						itemLayout.addView(listView);
					}else{
						TextView tv2 = new TextView(Util.currentActivity);
						tv2.setText("no data...");
						itemLayout.removeAllViews();
						itemLayout.addView(tv2);
					}
				}catch(Exception e){
					TextView tv2 = new TextView(Util.currentActivity);
					tv2.setText("connection failed...");
					itemLayout.removeAllViews();
					itemLayout.addView(tv2);
				}
			}
		});
	}
	
	///////////////////////////////////
	//拡張EVENT REWARD
	///////////////////////////////////
	
	public void loadEventReward()
	{
		logMessage(LOG_TAG, "loadEventReward()");
		
		RestWebServiceClient restClient = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/battle/LoadEventRewards");
		Map<String, String> params = new HashMap<String, String>();
		params.put("device_id", Util.getUserId());
		// The reward request needs only the event id, not the rank type.
		if(currentEventId != -1){
			params.put("event_id", String.valueOf(currentEventId));
		}else{
			return;
		}
		
		final String response = restClient.webGet("", params);
		Util.handler.post(new Runnable(){
			@Override
			public void run() {
				try{
					JSONObject object = (JSONObject) new JSONTokener(response).nextValue();
					JSONArray arrayJson = object.getJSONArray("EventRewardBeanList");
			
					// Same clear-and-rebuild as the rank tab; listView and listViewAdapter serve
					// both tabs, so a switch replaces one list with the other.
					if(eventRewardList != null){eventRewardList.clear();}
					eventRewardList = null;
					if(listView != null){listView.setAdapter(null);}
					listView = null;
					listViewAdapter = null;
			
					eventRewardList = new ArrayList<EventRewardDto>();
			
					for (int i = 0; i < arrayJson.length(); i++) {
						JSONObject obj = arrayJson.getJSONObject(i);
						eventRewardList.add(new Gson().fromJson(obj.toString(), EventRewardDto.class));
		            }
			
					if(eventRewardList.size() > 0){
						listView = new ListView(Util.currentActivity);
						listView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
						listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
						listView.setDrawingCacheEnabled(true);
						listViewAdapter = new EventRewardAdapter(Util.currentActivity, eventRewardList);
						listView.setAdapter(listViewAdapter);
						itemLayout.removeAllViews();
						itemLayout.addView(listView);
					}else{
						TextView tv2 = new TextView(Util.currentActivity);
						tv2.setText("no data...");
						itemLayout.removeAllViews();
						itemLayout.addView(tv2);
					}
				}catch(Exception e){
					TextView tv2 = new TextView(Util.currentActivity);
					tv2.setText("connection failed...");
					itemLayout.removeAllViews();
					itemLayout.addView(tv2);
				}
			}
		});
	}
	
	
	///////////////////////////////////
	//共通
	///////////////////////////////////	
	
	public void close() {
		logMessage(LOG_TAG, "close()");
		// Dismissing triggers the listener set in open, which calls dispose.
		dialog.dismiss();
	}

	/**
	 * Drops every view reference and list, then calls closeEventDialog before clearing gLGame, so
	 * that call has to come first. currentH1Id, currentEventId and currentRankType keep their
	 * values.
	 */
	public void dispose() {
		logMessage(LOG_TAG, "dispose()");
		itemLayout = null;
		dialog = null;
		h1_iv_1 = null;
		h1_iv_2 = null;
		h1_iv_3 = null;
		f1_iv_1 = null;
		mainLayout = null;
		
		if(eventUserRankDto != null){eventUserRankDto.clear();}
		eventUserRankDto = null;
		if(eventRewardList != null){eventRewardList.clear();}
		eventRewardList = null;
		if(listView != null){listView.setAdapter(null);}
		listView = null;
		listViewAdapter = null;
		
		gLGame.closeEventDialog();
		gLGame = null;
		System.gc();
	}

	public void logMessage(final String TAG, final String message) {
	}
	
	/**
	 * Replaces the content area with a black loading label; itemLayout must exist, so it runs only
	 * after open has built the views.
	 */
	private void setLoadingText(){
		TextView tv2 = new TextView(Util.currentActivity);
		tv2.setText("Now Loading...");
		tv2.setTextColor(android.graphics.Color.BLACK);
		itemLayout.removeAllViews();
		itemLayout.addView(tv2);
	}
	
}
