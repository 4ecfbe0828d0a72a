/*
 * Holds one image view and four text views found under a LinearLayout root. Both inflate overloads
 * create the root and delegate to bind, which looks up every child by id and passes them to a
 * constructor that only stores them. The fields are final, so a binding always points at the views
 * found when it was created; binding a different root means calling bind again.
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
 * A view binding class for the layout file {@code layout_bounty_publish_user_info}
 */
public final class LayoutBountyPublishUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBountyPublishUserAvatar;

  @NonNull
  public final TextView tvBountyPublishUserName;

  @NonNull
  public final TextView tvBountyPublishUserGender;

  @NonNull
  public final TextView tvBountyPublishUserBirthday;

  @NonNull
  public final TextView tvBountyPublishChangeArchives;

  private LayoutBountyPublishUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBountyPublishUserAvatar, @NonNull TextView tvBountyPublishUserName, @NonNull TextView tvBountyPublishUserGender, @NonNull TextView tvBountyPublishUserBirthday, @NonNull TextView tvBountyPublishChangeArchives) {
    this.rootView = rootView;
    this.ivBountyPublishUserAvatar = ivBountyPublishUserAvatar;
    this.tvBountyPublishUserName = tvBountyPublishUserName;
    this.tvBountyPublishUserGender = tvBountyPublishUserGender;
    this.tvBountyPublishUserBirthday = tvBountyPublishUserBirthday;
    this.tvBountyPublishChangeArchives = tvBountyPublishChangeArchives;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBountyPublishUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBountyPublishUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params but is not attached to during inflation. When
    // attachToParent is true, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bounty_publish_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBountyPublishUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup searches the full subtree of rootView and casts the result to the local's type,
    // so a widget of a different class at one of these ids makes bind throw ClassCastException.
    ImageView ivBountyPublishUserAvatar = rootView.findViewById(R.id.ivBountyPublishUserAvatar);
    TextView tvBountyPublishUserName = rootView.findViewById(R.id.tvBountyPublishUserName);
    TextView tvBountyPublishUserGender = rootView.findViewById(R.id.tvBountyPublishUserGender);
    TextView tvBountyPublishUserBirthday = rootView.findViewById(R.id.tvBountyPublishUserBirthday);
    TextView tvBountyPublishChangeArchives = rootView.findViewById(R.id.tvBountyPublishChangeArchives);
    // Four of these arguments are TextViews, so their positions must match the constructor's
    // parameter order; the compiler cannot catch a swap.
    return new LayoutBountyPublishUserInfoBinding((LinearLayout) rootView, ivBountyPublishUserAvatar, tvBountyPublishUserName, tvBountyPublishUserGender, tvBountyPublishUserBirthday, tvBountyPublishChangeArchives);
  }
}
