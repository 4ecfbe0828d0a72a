/*
 * Exposes four text views of a LinearLayout root as public final fields. The two inflate overloads
 * create the root, and bind resolves the four children by id in one pass. The class fills in no
 * text; callers write it through the fields.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_user_info_center_question}
 */
public final class ItemUserInfoCenterQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vQuestionTitle;

  @NonNull
  public final TextView vQuestionCategory;

  @NonNull
  public final TextView vQuestionPrice;

  @NonNull
  public final TextView vQuestionStatus;

  private ItemUserInfoCenterQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView vQuestionTitle, @NonNull TextView vQuestionCategory, @NonNull TextView vQuestionPrice, @NonNull TextView vQuestionStatus) {
    this.rootView = rootView;
    this.vQuestionTitle = vQuestionTitle;
    this.vQuestionCategory = vQuestionCategory;
    this.vQuestionPrice = vQuestionPrice;
    this.vQuestionStatus = vQuestionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoCenterQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoCenterQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate layout params. The
    // explicit addView then attaches it only on request, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_info_center_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoCenterQuestionBinding bind(@NonNull View rootView) {
    // The lookups search every level beneath rootView.
    TextView vQuestionTitle = rootView.findViewById(R.id.vQuestionTitle);
    TextView vQuestionCategory = rootView.findViewById(R.id.vQuestionCategory);
    TextView vQuestionPrice = rootView.findViewById(R.id.vQuestionPrice);
    TextView vQuestionStatus = rootView.findViewById(R.id.vQuestionStatus);
    // All four children are TextViews, so the compiler cannot catch arguments given in the wrong
    // order.
    return new ItemUserInfoCenterQuestionBinding((LinearLayout) rootView, vQuestionTitle, vQuestionCategory, vQuestionPrice, vQuestionStatus);
  }
}
