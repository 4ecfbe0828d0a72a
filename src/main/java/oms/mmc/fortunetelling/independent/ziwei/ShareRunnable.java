package oms.mmc.fortunetelling.independent.ziwei;

/** The 流年 chart's share (its own thread): the chart with its share logo to the share chooser, then the chart and its action bar are back. */
public class ShareRunnable implements Runnable {
    private final LiuNianActivity activity;

    public ShareRunnable(LiuNianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHelper.shareScreen(activity, () -> {
            activity.mingPanAdapter.setShareMode(false);
            if (activity.getSupportActionBar() != null) activity.getSupportActionBar().show();
        });
    }
}
