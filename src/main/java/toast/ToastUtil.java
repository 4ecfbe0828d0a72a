package toast;

import android.content.Context;

import app.util.ToastUtilsKt;

/** A short notice at the bottom of the screen (the app's toast). */
public class ToastUtil {
    public static void show(Context context, CharSequence text) {
        ToastUtilsKt.showText(text);
    }
}
