/*
 * Binds activity_smart_compass_info, a LinearLayout root holding a header LinearLayout with four
 * TextViews under the ids tvDegree, tvDirection, tvLocation and tvItemPos, a FrameLayout container
 * with a CompassView, a RecyclerView and two action TextViews. Both inflate overloads end in bind,
 * which looks the ten ids up in declaration order and throws with the first missing name, or else
 * passes all of them to the private constructor. After that the binding holds only final
 * references, so a caller reads the fields and uses getRoot as the content view.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;
import oms.mmc.fortunetelling.independent.base.view.CompassView;

/**
 * A view binding class for the layout file {@code activity_smart_compass_info}.
 */
public final class ActivitySmartCompassInfoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up on its own like the four text views after it; bind does not check that those views
   * sit inside this layout.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvItemPos;

  @NonNull
  public final FrameLayout compassContainer;

  /**
   * Found under R.id.dorrorelView but held as a CompassView; the view under that id must be that
   * class or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final CompassView dorrorelView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView vCompassChange;

  @NonNull
  public final TextView vCompassScreenshot;

  private ActivitySmartCompassInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView, @NonNull TextView tvDegree, @NonNull TextView tvDirection, @NonNull TextView tvLocation, @NonNull TextView tvItemPos, @NonNull FrameLayout compassContainer, @NonNull CompassView dorrorelView, @NonNull RecyclerView recyclerView, @NonNull TextView vCompassChange, @NonNull TextView vCompassScreenshot) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tvDegree = tvDegree;
    this.tvDirection = tvDirection;
    this.tvLocation = tvLocation;
    this.tvItemPos = tvItemPos;
    this.compassContainer = compassContainer;
    this.dorrorelView = dorrorelView;
    this.recyclerView = recyclerView;
    this.vCompassChange = vCompassChange;
    this.vCompassScreenshot = vCompassScreenshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCompassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCompassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the step below so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.activity_smart_compass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCompassInfoBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of each lookup as it happens: if R.id.recyclerView is missing, the seven
    // lookups before it succeeded, the two action views are never searched and the exception names
    // recyclerView.
    missingId: {
      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }
      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.tvItemPos;
      TextView tvItemPos = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPos == null) {
        break missingId;
      }
      id = R.id.compassContainer;
      FrameLayout compassContainer = ViewBindings.findChildViewById(rootView, id);
      if (compassContainer == null) {
        break missingId;
      }
      id = R.id.dorrorelView;
      CompassView dorrorelView = ViewBindings.findChildViewById(rootView, id);
      if (dorrorelView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
      // Reached only when all ten views were found; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySmartCompassInfoBinding((LinearLayout) rootView, headerView, tvDegree, tvDirection, tvLocation, tvItemPos, compassContainer, dorrorelView, recyclerView, vCompassChange, vCompassScreenshot);
    }
    // getResourceName gives the package:type/name text of the id that a break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
