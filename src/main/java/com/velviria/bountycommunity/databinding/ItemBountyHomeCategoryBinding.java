/*
 * Wraps a LinearLayout-rooted layout and exposes one RecyclerView from it, found by id in bind.
 * inflate builds the tree and delegates to bind; no adapter or layout manager is set here.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_bounty_home_category}
 */
public final class ItemBountyHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ItemBountyHomeToolBinding also looks up this id name. There is no clash, because each bind
   * searches only under its own root.
   */
  @NonNull
  public final RecyclerView vAdBlockRv;

  private ItemBountyHomeCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView vAdBlockRv) {
    this.rootView = rootView;
    this.vAdBlockRv = vAdBlockRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyHomeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only. Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bounty_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyHomeCategoryBinding bind(@NonNull View rootView) {
    // The field is left null if the layout lacks this id, and a non-RecyclerView view with it
    // throws ClassCastException on assignment.
    RecyclerView vAdBlockRv = rootView.findViewById(R.id.vAdBlockRv);
    return new ItemBountyHomeCategoryBinding((LinearLayout) rootView, vAdBlockRv);
  }
}
