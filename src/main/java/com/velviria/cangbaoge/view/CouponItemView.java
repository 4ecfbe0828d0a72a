/*
 * A text strip that shows a CouponModel's name and hands taps to the caller.
 */
package com.velviria.cangbaoge.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvavan.pay.model.CouponModel;

/** The shop's coupon strip: the coupon's name; a tap uses it. */
public class CouponItemView extends AppCompatTextView {
    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindCoupon(Activity activity, CouponModel coupon, View.OnClickListener onClick) {
        // Each bind replaces both the text and the click listener, so a reused view reports only
        // its latest coupon.
        setText(coupon.getName());
        setOnClickListener(onClick);
    }
}
