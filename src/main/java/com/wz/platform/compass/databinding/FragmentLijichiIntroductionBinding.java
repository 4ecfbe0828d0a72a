/*
 * Binds the fragment_lijichi_introduction layout, which has a LinearLayout root with three
 * required views: a TopBarView, a SwipeRefreshLayout and a RecyclerView. Both inflate overloads
 * finish in bind. bind finds the three views by id in that order, then hands them to the private
 * constructor. If one is absent, bind throws an exception naming the first missing id instead of
 * returning a partly filled binding.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code fragment_lijichi_introduction}.
 */
public final class FragmentLijichiIntroductionBinding implements ViewBinding {

  /**
   * Kept private; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Found by id under the root regardless of nesting, so the list may sit inside refreshLayout in
   * the layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind is the only caller, so all three fields are non-null once constructed.
   */
  private FragmentLijichiIntroductionBinding(@NonNull LinearLayout rootView, @NonNull TopBarView titleBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLijichiIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is not attached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLijichiIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does no attaching; parent only determines layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_lijichi_introduction, parent, false);
    // addView is called on parent directly, so attachToParent must be false when parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLijichiIntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so that, after a break, it identifies the view that could
      // not be found.
      id = R.id.titleBar;
      TopBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentLijichiIntroductionBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView);
    }
    // Converts the failing id to a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
