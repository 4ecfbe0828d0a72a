// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): hears the messages of the signed-in user's chats.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
