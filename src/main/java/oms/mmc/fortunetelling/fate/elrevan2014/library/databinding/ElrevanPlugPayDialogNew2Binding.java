/*
 * ViewBinding whose root is an HConstraintLayout from the shared base view package, kept in
 * rootView; getRoot returns that field unchanged, so assign it first.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fortunetelling.independent.base.view.shape.HConstraintLayout;

public final class ElrevanPlugPayDialogNew2Binding implements ViewBinding {
  @NonNull
  public HConstraintLayout rootView;

  @Override
  @NonNull
  public HConstraintLayout getRoot() {
    return rootView;
  }

}
