package com.velviria.message.core.manager;

import app.api2.MessageApi;

/** The message center's unread count (system messages), asked of the message server again on refresh. */
public final class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private int unreadCount;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void refresh() {
        MessageApi.INSTANCE.fetchUnreadCount("service", count -> {
            unreadCount = count;
            return kotlin.Unit.INSTANCE;
        });
    }
}
