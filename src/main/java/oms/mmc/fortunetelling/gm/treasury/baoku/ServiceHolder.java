/*
 * Keeps the binder while the service is bound and clears it to null after a disconnect.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** 与宝库服务的连接；服务销毁后 destroyed 为 true，不再向它提交任务。 */
public class ServiceHolder implements ServiceConnection {
	public IBinder service;
	public boolean destroyed;

	/**
	 * Gives null for any connection that is not a ServiceHolder, including a null one.
	 */
	public static ServiceHolder from(ServiceConnection connection) {
		return connection instanceof ServiceHolder ? (ServiceHolder) connection : null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		this.service = service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}
}
