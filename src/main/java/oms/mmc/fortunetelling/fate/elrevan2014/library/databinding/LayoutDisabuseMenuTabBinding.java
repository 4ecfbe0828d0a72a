/*
 * Exposes a FrameLayout root as a ViewBinding. getRoot returns whatever FrameLayout is currently
 * stored in the public, reassignable rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class LayoutDisabuseMenuTabBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
