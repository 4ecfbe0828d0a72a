/*
 * Wraps a LinearLayout root with one nested LinearLayout and three text views, all found once by
 * id. It can be inflated on its own, and LayoutBountyPublishHePanBinding also builds it by calling
 * bind on each of its two included roots. In that second case the view passed in is the include's
 * root, which must itself be a LinearLayout for the cast in bind to succeed.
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
 * A view binding class for the layout file {@code layout_bounty_publish_he_pan_user}
 */
public final class LayoutBountyPublishHePanUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vHePanUserL;

  @NonNull
  public final TextView tvHePanUserName;

  @NonNull
  public final TextView tvHePanUserBirthday;

  @NonNull
  public final TextView tvHePanSelectArchiveBtn;

  private LayoutBountyPublishHePanUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vHePanUserL, @NonNull TextView tvHePanUserName, @NonNull TextView tvHePanUserBirthday, @NonNull TextView tvHePanSelectArchiveBtn) {
    this.rootView = rootView;
    this.vHePanUserL = vHePanUserL;
    this.tvHePanUserName = tvHePanUserName;
    this.tvHePanUserBirthday = tvHePanUserBirthday;
    this.tvHePanSelectArchiveBtn = tvHePanSelectArchiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBountyPublishHePanUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBountyPublishHePanUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows parent for layout params only. Attaching is a separate, optional step that
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bounty_publish_he_pan_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBountyPublishHePanUserBinding bind(@NonNull View rootView) {
    // When called on an include root, these lookups search only that include's subtree, so two
    // bound copies never share views.
    LinearLayout vHePanUserL = rootView.findViewById(R.id.vHePanUserL);
    TextView tvHePanUserName = rootView.findViewById(R.id.tvHePanUserName);
    TextView tvHePanUserBirthday = rootView.findViewById(R.id.tvHePanUserBirthday);
    TextView tvHePanSelectArchiveBtn = rootView.findViewById(R.id.tvHePanSelectArchiveBtn);
    // Three consecutive TextView arguments can be swapped without any compile error, so their
    // order must match the constructor.
    return new LayoutBountyPublishHePanUserBinding((LinearLayout) rootView, vHePanUserL, tvHePanUserName, tvHePanUserBirthday, tvHePanSelectArchiveBtn);
  }
}
