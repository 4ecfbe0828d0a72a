/*
 * Binder that the treasury service returns to bound clients; getHelper fetches the service's
 * DownloadHelper anew on each call.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.os.Binder;

import oms.mmc.fortunetelling.gm.treasury.baoku.DownloadHelper;

/** 宝库服务的 Binder：界面从它拿到服务的下载器。 */
public class ServiceBinder extends Binder {
	private final BaoKuService service;

	ServiceBinder(BaoKuService service) {
		this.service = service;
	}

	public DownloadHelper getHelper() {
		return service.getDownloadHelper();
	}
}
