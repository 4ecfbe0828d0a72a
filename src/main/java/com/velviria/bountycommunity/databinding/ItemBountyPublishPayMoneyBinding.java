/*
 * Binds one pay-package list item. The static inflate or bind methods find a background image and
 * three text views inside a FrameLayout root and pass them to the private constructor. After that,
 * setItem stores a package bean and writes its title and a coin label into two of those views at
 * once. Rendering happens only inside the setters and invalidateAll, and nothing is queued. A
 * change made inside the bean after setItem shows on screen only after setItem or invalidateAll
 * runs again.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velviria.bountycommunity.R;

/**
 * A data binding class for the layout file {@code item_bounty_publish_pay_money}
 */
public final class ItemBountyPublishPayMoneyBinding extends ViewDataBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvPackageTitle;

  @NonNull
  public final TextView tvPackageCoin;

  @NonNull
  public final TextView ticketTip;

  @Nullable
  private com.velviria.bountycommunity.bean.BountyQuestionPublishPackageBean item;

  private ItemBountyPublishPayMoneyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull TextView tvPackageTitle, @NonNull TextView tvPackageCoin, @NonNull TextView ticketTip) {
    // Passes a null binding component and zero observed fields to ViewDataBinding, which matches
    // onFieldChange tracking nothing.
    super(null, rootView, 0);
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvPackageTitle = tvPackageTitle;
    this.tvPackageCoin = tvPackageCoin;
    this.ticketTip = ticketTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public void setItem(@Nullable com.velviria.bountycommunity.bean.BountyQuestionPublishPackageBean item) {
    this.item = item;
    // Binds synchronously instead of scheduling a pass, which is why hasPendingBindings can report
    // false.
    executeBindings();
  }

  @Nullable
  public com.velviria.bountycommunity.bean.BountyQuestionPublishPackageBean getItem() {
    return item;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every variable id, so the item can be supplied only through setItem and
    // never through generic variable-id calls.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With a null item the method returns before touching any view, so text bound from an earlier
    // item stays visible.
    if (item == null) return;
    tvPackageTitle.setText(item.getTitle());
    // The coin text is whatever HelpTicket.getTicketLabel returns for the bean's type and coin,
    // with the fixed extra arguments false and 0.
    tvPackageCoin.setText(com.velviria.bountycommunity.helpticket.HelpTicket.INSTANCE.getTicketLabel(item.getType(), item.getCoin(), false, 0));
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
  public static ItemBountyPublishPayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyPublishPayMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the lines below.
    View root = inflater.inflate(R.layout.item_bounty_publish_pay_money, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyPublishPayMoneyBinding bind(@NonNull View rootView) {
    ImageView ivBackground = rootView.findViewById(R.id.ivBackground);
    TextView tvPackageTitle = rootView.findViewById(R.id.tvPackageTitle);
    TextView tvPackageCoin = rootView.findViewById(R.id.tvPackageCoin);
    TextView ticketTip = rootView.findViewById(R.id.ticketTip);
    // The root must be a FrameLayout or the cast throws ClassCastException. If an id is absent
    // from the layout, findViewById yields null and that null is stored.
    return new ItemBountyPublishPayMoneyBinding((FrameLayout) rootView, ivBackground, tvPackageTitle, tvPackageCoin, ticketTip);
  }
}
