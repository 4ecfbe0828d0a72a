// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): the signed-in user's conversations,
// made from the chats V2TIMMessageManager keeps, with their drafts; see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMMessageManager messages;
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMMessageManager messages) {
        this.messages = messages;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** A page of the conversations, the latest message first; nextSeq is the index after the page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = new ArrayList<>(conversations.values());
        all.sort((a, b) -> Long.compare(order(b), order(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size());
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation conversation = conversations.get(userOf(conversationID));
        V2TIMManager.post(() -> {
            if (conversation != null) callback.onSuccess(conversation);
            else callback.onError(6013, "no conversation");
        });
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMConversation conversation = conversation(userOf(conversationID));
        conversation.draftText = draftText == null || draftText.isEmpty() ? null : draftText;
        changed(conversation);
        V2TIMManager.post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    /** Drops the conversation and its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String userID = userOf(conversationID);
        conversations.remove(userID);
        messages.chats.remove(userID);
        V2TIMManager.post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    void onMessage(String userID, V2TIMMessage message) {
        V2TIMConversation conversation = conversation(userID);
        conversation.lastMessage = message;
        // Every message that reaches this point comes from sendMessage as the user's own, already
        // read message, so the unread count never rises in this stub. In the SDK, messages from
        // the other side raise it.
        if (!message.isSelf() && !message.isRead()) conversation.unreadCount++;
        changed(conversation);
    }

    void clearUnread(String userID) {
        V2TIMConversation conversation = conversations.get(userID);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            changed(conversation);
        }
    }

    private V2TIMConversation conversation(String userID) {
        V2TIMConversation conversation = conversations.get(userID);
        if (conversation == null) {
            conversation = new V2TIMConversation(userID);
            conversations.put(userID, conversation);
        }
        return conversation;
    }

    private void changed(V2TIMConversation conversation) {
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(conversation);
        V2TIMManager.post(() -> {
            for (V2TIMConversationListener listener : listeners) listener.onConversationChanged(list);
        });
    }

    private static long order(V2TIMConversation conversation) {
        return conversation.lastMessage == null ? 0 : conversation.lastMessage.seq;
    }

    private static String userOf(String conversationID) {
        return conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
    }
}
