package oms.mmc.fortunetelling.independent.elrevan.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.singlepay.MMCV3Pay;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.widget.PayDialog;
import oms.mmc.widget.PayItem;
import orders.OrderManager;

/**
 * The pay flow of the old app's paid pages: whether a person bought a service, the pay dialog of a 流年 and the
 * purchase through the pay SDK (Alipay); a purchase that goes through is kept as the person's order.
 */
public class PayHelper {

    public interface Factory {
        PayHelper create(Activity activity);
    }

    /** The years whose 流年 reading is sold (each has its PayData item). */
    public static final int[] LIUNIAN_YEARS = {2014, 2015, 2016};
    /** The analysis pay dialog's items (PayData's indexes), in the order of its titles. */
    public static final int[] PAY_ITEM_INDEXES = {0, 1, 2, 3, 4};
    public static final float[] PRICES = {6f, 6f, 6f, 6f, 12f, 12f, 12f, 12f};
    public static final float[] ORIGINAL_PRICES = {10f, 10f, 10f, 10f, 20f, 20f, 20f, 20f};
    public static final float TOTAL_PRICE = 30f;
    public static final float ORIGINAL_TOTAL_PRICE = 60f;

    public final Context context;
    public PayCallback callback;
    public PayDialog payDialog;
    public List<PayItem> payItems;
    public boolean useOriginalPrice = false;

    public PayHelper(Activity activity) {
        this.context = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMCV3Pay.getInstance().onPageResume();
    }

    public void release() {
        if (payDialog != null) payDialog.dismiss();
        payDialog = null;
        callback = null;
    }

    /** True when the person bought the 流年 of [year]; else its pay dialog opens and the answer is false. */
    public boolean checkPay(Activity activity, PersonInfo person, int year) {
        int item = PayData.yearItem(year);
        if (item >= 0 && person.isUnlocked(PayData.PAY_KEY_ITEMS[item])) {
            return true;
        }
        if (item < 0) {
            return false;
        }
        float[] prices = useOriginalPrice ? ORIGINAL_PRICES : PRICES;
        payDialog = new PayDialog(activity, R.style.dialog);
        payDialog.setTitle(activity.getString(R.string.elrevan_plug_liunian_years, year));
        payDialog.messageView.setText(activity.getString(R.string.elrevan_plug_liunian_year_yuncheng, year));
        List<PayItem> items = new ArrayList<>();
        PayItem payItem = new PayItem(activity.getString(R.string.elrevan_plug_liunian_year_yuncheng, year), prices[item],
                false, PayData.PAY_KEY_CODE[item]);
        payItem.originalPrice = ORIGINAL_PRICES[item];
        items.add(payItem);
        payDialog.setItems(items);
        payDialog.totalPrice = prices[item];
        payDialog.setButtonText(activity.getString(R.string.elrevan_plug_pay_button_multi_text));
        payDialog.setMoneyText(activity.getString(R.string.elrevan_plug_pay_money_item));
        payDialog.setOnCancelListener(new PayCancelListener(this));
        payDialog.purchaseListener = new PayPurchaseListener(this, person, activity);
        payDialog.show();
        return false;
    }

    /** Buys [payKeys] for the person; when the pay goes through they are kept as its order. */
    public void pay(final PersonInfo person, final String[] payKeys, float price) {
        PayParams params = new PayParams();
        params.setSubject(TextUtils.join(",", payKeys));
        params.setProductString(TextUtils.join(",", payKeys));
        params.setCustomAmount(price);
        MMCV3Pay.getInstance().pay(context, params, MMCV3Pay.PayWay.ALIPAY, new paycallback.PayCallback() {
            @Override
            public void onSuccess(String outTradeNo) {
                OrderManager.addOrder(context, person.getFingerPrint(), TextUtils.join(",", payKeys));
                for (String key : payKeys) person.addPayCode(key);
                if (payDialog != null) payDialog.dismiss();
                if (callback != null) callback.onPaySuccess(person, payKeys);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onPayFailed(null);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                if (callback != null) callback.onPayFailed(message);
            }
        });
    }
}
