/*
 * Holds the root LinearLayout of one inflated layout together with its single required TextView.
 * Both inflate overloads pass the new root to bind, which finds tv_text_tjfnva under it and builds
 * the holder, or throws naming that id when it is missing. getRoot hands back the tree and
 * textView the child.
 */
package oms.mmc.weldano.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityXofhjf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityXofhjf5Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller gets a detached root whose XML layout
   * attributes have not been applied against any parent.
   */
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityXofhjf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityXofhjf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build the root's layout parameters for it. False defers
    // attaching to the addView call below, which runs only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_archive_core_activity_xofhjf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityXofhjf5Binding bind(
      @NonNull View rootView) {
    // Leaves the block and reports the missing view when the lookup fails.
    int id;
    missingId: {
      id = R.id.tv_text_tjfnva;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityXofhjf5Binding((LinearLayout) rootView, textView);
    }
    // Converts the int id to a readable resource name, such as package:id/tv_text_tjfnva, to put
    // in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
