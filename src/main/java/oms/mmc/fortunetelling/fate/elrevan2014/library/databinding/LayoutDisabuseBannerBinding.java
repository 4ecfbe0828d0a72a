/*
 * Exposes a ConstraintLayout root through ViewBinding. The public rootView field holds the only
 * state, and getRoot returns its current value.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutDisabuseBannerBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
