package oms.mmc.push.lock;

import android.content.Context;

import org.json.JSONObject;

import app.util.AppContextHolder;
import config.ApiClient;
import oms.mmc.push.lock.constants.ScreenLockConstants;
import oms.mmc.push.lock.handler.DefaultScreenLockHandler;
import oms.mmc.push.lock.handler.IScreenLockHandler;
import oms.mmc.push.lock.util.ScreenLockSettingHelper;

/**
 * The lock-screen push's agent. Its pushes come from the push service, which this build does not run, so no push
 * with a picture still to fetch is ever kept: starting the downloads finds nothing to do. The app's own
 * (local-notify) records come through LocalNotifyScreenLockController; the handler names the screen and opens
 * what an unlock asks for.
 */
public final class ScreenLockAgent {

    private static final String KEY_LOCK_SETTING = "screen_lock_setting";
    private static final ScreenLockAgent instance = new ScreenLockAgent();

    private IScreenLockHandler screenLockHandler = new DefaultScreenLockHandler();

    private ScreenLockAgent() {
    }

    public static ScreenLockAgent getInstance() {
        return instance;
    }

    public IScreenLockHandler getScreenLockHandler() {
        return screenLockHandler;
    }

    public void setScreenLockHandler(IScreenLockHandler handler) {
        screenLockHandler = handler;
    }

    public static void startDownloadNoDownloadPushImage() {
    }

    /**
     * Reads the online lock setting {"pushDisableBack": bool, "localDisableBack": bool} into the settings.
     */
    public static void obtainOnlineSetting() {
        Context context = AppContextHolder.getInstance().getContext();
        String setting = ApiClient.getInstance().getValue(context, KEY_LOCK_SETTING, "");
        try {
            JSONObject json = new JSONObject(setting);
            ScreenLockSettingHelper.setIsDisableBackKeySetting(ScreenLockConstants.ImportType.Push, json.optBoolean("pushDisableBack"));
            ScreenLockSettingHelper.setIsDisableBackKeySetting(ScreenLockConstants.ImportType.LocalNotify, json.optBoolean("localDisableBack"));
        } catch (Exception e) {
            // no setting yet: the stored one stays
        }
    }
}
