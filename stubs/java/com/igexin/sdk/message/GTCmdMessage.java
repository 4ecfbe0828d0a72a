// Stand-in for Getui's GTCmdMessage (com.getui:gtsdk, Getui's own repository).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
