/*
 * Extends the data binding base class rather than ViewBinding, and keeps one TextView plus a
 * nullable title string. setTitle stores the value and runs executeBindings at once, which copies
 * it into the TextView, so the view updates synchronously. setVariable and onFieldChange return
 * false, so the title is set only through its typed setter and no observable is tracked.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velviria.bountycommunity.R;

/**
 * A data binding class for the layout file {@code item_bounty_home_sub_title}
 */
public final class ItemBountyHomeSubTitleBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBountyHomeSubTitle;

  @Nullable
  private String title;

  private ItemBountyHomeSubTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBountyHomeSubTitle) {
    // Passes no binding component and zero local field slots to the base class, which fits
    // onFieldChange never having a field to report.
    super(null, rootView, 0);
    this.rootView = rootView;
    this.tvBountyHomeSubTitle = tvBountyHomeSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    // The title is applied immediately rather than scheduled, so hasPendingBindings can always
    // report false.
    executeBindings();
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A null title is shown as empty text, because TextView treats a null CharSequence as empty.
    tvBountyHomeSubTitle.setText(title);
  }

  @Override
  public void invalidateAll() {
    // Re-applies the current title; there is no dirty flag to reset.
    executeBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ItemBountyHomeSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyHomeSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bounty_home_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyHomeSubTitleBinding bind(@NonNull View rootView) {
    TextView tvBountyHomeSubTitle = rootView.findViewById(R.id.tvBountyHomeSubTitle);
    return new ItemBountyHomeSubTitleBinding((LinearLayout) rootView, tvBountyHomeSubTitle);
  }
}
