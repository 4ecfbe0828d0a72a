/*
 * Holds references to the views of the chat_room_tea_server_list_dialog layout. These are a
 * RecyclerView for the services, an amount text, an agreement CheckBox, a protocol text and an
 * order button. Callers get an instance from inflate, which hands the inflated root to bind, or
 * call bind directly on a root. bind finds the five views by id. No data, listeners or checked
 * state are set here; the code showing the dialog fills the list, updates the amount and reads the
 * CheckBox before acting on the order button.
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
 * A view binding class for the layout file {@code chat_room_tea_server_list_dialog}
 */
public final class ChatRoomTeaServerListDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vTeaServerSelectList;

  @NonNull
  public final android.widget.TextView vTeaServerSelectAmount;

  /**
   * Exposed as a plain CheckBox; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final android.widget.CheckBox vTeaServerSelectAgree;

  @NonNull
  public final android.widget.TextView vTeaServerSelectProtocol;

  @NonNull
  public final android.widget.TextView vTeaServerSelectGoOrder;

  private ChatRoomTeaServerListDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView vTeaServerSelectList, @NonNull android.widget.TextView vTeaServerSelectAmount, @NonNull android.widget.CheckBox vTeaServerSelectAgree, @NonNull android.widget.TextView vTeaServerSelectProtocol, @NonNull android.widget.TextView vTeaServerSelectGoOrder) {
    this.rootView = rootView;
    this.vTeaServerSelectList = vTeaServerSelectList;
    this.vTeaServerSelectAmount = vTeaServerSelectAmount;
    this.vTeaServerSelectAgree = vTeaServerSelectAgree;
    this.vTeaServerSelectProtocol = vTeaServerSelectProtocol;
    this.vTeaServerSelectGoOrder = vTeaServerSelectGoOrder;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomTeaServerListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTeaServerListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the dialog root for bind; when attachToParent is
    // true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_room_tea_server_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTeaServerListDialogBinding bind(@NonNull View rootView) {
    androidx.recyclerview.widget.RecyclerView vTeaServerSelectList = rootView.findViewById(R.id.vTeaServerSelectList);
    android.widget.TextView vTeaServerSelectAmount = rootView.findViewById(R.id.vTeaServerSelectAmount);
    android.widget.CheckBox vTeaServerSelectAgree = rootView.findViewById(R.id.vTeaServerSelectAgree);
    android.widget.TextView vTeaServerSelectProtocol = rootView.findViewById(R.id.vTeaServerSelectProtocol);
    android.widget.TextView vTeaServerSelectGoOrder = rootView.findViewById(R.id.vTeaServerSelectGoOrder);
    // The dialog root must be a LinearLayout for this cast to succeed; each id must exist under it
    // for its field to be found.
    return new ChatRoomTeaServerListDialogBinding((android.widget.LinearLayout) rootView, vTeaServerSelectList, vTeaServerSelectAmount, vTeaServerSelectAgree, vTeaServerSelectProtocol, vTeaServerSelectGoOrder);
  }
}
