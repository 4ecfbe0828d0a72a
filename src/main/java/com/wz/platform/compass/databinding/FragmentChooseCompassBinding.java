/*
 * Binds the fragment_choose_compass layout, a LinearLayout root holding a TopBarView, a
 * SwipeRefreshLayout and a RecyclerView, all required. Inflating through either overload leads to
 * bind. bind finds the three views by id and builds the instance through the private constructor.
 * If any of them is absent, binding throws an exception naming the first missing id.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;
import oms.mmc.fastlist.view.TopBarView;

/**
 * A view binding class for the layout file {@code fragment_choose_compass}.
 */
public final class FragmentChooseCompassBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView vTopBar;

  @NonNull
  public final SwipeRefreshLayout vRefreshLayout;

  /**
   * Found by its own id anywhere under the root, so it can sit inside vRefreshLayout without
   * changing this lookup.
   */
  @NonNull
  public final RecyclerView vDorroRelRv;

  /**
   * Only bind creates instances, once all three views are known to be non-null.
   */
  private FragmentChooseCompassBinding(@NonNull LinearLayout rootView, @NonNull TopBarView vTopBar, @NonNull SwipeRefreshLayout vRefreshLayout, @NonNull RecyclerView vDorroRelRv) {
    this.rootView = rootView;
    this.vTopBar = vTopBar;
    this.vRefreshLayout = vRefreshLayout;
    this.vDorroRelRv = vDorroRelRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent serves only for layout params, and attaching is
    // handled by the branch below.
    View root = inflater.inflate(R.layout.fragment_choose_compass, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCompassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break reports that exact view.
      id = R.id.vTopBar;
      TopBarView vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SwipeRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vDorroRelRv;
      RecyclerView vDorroRelRv = ViewBindings.findChildViewById(rootView, id);
      if (vDorroRelRv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException on
      // this cast.
      return new FragmentChooseCompassBinding((LinearLayout) rootView, vTopBar, vRefreshLayout, vDorroRelRv);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
