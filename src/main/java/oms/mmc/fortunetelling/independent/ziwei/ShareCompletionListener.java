package oms.mmc.fortunetelling.independent.ziwei;

import android.media.MediaPlayer;

/** The share sound ended: its player is released and the page may share again. */
public class ShareCompletionListener implements MediaPlayer.OnCompletionListener {
    private final LiuNianDetailActivity activity;

    public ShareCompletionListener(LiuNianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        activity.sharing = false;
    }
}
