/*
 * ViewBinding over a LinearLayout root. getRoot returns the current value of the public, non-final
 * rootView field and does nothing else.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutGuideNextBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
