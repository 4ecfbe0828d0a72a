package oms.mmc.fortunetelling.independent.ziwei;

import android.media.MediaPlayer;

/** The natal chart's share sound ended: its player is released. */
public class MingPanShareCompletionListener implements MediaPlayer.OnCompletionListener {

    public MingPanShareCompletionListener(MingPanActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
