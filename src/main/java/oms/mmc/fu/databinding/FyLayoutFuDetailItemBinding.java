/*
 * Holds the views of one amulet detail card, looked up once by id under its FrameLayout root: a
 * SingleFuEffectView, a package FrameLayout and two UnknowFuLayout views. Callers reach them
 * without repeating the lookups.
 */
package oms.mmc.fu.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fu.R;
import oms.mmc.fu.view.SingleFuEffectView;
import oms.mmc.fu.view.UnknowFuLayout;

/** A view binding class for the layout file {@code fy_layout_fu_detail_item}: one amulet card, single or a package. */
public final class FyLayoutFuDetailItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SingleFuEffectView singleFuView;
  @NonNull public final FrameLayout packageGroup;
  @NonNull public final UnknowFuLayout FuDetailItemFourPackage;
  @NonNull public final UnknowFuLayout FuDetailItemFivePackage;

  private FyLayoutFuDetailItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for a missing id, so these @NonNull marks hold only if the layout
    // has all four ids.
    singleFuView = rootView.findViewById(R.id.singleFuView);
    packageGroup = rootView.findViewById(R.id.packageGroup);
    FuDetailItemFourPackage = rootView.findViewById(R.id.FuDetailItemFourPackage);
    FuDetailItemFivePackage = rootView.findViewById(R.id.FuDetailItemFivePackage);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FyLayoutFuDetailItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new FyLayoutFuDetailItemBinding((FrameLayout) rootView);
  }
}
