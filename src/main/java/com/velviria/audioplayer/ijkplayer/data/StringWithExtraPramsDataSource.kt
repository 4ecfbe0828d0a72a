package com.velviria.audioplayer.ijkplayer.data

import java.io.Serializable

/**
 * 自定义附加参数的实体
 */
class StringWithExtraPramsDataSource(var mediaUrl: String, var extraObject: Any? = null) :
    Serializable
