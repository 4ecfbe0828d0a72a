/*
 * Binds the chat_room_reward_yuanbao_item layout and shows one RewardInfoResult in it. setItem
 * stores the item and writes its number and label into the two text views straight away. Although
 * the class extends ViewDataBinding, it registers no variables and no observed fields, so the
 * generic binding hooks do nothing and only the typed setter changes the views. Instances come
 * from inflate or bind, which find the three child views by id under a FrameLayout root.
 */
package com.velviria.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velviria.chatroom.R;

/**
 * A data binding class for the layout file {@code chat_room_reward_yuanbao_item}
 */
public final class ChatRoomRewardYuanbaoItemBinding extends ViewDataBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItemRoot;

  @NonNull
  public final android.widget.TextView tvRewardYuanBaoNumber;

  @NonNull
  public final android.widget.TextView tvRewardYuanBaoLabel;

  /**
   * Last value passed to setItem and returned by getItem; may be null.
   */
  @Nullable
  private com.velviria.chatroom.code.ui.pay.model.RewardInfoResult item;

  private ChatRoomRewardYuanbaoItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clItemRoot, @NonNull android.widget.TextView tvRewardYuanBaoNumber, @NonNull android.widget.TextView tvRewardYuanBaoLabel) {
    // Passes no binding component and zero observed local fields, since this binding observes
    // nothing. setRootTag then tags the root view with this binding.
    super(null, rootView, 0);
    setRootTag(rootView);
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.tvRewardYuanBaoNumber = tvRewardYuanBaoNumber;
    this.tvRewardYuanBaoLabel = tvRewardYuanBaoLabel;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public void setItem(@Nullable com.velviria.chatroom.code.ui.pay.model.RewardInfoResult item) {
    this.item = item;
    // A null item is stored, but the texts stay as they were, so a reused row keeps its previous
    // number and label until a non-null item arrives.
    if (item != null) {
      tvRewardYuanBaoNumber.setText(item.getNumber());
      tvRewardYuanBaoLabel.setText(item.getLabel());
    }
  }

  @Nullable
  public com.velviria.chatroom.code.ui.pay.model.RewardInfoResult getItem() {
    return item;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Accepts no variable id, so a generic setVariable call changes nothing and reports false;
    // callers must use setItem.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  /** The setters bind at once: nothing is pending. */
  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ChatRoomRewardYuanbaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomRewardYuanbaoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root rather than the parent; attaching
    // with a null parent would fail.
    View root = inflater.inflate(R.layout.chat_room_reward_yuanbao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomRewardYuanbaoItemBinding bind(@NonNull View rootView) {
    androidx.constraintlayout.widget.ConstraintLayout clItemRoot = rootView.findViewById(R.id.clItemRoot);
    android.widget.TextView tvRewardYuanBaoNumber = rootView.findViewById(R.id.tvRewardYuanBaoNumber);
    android.widget.TextView tvRewardYuanBaoLabel = rootView.findViewById(R.id.tvRewardYuanBaoLabel);
    // The layout root must be a FrameLayout for this cast to succeed.
    return new ChatRoomRewardYuanbaoItemBinding((android.widget.FrameLayout) rootView, clItemRoot, tvRewardYuanBaoNumber, tvRewardYuanBaoLabel);
  }
}
