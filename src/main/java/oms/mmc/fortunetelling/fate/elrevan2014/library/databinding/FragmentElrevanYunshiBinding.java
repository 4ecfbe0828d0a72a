/*
 * ViewBinding over a fragment layout whose root is a ConstraintLayout. getRoot returns whatever
 * was last assigned to the public rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class FragmentElrevanYunshiBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
