/*
 * ViewBinding with a LinearLayout root stored in rootView; getRoot returns exactly that field, and
 * the class keeps no other views or state.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugPersonListMainFragmentBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
