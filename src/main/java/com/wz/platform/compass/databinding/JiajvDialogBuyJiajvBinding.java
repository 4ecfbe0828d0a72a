/*
 * Holds the views of the jiajv_dialog_buy_jiajv layout, which are an image and two texts inside a
 * LinearLayout root. inflate builds the layout and hands its root to bind. bind casts the root,
 * and the constructor looks up the three children by id once, so callers read the public fields
 * instead of searching the tree again.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code jiajv_dialog_buy_jiajv}.
 */
public final class JiajvDialogBuyJiajvBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vJiaJvBuyInfoImage;

  @NonNull
  public final TextView vJiaJvBuyInfoJiajv;

  @NonNull
  public final TextView vJiaJvBuyInfoVip;

  private JiajvDialogBuyJiajvBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vJiaJvBuyInfoImage = rootView.findViewById(R.id.vJiaJvBuyInfoImage);
    this.vJiaJvBuyInfoJiajv = rootView.findViewById(R.id.vJiaJvBuyInfoJiajv);
    this.vJiaJvBuyInfoVip = rootView.findViewById(R.id.vJiaJvBuyInfoVip);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiajvDialogBuyJiajvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while still returning the layout's own root rather than the parent. Attaching happens below
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.jiajv_dialog_buy_jiajv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiajvDialogBuyJiajvBinding bind(@NonNull View rootView) {
    return new JiajvDialogBuyJiajvBinding((LinearLayout) rootView);
  }
}
