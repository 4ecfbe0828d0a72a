/*
 * ViewBinding with a RelativeLayout root held in rootView; getRoot returns it directly, so
 * rootView needs assigning before getRoot is called.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ElrevanPlugOrderChioceDialogBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
