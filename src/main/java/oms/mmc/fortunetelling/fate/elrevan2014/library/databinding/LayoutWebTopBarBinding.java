/*
 * ViewBinding whose root is a ConstraintLayout. The public, reassignable rootView field is the
 * only state, and getRoot returns its current value.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutWebTopBarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
