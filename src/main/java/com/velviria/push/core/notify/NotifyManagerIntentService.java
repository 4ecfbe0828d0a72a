package com.velviria.push.core.notify;

import android.app.IntentService;
import android.content.Intent;

import com.velviria.push.core.MMCPushAgent;

import pushhandle.MessageDispatcher;

/**
 * Runs when a notification that NotifyUtil posted is tapped: hands its action to the app's push
 * handler as coming from the notification bar.
 */
public class NotifyManagerIntentService extends IntentService {
    public NotifyManagerIntentService() {
        super("NotifyManagerIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        MessageDispatcher dispatcher = new MessageDispatcher();
        dispatcher.setFromNotify(true);
        dispatcher.setMsgHandler(MMCPushAgent.getInstance().getCustomerMagHandler());
        dispatcher.dispatch(this, intent.getStringExtra("action"), intent.getStringExtra("actioncontent"));
    }
}
