/*
 * Builds an AdMob banner that runs through mediation, and provides the comma-list parsing that the
 * custom event classes use for their server parameters. createAd records the activity, creates a
 * standard banner for the given unit ID, attaches InMobi and i-mobile network extras to one
 * request, loads it and adds the view to the layout. StringToMap splits text on commas and hands
 * the pieces to CollectionToMap, which pairs them up as key, value, key, value.
 */
package com.beldavan.android.customads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.imobile.IMobileExtras;
import com.google.ads.mediation.inmobi.InMobiAdapterExtras;

import java.util.HashMap;
import java.util.Map;

/**
 * Mediationとしてadmobに間に入る時の処理
 */
public class MediationAdManager{

	/**
	 * The activity of the latest createAd; the custom events build their views with the one they
	 * are handed.
	 */
	static Activity currentActivity;

	public static void createAd(Activity act, LinearLayout layout, String mediationId){

		currentActivity = act;
		
		AdView adView = new AdView(currentActivity, AdSize.BANNER, mediationId);

		AdRequest request = new AdRequest();

		InMobiAdapterExtras inMobiExtras = new InMobiAdapterExtras();
		// A fixed income value is set on the InMobi extras for every banner created here.
		inMobiExtras.setIncome(65000);
		request.setNetworkExtras(inMobiExtras);

		IMobileExtras iMobileExtras = new IMobileExtras();
		request.setNetworkExtras(iMobileExtras);
		
		// Loading starts before the view is attached, and the view is added to the layout whether
		// or not loading succeeds.
		adView.loadAd(request);

		layout.addView(adView);
	}

	/**
	 * 文字列をMappingする
	 * @param text　入力した文字列
	 * @return　Map
	 */
	public static Map<String, String> StringToMap(String text){
		// Null or empty text gives null, not an empty map, and the custom events treat null as a
		// failed request.
		if(text == null || text.length() == 0) return null;
		// String.split drops trailing empty items, so "SID," becomes the single item "SID" and the
		// result is null.
		return MediationAdManager.CollectionToMap(text.split(","));
	}

	/**
	 * ArrayをMapに変更する
	 * @param arrayString ArrayString
	 * @return Map
	 */
    public static Map<String, String> CollectionToMap(String[] arrayString){

    	Map<String, String> map = null;

        // Null, empty or odd-length input returns null; three items, for example, cannot form
        // pairs.
        if(arrayString == null || arrayString.length == 0 || arrayString.length % 2 != 0) return map;

    	map = new HashMap<String, String>();

    	// Pairs with an empty key or value are skipped, so "A,,B,2" gives {B=2}. If every pair is
    	// skipped, the result is an empty map, not null. A repeated key keeps its last value.
    	for(int i=0; i<arrayString.length; i+=2){
    		if(arrayString.length > i + 1){
    			if(arrayString[i] == null || arrayString[i].length() == 0 ||
    					arrayString[i + 1] == null || arrayString[i + 1].length() == 0
    					){
    				continue;
    			}
    			map.put(arrayString[i], arrayString[i + 1]);
    		}
    	}
    	return map;
    }

	/**
	 * 文字判定用メソッド
	 *
	 * @param text 入力した文字列
	 * @return true 未入力 false 入力済み
	 */
    public  static Boolean IsNullEmpty(String text){
    	return text == null || text.length() == 0;
	}
}
