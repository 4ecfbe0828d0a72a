/*
 * ViewBinding holding a RelativeLayout root in the mutable rootView field; getRoot returns it
 * unchanged, so rootView needs assigning before it is read.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugYueliFragmentBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
