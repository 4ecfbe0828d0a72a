/*
 * Fetches the contact list in the background each time the service is started, and stops itself
 * when the fetch calls its last callback.
 */
package com.talvavan.elrevan.lib.system.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talvavan.elrevan.lib.system.repository.network.ElreVanContactRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ContactLoadService : Service() {
    val executor: ExecutorService = Executors.newFixedThreadPool(1)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The first two callbacks do nothing here, the fetch gets the one-thread executor, and the
        // last callback stops the service.
        ElreVanContactRepository.getContactList({}, {}, executor, {
            this.stopSelf()
        })
        return super.onStartCommand(intent, flags, startId)
    }
}
