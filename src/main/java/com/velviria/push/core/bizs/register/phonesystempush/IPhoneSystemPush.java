package com.velviria.push.core.bizs.register.phonesystempush;

import android.content.Context;

/** Registers the app with a phone maker's own push channel. */
public interface IPhoneSystemPush {
    void register(Context context);
}
