package oms.mmc.fortunetelling.independent.ziwei;

import android.media.MediaPlayer;

/** The share sound ended: its player is released and the page may share again. */
public class ShareCompletionListener2015 implements MediaPlayer.OnCompletionListener {
    private LiuNianDetailActivity2015 detailActivity;
    private MingPanAnalysisDetailActivity analysisActivity;

    public ShareCompletionListener2015(LiuNianDetailActivity2015 activity) {
        this.detailActivity = activity;
    }

    public ShareCompletionListener2015(MingPanAnalysisDetailActivity activity) {
        this.analysisActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        if (detailActivity != null) detailActivity.sharing = false;
        if (analysisActivity != null) MingPanAnalysisDetailActivity.clearShareStarted(analysisActivity);
    }
}
