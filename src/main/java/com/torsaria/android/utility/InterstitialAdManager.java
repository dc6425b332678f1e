/*
 * Creates one InterstitialAd for an Activity and shows it as soon as an ad arrives. The
 * constructor runs init, which builds the ad and attaches a listener. load then issues a request,
 * and the listener's onReceiveAd calls show, so each successful load puts an ad on screen without
 * a further call. The other listener callbacks do nothing.
 */
package com.torsaria.android.utility;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class InterstitialAdManager {
    private Activity activity;
    public static final String ADMOB_INTERSTITIAL_PREFERENCE = "admob_interstitial_pref";
    public static final String KEY_LAST_AD_SHOW = "key_last_ad_show";

    private InterstitialAd interstitial;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        init();
    }

    public void init(){
        // インタースティシャル広告の作成
        interstitial = new InterstitialAd(activity, "YOUR_AD_UNIT_ID");

        // 広告を受信したときの処理をセット
        interstitial.setAdListener(new AdListener() {

            /*****************************************************************
             * 広告受信に関するメソッド
             *****************************************************************/
            @Override
            public void onReceiveAd(Ad ad) {
                // The check uses the current field, so if init runs again and replaces the ad, a
                // late callback from the old ad does not trigger show.
                if (ad == InterstitialAdManager.this.interstitial) {
                    interstitial.show();    // 広告の表示
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
                // 広告受信失敗時の処理を実装
            }

            @Override
            public void onPresentScreen(Ad ad) {
                // 広告を表示中のときの処理を実装
            }

            @Override
            public void onDismissScreen(Ad ad) {
                // クローズされたときの処理を実装
            }

            @Override
            public void onLeaveApplication(Ad ad) {
                // 広告をタップしたときの処理を実装
            }
        });
    }

    public void load(boolean force) {
        // 広告の読み込み
        AdRequest req = new AdRequest();
        interstitial.loadAd(req);
    }
}
