/*
 * Wraps one plain View as a ViewBinding root. getRoot returns whatever view was most recently
 * stored in the public rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class ItemMaterialOnlyIconBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
//@formatter:on
