/*
 * Shows an order's service name and price in the order dialog. inflate or bind finds the two text
 * views. setInfo stores the order and writes its texts right away, so the layout variable
 * machinery of ViewDataBinding is left empty: no variable ids, no observed fields and nothing
 * pending. Either a service or an order can be passed because both are BaseOrderInfo.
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
 * A data binding class for the layout file {@code chat_room_order_server_consult_info_view}
 */
public final class ChatRoomOrderServerConsultInfoViewBinding extends ViewDataBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView vOrderInfoName;

  @NonNull
  public final android.widget.TextView vOrderInfoAmount;

  /**
   * The last order passed to setInfo, returned by getInfo. It may be null.
   */
  @Nullable
  private com.velviria.chatroom.code.ui.pay.model.BaseOrderInfo info;

  private ChatRoomOrderServerConsultInfoViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView vOrderInfoName, @NonNull android.widget.TextView vOrderInfoAmount) {
    // Passes no binding component and 0 observed local fields, so onFieldChange has nothing to
    // react to.
    super(null, rootView, 0);
    // Tags the root view with this binding, as ViewDataBinding does, so the binding can be found
    // again from the view.
    setRootTag(rootView);
    this.rootView = rootView;
    this.vOrderInfoName = vOrderInfoName;
    this.vOrderInfoAmount = vOrderInfoAmount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public void setInfo(@Nullable com.velviria.chatroom.code.ui.pay.model.BaseOrderInfo info) {
    this.info = info;
    // Only a TeaServiceResult has a name here. Any other BaseOrderInfo, such as an
    // OrderInfoResult, leaves the name text as it was.
    if (info instanceof com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult) {
      vOrderInfoName.setText(((com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult) info).getName());
    }
    if (info != null) {
      // Shows the amount string followed by 元, so an amount of "99" shows as "99元". A null info
      // stores null but leaves both texts unchanged.
      vOrderInfoAmount.setText(info.getAmount() + "元");
    }
  }

  @Nullable
  public com.velviria.chatroom.code.ui.pay.model.BaseOrderInfo getInfo() {
    return info;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // No variable ids are handled; setInfo is the only way in.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // Always false, because setInfo has already written its texts.
    return false;
  }

  @NonNull
  public static ChatRoomOrderServerConsultInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomOrderServerConsultInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_order_server_consult_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomOrderServerConsultInfoViewBinding bind(@NonNull View rootView) {
    android.widget.TextView vOrderInfoName = rootView.findViewById(R.id.vOrderInfoName);
    android.widget.TextView vOrderInfoAmount = rootView.findViewById(R.id.vOrderInfoAmount);
    return new ChatRoomOrderServerConsultInfoViewBinding((android.widget.LinearLayout) rootView, vOrderInfoName, vOrderInfoAmount);
  }
}
