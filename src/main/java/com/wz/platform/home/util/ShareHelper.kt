package com.wz.platform.home.util

import android.content.Context
import android.graphics.BitmapFactory
import app.home.TaskManager
import com.wz.platform.home.R

/**
 * Share card dispatcher. Delegates to the platform ShareHelper with the app's share asset.
 */
object ShareHelper {
    /**
     * The daily-share task fires on every call, right after the share is requested. Nothing here
     * waits for a share result.
     */
    fun shareApp(context: Context) {
        com.wz.platform.base.util.ShareHelper.shareImage(
            context, "", "", "",
            BitmapFactory.decodeResource(context.resources, R.drawable.share_page)
        )
        // 每日分享触发
        TaskManager.getInstance().onTaskTriggered("everyday_share")
    }
}
