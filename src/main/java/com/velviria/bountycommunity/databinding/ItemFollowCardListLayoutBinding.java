/*
 * Holds the views of a follow-card list container: a RecyclerView and a StatusView inside a
 * FrameLayout root. inflate builds the tree and hands it to bind, which finds both children by id
 * and wraps them. It sets no adapter and no data, so callers configure the list and the status
 * view through the public fields.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import oms.mmc.fastlist.view.StatusView;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_follow_card_list_layout}
 */
public final class ItemFollowCardListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView vInviteTeacherListRv;

  @NonNull
  public final StatusView vStatusView;

  private ItemFollowCardListLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView vInviteTeacherListRv, @NonNull StatusView vStatusView) {
    // Stores the found views directly. Nothing here initializes the RecyclerView.
    this.rootView = rootView;
    this.vInviteTeacherListRv = vInviteTeacherListRv;
    this.vStatusView = vStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowCardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowCardListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching the new root.
    View root = inflater.inflate(R.layout.item_follow_card_list_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowCardListLayoutBinding bind(@NonNull View rootView) {
    RecyclerView vInviteTeacherListRv = rootView.findViewById(R.id.vInviteTeacherListRv);
    StatusView vStatusView = rootView.findViewById(R.id.vStatusView);
    // Casting a non-FrameLayout root throws ClassCastException. An id absent from the layout
    // yields a null field.
    return new ItemFollowCardListLayoutBinding((FrameLayout) rootView, vInviteTeacherListRv, vStatusView);
  }
}
