/*
 * Shows a two-item chooser: buy this year's 流年 reading for the current person through the set
 * PayController, or open the VIP route. The year is read from ElreVanHomeActivity.getCurrentYear()
 * when the list is shown, and that same year is bought. setElreVanPayController must be called
 * before the first item is picked, or the purchase tap does nothing. The dismiss callback runs
 * whenever the list closes, including after either choice.
 */
package com.talvavan.elrevan.lib.system.pay.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import pay.PayController;
import user.UserManager;

/**
 * The pay types offered when a 流年 page is left unpaid: this year's 流年 for the current person (through the page's
 * PayController), or the VIP page.
 */
public class ElreVanPayTypeWithVipDialog {
    private final Activity activity;
    private PayController payController;
    private Runnable onDismiss;

    public ElreVanPayTypeWithVipDialog(Activity activity, String payType) {
        this.activity = activity;
    }

    public void setElreVanPayController(PayController payController) {
        this.payController = payController;
    }

    public void setOnDismissListener(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void showDialog() {
        int year = ElreVanHomeActivity.getCurrentYear();
        String[] items = {activity.getString(R.string.elrevan_plug_liunian_pay_title, year), activity.getString(R.string.elrevan_plug_liunian_pay_vip)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    // Here which is the tapped item's index: 0 is the year item and 1 is the VIP
                    // item.
                    if (which == 0) {
                        payYear(year);
                    } else {
                        ARouter.getInstance().build("/library_elrevan2014/vip").navigation(activity);
                    }
                })
                .setOnDismissListener(dialog -> {
                    if (onDismiss != null) onDismiss.run();
                })
                .show();
    }

    private void payYear(int year) {
        ElrevanContact contact = UserManager.getInstance().getCurrentContact();
        // Without a selected person or a controller, the tap ends without buying or showing
        // anything.
        if (contact == null || payController == null) {
            return;
        }
        // Reuses YearPayDialog's sku and order content, so this buys the same elrevan_year service
        // as the 流年 chart's offer. The year array holds just the one year.
        payController.purchaseLiuNian(contact, new int[]{year}, YearPayDialog.SKU, YearPayDialog.yearServiceContent(contact, year));
    }
}
