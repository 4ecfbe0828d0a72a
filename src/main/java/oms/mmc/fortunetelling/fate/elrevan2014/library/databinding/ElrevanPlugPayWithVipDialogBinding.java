package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fortunetelling.independent.base.view.shape.HConstraintLayout;

/**
 * As with ElrevanPlugPayDialogNew2Binding, rootView is an HConstraintLayout that getRoot returns
 * directly.
 */
public final class ElrevanPlugPayWithVipDialogBinding implements ViewBinding {
  @NonNull
  public HConstraintLayout rootView;

  @Override
  @NonNull
  public HConstraintLayout getRoot() {
    return rootView;
  }

}
