/*
 * ViewBinding over a ConstraintLayout root. Its one public, mutable field, rootView, is what
 * getRoot returns to callers.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutDisabuseHeadInfoBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
