package oms.mmc.fu.utils;

import android.content.Context;

import data.LingFuDataManager;
import oms.mmc.util.FyLogger;

/** Loads the user's amulets again in the background (the server call runs off the main thread). */
public class LingFuFetchTask {
    private final Context context;
    private final int kind;

    public LingFuFetchTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void execute(Void... params) {
        FyLogger.log("LingFuFetchTask", "fetch " + kind);
        LingFuDataManager.getInstance(context).sync();
    }
}
