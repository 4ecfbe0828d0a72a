package oms.mmc.fu.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import oms.mmc.fu.FyHomeActivity;
import oms.mmc.fu.huafuhuanyuan.HuaFuActivity;
import oms.mmc.fu.mylingfu.MyLingFuActivity;
import oms.mmc.util.FyLogger;

/**
 * Opens the older 大德 screens. FyLingFuActivity is named by class name, as its callers name it.
 */
public final class FuNavigator {
    public static final int REQUEST_LING_FU = 100;
    public static final int REQUEST_HUA_FU = 333;
    private static final String LING_FU = "oms.mmc.fu.FyLingFuActivity";

    private FuNavigator() {
    }

    /** Opens the amulet [id] of kind [type] to look at it. */
    public static void openBox(Activity activity, int type, int id) {
        start(activity, lingFu(activity, type, id, 0));
    }

    /** Opens the amulet [id] of kind [type] to ask for it (请符). */
    public static void openQing(Activity activity, int type, int id) {
        start(activity, lingFu(activity, type, id, 1));
    }

    /** Opens the user's amulets; [isComeFromDaDe] when the 大德 home opens them. */
    public static void openMyLingFu(Activity activity, boolean isComeFromDaDe) {
        start(activity, new Intent(activity, MyLingFuActivity.class).putExtra("isComeFromDaDe", isComeFromDaDe));
    }

    /** Opens the 大德 home at kind tab [index] (from 1). */
    public static void openDade(Context context, int index) {
        context.startActivity(new Intent(context, FyHomeActivity.class).putExtra("ext_data", index).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the user's record [fuId] of the amulet [id] of kind [type]. */
    public static void openLingFu(Activity activity, int type, int id, String fuId) {
        start(activity, lingFu(activity, type, id, 0).putExtra("isComeFromMyLingFu", true).putExtra("myLingFuId", fuId));
    }

    /** Opens the 化符 screen of the user's record [fuId] (request 333; RESULT_OK once it is burnt). */
    public static void goHuaFu(Activity activity, int type, int id, String fuId) {
        activity.startActivityForResult(new Intent(activity, HuaFuActivity.class).putExtra("listId", fuId), REQUEST_HUA_FU);
    }

    private static Intent lingFu(Activity activity, int type, int id, int cmd) {
        return new Intent().setClassName(activity, LING_FU)
                .putExtra("ext_data", type)
                .putExtra("ext_data_1", id)
                .putExtra("ext_flag", cmd);
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, REQUEST_LING_FU);
        } catch (ActivityNotFoundException e) {
            FyLogger.e("FuNavigator", "no screen " + intent.getComponent(), e);
        }
    }
}
