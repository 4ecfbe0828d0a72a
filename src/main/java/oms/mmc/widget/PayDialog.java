package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's pay dialog of several services: a message, one row per service (a lock or unlock icon, its title and
 * price; the unpaid ones can be chosen, all at first), the total of the chosen ones and the buy button, which hands
 * the chosen items to the purchase listener.
 */
public class PayDialog extends Dialog {

    public interface PurchaseListener {
        void onPurchase(PayDialog dialog, List<PayItem> items);
    }

    public final TextView messageView;
    public final TextView hideAdView;
    public PurchaseListener purchaseListener;
    /** The price of all the services together (shown while all the unpaid ones are chosen). */
    public float totalPrice;

    private final LinearLayout itemsLayout;
    private final TextView moneyView;
    private final Button buyButton;
    private final List<PayItem> items = new ArrayList<>();
    private final List<CheckBox> checks = new ArrayList<>();
    private Drawable lockIcon;
    private Drawable unlockIcon;
    private String moneyText = "%s";

    public PayDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        root.addView(messageView);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);
        hideAdView = new TextView(context);
        hideAdView.setVisibility(View.GONE);
        root.addView(hideAdView);
        moneyView = new TextView(context);
        root.addView(moneyView);
        buyButton = new Button(context);
        buyButton.setOnClickListener(v -> {
            if (purchaseListener != null) purchaseListener.onPurchase(this, getSelectedItems());
        });
        root.addView(buyButton);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLockIcons(Drawable lock, Drawable unlock) {
        this.lockIcon = lock;
        this.unlockIcon = unlock;
    }

    public void setItems(List<PayItem> payItems) {
        items.clear();
        checks.clear();
        itemsLayout.removeAllViews();
        for (PayItem item : payItems) {
            CheckBox check = new CheckBox(getContext());
            check.setText(item.title + "  ¥" + format(item.price));
            check.setChecked(!item.paid);
            check.setEnabled(!item.paid);
            Drawable icon = item.paid ? unlockIcon : lockIcon;
            if (icon != null) {
                int size = (int) (20 * getContext().getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
                check.setCompoundDrawables(null, null, icon, null);
            }
            check.setOnCheckedChangeListener((button, checked) -> refreshMoney());
            items.add(item);
            checks.add(check);
            itemsLayout.addView(check);
        }
        refreshMoney();
    }

    public void setButtonText(String text) {
        buyButton.setText(text);
    }

    /** The money line's text, with %s for the price. */
    public void setMoneyText(String text) {
        this.moneyText = text;
        refreshMoney();
    }

    public List<PayItem> getSelectedItems() {
        List<PayItem> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checks.get(i).isChecked() && !items.get(i).paid) selected.add(items.get(i));
        }
        return selected;
    }

    /** The chosen services' price: the total price when every unpaid one is chosen, else their prices summed. */
    public float getSelectedPrice() {
        List<PayItem> selected = getSelectedItems();
        int unpaid = 0;
        float sum = 0;
        for (PayItem item : items) if (!item.paid) unpaid++;
        for (PayItem item : selected) sum += item.price;
        return selected.size() == unpaid && unpaid > 1 && totalPrice > 0 ? Math.min(sum, totalPrice) : sum;
    }

    private void refreshMoney() {
        moneyView.setText(moneyText.contains("%s") ? String.format(moneyText, format(getSelectedPrice())) : moneyText + format(getSelectedPrice()));
    }

    private static String format(float price) {
        return price == (int) price ? String.valueOf((int) price) : String.valueOf(price);
    }
}
