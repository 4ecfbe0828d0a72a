package oms.mmc.fortunetelling.independent.ziwei;

/** The 2015 reading's and the analysis pages' share (its own thread): the page's picture to the share chooser. */
public class ShareRunnable2015 implements Runnable {
    private final android.app.Activity activity;

    public ShareRunnable2015(LiuNianDetailActivity2015 activity) {
        this.activity = activity;
    }

    public ShareRunnable2015(MingPanAnalysisDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHelper.shareScreen(activity, null);
    }
}
