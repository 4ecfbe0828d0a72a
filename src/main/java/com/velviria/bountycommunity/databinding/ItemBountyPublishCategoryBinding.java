/*
 * Wraps a LinearLayout-rooted layout as a data binding, keeping one TextView and holding an
 * Activity and a category bean as nullable variables. bind looks up the TextView and hands it,
 * with the root, to the private constructor, which stores the root twice. Each setter stores its
 * value and calls executeBindings straight away, so nothing is left pending. The values are read
 * back through the getters.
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
 * A data binding class for the layout file {@code item_bounty_publish_category}
 */
public final class ItemBountyPublishCategoryBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout object as rootView, because the constructor assigns the root to
   * both fields. Resizing or hiding one affects the other.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBountyPublishCategoryItemName;

  @Nullable
  private android.app.Activity activity;

  @Nullable
  private com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean item;

  private ItemBountyPublishCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBountyPublishCategoryItemName) {
    // No binding component and zero observed field slots go to the base class, so onFieldChange
    // has nothing to receive and returns false.
    super(null, rootView, 0);
    this.rootView = rootView;
    this.container = rootView;
    this.tvBountyPublishCategoryItemName = tvBountyPublishCategoryItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(@Nullable android.app.Activity activity) {
    this.activity = activity;
    executeBindings();
  }

  @Nullable
  public android.app.Activity getActivity() {
    return activity;
  }

  public void setItem(@Nullable com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean item) {
    this.item = item;
    executeBindings();
  }

  @Nullable
  public com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean getItem() {
    return item;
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
  }

  @Override
  public void invalidateAll() {
    executeBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    // No work is ever deferred, since both setters call executeBindings directly.
    return false;
  }

  @NonNull
  public static ItemBountyPublishCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyPublishCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bounty_publish_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyPublishCategoryBinding bind(@NonNull View rootView) {
    TextView tvBountyPublishCategoryItemName = rootView.findViewById(R.id.tvBountyPublishCategoryItemName);
    // Fails with ClassCastException unless rootView is a LinearLayout. That same object then fills
    // both rootView and container.
    return new ItemBountyPublishCategoryBinding((LinearLayout) rootView, tvBountyPublishCategoryItemName);
  }
}
