/*
 * Holds the views of one evaluation row: avatar, name, rating text, a rating bar from the
 * community module, time, content and service label. inflate builds the row and bind looks up each
 * child by id, storing them with the root LinearLayout. A list adapter can inflate once per view
 * holder and then just set text and images on the public fields for each evaluation it shows. bind
 * can also wrap a row view that was inflated elsewhere, as long as it comes from this layout.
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
 * A view binding class for the layout file {@code chat_room_evaluate_content_item}
 */
public final class ChatRoomEvaluateContentItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView iv_avatar;

  @NonNull
  public final android.widget.TextView tv_name;

  @NonNull
  public final android.widget.TextView tv_rating_text;

  /**
   * Typed as the community module's WeldaNoRatingBar, so the layout's element with this id must be
   * that view or a subclass of it.
   */
  @NonNull
  public final com.velviria.bountycommunity.view.WeldaNoRatingBar tv_star;

  @NonNull
  public final android.widget.TextView tv_timer;

  @NonNull
  public final android.widget.TextView tv_content;

  @NonNull
  public final android.widget.TextView tv_service;

  private ChatRoomEvaluateContentItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView iv_avatar, @NonNull android.widget.TextView tv_name, @NonNull android.widget.TextView tv_rating_text, @NonNull com.velviria.bountycommunity.view.WeldaNoRatingBar tv_star, @NonNull android.widget.TextView tv_timer, @NonNull android.widget.TextView tv_content, @NonNull android.widget.TextView tv_service) {
    this.rootView = rootView;
    this.iv_avatar = iv_avatar;
    this.tv_name = tv_name;
    this.tv_rating_text = tv_rating_text;
    this.tv_star = tv_star;
    this.tv_timer = tv_timer;
    this.tv_content = tv_content;
    this.tv_service = tv_service;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomEvaluateContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's XML layout params are not applied. A RecyclerView adapter would
    // use the three-argument form with the parent and false instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomEvaluateContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the view itself when asked, so parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.chat_room_evaluate_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomEvaluateContentItemBinding bind(@NonNull View rootView) {
    // findViewById searches only this row's subtree, so each binding finds its own row's views.
    android.widget.ImageView iv_avatar = rootView.findViewById(R.id.iv_avatar);
    android.widget.TextView tv_name = rootView.findViewById(R.id.tv_name);
    android.widget.TextView tv_rating_text = rootView.findViewById(R.id.tv_rating_text);
    com.velviria.bountycommunity.view.WeldaNoRatingBar tv_star = rootView.findViewById(R.id.tv_star);
    android.widget.TextView tv_timer = rootView.findViewById(R.id.tv_timer);
    android.widget.TextView tv_content = rootView.findViewById(R.id.tv_content);
    android.widget.TextView tv_service = rootView.findViewById(R.id.tv_service);
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ChatRoomEvaluateContentItemBinding((android.widget.LinearLayout) rootView, iv_avatar, tv_name, tv_rating_text, tv_star, tv_timer, tv_content, tv_service);
  }
}
