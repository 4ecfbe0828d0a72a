/*
 * Binds the activity_compass_upgrade layout: bind finds two required TextViews, d then c, and
 * throws with the resource name of the first one not found; inflate parses the layout detached and
 * attaches it to the parent only on request.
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

/**
 * A view binding class for the layout file {@code activity_compass_upgrade}.
 */
public final class ActivityCompassUpgradeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView c;

  private ActivityCompassUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView d, @NonNull TextView c) {
    this.rootView = rootView;
    this.d = d;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own LinearLayout; addView below attaches it
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_compass_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      // Reached only when both lookups found a view; the cast assumes the layout's top view is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCompassUpgradeBinding((LinearLayout) rootView, d, c);
    }
    // id holds whichever lookup failed, and getResourceName turns it into the package:type/entry
    // name quoted in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
