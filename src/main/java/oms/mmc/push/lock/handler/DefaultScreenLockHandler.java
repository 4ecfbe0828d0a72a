/*
 * Turns an unlocked record into an Intent chosen by its action code and starts it from the lock
 * screen. A record with neither known code, or whose content yields no URL or intent, starts
 * nothing.
 */
package oms.mmc.push.lock.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velviria.core.action.model.UrlWithScreenLockInfo;

import oms.mmc.push.lock.ScreenLockActivity;
import oms.mmc.push.lock.constants.ScreenLockConstants;
import oms.mmc.push.lock.model.ScreenLockPushInfoModel;
import pushhandle.DefaultMsgHandler;

/**
 * The agent's handler: records show on ScreenLockActivity; unlocking a url record opens its page, an inner-module
 * record opens the app on that module.
 */
public class DefaultScreenLockHandler implements IScreenLockHandler {

    @Override
    public Class<? extends Activity> getScreenLockActivity() {
        return ScreenLockActivity.class;
    }

    @Override
    public void onHandleSlideScreenLockFinish(Activity activity, ScreenLockPushInfoModel pushInfo) {
        Intent intent = null;
        if (ScreenLockConstants.ActionCode.isOpenUrl(pushInfo.getActionCode())) {
            UrlWithScreenLockInfo info = UrlWithScreenLockInfo.parseModuleData(pushInfo.getContent());
            // A parse result of null, or one without a url, leaves the intent null, so no page
            // opens.
            if (info != null && info.url != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
            }
        } else if (ScreenLockConstants.ActionCode.isOpenInnerModule(pushInfo.getActionCode())) {
            // The raw content string is handed to the message handler, which builds the module
            // intent from it.
            intent = DefaultMsgHandler.getOpenInnerMoudleWithScreenLockIntent(activity, pushInfo.getContent());
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
