/*
 * Holds direct references to the views of the chat_room_order_server_dialog layout, so callers can
 * reach them without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind. They can also call bind on a root inflated
 * elsewhere. bind finds the four child views by id and hands them to the private constructor. The
 * instance only holds references and never writes data into the views, so filling the list and
 * wiring the buttons is left to the caller.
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
 * A view binding class for the layout file {@code chat_room_order_server_dialog}
 */
public final class ChatRoomOrderServerDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView vOrderServerClose;

  @NonNull
  public final android.widget.FrameLayout vOrderInfoContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vOrderServerRecyclerView;

  @NonNull
  public final android.widget.TextView vOrderServerConfirmBtn;

  private ChatRoomOrderServerDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView vOrderServerClose, @NonNull android.widget.FrameLayout vOrderInfoContainer, @NonNull androidx.recyclerview.widget.RecyclerView vOrderServerRecyclerView, @NonNull android.widget.TextView vOrderServerConfirmBtn) {
    this.rootView = rootView;
    this.vOrderServerClose = vOrderServerClose;
    this.vOrderInfoContainer = vOrderInfoContainer;
    this.vOrderServerRecyclerView = vOrderServerRecyclerView;
    this.vOrderServerConfirmBtn = vOrderServerConfirmBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomOrderServerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomOrderServerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate then returns the layout root itself rather
    // than the parent, and bind needs that root. The parent, if given, only supplies layout
    // params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.chat_room_order_server_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomOrderServerDialogBinding bind(@NonNull View rootView) {
    android.widget.ImageView vOrderServerClose = rootView.findViewById(R.id.vOrderServerClose);
    android.widget.FrameLayout vOrderInfoContainer = rootView.findViewById(R.id.vOrderInfoContainer);
    androidx.recyclerview.widget.RecyclerView vOrderServerRecyclerView = rootView.findViewById(R.id.vOrderServerRecyclerView);
    android.widget.TextView vOrderServerConfirmBtn = rootView.findViewById(R.id.vOrderServerConfirmBtn);
    // The cast requires the layout's root element to be a LinearLayout, otherwise it throws
    // ClassCastException. findViewById searches the root and all its descendants.
    return new ChatRoomOrderServerDialogBinding((android.widget.LinearLayout) rootView, vOrderServerClose, vOrderInfoContainer, vOrderServerRecyclerView, vOrderServerConfirmBtn);
  }
}
