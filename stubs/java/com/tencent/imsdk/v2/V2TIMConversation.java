// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): one one-to-one chat of the signed-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    final String userID;
    V2TIMMessage lastMessage;
    String draftText;
    int unreadCount;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The other side's name; the stand-in knows no profiles, so its user id. */
    public String getShowName() {
        return userID;
    }

    public String getFaceUrl() {
        return "";
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }
}
