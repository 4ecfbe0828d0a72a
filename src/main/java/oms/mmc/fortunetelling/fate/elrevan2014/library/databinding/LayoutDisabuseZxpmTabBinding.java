/*
 * ViewBinding whose root is a CardView. The public, reassignable rootView field is the only state,
 * and getRoot returns its current value.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutDisabuseZxpmTabBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
//@formatter:on
