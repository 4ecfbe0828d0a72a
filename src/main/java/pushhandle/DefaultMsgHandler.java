package pushhandle;

import android.content.Context;
import android.content.Intent;

import com.velviria.core.action.model.GoMoudleWithScreenLockInfo;

/**
 * Opens the app's launcher with the push's "action" and "actioncontent" extras, which the launcher
 * hands on to the screen they name. A message that arrived without a tap opens nothing.
 */
public class DefaultMsgHandler implements MsgHandler {
    @Override
    public void handle(Context context, String action, String actionContent, boolean fromNotify) {
        if (!fromNotify) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", action);
        intent.putExtra("actioncontent", actionContent);
        context.startActivity(intent);
    }

    /**
     * The launcher intent that opens the inner module a lock-screen push names ("moudleName", its "moudleData"
     * as the action content), or null when the content names none or the app has no launcher.
     */
    public static Intent getOpenInnerMoudleWithScreenLockIntent(Context context, String pushContent) {
        GoMoudleWithScreenLockInfo info = GoMoudleWithScreenLockInfo.parseModuleData(pushContent == null ? null : pushContent.replace("\\", ""));
        if (info == null || info.moudleName == null) return null;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return null;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", info.moudleName);
        intent.putExtra("actioncontent", info.moudleData);
        return intent;
    }
}
