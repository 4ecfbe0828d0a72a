package oms.mmc.fortunetelling.independent.elrevan.provider;

import android.content.DialogInterface;

/** The pay dialog closed without a purchase: the helper forgets it. */
public class PayCancelListener implements DialogInterface.OnCancelListener {
    private final PayHelper helper;

    public PayCancelListener(PayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        helper.payDialog = null;
    }
}
