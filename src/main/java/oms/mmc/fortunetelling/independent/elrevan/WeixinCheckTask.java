package oms.mmc.fortunetelling.independent.elrevan;

import android.app.Activity;
import android.content.Context;

import java.util.TimerTask;

import oms.mmc.util.AppUtil;

/** A second after Weixin was launched: when it runs, the follow is kept (under the app's pref key). */
public class WeixinCheckTask extends TimerTask {
    private final Activity activity;
    private final WeixinChecker checker;

    public WeixinCheckTask(Activity activity, WeixinChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void run() {
        if (checker.isWeixinRunning()) {
            activity.getSharedPreferences(AppUtil.getPrefKey(activity), Context.MODE_PRIVATE).edit()
                    .putBoolean(AppUtil.getPrefKey(activity), true).apply();
        }
    }
}
