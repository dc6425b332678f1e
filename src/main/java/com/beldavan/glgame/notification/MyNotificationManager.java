/*
 * Schedules, cancels and posts local status-bar notifications described by MyNotificationParams.
 * setOneTimeNotificationFromApp arms an AlarmManager alarm whose broadcast goes to
 * MyBroadcastReceiver carrying the enum value. onReceive turns that value into resource strings
 * and posts a notification whose tap opens HamsterLifeActivity with the notification id as an
 * extra. init, per its own comment run at launch, removes the tapped notification and cancels the
 * alarms of every enum value, so only alarms set after the last init can fire.
 */
package com.beldavan.glgame.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torsaria.android.utility.Util;
import com.beldavan.goldfish.HamsterLifeActivity;
import com.beldavan.goldfish.MyBroadcastReceiver;
import com.beldavan.goldfish.R;

/**
 * 通知に関する処理を一括して行うクラス
 * アプリから呼ぶ場合は（インスタンスを作りたくなかったので）static
 */
public class MyNotificationManager {

    /**
     * アプリ起動時に呼ばれる処理
     * @param intent
     */
    public static void init(Intent intent){
    	Log.d("MyNotificationManager:","init()");

    	//通知からアプリ起動した場合、タップした通知を消す
    	if (intent != null){
	    	// N_ID_DEFAULT (-1) means the app was not opened from one of these notifications.
	    	int nId = intent.getIntExtra("nId", MyNotificationParams.N_ID_DEFAULT);
	    	if (nId != MyNotificationParams.N_ID_DEFAULT)cancelNotification(nId);
    	}

    	//MyNotificationParamsの通知をすべてキャンセルする処理
    	for(MyNotificationParams mnp : MyNotificationParams.values()){
    		cancelOneTimeNotificationFromApp(mnp);
    	}
    }

    /**
     * ワンタイム通知をセットする
     * @param mnp
     * @param minute
     */
    public static void setOneTimeNotificationFromApp(MyNotificationParams mnp, int minute){
    	// The delay is minute * 60 * 1000 ms in int arithmetic, e.g. 30 minutes gives 1,800,000
    	// ms; RTC alarms use wall-clock time and do not wake a sleeping device.
    	Log.d("MyNotificationManager:","setOneTimeNotificationByGame()");
		//アラーム発動時に起動するインスタンス
		Intent i = new Intent(Util.currentActivity, MyBroadcastReceiver.class);
		i.putExtra("res_id", 1);
		i.putExtra("mnp", mnp);
		// A type unique to each enum value keeps the PendingIntents apart even though they all use
		// request code 0, so each kind has its own alarm.
		i.setType("mnp_" + mnp.getNotificationId());


		//アラーム起動あとに起動する一時的なインスタンス
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
        		Util.currentActivity, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);

        //アラームをセット
        AlarmManager alarmManager =
        		(AlarmManager)Util.currentActivity.getSystemService(Context.ALARM_SERVICE);


        //指定時間後に実行
        alarmManager.set(
                AlarmManager.RTC,
                System.currentTimeMillis() + minute * 60 * 1000,
                pendingIntent);
    }

    /**
     * 指定Notificationをすべてキャンセルする
     */
    public static void cancelOneTimeNotificationFromApp(MyNotificationParams mnp){
    	Log.d("MyNotificationManager:","cancelOneTimeNotificationByGame()");

		//アラーム発動時に起動するインスタンス
		Intent i = new Intent(Util.currentActivity, MyBroadcastReceiver.class);
		i.putExtra("res_id", 1);
		i.putExtra("mnp", mnp);
		i.setType("mnp_" + mnp.getNotificationId());

        // AlarmManager.cancel removes alarms whose intent matches this one, so it must be built
        // exactly as in setOneTimeNotificationFromApp, type included.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
        		Util.currentActivity, 0, i,
        		PendingIntent.FLAG_CANCEL_CURRENT);


        //アラームをキャンセル
        AlarmManager alarmManager =
        		(AlarmManager)Util.currentActivity.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
    }

    /**
     * 通知が発動されたときに処理
     * @param c
     * @param i
     */
    public static void onReceive(Context c, Intent i){
    	Log.d("MyNotificationManager:","onReceive()");

        // The enum value travels as a serializable extra put there when the alarm was set.
        MyNotificationParams mnp = (MyNotificationParams)i.getSerializableExtra("mnp");

        //タイトル
        String title = c.getString(mnp.getTitleId());
        //本文
        String message = c.getString(mnp.getMessageId());
        //上来るやつ
        String tickerText = c.getString(mnp.getTickerId());

        setNotification(c, mnp.getNotificationId(), title, message, tickerText);
    }

    /**
     * 通知に追加処理
     * @param c
     * @param nId
     * @param title
     * @param message
     * @param tickerText
     */
    private static void setNotification(Context c, int nId, String title, String message, String tickerText){
    	Log.d("MyNotificationManager:","setNotification()");

        //通知時の動作
        Intent mynotifyIntent = new Intent(c, HamsterLifeActivity.class);
        // init reads this extra on launch to remove the notification that was tapped.
        mynotifyIntent.putExtra("nId",nId);
        PendingIntent pendingIntent =
               PendingIntent.getActivity(c, 0, mynotifyIntent, 0);

        // Icon, the ticker text shown briefly in the status bar, and the post time.
        Notification notif = new Notification(R.drawable.icon_m, tickerText, System.currentTimeMillis());
        notif.setLatestEventInfo(
        		c, title, message, pendingIntent);

        //通知を表示 via通知マネージャ
        NotificationManager notificationManager =
               (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id replaces a notification of that kind that is already shown.
        notificationManager.notify(nId, notif);
    }
    private static void cancelNotification(int nId){
    	Log.d("MyNotificationManager:","cancelNotification()");

        NotificationManager notificationManager =
       		(NotificationManager)Util.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(nId);
    }
}
