/*
 * Binds the fragment_level layout: a LinearLayout root containing a LevelView and two TextViews,
 * named for pitch and roll. bind finds the three views by id, in that order, and stores them
 * through the private constructor. Each inflate overload inflates the layout and passes its root
 * to bind. A layout lacking any of the views makes bind throw, and the message names the first id
 * that was not found.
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
import com.wz.platform.compass.ui.view.LevelView;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code fragment_level}.
 */
public final class FragmentLevelBinding implements ViewBinding {

  /**
   * Returned by getRoot; the fragment can use it as its view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvRoll;

  /**
   * Called only by bind, after each view has been found.
   */
  private FragmentLevelBinding(@NonNull LinearLayout rootView, @NonNull LevelView levelView, @NonNull TextView tvPitch, @NonNull TextView tvRoll) {
    this.rootView = rootView;
    this.levelView = levelView;
    this.tvPitch = tvPitch;
    this.tvRoll = tvRoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_level, parent, false);
    // A null parent combined with a true attachToParent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the labeled block report exactly which
      // view failed.
      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }
      id = R.id.tvPitch;
      TextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }
      id = R.id.tvRoll;
      TextView tvRoll = ViewBindings.findChildViewById(rootView, id);
      if (tvRoll == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLevelBinding((LinearLayout) rootView, levelView, tvPitch, tvRoll);
    }
    // Resolves the remembered id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
