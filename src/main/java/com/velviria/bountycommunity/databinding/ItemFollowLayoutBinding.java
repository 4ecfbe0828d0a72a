/*
 * Holds the views of one follow row: an avatar, a name, an intro text and a follow button text
 * inside a LinearLayout root. inflate produces the tree and passes it to bind, which finds each
 * child by id and builds the holder through the private constructor. No data is bound here, and
 * callers set content through the public fields.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_follow_layout}
 */
public final class ItemFollowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vFollowAvatar;

  @NonNull
  public final TextView vFollowName;

  @NonNull
  public final TextView vFollowIntro;

  @NonNull
  public final TextView vFollowBtn;

  private ItemFollowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView vFollowAvatar, @NonNull TextView vFollowName, @NonNull TextView vFollowIntro, @NonNull TextView vFollowBtn) {
    // Assigns references only. No view is modified during construction.
    this.rootView = rootView;
    this.vFollowAvatar = vFollowAvatar;
    this.vFollowName = vFollowName;
    this.vFollowIntro = vFollowIntro;
    this.vFollowBtn = vFollowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params resolve against it, while attachToRoot stays false.
    View root = inflater.inflate(R.layout.item_follow_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowLayoutBinding bind(@NonNull View rootView) {
    ImageView vFollowAvatar = rootView.findViewById(R.id.vFollowAvatar);
    TextView vFollowName = rootView.findViewById(R.id.vFollowName);
    TextView vFollowIntro = rootView.findViewById(R.id.vFollowIntro);
    TextView vFollowBtn = rootView.findViewById(R.id.vFollowBtn);
    // Requires a LinearLayout root. Each missing id produces a null field rather than an
    // exception.
    return new ItemFollowLayoutBinding((LinearLayout) rootView, vFollowAvatar, vFollowName, vFollowIntro, vFollowBtn);
  }
}
