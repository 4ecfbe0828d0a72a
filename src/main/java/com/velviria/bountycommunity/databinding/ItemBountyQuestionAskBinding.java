/*
 * Binds one asked-question list item. inflate or bind finds an identity icon and five text views
 * inside a LinearLayout root. Three setters store an Activity, a question bean and an optional
 * icon resource, and each one re-runs executeBindings at once. With a bean present, that method
 * writes the category, a ticket-based price text and the creation time, and it sets the icon only
 * when one was given. Because binding is synchronous and no fields are observed, the views match
 * the values from the latest setter call and not later edits inside the bean.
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
import androidx.databinding.ViewDataBinding;

import com.velviria.bountycommunity.R;

/**
 * A data binding class for the layout file {@code item_bounty_question_ask}
 */
public final class ItemBountyQuestionAskBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvBountyQuestionItemAskTest;

  @Nullable
  private android.app.Activity activity;

  @Nullable
  private com.velviria.bountycommunity.bean.BountyQuestionAskBean item;

  @Nullable
  private Integer identityIcon;

  private ItemBountyQuestionAskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIdentity, @NonNull TextView tvCategory, @NonNull TextView tvPrice, @NonNull TextView contentText, @NonNull TextView tvTime, @NonNull TextView tvBountyQuestionItemAskTest) {
    // No binding component and zero observed fields are passed, which matches onFieldChange doing
    // nothing.
    super(null, rootView, 0);
    this.rootView = rootView;
    this.ivIdentity = ivIdentity;
    this.tvCategory = tvCategory;
    this.tvPrice = tvPrice;
    this.contentText = contentText;
    this.tvTime = tvTime;
    this.tvBountyQuestionItemAskTest = tvBountyQuestionItemAskTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(@Nullable android.app.Activity activity) {
    this.activity = activity;
    // Each setter rebinds right away, so setting the icon before the item changes nothing until
    // the item arrives.
    executeBindings();
  }

  @Nullable
  public android.app.Activity getActivity() {
    return activity;
  }

  public void setItem(@Nullable com.velviria.bountycommunity.bean.BountyQuestionAskBean item) {
    this.item = item;
    executeBindings();
  }

  @Nullable
  public com.velviria.bountycommunity.bean.BountyQuestionAskBean getItem() {
    return item;
  }

  public void setIdentityIcon(@Nullable Integer identityIcon) {
    this.identityIcon = identityIcon;
    // The icon is stored as a nullable Integer. A null value skips setImageResource and leaves the
    // current image in place.
    executeBindings();
  }

  @Nullable
  public Integer getIdentityIcon() {
    return identityIcon;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, so values must come through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A null item stops binding entirely. The icon is not applied either, even if identityIcon is
    // set.
    if (item == null) return;
    tvCategory.setText(item.getCategoryName());
    // The price is the string HelpTicket.getTicketText builds from the bean's label and coin.
    tvPrice.setText(com.velviria.bountycommunity.helpticket.HelpTicket.INSTANCE.getTicketText(item.getLabel(), item.getCoin()));
    tvTime.setText(item.getCreatedAt());
    // The Integer is unboxed into a resource id only after the null check, which avoids a
    // NullPointerException.
    if (identityIcon != null) ivIdentity.setImageResource(identityIcon);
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
  public static ItemBountyQuestionAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyQuestionAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. A true attachToParent then needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_bounty_question_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyQuestionAskBinding bind(@NonNull View rootView) {
    ImageView ivIdentity = rootView.findViewById(R.id.ivIdentity);
    TextView tvCategory = rootView.findViewById(R.id.tvCategory);
    TextView tvPrice = rootView.findViewById(R.id.tvPrice);
    TextView contentText = rootView.findViewById(R.id.contentText);
    TextView tvTime = rootView.findViewById(R.id.tvTime);
    TextView tvBountyQuestionItemAskTest = rootView.findViewById(R.id.tvBountyQuestionItemAskTest);
    // Requires a LinearLayout root, or the cast fails. Ids missing from the layout become null
    // fields.
    return new ItemBountyQuestionAskBinding((LinearLayout) rootView, ivIdentity, tvCategory, tvPrice, contentText, tvTime, tvBountyQuestionItemAskTest);
  }
}
