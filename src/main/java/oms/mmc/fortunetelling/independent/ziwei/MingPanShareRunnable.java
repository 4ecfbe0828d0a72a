package oms.mmc.fortunetelling.independent.ziwei;

/** The natal chart's share (its own thread): the screen's picture to the share chooser. */
public class MingPanShareRunnable implements Runnable {
    private final MingPanActivity activity;

    public MingPanShareRunnable(MingPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHelper.shareScreen(activity, null);
    }
}
