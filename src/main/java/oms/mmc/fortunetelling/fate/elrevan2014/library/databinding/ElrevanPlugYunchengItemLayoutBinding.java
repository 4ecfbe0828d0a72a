/*
 * ViewBinding holding a FrameLayout root in rootView; getRoot returns that field unchanged, and
 * the class keeps no child views or other state.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugYunchengItemLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
