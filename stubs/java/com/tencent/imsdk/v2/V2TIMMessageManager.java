// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): creates, sends and lists messages;
// see V2TIMManager for what it keeps.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    /** The messages of each chat, by the other side's user id, oldest first. */
    final Map<String, List<V2TIMMessage>> chats = new LinkedHashMap<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private long lastId;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundElem = new V2TIMSoundElem(soundPath, duration);
        return message;
    }

    /** Stores the message in the chat with receiver and hands it to the listeners; answers its msgID. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // groupID, priority, onlineUserOnly and offlinePushInfo are ignored, and the message
        // always goes into the one-to-one chat with receiver. The SDK sends to the group when
        // groupID is given and uses the other arguments for delivery and offline push.
        if (receiver == null || receiver.isEmpty()) {
            V2TIMManager.post(() -> callback.onError(6017, "invalid receiver"));
            return null;
        }
        String sender = V2TIMManager.getInstance().getLoginUser();
        message.seq = ++lastId;
        message.msgID = "msg-" + message.seq;
        message.sender = sender == null ? "" : sender;
        message.userID = receiver;
        message.self = true;
        message.read = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        chat(receiver).add(message);
        V2TIMManager.getConversationManager().onMessage(receiver, message);
        V2TIMManager.post(() -> {
            callback.onSuccess(message);
            for (V2TIMAdvancedMsgListener listener : listeners) listener.onRecvNewMessage(message);
        });
        return message.msgID;
    }

    /** Up to count messages of the chat before lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> all = chat(userID);
        int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        V2TIMManager.post(() -> callback.onSuccess(page));
    }

    /**
     * This only sets the local flags and the count. The SDK also syncs the read state with the
     * server.
     */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        for (V2TIMMessage message : chat(userID)) message.read = true;
        V2TIMManager.getConversationManager().clearUnread(userID);
        V2TIMManager.post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    List<V2TIMMessage> chat(String userID) {
        List<V2TIMMessage> list = chats.get(userID);
        if (list == null) {
            list = new ArrayList<>();
            chats.put(userID, list);
        }
        return list;
    }
}
