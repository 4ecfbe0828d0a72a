/*
 * Wraps a RelativeLayout as a ViewBinding root. The public, mutable rootView field is the only
 * state, and getRoot returns it.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutGuidePanYearGongTextBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
