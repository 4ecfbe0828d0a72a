package pushhandle;

import android.content.Context;
import android.content.Intent;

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
}
