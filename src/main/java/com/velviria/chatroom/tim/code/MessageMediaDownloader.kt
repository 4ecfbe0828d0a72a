package com.velviria.chatroom.tim.code

import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/** Where a picture or voice message's file is; a picture not on this phone is taken from its server address. */
object MessageMediaDownloader {

    /** The voice file, when it is on this phone. */
    fun getSoundLocalPath(message: V2TIMMessage): String? =
        message.soundElem?.path?.takeIf { File(it).exists() }

    /** The picture to show in the list; [type] 1 is the thumbnail, and the local file is used when it is on this phone. */
    fun getImageSource(message: V2TIMMessage, type: Int): String? =
        message.imageElem?.path?.takeIf { File(it).exists() }
            ?: message.imageElem?.imageList?.firstOrNull { it.type == type }?.url

    /** The picture to show full size. */
    fun getImageUrl(message: V2TIMMessage): String? =
        message.imageElem?.path?.takeIf { File(it).exists() }
            ?: message.imageElem?.imageList?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }?.url
}
