/*
 * ViewBinding whose root is a CardView. getRoot returns whatever CardView was last assigned to the
 * public, non-final rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutDisabuseFreeToolsBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
//@formatter:on
