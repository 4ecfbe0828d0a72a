/*
 * Binds the fragment_li_ji_chi_explanation layout, whose LinearLayout root has a single required
 * TopBarView. Either inflate overload inflates the layout and calls bind. bind stores the view, or
 * throws an exception naming its id when the layout lacks it.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code fragment_li_ji_chi_explanation}.
 */
public final class FragmentLiJiChiExplanationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  /**
   * Private, so instances exist only after bind has found titleBar.
   */
  private FragmentLiJiChiExplanationBinding(@NonNull LinearLayout rootView, @NonNull TopBarView titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiJiChiExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiJiChiExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, gives layout params only; the explicit addView below does any
    // attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_li_ji_chi_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiJiChiExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // With only one view to find, a break here always means titleBar is absent, and id already
      // holds its id.
      TopBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new FragmentLiJiChiExplanationBinding((LinearLayout) rootView, titleBar);
    }
    // Turns titleBar's id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
