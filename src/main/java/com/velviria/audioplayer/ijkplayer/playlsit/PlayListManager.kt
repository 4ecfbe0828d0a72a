/*
 * Lazily created singleton, guarded by synchronization, holding one shared list of items of any
 * type.
 */
package com.velviria.audioplayer.ijkplayer.playlsit

/**
 *  音视频列表 管理者
 */
class PlayListManager private constructor() {
    val items = ArrayList<Any>()

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PlayListManager()
        }
    }

}
