/*
 * Wraps the intro-template dialog layout, keeping its root LinearLayout and one close text view.
 * inflate builds the layout and bind finds the close view by id. A dialog uses getRoot as its
 * content and sets a click listener on vIntroTemplateClose.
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
 * A view binding class for the layout file {@code chat_room_intro_template_dialog}
 */
public final class ChatRoomIntroTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView vIntroTemplateClose;

  private ChatRoomIntroTemplateDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView vIntroTemplateClose) {
    this.rootView = rootView;
    this.vIntroTemplateClose = vIntroTemplateClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomIntroTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomIntroTemplateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached every time, then attaches by addView when asked. A null parent with
    // attachToParent set to true throws.
    View root = inflater.inflate(R.layout.chat_room_intro_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomIntroTemplateDialogBinding bind(@NonNull View rootView) {
    // The layout must have this id for the field to hold a view.
    android.widget.TextView vIntroTemplateClose = rootView.findViewById(R.id.vIntroTemplateClose);
    return new ChatRoomIntroTemplateDialogBinding((android.widget.LinearLayout) rootView, vIntroTemplateClose);
  }
}
