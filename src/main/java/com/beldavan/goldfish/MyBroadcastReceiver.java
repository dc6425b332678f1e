/*
 * Routes broadcasts by their int "res_id" extra. A value of 1 hands the same context and intent to
 * MyNotificationManager.onReceive. Any other value, including a missing extra read as 0, is
 * dropped after a debug log.
 */
package com.beldavan.goldfish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beldavan.glgame.notification.MyNotificationManager;

public class MyBroadcastReceiver extends BroadcastReceiver {
    public static final int RES_ID_DEFAULT = 0;
    public static final int RES_ID_NOTIFICATION = 1;

    @Override
    public void onReceive(Context localContext, Intent intent) {
        Log.d("MyNotificationManager:", "onReceive()");
        Integer resId = Integer.valueOf(intent.getIntExtra("res_id", RES_ID_DEFAULT));
        switch (resId.intValue()) {
        case RES_ID_NOTIFICATION:
            // 自作クラスメソッド
            MyNotificationManager.onReceive(localContext, intent);
            break;
        }
    }

}
