/*
 * Binds a layout made of a LinearLayout root and one TextView to a small object with fields for
 * both. Inflation and lookup are split: inflate builds the view tree and optionally attaches it,
 * then delegates to bind. bind verifies the TextView and either constructs the binding or throws.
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

/**
 * A view binding class for the layout file {@code wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_archive_core_activity_nphthe4}
 */
public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityNphthe4Binding implements ViewBinding {
  
  @NonNull
  private final LinearLayout rootLayout;
  
  @NonNull
  public final TextView textView;
  
  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityNphthe4Binding(
    @NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
  
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityNphthe4Binding bind(
    @NonNull View view) {
    int id;
    missingId:
    {
      id = R.id.tv_text_eoqleg;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        // The label and the later local variable share the name missingId; labels live in a
        // separate namespace, so the break targets the block, not the string.
        break missingId;
      }
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityNphthe4Binding((LinearLayout) view, textView);
    }
    // id is always assigned before the only break, so it holds the id that failed here.
    final String missingId =
      view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityNphthe4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
  
  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveCoreActivityNphthe4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_archive_core_activity_nphthe4, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
