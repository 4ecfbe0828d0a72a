package oms.mmc.push.lock.handler;

import android.app.Activity;

import oms.mmc.push.lock.model.ScreenLockPushInfoModel;

/**
 * The app's side of the lock screen: which screen shows the records, and what an unlock opens.
 */
public interface IScreenLockHandler {

    Class<? extends Activity> getScreenLockActivity();

    void onHandleSlideScreenLockFinish(Activity activity, ScreenLockPushInfoModel pushInfo);
}
