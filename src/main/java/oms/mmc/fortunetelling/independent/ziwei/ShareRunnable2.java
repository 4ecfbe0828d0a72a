package oms.mmc.fortunetelling.independent.ziwei;

/** A year's reading's share (its own thread): the page's picture to the share chooser. */
public class ShareRunnable2 implements Runnable {
    private final LiuNianDetailActivity activity;

    public ShareRunnable2(LiuNianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHelper.shareScreen(activity, null);
    }
}
