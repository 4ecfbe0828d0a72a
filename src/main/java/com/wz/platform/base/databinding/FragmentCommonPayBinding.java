/*
 * Holds typed references to the views of the pay layout, so the pay screen can reach them without
 * repeated lookups. inflate builds the layout without a parent and passes it to bind. bind casts
 * the root to LinearLayout and hands it to the constructor, which looks up each child by id once.
 * getRoot returns that root so the caller can attach or set it as content.
 */
package com.wz.platform.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.base.R;

import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;

/** A view binding class for the layout file {@code fragment_common_pay}: the pay page. */
public final class FragmentCommonPayBinding implements ViewBinding {
  /**
   * The inflated root; every other field is a descendant found under it by id.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TopBarView CompassCommonPayTopBar;
  @NonNull public final LinearLayout CompassCommonPayClContent;
  @NonNull public final TextView CompassCommonPayTvMainProductName;
  @NonNull public final TextView CompassCommonPayTvPrice;
  @NonNull public final TextView CompassCommonPayTvMainProductOriginPrice;
  @NonNull public final LinearLayout CompassCommonPayClDiscount;
  @NonNull public final TextView CompassCommonPayTvDiscountTip;
  @NonNull public final TextView CompassCommonPayTvDiscount;
  @NonNull public final LinearLayout CompassCommonPayClCouponInfo;
  @NonNull public final TextView CompassCommonPayTvCoupon;
  @NonNull public final ImageView CompassCommonPayIvGuideVip;
  @NonNull public final RecyclerView CompassCommonPayRvChannel;
  @NonNull public final TextView CompassCommonPayTvGoKeFu;
  @NonNull public final TextView CompassCommonPayTvPayNow;
  @NonNull public final StatusView CompassCommonPayStatusView;

  /**
   * Each field is assigned exactly once here and never reassigned, so the references stay tied to
   * this one inflated root for the binding's lifetime.
   */
  private FragmentCommonPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    CompassCommonPayTopBar = rootView.findViewById(R.id.CompassCommonPay_topBar);
    CompassCommonPayClContent = rootView.findViewById(R.id.CompassCommonPay_clContent);
    CompassCommonPayTvMainProductName = rootView.findViewById(R.id.CompassCommonPay_tvMainProductName);
    CompassCommonPayTvPrice = rootView.findViewById(R.id.CompassCommonPay_tvPrice);
    CompassCommonPayTvMainProductOriginPrice = rootView.findViewById(R.id.CompassCommonPay_tvMainProductOriginPrice);
    CompassCommonPayClDiscount = rootView.findViewById(R.id.CompassCommonPay_clDiscount);
    CompassCommonPayTvDiscountTip = rootView.findViewById(R.id.CompassCommonPay_tvDiscountTip);
    CompassCommonPayTvDiscount = rootView.findViewById(R.id.CompassCommonPay_tvDiscount);
    CompassCommonPayClCouponInfo = rootView.findViewById(R.id.CompassCommonPay_clCouponInfo);
    CompassCommonPayTvCoupon = rootView.findViewById(R.id.CompassCommonPay_tvCoupon);
    CompassCommonPayIvGuideVip = rootView.findViewById(R.id.CompassCommonPay_ivGuideVip);
    CompassCommonPayRvChannel = rootView.findViewById(R.id.CompassCommonPay_rvChannel);
    CompassCommonPayTvGoKeFu = rootView.findViewById(R.id.CompassCommonPay_tvGoKeFu);
    CompassCommonPayTvPayNow = rootView.findViewById(R.id.CompassCommonPay_tvPayNow);
    CompassCommonPayStatusView = rootView.findViewById(R.id.CompassCommonPay_statusView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means no parent supplies layout params; the caller
    // attaches getRoot itself.
    return bind(inflater.inflate(R.layout.fragment_common_pay, null, false));
  }

  @NonNull
  public static FragmentCommonPayBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root view to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FragmentCommonPayBinding((LinearLayout) rootView);
  }
}
