/*
 * Holds the views of the quick-reply page layout. inflate builds the layout and passes it to bind.
 * bind looks up the top bar, the reply list and the add button by id and keeps them beside the
 * root LinearLayout. Callers set getRoot as the page content and reach each view through the
 * public fields.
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
 * A view binding class for the layout file {@code chat_room_activity_quick_reply}
 */
public final class ChatRoomActivityQuickReplyBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final oms.mmc.fastlist.view.TopBarView vQuickReplyTopBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vQuickReplyRv;

  @NonNull
  public final android.widget.TextView vQuickReplyAddTv;

  private ChatRoomActivityQuickReplyBinding(@NonNull android.widget.LinearLayout rootView, @NonNull oms.mmc.fastlist.view.TopBarView vQuickReplyTopBar, @NonNull androidx.recyclerview.widget.RecyclerView vQuickReplyRv, @NonNull android.widget.TextView vQuickReplyAddTv) {
    this.rootView = rootView;
    this.vQuickReplyTopBar = vQuickReplyTopBar;
    this.vQuickReplyRv = vQuickReplyRv;
    this.vQuickReplyAddTv = vQuickReplyAddTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_activity_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomActivityQuickReplyBinding bind(@NonNull View rootView) {
    // Each of these ids must be in the layout for its field to hold a view.
    oms.mmc.fastlist.view.TopBarView vQuickReplyTopBar = rootView.findViewById(R.id.vQuickReplyTopBar);
    androidx.recyclerview.widget.RecyclerView vQuickReplyRv = rootView.findViewById(R.id.vQuickReplyRv);
    android.widget.TextView vQuickReplyAddTv = rootView.findViewById(R.id.vQuickReplyAddTv);
    // The cast needs the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new ChatRoomActivityQuickReplyBinding((android.widget.LinearLayout) rootView, vQuickReplyTopBar, vQuickReplyRv, vQuickReplyAddTv);
  }
}
