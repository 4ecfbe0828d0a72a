/*
 * Binds the layout's LinearLayout root and its one TextView into a single object, so callers avoid
 * repeated view lookups. Control runs from either inflate overload into bind. bind can also be
 * used on a view tree inflated elsewhere, as long as that tree has a child with the expected ID
 * and a LinearLayout at its top.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityAzhmph7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityAzhmph7Binding(
      @NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityAzhmph7Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a standalone inflate: a null parent and a false flag give a detached root with
    // no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityAzhmph7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_bazi_core_activity_azhmph7, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps one path for both cases; a null parent with the flag set
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityAzhmph7Binding bind(
      @NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_axndou;
      // The lookup searches the views beneath rootView, not rootView itself, and yields null when
      // none has this ID.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaziCoreActivityAzhmph7Binding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
