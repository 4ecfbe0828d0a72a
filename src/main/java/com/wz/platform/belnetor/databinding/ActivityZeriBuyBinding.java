package com.wz.platform.belnetor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.belnetor.R;

/**
 * A view binding class for the layout file {@code activity_zeri_buy}.
 */
public final class ActivityZeriBuyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView belnetorZeriBuy;

  private ActivityZeriBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView belnetorZeriBuy) {
    this.rootView = rootView;
    this.belnetorZeriBuy = belnetorZeriBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZeriBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZeriBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zeri_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZeriBuyBinding bind(@NonNull View rootView) {
    return new ActivityZeriBuyBinding((LinearLayout) rootView, rootView.findViewById(R.id.belnetorZeriBuy));
  }
}
