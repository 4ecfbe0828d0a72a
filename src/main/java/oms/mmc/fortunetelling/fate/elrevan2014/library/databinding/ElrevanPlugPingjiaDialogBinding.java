/*
 * ViewBinding holding a FrameLayout root in the mutable rootView field; getRoot returns it
 * unchanged, so assign rootView before calling.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugPingjiaDialogBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
