/*
 * Binds activity_make_dorro_rel_correct, a LinearLayout root holding two TextViews found under
 * R.id.b and R.id.f and exposed as b and f. Both inflate overloads delegate to bind, which checks
 * the two ids in order and throws with the resource name of the first missing one.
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
 * A view binding class for the layout file {@code activity_make_dorro_rel_correct}.
 */
public final class ActivityMakeDorroRelCorrectBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView f;

  private ActivityMakeDorroRelCorrectBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull TextView f) {
    this.rootView = rootView;
    this.b = b;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeDorroRelCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeDorroRelCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params; it is added to the parent in the
    // next step when asked.
    View root = inflater.inflate(R.layout.activity_make_dorro_rel_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeDorroRelCorrectBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so if R.id.b is missing the exception names it and R.id.f
    // is never searched.
    missingId: {
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      // The cast requires the root of this layout to be a LinearLayout.
      return new ActivityMakeDorroRelCorrectBinding((LinearLayout) rootView, b, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
