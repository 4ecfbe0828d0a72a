/*
 * Wraps a RelativeLayout as a ViewBinding root. getRoot returns whatever RelativeLayout was last
 * assigned to the public, non-final rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class MmcSocialFollowWeixinTipBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
//@formatter:on
