/*
 * View binding for activity_pay_success, whose root view is itself a RecyclerView. bind casts the
 * inflated root and stores the same object twice, as rootView and as recyclerView.
 */
package com.wz.platform.archive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.archive.R;

/**
 * A view binding class for the layout file {@code activity_pay_success}: the list of the pay-success page.
 */
public final class ActivityPaySuccessBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPaySuccessBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. The view is added by
    // hand when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // The cast requires the given view to be a RecyclerView.
    return new ActivityPaySuccessBinding((RecyclerView) rootView);
  }
}
