/*
 * Wraps an inflated activity_smart_compass_tip layout and holds typed references to its six
 * required child views, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind. bind looks each view up under the root in a fixed order and builds the instance through
 * the private constructor. The first view it cannot find stops binding with an exception naming
 * that id. The references are final and set once, so they reflect the view tree as it stood when
 * bind ran.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.smart.view.SmartCompassInfoView;
import com.wz.platform.compass.modules.smart.view.SmartCompassTipView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.independent.base.view.CompassView;

/**
 * A view binding class for the layout file {@code activity_smart_compass_tip}.
 */
public final class ActivitySmartCompassTipBinding implements ViewBinding {

  /**
   * The inflated layout root, kept private and exposed only through getRoot, which returns it
   * typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView vTopBar;

  @NonNull
  public final CompassView vCompassImage;

  @NonNull
  public final SmartCompassInfoView vCompassLevel;

  @NonNull
  public final SmartCompassTipView vCompassInfo;

  @NonNull
  public final TextView vCompassChange;

  @NonNull
  public final TextView vCompassScreenshot;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActivitySmartCompassTipBinding(@NonNull LinearLayout rootView, @NonNull TopBarView vTopBar, @NonNull CompassView vCompassImage, @NonNull SmartCompassInfoView vCompassLevel, @NonNull SmartCompassTipView vCompassInfo, @NonNull TextView vCompassChange, @NonNull TextView vCompassScreenshot) {
    this.rootView = rootView;
    this.vTopBar = vTopBar;
    this.vCompassImage = vCompassImage;
    this.vCompassLevel = vCompassLevel;
    this.vCompassInfo = vCompassInfo;
    this.vCompassChange = vCompassChange;
    this.vCompassScreenshot = vCompassScreenshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and the caller must attach
   * getRoot itself.
   */
  @NonNull
  public static ActivitySmartCompassTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivitySmartCompassTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout params from the parent
    // without attaching; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_smart_compass_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, but that root must be a LinearLayout or the cast on
   * return throws ClassCastException.
   */
  @NonNull
  public static ActivitySmartCompassTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so on a break it still holds the id of the first view
      // that was not found.
      id = R.id.vTopBar;
      TopBarView vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }
      id = R.id.vCompassImage;
      CompassView vCompassImage = ViewBindings.findChildViewById(rootView, id);
      if (vCompassImage == null) {
        break missingId;
      }
      id = R.id.vCompassLevel;
      SmartCompassInfoView vCompassLevel = ViewBindings.findChildViewById(rootView, id);
      if (vCompassLevel == null) {
        break missingId;
      }
      id = R.id.vCompassInfo;
      SmartCompassTipView vCompassInfo = ViewBindings.findChildViewById(rootView, id);
      if (vCompassInfo == null) {
        break missingId;
      }
      id = R.id.vCompassChange;
      TextView vCompassChange = ViewBindings.findChildViewById(rootView, id);
      if (vCompassChange == null) {
        break missingId;
      }
      id = R.id.vCompassScreenshot;
      TextView vCompassScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (vCompassScreenshot == null) {
        break missingId;
      }
      return new ActivitySmartCompassTipBinding((LinearLayout) rootView, vTopBar, vCompassImage, vCompassLevel, vCompassInfo, vCompassChange, vCompassScreenshot);
    }
    // Turns the failing numeric id into its resource name, in the form package:id/name, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
