/*
 * Binds a layout with a LinearLayout root and one required TextView to typed final fields. Callers
 * go through inflate, which inflates and optionally attaches, or through bind on an existing root;
 * bind looks up the TextView by ID and builds the binding, or throws when the view is missing, so
 * returned bindings always hold both views.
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

public final class WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivitySbgepf5Binding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivitySbgepf5Binding(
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
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivitySbgepf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivitySbgepf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of parent; the manual
    // attach that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wz_rs_oms_mmc_fortunetelling_gmpay_lingdongziwei2_base_repository_activity_sbgepf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivitySbgepf5Binding bind(
      @NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block to the exception; a found view returns inside
    // it.
    missingId: {
      id = R.id.tv_text_qlemph;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast requires the root view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new WzRsOmsMmcFortunetellingGmpayLingdongziwei2BaseRepositoryActivitySbgepf5Binding((LinearLayout) rootView, textView);
    }
    // The resource name is looked up from the ID so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
