/*
 * Pairs a player status with the media option it concerns. The companion's factories build one
 * info per state, and the getters turn the status into the questions observers ask.
 */
package model

import com.velviria.audioplayer.ijkplayer.param.PlayerStatusEnum

/**
 * A player's status change as its observers get it. A player reset after an error reports IDLE.
 */
class PlayInfo(val status: PlayerStatusEnum, val mediaOption: MediaOption?) {
    /**
     * True only in STARTED; PAUSED, PREPARED and every other status give false.
     */
    val playWhenReady: Boolean
        get() = status == PlayerStatusEnum.STARTED

    fun isCompleted() = status == PlayerStatusEnum.COMPLETED

    /**
     * Every IDLE info counts as an error, including one built by reset.
     */
    fun isError() = status == PlayerStatusEnum.IDLE

    companion object {
        fun reset(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.IDLE, mediaOption)
        fun initialized(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.INITIALIZED, mediaOption)
        fun prepared(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.PREPARED, mediaOption)
        fun started(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.STARTED, mediaOption)
        fun paused(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.PAUSED, mediaOption)
        fun stopped(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.STOPPED, mediaOption)
        fun completed(mediaOption: MediaOption?) = PlayInfo(PlayerStatusEnum.COMPLETED, mediaOption)
    }
}
