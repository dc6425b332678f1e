/*
 * Shows a full-screen dialog with a presents tab and a history tab, each listing one page of items
 * fetched from a REST service into a ListView. All state is static: the constructor stores the
 * game and restores the last tab from shared preferences, open() builds the views and calls
 * loadData(), and each click passes through setLayoutStatus(), which decides whether the tab or
 * page changed and so whether to reload. Network calls block on worker threads, and view updates
 * are posted to Util.handler. Dismissing the dialog runs dispose(), which saves the tab, nulls the
 * view fields and calls the game's closePresentBox(); the posted callbacks check those fields for
 * null for this reason.
 */
package com.beldavan.glgame.presentbox;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PresentBoxDialog {
	private static final String LOG_TAG = "PresentBoxDialog";

	/**
	 * Used both as the shared-preferences file name and as the key inside that file.
	 */
	private static final String PREF_KEY_LAST_TAB_ID = "present_dialog_last_tab_id";

	/**
	 * Equal to TAB_ID_PRESENT, so with no saved preference the presents tab opens first.
	 */
	private static final int TAB_ID_DEFAULT = 1;

	private static final int TAB_ID_PRESENT = 1;
	private static final int TAB_ID_HISTORY = 2;

	/**
	 * Highest page number, taken from the server's page_max. It starts at 1, so next and previous
	 * do nothing until a load succeeds. Being static, it keeps the last value across dialogs.
	 */
	private static int currentPageMAX = 1;

	private static final int PAGE_NO_FIRST = 1;

	/**
	 * Rebuilt on every successful load and handed to the list adapter.
	 */
	private static List<UserPresentBean> presentList;
	/**
	 * Parameters for the claim request, rebuilt on each getPresentItem() call.
	 */
	private static List<NameValuePair> nameValuePairs;

	private static GLGame gLGame;

	private static Dialog dialog;

	/**
	 * Stops open() from building a second dialog. Only the dismiss listener clears it.
	 */
	private static boolean isOpen;

	private static int currentTabId;
	private static int currentPageNo;

	private static ImageView presentButton;
	private static ImageView historyButton;
	private static ImageView nextButton;
	private static ImageView previousButton;
	private static ImageView backButton;

	private static ListView mainListViewLayout;
	private static TextView mainTextViewLayout;
	private static TextView footerTextViewLayout;

	/**
	 * Each instance overwrites the shared static state: it replaces the game, restores the saved
	 * tab and resets the page to the first.
	 */
	public PresentBoxDialog(GLGame gLGame) {
		logMessage(LOG_TAG, "create()");

		PresentBoxDialog.gLGame = gLGame;

		isOpen = false;

		currentTabId = Util.currentActivity.getSharedPreferences( PREF_KEY_LAST_TAB_ID, Context.MODE_PRIVATE ).getInt(PREF_KEY_LAST_TAB_ID, TAB_ID_DEFAULT);
		currentPageNo = PAGE_NO_FIRST;
	}

	public void open() {
		logMessage(LOG_TAG, "open()");

		// A second open() while the dialog is showing only logs.
		if(! isOpen) {
			isOpen = true;

			dialog = new Dialog(
					Util.currentActivity,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
					);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setContentView(createDialogLayout());
			// Both close() and any other dismissal reach dispose() through this listener.
			dialog.setOnDismissListener(mOnDismissListener);
			dialog.show();

			// Runs after show(), with the tab restored by the constructor.
			loadData();
		}
	}

	/**
	 * Only dismisses the dialog; cleanup happens in the dismiss listener.
	 */
	public static void close() {
		logMessage(LOG_TAG, "close()");

		dialog.dismiss();
	}

	/**
	 * Returns true when the tab or page actually changed, which tells the caller to reload.
	 * Example with currentPageMAX 3: on tab 1, page 2, asking for page 3 is accepted; from page 3,
	 * asking for page 4 is rejected and nothing reloads. Asking for page 1 of the current tab from
	 * page 2 jumps back to page 1.
	 */
	private static boolean setLayoutStatus(int tabId, int pageNo) {
		logMessage(LOG_TAG, "setLayoutStatus(): tabId = " + tabId + ", pageNo = " + pageNo);

		boolean status = true;
		if ( currentTabId == tabId ) {
			if ( currentPageNo != pageNo && pageNo >= PAGE_NO_FIRST && pageNo <= currentPageMAX ) {
				// 	一致しないページを送る場合のみ更新通過
				currentPageNo = pageNo;
			}
			else {
				status = false;
			}
		}
		else {
			// A tab switch is always accepted and starts at page 1, with no range check.
			currentTabId = tabId;
			currentPageNo = PAGE_NO_FIRST;
		}

		return status;
	}

	/**
	 * Resets both buttons to their normal images, then highlights the current tab; an unknown id
	 * leaves both unhighlighted.
	 */
	private static void setTabImages() {
		logMessage(LOG_TAG, "setTabImages(): currentTabId = "+currentTabId+", currentPageNo = "+currentPageNo);

		presentButton.setImageResource(R.drawable.cus_bt_ev2_pr);
		historyButton.setImageResource(R.drawable.cus_bt_ev1_pr);

		switch(currentTabId) {
		case TAB_ID_PRESENT:
			presentButton.setImageResource(R.drawable.ev_pr_bt_2_on);
			break;
		case TAB_ID_HISTORY:
			historyButton.setImageResource(R.drawable.ev_pr_bt_1_on);
			break;
		default:
			break;
		}
	}

	private static void loadData() {
		logMessage(LOG_TAG, "loadLayout(): currentTabId = "+currentTabId+", currentPageNo = "+currentPageNo);

		final RestWebServiceClient client;
		// Picks the endpoint by tab. An unknown tab id returns before any view is touched.
		switch(currentTabId) {
		case TAB_ID_PRESENT:
			client = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/user/requestPresentList");
			break;
		case TAB_ID_HISTORY:
			client = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/user/requestPresentHistory");
			break;
		default:
			return;
		}

		final Map<String, String> params = new HashMap<String, String>();
		params.put("device_id", Util.getUserId());
		params.put("page_no", String.valueOf(currentPageNo));

		setMessage("now loading...");
		// Clears the old page at once, so it is not shown while the request runs.
		mainListViewLayout.setAdapter(null);

		// The server is asked on a thread of its own; the answer is shown on the UI thread, unless
		// the dialog has closed meanwhile.
		new Thread(new Runnable() {
			public void run() {
				// Blocks only this worker thread until the server answers.
				final String response = client.webGet( "", params );
				Util.handler.post(new Runnable() {
					public void run() {
						// The dialog may have been disposed while the request ran. Returning here
						// also skips the tab images and the footer.
						if (mainListViewLayout == null) {
							return;
						}
						try {
							// A response that is not a JSON object, or that lacks page_max or
							// present_list, throws and lands in the catch below.
							JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
							int pageMax = json.getInt( "page_max" );
							JSONArray itemArray = json.getJSONArray("present_list");

							if ( presentList != null ) {
								presentList.clear();
							}
							presentList = null;

							// Stored before the items are parsed, so a failure on a later item
							// still leaves the new page count in place.
							currentPageMAX = pageMax;
							presentList = new ArrayList<UserPresentBean>();

							for ( int i = 0; i < itemArray.length(); i++ ) {
								JSONObject itemObject = itemArray.getJSONObject(i);
								// Each item is converted by Gson from its own JSON text.
								UserPresentBean itemBean = new Gson().fromJson( itemObject.toString(), UserPresentBean.class );
								if(itemBean.getElementVolume() > 0) {
									// Present内容があれば、追加する
									presentList.add(itemBean);
								}
							}

							mainListViewLayout.setAdapter( new PresentListAdapter(Util.currentActivity, presentList) );

							if(presentList.size() <= 0) {
								setMessage("no data");
							}
							else {
								setMessage("");
							}

							logMessage(LOG_TAG, "loadLayout(): sucsess");
						} catch (Exception e) {
							mainListViewLayout.setAdapter(new PresentListAdapter(Util.currentActivity, new ArrayList<UserPresentBean>()));
							setMessage("connection failed...");
							logMessage(LOG_TAG, "loadLayout(): faild");
						}

						// Runs after both success and failure, so the highlighted tab always
						// matches currentTabId.
						setTabImages();

						// With page 2 of 5 this shows " 2 / 5 ".
						setFooterText(" " + currentPageNo + " / " + currentPageMAX + " ");
					}
				});
			}
		}).start();
	}

	/** Asks the server for the present; called on a thread of its own, it credits it on the UI thread. */
	public static boolean getPresentItem(final UserPresentBean present) {
		if ( nameValuePairs != null ) {
			nameValuePairs.clear();
		}
		nameValuePairs = null;

		RestWebServiceClient client = new RestWebServiceClient("http://203.0.113.10:8080/kingyocollectionweb/rest/user/requestPresentItem");
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", String.valueOf(Util.getUserId())));
		nameValuePairs.add(new BasicNameValuePair("present_id", String.valueOf(present.getId())));

		boolean result = false;
		try {
			// webPost blocks until the server answers. Any exception, including a missing or
			// non-boolean result field, counts as false.
			String response = client.webPost( "", nameValuePairs );
			JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
			result = json.getBoolean( "result" );
		} catch (Exception e) {
			result = false;
		}

		if(result) {
			// Copied into a local before posting, so the runnable uses the game captured now even
			// if dispose() nulls the field first.
			final GLGame game = gLGame;
			Util.handler.post(new Runnable() {
				@Override
				public void run() {
					game.sendPresentData( present );
					// Reloads the list only if the dialog is still open, so the claimed present
					// leaves the current page.
					if (mainListViewLayout != null) {
						loadData();
					}
				}
			});
		}

		return result;
	}

	/**
	 * Posting lets loadData() and its worker thread call this from any thread. The null check
	 * covers a dialog disposed before the runnable runs.
	 */
	private static void setMessage(final String message) {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				if(mainTextViewLayout != null) {
					mainTextViewLayout.setText(message);
				}
			}
		});
	}

	/**
	 * Same posting and null check as setMessage(), for the page indicator.
	 */
	private static void setFooterText(final String message) {
		Util.handler.post(new Runnable() {
			@Override
			public void run() {
				if(footerTextViewLayout != null) {
					footerTextViewLayout.setText(message);
				}
			}
		});
	}

	private static void dispose() {
		logMessage(LOG_TAG, "dispose()");

		// Saved first, so the next constructor reopens this tab. commit() writes synchronously.
		Util.currentActivity.getSharedPreferences( PREF_KEY_LAST_TAB_ID, Context.MODE_PRIVATE ).edit().putInt(PREF_KEY_LAST_TAB_ID, currentTabId).commit();

		dialog = null;

		// Detaching the adapter before dropping the view releases the present list the adapter
		// holds.
		if(mainListViewLayout != null) {
			mainListViewLayout.setAdapter(null);
		}
		mainListViewLayout = null;

		mainTextViewLayout = null;

		footerTextViewLayout = null;

		presentButton = null;
		historyButton = null;
		nextButton = null;
		previousButton = null;
		backButton = null;

		if(presentList != null) {
			presentList.clear();
		}
		presentList = null;

		if(nameValuePairs != null) {
			nameValuePairs.clear();
		}
		nameValuePairs = null;

		// Called while gLGame is still set, then cleared.
		gLGame.closePresentBox();
		gLGame = null;

		System.gc();
	}

	private static LinearLayout createDialogLayout() {

		// Gives each view a distinct id, counting up from 0, so the RelativeLayout BELOW and ABOVE
		// rules can refer to the header, footer and list.
		int cursor = 0;


		/** layout */
		LinearLayout headerLayout = null;
		LinearLayout footerLayout = null;

		/** button */
		LinearLayout headerButtonLayout = null;
		LinearLayout footerButtonLayout = null;

		/** main */
		RelativeLayout mainLayout = new RelativeLayout(Util.currentActivity);
		mainLayout.setId(cursor++);
		// All sizes are fractions of the display: header and footer 10% of its height each, list
		// 73%, page row 7%, message 4%.
		RelativeLayout.LayoutParams mainLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), (int)(Util.getDisplayHeight()));
		mainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(mainLayoutParam);
		mainLayout.setBackgroundResource(R.drawable.bg_event2);

		headerLayout = new LinearLayout(Util.currentActivity);
		headerLayout.setId(cursor++);
		RelativeLayout.LayoutParams headerLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), (int)(Util.getDisplayHeight() * 0.1f));
		headerLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		headerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		headerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerLayout.setLayoutParams(headerLayoutParam);
		{
			headerButtonLayout = new LinearLayout(Util.currentActivity);
			headerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Shared by both tab buttons, so each takes half the width.
			LinearLayout.LayoutParams headerButtonParam = new LinearLayout.LayoutParams((int)(Util.getDisplayWidth() * 0.5f), (int)(Util.getDisplayHeight() * 0.1f));
			presentButton = new ImageView(Util.currentActivity);
			presentButton.setId(cursor++);
			presentButton.setLayoutParams(headerButtonParam);
			presentButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			presentButton.setImageResource(R.drawable.cus_bt_ev2_pr);
			presentButton.setOnClickListener(mOnClickListener);
			headerButtonLayout.addView(presentButton);

			historyButton = new ImageView(Util.currentActivity);
			historyButton.setId(cursor++);
			historyButton.setLayoutParams(headerButtonParam);
			historyButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			historyButton.setImageResource(R.drawable.cus_bt_ev1_pr);
			historyButton.setOnClickListener(mOnClickListener);
			headerButtonLayout.addView(historyButton);
		}
		headerLayout.addView(headerButtonLayout);
		mainLayout.addView(headerLayout);

		footerLayout = new LinearLayout(Util.currentActivity);
		footerLayout.setId(cursor++);
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams footerLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), (int)(Util.getDisplayHeight() * 0.1f));
		footerLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		footerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		footerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerLayout.setLayoutParams(footerLayoutParam);
		{
			footerButtonLayout = new LinearLayout(Util.currentActivity);
			footerButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
			{
				backButton = new ImageView(Util.currentActivity);
				backButton.setId(cursor++);
				// Square: both sides are 10% of the display height.
				LinearLayout.LayoutParams backButtonParam = new LinearLayout.LayoutParams(((int)(Util.getDisplayHeight() * 0.1f)), ((int)(Util.getDisplayHeight() * 0.1f)));
				backButton.setLayoutParams(backButtonParam);
				backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				backButton.setImageResource(R.drawable.cus_bt_back);
				backButton.setOnClickListener(mOnClickListener);
				footerButtonLayout.addView(backButton);
			}
		}
		footerLayout.addView(footerButtonLayout);
		mainLayout.addView(footerLayout);


		/** mainListView */
		RelativeLayout itemMainLayout = new RelativeLayout(Util.currentActivity);
		itemMainLayout.setId(cursor++);
		RelativeLayout.LayoutParams itemMainLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		itemMainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		itemMainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Places the list area between the header and the footer.
		itemMainLayoutParam.addRule(RelativeLayout.BELOW, headerLayout.getId());
		itemMainLayoutParam.addRule(RelativeLayout.ABOVE, footerLayout.getId());
		itemMainLayout.setLayoutParams(itemMainLayoutParam);
		{
			mainTextViewLayout = new TextView(Util.currentActivity);
			mainTextViewLayout.setId(cursor++);
			RelativeLayout.LayoutParams mainTextViewLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), (int)(Util.getDisplayHeight() * 0.04f));
			// Both the message and the list are aligned to the top, so the message overlays the
			// top of the list.
			mainTextViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			mainTextViewLayout.setLayoutParams(mainTextViewLayoutParam);
			mainTextViewLayout.setGravity(Gravity.CENTER);
			mainTextViewLayout.setBackgroundColor(Color.TRANSPARENT);
			mainTextViewLayout.setTextColor(Color.WHITE);
			itemMainLayout.addView(mainTextViewLayout);

			mainListViewLayout = new ListView(Util.currentActivity);
			mainListViewLayout.setId(cursor++);
			RelativeLayout.LayoutParams mainListViewLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), (int)(Util.getDisplayHeight() * 0.73f));
			mainListViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			mainListViewLayout.setLayoutParams(mainListViewLayoutParam);
			mainListViewLayout.setBackgroundColor(Color.TRANSPARENT);
			mainListViewLayout.setCacheColorHint(Color.TRANSPARENT);
			mainListViewLayout.setDrawingCacheEnabled(true);
			itemMainLayout.addView(mainListViewLayout);

			LinearLayout pageLayout = new LinearLayout(Util.currentActivity);
			pageLayout.setId(cursor++);
			pageLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams pageLayoutParam = new RelativeLayout.LayoutParams((int)Util.getDisplayWidth(), (int)(Util.getDisplayHeight() * 0.07f));
			pageLayoutParam.addRule(RelativeLayout.BELOW, mainListViewLayout.getId());
			pageLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			pageLayout.setLayoutParams(pageLayoutParam);
			{
				LinearLayout pageButtonLayout = new LinearLayout(Util.currentActivity);
				pageButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
				{
					// The previous button, page text and next button each take a third of the
					// width.
					LinearLayout.LayoutParams pageButtonLayoutParam = new LinearLayout.LayoutParams(((int)(Util.getDisplayWidth() / 3.0f)), ((int)(Util.getDisplayHeight() * 0.07f)));

					previousButton = new ImageView(Util.currentActivity);
					previousButton.setId(cursor++);
					previousButton.setLayoutParams(pageButtonLayoutParam);
					previousButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
					previousButton.setImageResource(R.drawable.cus_bt_left);
					previousButton.setOnClickListener(mOnClickListener);
					pageButtonLayout.addView(previousButton);

					footerTextViewLayout = new TextView(Util.currentActivity);
					footerTextViewLayout.setId(cursor++);
					footerTextViewLayout.setLayoutParams(pageButtonLayoutParam);
					footerTextViewLayout.setGravity(Gravity.CENTER);
					footerTextViewLayout.setBackgroundColor(Color.TRANSPARENT);
					footerTextViewLayout.setTextColor(Color.BLACK);
					// Placeholder until the first load sets the real page count.
					footerTextViewLayout.setText(" 1 / 1 ");
					pageButtonLayout.addView(footerTextViewLayout);

					nextButton = new ImageView(Util.currentActivity);
					nextButton.setId(cursor++);
					nextButton.setLayoutParams(pageButtonLayoutParam);
					nextButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
					nextButton.setImageResource(R.drawable.cus_bt_right);
					nextButton.setOnClickListener(mOnClickListener);
					pageButtonLayout.addView(nextButton);
				}

				pageLayout.addView(pageButtonLayout);
			}
			itemMainLayout.addView(pageLayout);
		}

		mainLayout.addView(itemMainLayout);

		LinearLayout rootLayout = new LinearLayout(Util.currentActivity);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.addView(mainLayout);

		return rootLayout;
	}


	/**
	 * Shared by all five buttons; it tells them apart by comparing the clicked view with the
	 * static fields.
	 */
	private static View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			boolean buttonClick = false;
			// The click sound plays even when the click changes nothing.
			Assets.playSound(Assets.se_click_up);

			if ( view == presentButton ) {
				logMessage(LOG_TAG, "onClick() presentButton.");
				buttonClick = setLayoutStatus(TAB_ID_PRESENT, PAGE_NO_FIRST);
			}
			else if ( view == historyButton ) {
				logMessage(LOG_TAG, "onClick() historyButton.");
				buttonClick = setLayoutStatus(TAB_ID_HISTORY, PAGE_NO_FIRST);
			}
			else if ( view == nextButton ) {
				logMessage(LOG_TAG, "onClick() nextButton.");
				buttonClick = setLayoutStatus(currentTabId, currentPageNo+1);
			}
			else if ( view == previousButton ) {
				logMessage(LOG_TAG, "onClick() previousButton.");
				buttonClick = setLayoutStatus(currentTabId, currentPageNo-1);
			}
			else if ( view == backButton ) {
				logMessage(LOG_TAG, "onClick() backButton.");
				// Leaves buttonClick false, so no reload follows the close.
				close();
			}

			// Reloads only when setLayoutStatus() reported a real change.
			if (view != null && buttonClick) {
				loadData();
			}
		}
	};

	private static DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Cleared before dispose(), so a later open() can build a fresh dialog.
			isOpen = false;
			dispose();
		}
	};

	private static void logMessage(String TAG, String message) {
		Log.d(TAG, message);
	}
}
