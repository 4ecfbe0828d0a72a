/*
 * ViewBinding holding a single View root in a public, non-final field. getRoot returns that
 * field's current value unchanged.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class ItemNormalBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
//@formatter:on
