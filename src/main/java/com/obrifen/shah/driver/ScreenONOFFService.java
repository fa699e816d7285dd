package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps ScreenOnOffReceiver registered while it runs: screen on/off broadcasts reach only
 * receivers registered at runtime. Manager_BGServiceUtility starts it; a repeated start keeps
 * the one registration.
 */
public class ScreenONOFFService extends Service {

	private ScreenOnOffReceiver vScreenOnOffReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (vScreenOnOffReceiver == null) {
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				vScreenOnOffReceiver = new ScreenOnOffReceiver();
				registerReceiver(vScreenOnOffReceiver, filter);
			}
		} catch (Exception e) {
			Log.e("ScreenONOFFService", "onStartCommand " + e.getMessage());
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (vScreenOnOffReceiver != null) {
			unregisterReceiver(vScreenOnOffReceiver);
			vScreenOnOffReceiver = null;
		}
		super.onDestroy();
	}
}
