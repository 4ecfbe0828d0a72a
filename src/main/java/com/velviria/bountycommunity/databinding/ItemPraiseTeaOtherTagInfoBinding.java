/*
 * Gives direct access to a single text view inside a LinearLayout root, looked up once when the
 * binding is built. A LayoutInflater or an existing view goes in, and inflate always ends in bind,
 * which searches the root and stores the result in a final field.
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
 * A view binding class for the layout file {@code item_praise_tea_other_tag_info}
 */
public final class ItemPraiseTeaOtherTagInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vOtherTagTv;

  private ItemPraiseTeaOtherTagInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView vOtherTagTv) {
    this.rootView = rootView;
    this.vOtherTagTv = vOtherTagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseTeaOtherTagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseTeaOtherTagInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Adding to parent happens as a separate step
    // when attachToParent is true, so a null parent is fine only when the flag is false.
    View root = inflater.inflate(R.layout.item_praise_tea_other_tag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseTeaOtherTagInfoBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree under rootView, so the text view may be nested at
    // any depth.
    TextView vOtherTagTv = rootView.findViewById(R.id.vOtherTagTv);
    return new ItemPraiseTeaOtherTagInfoBinding((LinearLayout) rootView, vOtherTagTv);
  }
}
