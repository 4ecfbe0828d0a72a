/*
 * Exposes six child views of a LinearLayout-rooted layout, two TextViews and four ImageViews, as
 * public final fields filled once in bind. inflate produces the view tree and passes it to bind,
 * which finishes every lookup before the private constructor stores the results. No text or image
 * is set on these views here.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code fragment_withdrawal_process}
 */
public final class FragmentWithdrawalProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vWithdrawalStep1Tv;

  @NonNull
  public final ImageView vWithdrawalStep1Way1Iv;

  @NonNull
  public final ImageView vWithdrawalStep1Way2Iv;

  @NonNull
  public final TextView vWithdrawalWechatNameTv;

  @NonNull
  public final ImageView vWithdrawalQrCodeIv;

  @NonNull
  public final ImageView vWithdrawalStep2Iv;

  /**
   * This constructor is private. Four of its parameters are ImageView, so bind must pass them in
   * exactly this order, because a swap would still compile.
   */
  private FragmentWithdrawalProcessBinding(@NonNull LinearLayout rootView, @NonNull TextView vWithdrawalStep1Tv, @NonNull ImageView vWithdrawalStep1Way1Iv, @NonNull ImageView vWithdrawalStep1Way2Iv, @NonNull TextView vWithdrawalWechatNameTv, @NonNull ImageView vWithdrawalQrCodeIv, @NonNull ImageView vWithdrawalStep2Iv) {
    this.rootView = rootView;
    this.vWithdrawalStep1Tv = vWithdrawalStep1Tv;
    this.vWithdrawalStep1Way1Iv = vWithdrawalStep1Way1Iv;
    this.vWithdrawalStep1Way2Iv = vWithdrawalStep1Way2Iv;
    this.vWithdrawalWechatNameTv = vWithdrawalWechatNameTv;
    this.vWithdrawalQrCodeIv = vWithdrawalQrCodeIv;
    this.vWithdrawalStep2Iv = vWithdrawalStep2Iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields fitting layout parameters without adding
    // the view. With attachToParent true, addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalProcessBinding bind(@NonNull View rootView) {
    // Every id must be present under rootView with the declared type. A missing id leaves null and
    // a wrong type throws ClassCastException.
    TextView vWithdrawalStep1Tv = rootView.findViewById(R.id.vWithdrawalStep1Tv);
    ImageView vWithdrawalStep1Way1Iv = rootView.findViewById(R.id.vWithdrawalStep1Way1Iv);
    ImageView vWithdrawalStep1Way2Iv = rootView.findViewById(R.id.vWithdrawalStep1Way2Iv);
    TextView vWithdrawalWechatNameTv = rootView.findViewById(R.id.vWithdrawalWechatNameTv);
    ImageView vWithdrawalQrCodeIv = rootView.findViewById(R.id.vWithdrawalQrCodeIv);
    ImageView vWithdrawalStep2Iv = rootView.findViewById(R.id.vWithdrawalStep2Iv);
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new FragmentWithdrawalProcessBinding((LinearLayout) rootView, vWithdrawalStep1Tv, vWithdrawalStep1Way1Iv, vWithdrawalStep1Way2Iv, vWithdrawalWechatNameTv, vWithdrawalQrCodeIv, vWithdrawalStep2Iv);
  }
}
