/*
 * For the "com.beldavan.sticky.elapsedtime" action this receiver only logs. Any other action is
 * treated as shutdown or reboot: it raises GLGame.bShutDown and rewrites the saved elapsed time in
 * SharedPreferences.
 */
package com.beldavan.goldfish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;
import android.util.Log;

import com.torsaria.framework.impl.GLGame;

public class MyBroadcastReceiver2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	
        // 再起動されたかを判断
        if("com.beldavan.sticky.elapsedtime".equals(intent.getAction())) {	
        	Log.i("sticky", "fingers!!!!!");
        } else {

        	Log.i("ShutDown ", "or Reboot");

        // 保存済みの経過時間を取得
        	SharedPreferences sharedData = context.getSharedPreferences("key_device_elapsed_time", Context.MODE_PRIVATE);
        // Keyを指定してデータを取得
        	long deviceElapsedTime = sharedData.getLong("key_device_elapsed_time", 0);
		
        	GLGame.bShutDown = true;

        	SharedPreferences pref = context.getSharedPreferences("key_device_elapsed_time", context.MODE_PRIVATE);
        	Editor edit = pref.edit();
        	// Stores the saved value minus the current uptime in milliseconds since boot. For
        	// example, a saved 5000 and an uptime of 12000 give -7000. With nothing saved, the
        	// default 0 yields minus the current uptime.
        	long shutdownSystemClockElapsedTime = -(SystemClock.uptimeMillis() - deviceElapsedTime);
    		edit.putLong("key_device_elapsed_time", shutdownSystemClockElapsedTime);
    		// commit writes synchronously, so the value is stored before onReceive returns.
    		edit.commit();
        }
        
    }
}
