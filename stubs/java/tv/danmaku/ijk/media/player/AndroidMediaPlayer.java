// Stand-in for ijkplayer's AndroidMediaPlayer (not served here): plays through android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public AndroidMediaPlayer() {
        player.setOnPreparedListener(mp -> notifyOnPrepared());
        player.setOnCompletionListener(mp -> notifyOnCompletion());
        player.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        player.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        player.setDataSource(fd, offset, length);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }
}
