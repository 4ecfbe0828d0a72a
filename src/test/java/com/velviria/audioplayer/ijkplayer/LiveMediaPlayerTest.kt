/*
 * Plays one voice URL three times through LiveMediaPlayer's default player, running on
 * Robolectric's shadow MediaPlayer. A listener records each reported status, and waitFor idles the
 * main looper until the last recorded status matches. The test checks start, then pause, then
 * resume, and finally ends the player through onDestroy with a throwaway lifecycle owner.
 */
package com.velviria.audioplayer.ijkplayer

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.velviria.audioplayer.ijkplayer.param.PlayerStatusEnum
import model.PlayInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LiveMediaPlayerTest {
    /** A voice url plays through the default player (Android's MediaPlayer); the same voice again pauses it, a third time resumes. */
    @Test
    fun aVoicePlaysPausesAndResumes() {
        // Every media source reports 60,000 ms with no preparation delay, which is where
        // getDuration's 60000 comes from.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val statuses = mutableListOf<PlayerStatusEnum>()
        val live = LiveMediaPlayer.getInstance()
        live.setPlaybackListener(object : LiveMediaPlayer.PlaybackListener {
            override fun onStatusChanged(mediaPlayInfo: PlayInfo, playWhenReady: Boolean) {
                statuses += mediaPlayInfo.status
            }

            override fun onProgressUpdate(percent: Int, curPosition: Long, maxPosition: Long) {}
        })
        val player = live.getDefaultPlayer(RuntimeEnvironment.getApplication())
        val voice = "https://voice.example/qian/1.mp3"

        // Runs at most 100 rounds of a 10 ms sleep and a looper idle; it returns without failing,
        // leaving the asserts to catch a status that never came.
        fun waitFor(status: PlayerStatusEnum) = repeat(100) {
            if (statuses.lastOrNull() != status) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        waitFor(PlayerStatusEnum.IDLE) // the status stream is subscribed to in the background
        player.playVoice(voice)
        waitFor(PlayerStatusEnum.STARTED)
        // IDLE is never recorded, so the first wait runs all 100 rounds and only gives the
        // background subscription time; the list then holds exactly the three statuses of the
        // first play.
        assertEquals(listOf(PlayerStatusEnum.INITIALIZED, PlayerStatusEnum.PREPARED, PlayerStatusEnum.STARTED), statuses)
        assertEquals(60_000L, player.getDuration())

        // Playing the same URL while it plays pauses it; the next call resumes it rather than
        // restarting.
        player.playVoice(voice)
        waitFor(PlayerStatusEnum.PAUSED)
        assertEquals(PlayerStatusEnum.PAUSED, statuses.last())
        player.playVoice(voice)
        waitFor(PlayerStatusEnum.STARTED)
        assertEquals(PlayerStatusEnum.STARTED, statuses.last())

        live.onDestroy(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        })
    }
}
