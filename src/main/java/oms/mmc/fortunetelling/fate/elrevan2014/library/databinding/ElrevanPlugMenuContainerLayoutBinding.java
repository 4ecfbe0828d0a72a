/*
 * ViewBinding exposing a LinearLayout root through the public rootView field; getRoot simply
 * returns whatever that field currently holds, nothing else.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugMenuContainerLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
