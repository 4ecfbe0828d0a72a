package com.velviria.chatroom.tim.code

import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/** Where a picture or voice message's file is; IM keeps the files on this phone, so no download is needed. */
object MessageMediaDownloader {

    /** The voice file, when it is on this phone. */
    fun getSoundLocalPath(message: V2TIMMessage): String? =
        message.soundElem?.path?.takeIf { File(it).exists() }

    /** The picture to show in the list; [type] 1 is the thumbnail, which is the picture itself here. */
    fun getImageSource(message: V2TIMMessage, type: Int): String? = message.imageElem?.path

    /** The picture to show full size. */
    fun getImageUrl(message: V2TIMMessage): String? = message.imageElem?.path
}
