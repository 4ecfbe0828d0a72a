/*
 * Holds the views of the lubanchi_pay_popupwindow layout: a price text, a close text and a pay
 * button under a LinearLayout root. inflate builds the layout and passes its root to bind. The
 * private constructor looks up all three children by id once, so callers set the price and attach
 * click handlers through the public fields.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code lubanchi_pay_popupwindow}.
 */
public final class LubanchiPayPopupwindowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView payButton;

  private LubanchiPayPopupwindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.priceText = rootView.findViewById(R.id.price_text);
    this.closeView = rootView.findViewById(R.id.close_view);
    this.payButton = rootView.findViewById(R.id.pay_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LubanchiPayPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the root gets its layout params from parent and
    // the layout's own root is returned; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.lubanchi_pay_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LubanchiPayPopupwindowBinding bind(@NonNull View rootView) {
    return new LubanchiPayPopupwindowBinding((LinearLayout) rootView);
  }
}
