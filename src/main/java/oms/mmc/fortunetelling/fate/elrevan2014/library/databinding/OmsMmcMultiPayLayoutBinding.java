/*
 * Exposes a LinearLayout root as a ViewBinding. getRoot returns the layout most recently stored in
 * the public, reassignable rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class OmsMmcMultiPayLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
