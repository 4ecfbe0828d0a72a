/*
 * Holds the views of one service-category tile: a background image, an icon and the category name,
 * stacked in a FrameLayout root. inflate builds the tile and bind finds each child by id. An
 * adapter can fill the icon and name from each category and leave the background as the layout
 * sets it.
 */
package com.velviria.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.chatroom.R;

/**
 * A view binding class for the layout file {@code chat_room_item_tea_info_ser_category_item}
 */
public final class ChatRoomItemTeaInfoSerCategoryItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView vCategoryName;

  private ChatRoomItemTeaInfoSerCategoryItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivBg, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView vCategoryName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.vCategoryName = vCategoryName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemTeaInfoSerCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tile's XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemTeaInfoSerCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the tile itself when asked, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_tea_info_ser_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemTeaInfoSerCategoryItemBinding bind(@NonNull View rootView) {
    // Only this tile's subtree is searched, so each tile binds its own views.
    android.widget.ImageView ivBg = rootView.findViewById(R.id.ivBg);
    android.widget.ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
    android.widget.TextView vCategoryName = rootView.findViewById(R.id.vCategoryName);
    // Unlike the other item bindings this root is a FrameLayout. The layout must keep that root
    // type, or the cast throws.
    return new ChatRoomItemTeaInfoSerCategoryItemBinding((android.widget.FrameLayout) rootView, ivBg, ivIcon, vCategoryName);
  }
}
