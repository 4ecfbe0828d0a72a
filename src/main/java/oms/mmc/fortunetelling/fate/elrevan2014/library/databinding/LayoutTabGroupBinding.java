/*
 * ViewBinding holding a CardView root. getRoot returns the current contents of the public,
 * non-final rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutTabGroupBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
//@formatter:on
