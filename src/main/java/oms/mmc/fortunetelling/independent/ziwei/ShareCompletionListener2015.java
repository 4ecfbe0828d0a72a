package oms.mmc.fortunetelling.independent.ziwei;

/** The 2015 reading's or the analysis' share sound ended: its player is released and the page may share again. */
public class ShareCompletionListener2015 extends ShareCompletionListener {
    public ShareCompletionListener2015(LiuNianDetailActivity2015 activity) {
        super(() -> activity.sharing = false);
    }

    public ShareCompletionListener2015(MingPanAnalysisDetailActivity activity) {
        super(() -> MingPanAnalysisDetailActivity.clearShareStarted(activity));
    }
}
