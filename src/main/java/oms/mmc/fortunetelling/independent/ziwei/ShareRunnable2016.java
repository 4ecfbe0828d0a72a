package oms.mmc.fortunetelling.independent.ziwei;

/** The 2016 reading's share (its own thread): the page's picture to the share chooser. */
public class ShareRunnable2016 implements Runnable {
    private final LiuNianDetailActivity2016 activity;

    public ShareRunnable2016(LiuNianDetailActivity2016 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHelper.shareScreen(activity, null);
    }
}
