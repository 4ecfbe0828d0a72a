/*
 * The lifecycle states a player reports to status listeners, as old/new pairs.
 */
package com.velviria.audioplayer.ijkplayer.param

enum class PlayerStatusEnum {
    IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED
}
