/*
 * Base dialog whose window gets a transparent background drawable, full opacity, wrap-content
 * height and centered gravity, all set up in the constructor.
 */
package app.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.talvavan.pay.R;

public class TransparentDialog extends Dialog {

    protected LayoutParams windowParams;
    /**
     * Hold the constructing context and the window attributes so subclasses can read or adjust
     * them.
     */
    protected Context hostContext;

    public TransparentDialog(Context context) {
        super(context);
        initWindow(context);
    }

    private void initWindow(Context context) {
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(R.drawable.pay_transparent_bg);
        hostContext = context;
        Window window = getWindow();
        windowParams = window.getAttributes();
        // Alpha 1.0 keeps the dialog content fully opaque, while the background drawable supplies
        // the transparency.
        windowParams.alpha = 1.0f;
        window.setAttributes(windowParams);
        if (windowParams != null) {
            windowParams.height = LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.CENTER;
        }
    }
}
