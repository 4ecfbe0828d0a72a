/*
 * Binds activity_shier_changsheng, a LinearLayout root holding a TopBarView, two Spinners, an
 * XingGuaPanView and a confirm TextView. Both inflate overloads end in bind, which checks the five
 * ids in declaration order; only when every one is found does it build the binding, otherwise it
 * throws naming the first missing id. The caller then reaches the widgets through the public final
 * fields and installs getRoot as the screen's content.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.wz.platform.compass.modules.smart.view.XingGuaPanView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_shier_changsheng}.
 */
public final class ActivityShierChangshengBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final Spinner zuoXiangSpinner;

  @NonNull
  public final Spinner shuiluSpinner;

  @NonNull
  public final XingGuaPanView compassView;

  @NonNull
  public final TextView ChangShengTvConfirm;

  private ActivityShierChangshengBinding(@NonNull LinearLayout rootView, @NonNull TopBarView titleBar, @NonNull Spinner zuoXiangSpinner, @NonNull Spinner shuiluSpinner, @NonNull XingGuaPanView compassView, @NonNull TextView ChangShengTvConfirm) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.zuoXiangSpinner = zuoXiangSpinner;
    this.shuiluSpinner = shuiluSpinner;
    this.compassView = compassView;
    this.ChangShengTvConfirm = ChangShengTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShierChangshengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShierChangshengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; whether the root joins the parent
    // is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.activity_shier_changsheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShierChangshengBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the failing view: with
    // R.id.shuiluSpinner missing, titleBar and zuoXiangSpinner have been found, compassView and
    // the confirm view are never searched, and the message names shuiluSpinner.
    missingId: {
      id = R.id.titleBar;
      TopBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.zuoXiangSpinner;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than taking the missing-id path.
      Spinner zuoXiangSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zuoXiangSpinner == null) {
        break missingId;
      }
      id = R.id.shuiluSpinner;
      Spinner shuiluSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shuiluSpinner == null) {
        break missingId;
      }
      id = R.id.compassView;
      XingGuaPanView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }
      id = R.id.ChangShengTvConfirm;
      TextView ChangShengTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ChangShengTvConfirm == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityShierChangshengBinding((LinearLayout) rootView, titleBar, zuoXiangSpinner, shuiluSpinner, compassView, ChangShengTvConfirm);
    }
    // getResourceName converts the remaining id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
