package com.velviria.base.sdk;

import android.app.Application;

import app.util.AppContextHolder;

/** The base SDK's start: it keeps the application's context for the SDK's helpers. */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Application application) {
        AppContextHolder.getInstance().context = application;
    }
}
