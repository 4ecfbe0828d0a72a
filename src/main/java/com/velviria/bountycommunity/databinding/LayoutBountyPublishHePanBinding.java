/*
 * Composes two instances of the same child binding, one for each included sub-layout, under a
 * LinearLayout root. bind finds each include's root by its own id and hands it to
 * LayoutBountyPublishHePanUserBinding.bind. Because each child lookup is scoped to its own include
 * root, the identical child ids inside the two includes resolve to separate views.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code layout_bounty_publish_he_pan}
 */
public final class LayoutBountyPublishHePanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both includes use the same binding class, so the same child field reached through
   * includeHePanUserA and through includeHePanUserB refers to different view objects.
   */
  @NonNull
  public final LayoutBountyPublishHePanUserBinding includeHePanUserA;

  @NonNull
  public final LayoutBountyPublishHePanUserBinding includeHePanUserB;

  private LayoutBountyPublishHePanBinding(@NonNull LinearLayout rootView, @NonNull LayoutBountyPublishHePanUserBinding includeHePanUserA, @NonNull LayoutBountyPublishHePanUserBinding includeHePanUserB) {
    this.rootView = rootView;
    this.includeHePanUserA = includeHePanUserA;
    this.includeHePanUserB = includeHePanUserB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBountyPublishHePanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBountyPublishHePanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params during inflation, and the view is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bounty_publish_he_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBountyPublishHePanBinding bind(@NonNull View rootView) {
    // The child bind casts the found include root to LinearLayout and searches only beneath it,
    // which keeps A's children and B's children apart even though their ids match.
    LayoutBountyPublishHePanUserBinding includeHePanUserA = LayoutBountyPublishHePanUserBinding.bind(rootView.findViewById(R.id.includeHePanUserA));
    LayoutBountyPublishHePanUserBinding includeHePanUserB = LayoutBountyPublishHePanUserBinding.bind(rootView.findViewById(R.id.includeHePanUserB));
    return new LayoutBountyPublishHePanBinding((LinearLayout) rootView, includeHePanUserA, includeHePanUserB);
  }
}
