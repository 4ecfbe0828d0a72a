/*
 * Binds the activity_fuxing_fangua layout, whose four required views are a TopBarView, a Spinner,
 * an XingGuaPanView and a confirm TextView. bind tries their ids in that order and stops at the
 * first one it cannot find, raising NullPointerException with that id's resource name, so a
 * binding is only ever returned complete. Both inflate overloads funnel into bind; the
 * one-argument form neither uses a parent nor attaches.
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
 * A view binding class for the layout file {@code activity_fuxing_fangua}.
 */
public final class ActivityFuxingFanguaBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView FuXingFanGuaTopBar;

  @NonNull
  public final Spinner FuXingFanGuaSpinner;

  @NonNull
  public final XingGuaPanView FuXingFanGuaCompassView;

  @NonNull
  public final TextView FuXingFanGuaTvConfirm;

  private ActivityFuxingFanguaBinding(@NonNull LinearLayout rootView, @NonNull TopBarView FuXingFanGuaTopBar, @NonNull Spinner FuXingFanGuaSpinner, @NonNull XingGuaPanView FuXingFanGuaCompassView, @NonNull TextView FuXingFanGuaTvConfirm) {
    this.rootView = rootView;
    this.FuXingFanGuaTopBar = FuXingFanGuaTopBar;
    this.FuXingFanGuaSpinner = FuXingFanGuaSpinner;
    this.FuXingFanGuaCompassView = FuXingFanGuaCompassView;
    this.FuXingFanGuaTvConfirm = FuXingFanGuaTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuxingFanguaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuxingFanguaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root the layout's LinearLayout; with attachToRoot true, inflate
    // would return the parent, and bind's cast and lookups would apply to it.
    View root = inflater.inflate(R.layout.activity_fuxing_fangua, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuxingFanguaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the missing one if the block is left early.
    int id;
    missingId: {
      id = R.id.FuXingFanGuaTopBar;
      TopBarView FuXingFanGuaTopBar = ViewBindings.findChildViewById(rootView, id);
      if (FuXingFanGuaTopBar == null) {
        break missingId;
      }
      id = R.id.FuXingFanGuaSpinner;
      Spinner FuXingFanGuaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (FuXingFanGuaSpinner == null) {
        break missingId;
      }
      id = R.id.FuXingFanGuaCompassView;
      XingGuaPanView FuXingFanGuaCompassView = ViewBindings.findChildViewById(rootView, id);
      if (FuXingFanGuaCompassView == null) {
        break missingId;
      }
      id = R.id.FuXingFanGuaTvConfirm;
      TextView FuXingFanGuaTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (FuXingFanGuaTvConfirm == null) {
        break missingId;
      }
      // Every lookup succeeded; the root is cast to LinearLayout.
      return new ActivityFuxingFanguaBinding((LinearLayout) rootView, FuXingFanGuaTopBar, FuXingFanGuaSpinner, FuXingFanGuaCompassView, FuXingFanGuaTvConfirm);
    }
    // getResourceName gives package:type/entry for the failing id, naming it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
