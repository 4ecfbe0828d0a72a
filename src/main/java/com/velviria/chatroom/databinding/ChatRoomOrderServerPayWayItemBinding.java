/*
 * Holds references to the views of one chat_room_order_server_pay_way_item row: icon, name,
 * description, selector image and a second text beside the selector. Instances come from inflate,
 * which inflates the layout and hands the root to bind, or from bind on an existing root. bind
 * finds the five children by id. Nothing here sets text, images or selection state; the code that
 * owns each row fills these fields.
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
 * A view binding class for the layout file {@code chat_room_order_server_pay_way_item}
 */
public final class ChatRoomOrderServerPayWayItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView vPayWayIcon;

  @NonNull
  public final android.widget.TextView vPayWayName;

  @NonNull
  public final android.widget.TextView vPayWayDesc;

  @NonNull
  public final android.widget.ImageView vPayWaySelector;

  @NonNull
  public final android.widget.TextView vPayWaySelectorGoYuanBao;

  private ChatRoomOrderServerPayWayItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView vPayWayIcon, @NonNull android.widget.TextView vPayWayName, @NonNull android.widget.TextView vPayWayDesc, @NonNull android.widget.ImageView vPayWaySelector, @NonNull android.widget.TextView vPayWaySelectorGoYuanBao) {
    this.rootView = rootView;
    this.vPayWayIcon = vPayWayIcon;
    this.vPayWayName = vPayWayName;
    this.vPayWayDesc = vPayWayDesc;
    this.vPayWaySelector = vPayWaySelector;
    this.vPayWaySelectorGoYuanBao = vPayWaySelectorGoYuanBao;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomOrderServerPayWayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout params; this overload suits callers
    // that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomOrderServerPayWayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root that bind needs, then adds
    // it by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.chat_room_order_server_pay_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomOrderServerPayWayItemBinding bind(@NonNull View rootView) {
    android.widget.ImageView vPayWayIcon = rootView.findViewById(R.id.vPayWayIcon);
    android.widget.TextView vPayWayName = rootView.findViewById(R.id.vPayWayName);
    android.widget.TextView vPayWayDesc = rootView.findViewById(R.id.vPayWayDesc);
    android.widget.ImageView vPayWaySelector = rootView.findViewById(R.id.vPayWaySelector);
    android.widget.TextView vPayWaySelectorGoYuanBao = rootView.findViewById(R.id.vPayWaySelectorGoYuanBao);
    // The root must be a LinearLayout for this cast to succeed.
    return new ChatRoomOrderServerPayWayItemBinding((android.widget.LinearLayout) rootView, vPayWayIcon, vPayWayName, vPayWayDesc, vPayWaySelector, vPayWaySelectorGoYuanBao);
  }
}
