/*
 * ViewBinding whose root is typed only as View. getRoot returns the value currently held in the
 * public, reassignable rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
//@formatter:on
