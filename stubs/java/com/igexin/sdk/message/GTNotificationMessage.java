// Stand-in for Getui's GTNotificationMessage (com.getui:gtsdk, Getui's own repository).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
