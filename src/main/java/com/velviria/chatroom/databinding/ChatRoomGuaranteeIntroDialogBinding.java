/*
 * Wraps the guarantee-introduction dialog layout, keeping only its root LinearLayout because no
 * child view is bound by id. Callers inflate it and pass getRoot to the dialog as its content.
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
 * A view binding class for the layout file {@code chat_room_guarantee_intro_dialog}
 */
public final class ChatRoomGuaranteeIntroDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private ChatRoomGuaranteeIntroDialogBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomGuaranteeIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomGuaranteeIntroDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_guarantee_intro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomGuaranteeIntroDialogBinding bind(@NonNull View rootView) {
    // Looks up no children. The only requirement is that the root is a LinearLayout, or the cast
    // throws ClassCastException.
    return new ChatRoomGuaranteeIntroDialogBinding((android.widget.LinearLayout) rootView);
  }
}
