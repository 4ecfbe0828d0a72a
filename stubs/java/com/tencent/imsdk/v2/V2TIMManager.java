// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): the IM server is not rebuilt. The
// signed-in user's one-to-one chats are kept in memory for this process: a sent message is stored in its chat and
// handed to the message listeners that are registered (as the server hands a message to the user's devices); the
// history and the conversation list are answered from what was stored. Nothing arrives from another user.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager(MESSAGES);

    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Callbacks come on the main thread, after the call returns, as the SDK's do. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
