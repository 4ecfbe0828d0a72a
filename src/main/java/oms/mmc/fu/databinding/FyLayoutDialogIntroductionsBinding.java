/*
 * Holds the views of the paged introduction dialog, found once by id under its FrameLayout root.
 * Callers reach the pager, indicator row, done text and close icon without further lookups.
 */
package oms.mmc.fu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import oms.mmc.fu.R;

/** A view binding class for the layout file {@code fy_layout_dialog_introductions}: the paged introduction. */
public final class FyLayoutDialogIntroductionsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final LinearLayout llIndicator;
  @NonNull public final TextView tvDone;
  @NonNull public final ImageView ivClose;

  private FyLayoutDialogIntroductionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for a missing id, so these @NonNull marks hold only if the layout
    // has all four ids.
    viewPager = rootView.findViewById(R.id.viewPager);
    llIndicator = rootView.findViewById(R.id.llIndicator);
    tvDone = rootView.findViewById(R.id.tvDone);
    ivClose = rootView.findViewById(R.id.ivClose);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FyLayoutDialogIntroductionsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new FyLayoutDialogIntroductionsBinding((FrameLayout) rootView);
  }
}
