/*
 * Turns on debug logging and starts BaoKuService when the application process is created.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.app.Application;
import android.content.Intent;

import oms.mmc.util.AppLog;

/**
 * 宝库Application，启动宝库Service
 *
 */
public class BaoKuApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.setDebug(true);
		Intent serviceIntent = new Intent(this, BaoKuService.class);
		startService(serviceIntent);
	}
}
