/*
 * Wraps a GoogleAnalyticsTracker: the constructor starts it with ID and the given context, and
 * each tracking method does nothing when the tracker passed in was null.
 */
package com.torsaria.android.utility;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Analytics {
   public static final String ID = "UA-00000000-0";
   private GoogleAnalyticsTracker tracker;
   public Analytics(GoogleAnalyticsTracker tracker, Context context) {
      if (tracker!=null) {
         this.tracker = tracker;
         this.tracker.start(ID, context);
      }
   }
   public void trackPageView(String pageView) {
      if (tracker!=null) {
         tracker.trackPageView(pageView);
         // Dispatching after each hit sends it right away instead of leaving it queued in the
         // tracker.
         tracker.dispatch();
      }

   }
   public void trackEvent(String category, String action, String label, int value) {

      if (tracker!=null) {
         tracker.trackEvent(
               category,   // カテゴリ
               action,   // アクション
               label,   // ラベル
               value);      // 値
         tracker.dispatch();
      }
   }
}
