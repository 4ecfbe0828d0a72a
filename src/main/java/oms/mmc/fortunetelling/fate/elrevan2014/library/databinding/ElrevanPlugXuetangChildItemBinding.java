/*
 * ViewBinding whose LinearLayout root is stored in the public rootView field; getRoot returns it
 * directly, so it must be assigned before use.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugXuetangChildItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
