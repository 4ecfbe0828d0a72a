package oms.mmc.fortunetelling.independent.ziwei;

import android.media.MediaPlayer;

/** The share sound ended: its player is released and the page may share again. */
public class ShareCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Runnable ended;

    public ShareCompletionListener(LiuNianDetailActivity activity) {
        this(() -> activity.sharing = false);
    }

    /** ended: what the page does once the sound is over. */
    ShareCompletionListener(Runnable ended) {
        this.ended = ended;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        ended.run();
    }
}
