/*
 * ViewBinding holding a LinearLayout root. getRoot returns the current value of its one public,
 * non-final field, rootView.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class OmsMmcMultiPayLayoutItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
