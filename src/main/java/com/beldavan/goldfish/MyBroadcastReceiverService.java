/*
 * Runs a service that registers an inner receiver for shutdown and reboot broadcasts. On either
 * one it sets GLGame.bShutDown and rewrites the saved elapsed time the same way
 * MyBroadcastReceiver2 does. onStartCommand registers the receiver once per instance, guarded by
 * registered. onDestroy unregisters it and starts the service again. Binding returns one local
 * binder that hands clients this service instance, and each bind, rebind and unbind shows a toast
 * and logs the intent.
 */
package com.beldavan.goldfish;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.torsaria.framework.impl.GLGame;

public class MyBroadcastReceiverService extends Service {


	
  /**
   * The same receiver instance is registered once for each action, so this single onReceive
   * handles both shutdown and reboot.
   */
  private BroadcastReceiver br =  new BroadcastReceiver() {
	  
	@Override
	public void onReceive(Context context, Intent intent) {


	  Log.i("service", "ugoitayo-");
	  
       // 保存済みの経過時間を取得
   	   SharedPreferences sharedData = context.getSharedPreferences("key_device_elapsed_time", Context.MODE_PRIVATE);
       // Keyを指定してデータを取得
   	   long deviceElapsedTime = sharedData.getLong("key_device_elapsed_time", 0);
   	   GLGame.bShutDown = true;
   	SharedPreferences pref = context.getSharedPreferences("key_device_elapsed_time", context.MODE_PRIVATE);
   	Editor edit = pref.edit();
   	// This stores the saved value minus the current uptime. For example, a saved 0 with an uptime
   	// of 9000 stores -9000.
   	long shutdownSystemClockElapsedTime = -(SystemClock.uptimeMillis() - deviceElapsedTime);
	edit.putLong("key_device_elapsed_time", shutdownSystemClockElapsedTime);
	edit.commit();
	}
   };
	
	
    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
    	registerReceiver(br, new IntentFilter(Intent.ACTION_SHUTDOWN));
    	registerReceiver(br, new IntentFilter(Intent.ACTION_REBOOT));
    }

 // Set once br is registered, so a later start of the running service does not register it again.
 private boolean registered;

 // メイン処理
 @Override
 public int onStartCommand(Intent intent, int flags, int startId) {
	 if (!registered) {
		 registerReceiver(br, new IntentFilter(Intent.ACTION_SHUTDOWN));
		 registerReceiver(br, new IntentFilter(Intent.ACTION_REBOOT));
		 registered = true;
	 }
	// If the process is killed, START_REDELIVER_INTENT has the system recreate the service and
	// call onStartCommand again with the last intent. The new instance starts with registered
	// false, so it registers br afresh.
	return START_REDELIVER_INTENT;
 }
 
 @Override
 public void onDestroy() {
     super.onDestroy();
     if (registered) {
         // A single unregisterReceiver call removes br for every filter it was registered with,
         // both shutdown and reboot.
         unregisterReceiver(br);
     }
     // Starts the service again as soon as it is destroyed, so the new one registers its br.
     startService(new Intent(this, MyBroadcastReceiverService.class));
 }
 

  /**
   * One binder instance is created per service and returned to every client that binds.
   */
  private final IBinder mBinder = new MyServiceLocalBinder();
  public class MyServiceLocalBinder extends Binder {

      public MyBroadcastReceiverService getService() {
          // Return this instance so clients can call public methods
          return MyBroadcastReceiverService.this;
      }

  }

  @Override
  public IBinder onBind(Intent intent) {
      Toast.makeText(this, "MyService#onBind: " + intent, Toast.LENGTH_SHORT).show();
      Log.i("Bind!!", "onBind: " + intent);
      return mBinder;
  }

  @Override
  public void onRebind(Intent intent) {
      Toast.makeText(this, "MyService#onRebind: " + intent, Toast.LENGTH_SHORT).show();
      Log.i("Bind!!", "onRebind: " + intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
      Toast.makeText(this, "MyService#onUnbind: " + intent, Toast.LENGTH_SHORT).show();
      Log.i("Bind!!", "onUnbind: " + intent);
      // Returning true makes the system call onRebind instead of onBind when clients bind again
      // after all of them have unbound.
      return true;
  }
}
