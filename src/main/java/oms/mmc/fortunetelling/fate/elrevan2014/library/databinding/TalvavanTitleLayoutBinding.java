/*
 * ViewBinding whose root is typed as a plain View. getRoot returns whatever was last assigned to
 * the public, mutable rootView field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

//@formatter:off
public final class TalvavanTitleLayoutBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
//@formatter:on
