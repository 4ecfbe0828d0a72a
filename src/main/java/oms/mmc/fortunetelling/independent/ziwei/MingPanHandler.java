package oms.mmc.fortunetelling.independent.ziwei;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The chart screen opened from a push (action_sorce 1): message 0, a second after opening, opens the analysis. */
public class MingPanHandler extends Handler {
    private final MingPanActivity activity;

    public MingPanHandler(MingPanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            activity.onClick(activity.analysisButton);
        }
    }
}
