/*
 * Builds a holder for a layout made of a LinearLayout root and one TextView, found by ID
 * tv_text_xqibcm. Every path to an instance passes through bind, since the constructor is private;
 * the inflate overloads only create the view tree and optionally attach it first. If the TextView
 * is absent, bind throws instead of returning a partial holder.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityMeaahg6Binding
    implements ViewBinding {
  /**
   * Any View passed to bind ends up here only after the cast to LinearLayout succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityMeaahg6Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityMeaahg6Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityMeaahg6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the call always returns the new root for
    // bind.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_archive_core_activity_meaahg6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityMeaahg6Binding bind(
      @NonNull View rootView) {
    // Breaks out to the exception below when the required view is missing.
    int id;
    missingId: {
      // Assigned before the lookup so that, on failure, the code after the block can name this ID.
      id = R.id.tv_text_xqibcm;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityMeaahg6Binding(
          (LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
