/*
 * Receives Getui push callbacks and acts only on pass-through messages. Their payload is parsed as
 * JSON holding an action and its content. If an analytics event name is set on MMCPushAgent, an
 * event is recorded. The pair is then handed to a MessageDispatcher marked as coming from a
 * notification, using the handler currently set on the agent. The other callbacks do nothing.
 */
package com.velviria.push.core.bizs.messagehandle.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velviria.push.core.MMCPushAgent;

import pushhandle.MessageDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.util.FyLogger;
import analytics.Analytics;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        new StringBuilder().append("个推 onReceiveClientId：").append(clientId);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null payload ends the call with no effect.
        byte[] payload = msg.getPayload();
        String data = null;
        if (payload != null) {
            // Decoded with the platform's default charset.
            data = new String(payload);
            new StringBuilder().append("payload == ").append(data);
            final JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                // getString throws JSONException when a key is missing, and that is caught below.
                // So a payload without "action" or "actioncontent" is dropped, and an empty action
                // returns early.
                String action = jsonObject.getString("action");

                if (TextUtils.isEmpty(action))
                    return;

                String actionContent = jsonObject.getString("actioncontent");

                new StringBuilder().append("action:").append(action);
                new StringBuilder().append("actionContent:").append(actionContent);

                if (!TextUtils.isEmpty(MMCPushAgent.ANALYTICS_POINT)) {
                    Analytics.onEvent(context, MMCPushAgent.ANALYTICS_POINT, actionContent);
                }

                MessageDispatcher dispatcher = new MessageDispatcher();
                dispatcher.setFromNotify(true);
                // The handler is read for each message, so a handler set later with
                // setCustomerMsgHandler applies to every message after that.
                dispatcher.setMsgHandler(MMCPushAgent.getInstance().getCustomerMagHandler());
                dispatcher.dispatch(context, action, actionContent);

                FyLogger.debug("个推");
            } catch (JSONException e) {
                // Malformed JSON or a missing key is only printed, and nothing is dispatched.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
