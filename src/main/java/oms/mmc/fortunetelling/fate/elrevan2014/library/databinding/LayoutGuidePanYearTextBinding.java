/*
 * ViewBinding whose root is a RelativeLayout. getRoot returns whatever RelativeLayout is currently
 * held in the public rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutGuidePanYearTextBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
