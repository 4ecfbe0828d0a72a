package com.wz.platform.base.util

import android.content.Context
import android.graphics.Bitmap
import oms.mmc.util.ImageSaver

/**
 * 分享辅助类。
 */
object ShareHelper {

    /**
     * 分享内容：有图片时以 JPEG（质量 90）附带图片，否则不带图片。
     *
     * @param context    上下文
     * @param channel    渠道标识
     * @param title      分享标题
     * @param shareTitle 分享内容标题
     * @param bitmap     分享图片，可为 null
     */
    @JvmStatic
    fun shareImage(context: Context?, channel: String?, title: String?, shareTitle: String?, bitmap: Bitmap?) {
        // With a bitmap, the image goes as JPEG at quality 90. A null bitmap shares only the
        // channel, title and share title.
        if (bitmap != null) {
            ImageSaver.shareImage(context, bitmap, Bitmap.CompressFormat.JPEG, 90, channel, title, shareTitle)
        } else {
            ImageSaver.shareText(context, channel, title, shareTitle)
        }
    }
}
