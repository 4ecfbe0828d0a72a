/*
 * Holds the views of the reward-teacher page layout: the top bar, the teacher's avatar and name,
 * the list of reward amounts, an editable amount field and the reward button. inflate builds the
 * layout, and bind looks up each view by id and keeps it in a public final field beside the root
 * LinearLayout. The fields are set once, in the private constructor, so a binding always points at
 * the views of the one layout it was made from.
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
 * A view binding class for the layout file {@code chat_room_activity_reward_yuanbao}
 */
public final class ChatRoomActivityRewardYuanbaoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final oms.mmc.fastlist.view.TopBarView vTopBarView;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvTeacherName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vRewardList;

  @NonNull
  public final android.widget.EditText vSelectedAmount;

  @NonNull
  public final android.widget.TextView vRewardTeaBtn;

  private ChatRoomActivityRewardYuanbaoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull oms.mmc.fastlist.view.TopBarView vTopBarView, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.TextView tvTeacherName, @NonNull androidx.recyclerview.widget.RecyclerView vRewardList, @NonNull android.widget.EditText vSelectedAmount, @NonNull android.widget.TextView vRewardTeaBtn) {
    this.rootView = rootView;
    this.vTopBarView = vTopBarView;
    this.ivAvatar = ivAvatar;
    this.tvTeacherName = tvTeacherName;
    this.vRewardList = vRewardList;
    this.vSelectedAmount = vSelectedAmount;
    this.vRewardTeaBtn = vRewardTeaBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomActivityRewardYuanbaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the caller sizes the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomActivityRewardYuanbaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is done here by addView. A true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.chat_room_activity_reward_yuanbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomActivityRewardYuanbaoBinding bind(@NonNull View rootView) {
    // Looks up each child by id inside this root only, so views with the same ids elsewhere in the
    // window are never picked up.
    oms.mmc.fastlist.view.TopBarView vTopBarView = rootView.findViewById(R.id.vTopBarView);
    android.widget.ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    android.widget.TextView tvTeacherName = rootView.findViewById(R.id.tvTeacherName);
    androidx.recyclerview.widget.RecyclerView vRewardList = rootView.findViewById(R.id.vRewardList);
    android.widget.EditText vSelectedAmount = rootView.findViewById(R.id.vSelectedAmount);
    android.widget.TextView vRewardTeaBtn = rootView.findViewById(R.id.vRewardTeaBtn);
    // Casting fails with ClassCastException unless the layout's root element is a LinearLayout.
    return new ChatRoomActivityRewardYuanbaoBinding((android.widget.LinearLayout) rootView, vTopBarView, ivAvatar, tvTeacherName, vRewardList, vSelectedAmount, vRewardTeaBtn);
  }
}
