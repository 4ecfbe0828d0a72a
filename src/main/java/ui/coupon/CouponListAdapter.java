/*
 * Binds CouponModel entries to list rows. setCoupons replaces the adapter's own list and notifies
 * observers. getView recycles rows through a ViewHolder and fills four fields: the sale text by
 * coupon type, the title, the minimum-spend line and the expiry date. Money values are multiplied
 * by scale, then formatted with the shared DecimalFormat and followed or preceded by the unit
 * string.
 */
package ui.coupon;

import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvavan.pay.R;
import com.talvavan.pay.model.CouponModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.pay.SpanStringBuilder;

public class CouponListAdapter extends BaseAdapter {
    private List<CouponModel> coupons;
    DecimalFormat priceFormat;
    private String unit;
    private float scale;

    /**
     * When unit is "NT$", the caller's DecimalFormat instance itself is switched to pattern "0",
     * so every price shown by this adapter is a whole number and the caller's format object
     * changes as well.
     */
    public CouponListAdapter(DecimalFormat priceFormat, String unit, float scale) {
        this.priceFormat = priceFormat;
        this.unit = unit;
        this.scale = scale;
        if (unit.equals("NT$")) {
            priceFormat.applyPattern("0");
        }
        coupons = new ArrayList<>();
    }

    @Override
    public CouponModel getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    /**
     * References are copied into the adapter's own ArrayList, so later structural changes to the
     * caller's list are not shown until setCoupons is called again.
     */
    public void setCoupons(List<CouponModel> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        int layoutId = R.layout.pay_coupon_list_item;
        // New rows are inflated and their four TextViews cached in the view tag; recycled rows
        // reuse that holder. Every branch below therefore sets saleText and the date visibility,
        // so that text from an earlier position does not remain.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.saleText = view.findViewById(R.id.pay_coupon_list_item_sale);
            holder.titleText = view.findViewById(R.id.pay_coupon_list_item_text);
            holder.limitText = view.findViewById(R.id.pay_coupon_list_item_limit);
            holder.dateText = view.findViewById(R.id.pay_coupon_list_item_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CouponModel item = getItem(position);
        String type = item.getType();
        // Both amounts are scaled before display, and the random and save types show the smaller
        // one. For example, save 5, maxSave 3 and scale 1 show 3 followed by the unit.
        float save = item.getSave() * scale;
        float maxSave = item.getMaxSave() * scale;
        if ("random".equals(type)) {
            float f = Math.min(save, maxSave);
            SpanStringBuilder ssb = new SpanStringBuilder();
            ssb.appendWithSpan(priceFormat.format(f), new RelativeSizeSpan(2f));
            ssb.append(unit);
            holder.saleText.setText(ssb);
        } else if ("discount".equals(type)) {
            Float discount = item.getDiscount();
            // A discount of 0 shows the free-coupon string instead of a number. Otherwise the
            // value is divided by ten and followed by 折, so 85 becomes 8.5.
            if (discount == 0f) {
                SpanStringBuilder ssb = new SpanStringBuilder();
                ssb.appendWithSpan(parent.getContext().getString(R.string.pay_coupon_free), new RelativeSizeSpan(2f));
                holder.saleText.setText(ssb);
            } else {
                Float discount1 = (item.getDiscount() != 0) ? item.getDiscount() / 10 : 0;

                SpanStringBuilder ssb = new SpanStringBuilder();
                ssb.appendWithSpan(priceFormat.format(discount1), new RelativeSizeSpan(2f));
                ssb.append("折");
                holder.saleText.setText(ssb);
            }
        } else if ("save".equals(type)) {
            float f = Math.min(save, maxSave);
            SpanStringBuilder ssb = new SpanStringBuilder();
            ssb.appendWithSpan(priceFormat.format(f), new RelativeSizeSpan(2f));
            ssb.append(unit);
            holder.saleText.setText(ssb);
        } else {
            holder.saleText.setText("");
        }

        holder.titleText.setText(item.getName());
        CouponModel.ScopeModel scope = item.getScope();
        // The unit precedes the scaled minimum amount. With pattern "0", unit "NT$", amount 100
        // and scale 1, this gives "满 NT$100 可用".
        holder.limitText.setText(String.format("满 %1$s%2$s 可用", unit, priceFormat.format(scope.getAmount() * scale)));
        String limit = parent.getContext().getString(R.string.pay_coupon_limit);
        String s = item.getExpiredAt();
        // expiredAt is split on single spaces. Only a value with exactly one space, such as a date
        // and a time, shows its first part after the limit label; any other shape hides the date
        // row.
        String[] split = s.split("[ ]");
        if (split.length == 2) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(String.format("%s%s", limit, split[0]));
        } else {
            holder.dateText.setVisibility(View.GONE);
        }
        return view;
    }

    public static class ViewHolder {
        public TextView saleText;
        public TextView titleText;
        public TextView limitText;
        public TextView dateText;
    }

}
