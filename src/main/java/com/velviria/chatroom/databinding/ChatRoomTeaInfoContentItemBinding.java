/*
 * Holds references to the three views of one chat_room_tea_info_content_item row: an edit icon, a
 * content text and a guarantee image. inflate inflates the layout and passes the root to bind, and
 * bind finds the children by id and builds the instance. The class sets no content itself; callers
 * write text and toggle the icons through the public fields.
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
 * A view binding class for the layout file {@code chat_room_tea_info_content_item}
 */
public final class ChatRoomTeaInfoContentItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView vTeaInfoEditIcon;

  @NonNull
  public final android.widget.TextView vInfoContent;

  @NonNull
  public final android.widget.ImageView vTeaInfoGuaranteeImg;

  private ChatRoomTeaInfoContentItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView vTeaInfoEditIcon, @NonNull android.widget.TextView vInfoContent, @NonNull android.widget.ImageView vTeaInfoGuaranteeImg) {
    this.rootView = rootView;
    this.vTeaInfoEditIcon = vTeaInfoEditIcon;
    this.vInfoContent = vInfoContent;
    this.vTeaInfoGuaranteeImg = vTeaInfoGuaranteeImg;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomTeaInfoContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTeaInfoContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after an unattached inflate, so the view passed to bind is always
    // the row root; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.chat_room_tea_info_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTeaInfoContentItemBinding bind(@NonNull View rootView) {
    android.widget.ImageView vTeaInfoEditIcon = rootView.findViewById(R.id.vTeaInfoEditIcon);
    android.widget.TextView vInfoContent = rootView.findViewById(R.id.vInfoContent);
    android.widget.ImageView vTeaInfoGuaranteeImg = rootView.findViewById(R.id.vTeaInfoGuaranteeImg);
    // The cast requires the row's root element to be a LinearLayout.
    return new ChatRoomTeaInfoContentItemBinding((android.widget.LinearLayout) rootView, vTeaInfoEditIcon, vInfoContent, vTeaInfoGuaranteeImg);
  }
}
