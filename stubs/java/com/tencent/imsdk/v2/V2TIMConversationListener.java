// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): hears changes of the conversation list.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
