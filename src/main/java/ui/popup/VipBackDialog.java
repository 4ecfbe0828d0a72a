/*
 * Shows a back-navigation membership offer to users who are not platform VIP members. The source
 * string is shown as the title and is also appended to each analytics label. The message, the
 * struck-through original price and the member price fill the other fields. Both buttons dismiss
 * the dialog, log events and route to the VIP screen.
 */
package ui.popup;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velviria.cangbaoge.R;

import analytics.Analytics;
import app.vip.VipManager;
import dialogs.CouponDialog;

public class VipBackDialog {
    /**
     * Returns true only when the dialog was shown. Platform VIP users get false and no UI at all.
     */
    public static boolean showBackDialog( final Activity activity, final String source, String title, String price, String vipPrice) {
        if(!VipManager.getInstance(activity).isPlatformVip()) {
            final CouponDialog dialog = new CouponDialog(activity);
            // The view is inflated with no parent, so the root's XML layout parameters are not
            // applied before setContentView attaches it.
            View view = LayoutInflater.from(activity).inflate(R.layout.lingji_vip_back_dialog, null);
            view.findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Analytics.trackEvent(activity, "V10.0.0_vip_back_dialog", "点击了解：" + source);
                    // The two buttons differ in the argument passed to goVip: "" on this
                    // learn-more path and "1" on the buy path. Their event labels differ as well.
                    VipManager.getInstance(activity).getRouter().goVip(activity, "");

                    Analytics.track(activity, "藏宝阁_卡_返回弹窗_了解会员：v1024_cbg_card_detail_back_knowvip");
                }
            });
            view.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.track(activity, "藏宝阁_卡_返回弹窗_成为会员：v1024_cbg_card_detail_back_vip");
                    dialog.dismiss();
                    Analytics.trackEvent(activity, "V10.0.0_vip_back_dialog", "点击马上成为会员：" + source);
                    VipManager.getInstance(activity).getRouter().goVip(activity, "1");
                }
            });
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_msg = view.findViewById(R.id.tv_msg);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_vipPrice = view.findViewById(R.id.tv_vipPrice);
            tv_title.setText(source);
            tv_msg.setText(title);
            tv_price.setText(price);
            tv_vipPrice.setText(vipPrice);

            dialog.setContentView(view);
            // The strike-through is added to the existing paint flags, so anti-aliasing stays.
            tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            dialog.show();
            Analytics.trackEvent(activity, "V10.0.0_vip_back_dialog", "展示：" + source);
            return true;
        }
        return false;
    }
}
