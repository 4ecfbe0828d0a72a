/*
 * Holds an ImageView and a TextView from a small LinearLayout-rooted layout, each looked up once
 * in bind and stored in public final fields. inflate creates the tree and bind fills the fields;
 * no image or text is set here.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_bounty_home_category_child}
 */
public final class ItemBountyHomeCategoryChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id name icon is shared with ItemBountyHomeToolChildBinding. The lookups stay apart because
   * each bind searches only under its own root.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  private ItemBountyHomeCategoryChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyHomeCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyHomeCategoryChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies layout parameters without the view being
    // attached. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bounty_home_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyHomeCategoryChildBinding bind(@NonNull View rootView) {
    // Both ids must exist under rootView with these types. A missing one leaves null and a
    // mismatch throws ClassCastException.
    ImageView icon = rootView.findViewById(R.id.icon);
    TextView tvName = rootView.findViewById(R.id.tvName);
    // rootView must be a LinearLayout for this cast.
    return new ItemBountyHomeCategoryChildBinding((LinearLayout) rootView, icon, tvName);
  }
}
