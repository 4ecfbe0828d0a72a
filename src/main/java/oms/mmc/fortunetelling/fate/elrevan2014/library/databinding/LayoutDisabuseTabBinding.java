/*
 * ViewBinding holding a ConstraintLayout root. getRoot returns the current value of the public
 * rootView field, which callers may reassign.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutDisabuseTabBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
