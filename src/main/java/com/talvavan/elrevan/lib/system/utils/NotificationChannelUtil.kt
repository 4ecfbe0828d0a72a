package com.talvavan.elrevan.lib.system.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** Notifications on a channel (Android 8 and later). */
object NotificationChannelUtil {

    /** An empty notification posted on channel [channelId]. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotification(context: Context, channelId: String): Notification = Notification.Builder(context, channelId).build()

    /** Makes channel [id] called [name] (a channel that exists is kept). */
    @JvmStatic
    fun createChannel(manager: NotificationManager, id: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
