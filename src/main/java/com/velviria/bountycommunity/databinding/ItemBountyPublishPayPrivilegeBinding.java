/*
 * Binds one privilege row. The static inflate or bind methods find an icon and a title view inside
 * a LinearLayout root and wrap them. Two setters store an Activity and a privilege bean, and each
 * one re-runs executeBindings right away. That method copies only the bean's title into the title
 * view. The icon is exposed as a public field and is not written by this class.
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
 * A data binding class for the layout file {@code item_bounty_publish_pay_privilege}
 */
public final class ItemBountyPublishPayPrivilegeBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrivilegeIcon;

  @NonNull
  public final TextView tvPrivilegeTitle;

  @Nullable
  private android.app.Activity activity;

  @Nullable
  private com.velviria.bountycommunity.bean.BountyQuestionPublishPrivilegeBean bean;

  private ItemBountyPublishPayPrivilegeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrivilegeIcon, @NonNull TextView tvPrivilegeTitle) {
    // Passes no binding component and zero observed fields, consistent with onFieldChange
    // returning false.
    super(null, rootView, 0);
    this.rootView = rootView;
    this.ivPrivilegeIcon = ivPrivilegeIcon;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(@Nullable android.app.Activity activity) {
    this.activity = activity;
    // Re-runs the bindings immediately, even though executeBindings reads only the bean.
    executeBindings();
  }

  @Nullable
  public android.app.Activity getActivity() {
    return activity;
  }

  public void setBean(@Nullable com.velviria.bountycommunity.bean.BountyQuestionPublishPrivilegeBean bean) {
    this.bean = bean;
    // Rebinds at once. This is the only path that refreshes the title, because edits inside the
    // bean are not observed.
    executeBindings();
  }

  @Nullable
  public com.velviria.bountycommunity.bean.BountyQuestionPublishPrivilegeBean getBean() {
    return bean;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Rejects every variable id, so values must go through setActivity and setBean.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A null bean leaves the title view with whatever it showed before.
    if (bean == null) return;
    tvPrivilegeTitle.setText(bean.getTitle());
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
  public static ItemBountyPublishPayPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyPublishPayPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bounty_publish_pay_privilege, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyPublishPayPrivilegeBinding bind(@NonNull View rootView) {
    ImageView ivPrivilegeIcon = rootView.findViewById(R.id.ivPrivilegeIcon);
    TextView tvPrivilegeTitle = rootView.findViewById(R.id.tvPrivilegeTitle);
    // Throws ClassCastException if the root is not a LinearLayout. A missing id leaves a null
    // field.
    return new ItemBountyPublishPayPrivilegeBinding((LinearLayout) rootView, ivPrivilegeIcon, tvPrivilegeTitle);
  }
}
