/*
 * Binds the activity_ersi_tianxing layout to four required views: a top bar, a Spinner, an
 * XingGuaPanView and a confirm TextView. bind checks them one after another with
 * ViewBindings.findChildViewById, which returns null rather than throwing. It leaves the block at
 * the first null so the code after it can report that id. inflate inflates detached, attaches on
 * request and delegates to bind, so both entry points run the same checks.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.wz.platform.compass.modules.smart.view.XingGuaPanView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_ersi_tianxing}.
 */
public final class ActivityErsiTianxingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView ErSiTianXingTopBar;

  @NonNull
  public final Spinner ErSiTianXingSpinner;

  @NonNull
  public final XingGuaPanView ErSiTianXingCompassView;

  @NonNull
  public final TextView ErSiTianXingTvConfirm;

  /**
   * Only bind calls this, so each argument has already been checked non-null.
   */
  private ActivityErsiTianxingBinding(@NonNull LinearLayout rootView, @NonNull TopBarView ErSiTianXingTopBar, @NonNull Spinner ErSiTianXingSpinner, @NonNull XingGuaPanView ErSiTianXingCompassView, @NonNull TextView ErSiTianXingTvConfirm) {
    this.rootView = rootView;
    this.ErSiTianXingTopBar = ErSiTianXingTopBar;
    this.ErSiTianXingSpinner = ErSiTianXingSpinner;
    this.ErSiTianXingCompassView = ErSiTianXingCompassView;
    this.ErSiTianXingTvConfirm = ErSiTianXingTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErsiTianxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErsiTianxingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind casts to
    // LinearLayout; true would return the parent.
    View root = inflater.inflate(R.layout.activity_ersi_tianxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErsiTianxingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup; a full pass returns from inside
    // it.
    missingId: {
      id = R.id.ErSiTianXingTopBar;
      TopBarView ErSiTianXingTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ErSiTianXingTopBar == null) {
        break missingId;
      }
      id = R.id.ErSiTianXingSpinner;
      Spinner ErSiTianXingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ErSiTianXingSpinner == null) {
        break missingId;
      }
      id = R.id.ErSiTianXingCompassView;
      XingGuaPanView ErSiTianXingCompassView = ViewBindings.findChildViewById(rootView, id);
      if (ErSiTianXingCompassView == null) {
        break missingId;
      }
      id = R.id.ErSiTianXingTvConfirm;
      TextView ErSiTianXingTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ErSiTianXingTvConfirm == null) {
        break missingId;
      }
      // The cast to LinearLayout assumes the type of the layout's top view.
      return new ActivityErsiTianxingBinding((LinearLayout) rootView, ErSiTianXingTopBar, ErSiTianXingSpinner, ErSiTianXingCompassView, ErSiTianXingTvConfirm);
    }
    // getResourceName yields the package:type/entry form of the failing id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
