/*
 * Wraps a LinearLayout root and the one text view found inside it, so callers reach the text view
 * without their own lookup. Both inflate overloads end in bind, which finds the view by id and
 * hands both views to the private constructor. The one-argument form inflates with no parent and
 * does not attach.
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
 * A view binding class for the layout file {@code item_praise_tea_job_title_info}
 */
public final class ItemPraiseTeaJobTitleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vJobTitleTv;

  private ItemPraiseTeaJobTitleInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView vJobTitleTv) {
    this.rootView = rootView;
    this.vJobTitleTv = vJobTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseTeaJobTitleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseTeaJobTitleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so it can supply layout params. The view is added to it
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_praise_tea_job_title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseTeaJobTitleInfoBinding bind(@NonNull View rootView) {
    TextView vJobTitleTv = rootView.findViewById(R.id.vJobTitleTv);
    // The view passed to bind must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemPraiseTeaJobTitleInfoBinding((LinearLayout) rootView, vJobTitleTv);
  }
}
