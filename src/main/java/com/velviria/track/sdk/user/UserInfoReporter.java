package com.velviria.track.sdk.user;

/** A screen that reports the current user to the tracker. */
public interface UserInfoReporter {
    void reportUserInfo();
}
