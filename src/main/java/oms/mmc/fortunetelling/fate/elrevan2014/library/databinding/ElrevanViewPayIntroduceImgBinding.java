/*
 * ViewBinding whose root is a plain ImageView held in rootView; getRoot returns that field
 * unchanged, so it must be set before use.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanViewPayIntroduceImgBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

}
