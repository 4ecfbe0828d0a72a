/*
 * Binds one similar-question row: a LinearLayout root holding a single text view. setItem stores
 * the bean and immediately copies its content text into that view. invalidateAll repeats the same
 * copy. No binding work is ever deferred.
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
 * A data binding class for the layout file {@code item_bounty_publish_similar_question}
 */
public final class ItemBountyPublishSimilarQuestionBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout similarQuestionContainer;

  @NonNull
  public final TextView tvSimilarQuestion;

  @Nullable
  private com.velviria.bountycommunity.bean.BountyQuestionPublishSimilarBean item;

  private ItemBountyPublishSimilarQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSimilarQuestion) {
    // Zero observed fields are registered, so only the explicit setters and invalidateAll update
    // the view.
    super(null, rootView, 0);
    this.rootView = rootView;
    // The container field is the root object itself, not a separate child. A change made through
    // similarQuestionContainer therefore changes getRoot() too.
    this.similarQuestionContainer = rootView;
    this.tvSimilarQuestion = tvSimilarQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setItem(@Nullable com.velviria.bountycommunity.bean.BountyQuestionPublishSimilarBean item) {
    this.item = item;
    executeBindings();
  }

  @Nullable
  public com.velviria.bountycommunity.bean.BountyQuestionPublishSimilarBean getItem() {
    return item;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for any id, so setItem is the only way to supply the item.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With a null item the method returns early and keeps the earlier text.
    if (item == null) return;
    tvSimilarQuestion.setText(item.getContent());
  }

  @Override
  public void invalidateAll() {
    executeBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ItemBountyPublishSimilarQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyPublishSimilarQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_bounty_publish_similar_question, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyPublishSimilarQuestionBinding bind(@NonNull View rootView) {
    TextView tvSimilarQuestion = rootView.findViewById(R.id.tvSimilarQuestion);
    // Only the text view is looked up, because the container is the root passed in. A
    // non-LinearLayout root fails the cast.
    return new ItemBountyPublishSimilarQuestionBinding((LinearLayout) rootView, tvSimilarQuestion);
  }
}
