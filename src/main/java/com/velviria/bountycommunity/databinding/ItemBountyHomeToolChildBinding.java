/*
 * Wraps a LinearLayout-rooted layout and keeps one ImageView from it, looked up once in bind; no
 * image is loaded here. inflate creates the view tree and delegates to bind.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_bounty_home_tool_child}
 */
public final class ItemBountyHomeToolChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id name icon also appears in ItemBountyHomeCategoryChildBinding. Since each bind searches
   * only its own root, the two resolve to different views.
   */
  @NonNull
  public final ImageView icon;

  private ItemBountyHomeToolChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyHomeToolChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyHomeToolChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bounty_home_tool_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyHomeToolChildBinding bind(@NonNull View rootView) {
    // The field is null if the id is absent, and a ClassCastException is thrown if the view with
    // that id is not an ImageView.
    ImageView icon = rootView.findViewById(R.id.icon);
    return new ItemBountyHomeToolChildBinding((LinearLayout) rootView, icon);
  }
}
