/*
 * Turns the buy button's choice into one PayHelper.pay call: each item's pay code is matched back
 * to its PayData key, and the helper then runs the purchase and tells its PayCallback.
 */
package oms.mmc.fortunetelling.independent.elrevan.provider;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.widget.PayDialog;
import oms.mmc.widget.PayItem;

/** The pay dialog's buy button: the items chosen and not yet paid are bought for the person. */
public class PayPurchaseListener implements PayDialog.PurchaseListener {
    private final PayHelper helper;
    private final PersonInfo person;
    private final Activity activity;

    public PayPurchaseListener(PayHelper helper, PersonInfo person, Activity activity) {
        this.helper = helper;
        this.person = person;
        this.activity = activity;
    }

    @Override
    public void onPurchase(PayDialog dialog, List<PayItem> items) {
        List<String> keys = new ArrayList<>();
        for (PayItem item : items) {
            if (item.paid) continue;
            // A pay code found in no PAY_KEY_CODE entry adds no key.
            for (int i = 0; i < PayData.PAY_KEY_CODE.length; i++) {
                if (PayData.PAY_KEY_CODE[i] == item.payCode) keys.add(PayData.PAY_KEY_ITEMS[i]);
            }
        }
        // Nothing is bought when every item is paid or unknown, or when the activity is finishing;
        // the amount is the dialog's selected price, not a sum over the keys.
        if (!keys.isEmpty() && !activity.isFinishing()) {
            helper.pay(person, keys.toArray(new String[0]), dialog.getSelectedPrice());
        }
    }
}
