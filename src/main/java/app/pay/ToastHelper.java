/*
 * Shows short toasts through one shared Toast, so a new message replaces the text on screen
 * instead of queuing another toast.
 */
package app.pay;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Created on first use with that call's context. Later calls reuse it and never use their own
     * context.
     */
    private static Toast sharedToast;

    public static void showToastRes(Context context, int resString) {
        if (sharedToast != null) {
            sharedToast.setText(resString);
            sharedToast.setDuration(Toast.LENGTH_SHORT);
            sharedToast.show();
        } else {
            sharedToast = Toast.makeText(context, resString, Toast.LENGTH_SHORT);
            sharedToast.show();
        }
    }

    public static void showToastText(Context context, String text) {
        if (sharedToast != null) {
            sharedToast.setText(text);
            sharedToast.setDuration(Toast.LENGTH_SHORT);
            sharedToast.show();
        } else {
            sharedToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            sharedToast.show();
        }
    }
}
