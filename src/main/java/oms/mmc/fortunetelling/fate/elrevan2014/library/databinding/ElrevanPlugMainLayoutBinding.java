/*
 * ViewBinding whose root is a DrawerLayout held in rootView; getRoot returns it unchanged, so
 * callers must assign rootView before asking for it.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugMainLayoutBinding implements ViewBinding {
  @NonNull
  public DrawerLayout rootView;

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

}
