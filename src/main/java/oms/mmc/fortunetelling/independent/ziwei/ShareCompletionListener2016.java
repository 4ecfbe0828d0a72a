package oms.mmc.fortunetelling.independent.ziwei;

import android.media.MediaPlayer;

/** The share sound ended: its player is released and the page may share again. */
public class ShareCompletionListener2016 implements MediaPlayer.OnCompletionListener {
    private final LiuNianDetailActivity2016 activity;

    public ShareCompletionListener2016(LiuNianDetailActivity2016 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        activity.sharing = false;
    }
}
