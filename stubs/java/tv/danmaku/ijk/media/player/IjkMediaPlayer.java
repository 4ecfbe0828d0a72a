// Stand-in for ijkplayer's IjkMediaPlayer (its native FFmpeg player is not rebuilt): plays through Android's MediaPlayer.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AndroidMediaPlayer {
}
