/*
 * Wraps one loading popup for an activity: showLoading builds and shows a popup and keeps it, and
 * dismissLoading closes the kept popup and clears it.
 */
package oms.mmc.fu.ui.dialog;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/** The loading popup (LoadingDialog) of one piece of work, shown and taken away by its caller. */
public class LoadingDialog2 {
    private final Activity activity;
    private BasePopupView popup;
    /**
     * Read only when showLoading builds the popup, so a change applies from the next show.
     */
    private boolean outsideCancelable = true;

    public LoadingDialog2(Activity activity) {
        this.activity = activity;
    }

    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
    }

    public void showLoading() {
        popup = new XPopup.Builder(activity).dismissOnTouchOutside(outsideCancelable).asCustom(new LoadingDialog(activity)).show();
    }

    public boolean isLoadingShown() {
        return popup != null && popup.isShow();
    }

    public void dismissLoading() {
        if (popup != null) {
            popup.dismiss();
            // Cleared so that isLoadingShown then reports false and a second dismissLoading does
            // nothing.
            popup = null;
        }
    }
}
