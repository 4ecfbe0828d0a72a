/*
 * ViewBinding whose root is a FrameLayout in the public, non-final rootView field; getRoot hands
 * it back as is, so it must be set first.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugLiuyueYunchengFragmentBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
