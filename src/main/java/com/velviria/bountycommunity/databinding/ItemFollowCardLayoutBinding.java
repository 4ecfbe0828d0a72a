/*
 * Holds the views of one follow card: an avatar image, a name text and an invite text inside a
 * LinearLayout root. inflate creates the tree and delegates to bind, which looks up each child by
 * id and passes it to the private constructor. The class has no state or behavior beyond keeping
 * these references for callers.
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
 * A view binding class for the layout file {@code item_follow_card_layout}
 */
public final class ItemFollowCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vFollowItemAvatarIv;

  @NonNull
  public final TextView vFollowItemNameTv;

  @NonNull
  public final TextView vFollowCardInviteBtn;

  private ItemFollowCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView vFollowItemAvatarIv, @NonNull TextView vFollowItemNameTv, @NonNull TextView vFollowCardInviteBtn) {
    // Keeps the references as given, with no copy and no null check.
    this.rootView = rootView;
    this.vFollowItemAvatarIv = vFollowItemAvatarIv;
    this.vFollowItemNameTv = vFollowItemNameTv;
    this.vFollowCardInviteBtn = vFollowCardInviteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens conditionally in the next step.
    View root = inflater.inflate(R.layout.item_follow_card_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowCardLayoutBinding bind(@NonNull View rootView) {
    ImageView vFollowItemAvatarIv = rootView.findViewById(R.id.vFollowItemAvatarIv);
    TextView vFollowItemNameTv = rootView.findViewById(R.id.vFollowItemNameTv);
    TextView vFollowCardInviteBtn = rootView.findViewById(R.id.vFollowCardInviteBtn);
    // The root must be a LinearLayout, or the cast throws. A missing id stores null in its field.
    return new ItemFollowCardLayoutBinding((LinearLayout) rootView, vFollowItemAvatarIv, vFollowItemNameTv, vFollowCardInviteBtn);
  }
}
