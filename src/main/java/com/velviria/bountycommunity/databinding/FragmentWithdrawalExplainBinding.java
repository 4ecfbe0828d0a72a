/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, since no child view is
 * looked up. inflate builds the tree and bind casts it, so the binding serves only to create or
 * wrap the root.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code fragment_withdrawal_explain}
 */
public final class FragmentWithdrawalExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentWithdrawalExplainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalExplainBinding bind(@NonNull View rootView) {
    // No lookups are needed. The only requirement is that rootView is a LinearLayout; otherwise
    // the cast throws ClassCastException.
    return new FragmentWithdrawalExplainBinding((LinearLayout) rootView);
  }
}
