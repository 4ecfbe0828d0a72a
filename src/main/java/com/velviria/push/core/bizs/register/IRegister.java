package com.velviria.push.core.bizs.register;

import android.content.Context;

/** Registers the app with one push channel; pkg is the app's package (its resources' package). */
public interface IRegister {
    void register(Context context, String pkg);
}
