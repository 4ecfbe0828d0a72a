/*
 * Holds the views of one service-category block on a teacher's page: a heading text, an intro
 * text, a manage text and a nested RecyclerView for that block's items. inflate builds the block
 * and bind finds each child by id, keeping it with the root LinearLayout. Each block carries its
 * own RecyclerView, so the caller gives each one a layout manager and adapter of its own.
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
 * A view binding class for the layout file {@code chat_room_item_tea_info_ser_category}
 */
public final class ChatRoomItemTeaInfoSerCategoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvServiceIntroW;

  @NonNull
  public final android.widget.TextView vTeaInfoSerIntro;

  @NonNull
  public final android.widget.TextView vTeaInfoSerManager;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vTeaInfoSerCategoryRv;

  private ChatRoomItemTeaInfoSerCategoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvServiceIntroW, @NonNull android.widget.TextView vTeaInfoSerIntro, @NonNull android.widget.TextView vTeaInfoSerManager, @NonNull androidx.recyclerview.widget.RecyclerView vTeaInfoSerCategoryRv) {
    this.rootView = rootView;
    this.tvServiceIntroW = tvServiceIntroW;
    this.vTeaInfoSerIntro = vTeaInfoSerIntro;
    this.vTeaInfoSerManager = vTeaInfoSerManager;
    this.vTeaInfoSerCategoryRv = vTeaInfoSerCategoryRv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemTeaInfoSerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the block's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemTeaInfoSerCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and this method adds it itself when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_tea_info_ser_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemTeaInfoSerCategoryBinding bind(@NonNull View rootView) {
    // The search is limited to this block's subtree, so blocks repeated in a list each bind their
    // own views.
    android.widget.TextView tvServiceIntroW = rootView.findViewById(R.id.tvServiceIntroW);
    android.widget.TextView vTeaInfoSerIntro = rootView.findViewById(R.id.vTeaInfoSerIntro);
    android.widget.TextView vTeaInfoSerManager = rootView.findViewById(R.id.vTeaInfoSerManager);
    androidx.recyclerview.widget.RecyclerView vTeaInfoSerCategoryRv = rootView.findViewById(R.id.vTeaInfoSerCategoryRv);
    // Throws ClassCastException unless the layout's root is a LinearLayout.
    return new ChatRoomItemTeaInfoSerCategoryBinding((android.widget.LinearLayout) rootView, tvServiceIntroW, vTeaInfoSerIntro, vTeaInfoSerManager, vTeaInfoSerCategoryRv);
  }
}
