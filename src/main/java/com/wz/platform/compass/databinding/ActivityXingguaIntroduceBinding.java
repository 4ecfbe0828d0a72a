/*
 * Binds the activity_xinggua_introduce layout, whose LinearLayout root must contain four views
 * with the ids c, d, e and b. bind looks these up in that order and hands them to the private
 * constructor. Both inflate overloads finish by calling bind. If any id is absent, binding stops
 * at the first one and throws an exception that names it.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_xinggua_introduce}.
 */
public final class ActivityXingguaIntroduceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView c;

  @NonNull
  public final View d;

  @NonNull
  public final TextView e;

  @NonNull
  public final LinearLayout b;

  /**
   * Reachable only from bind, so every stored reference has already been checked as non-null.
   */
  private ActivityXingguaIntroduceBinding(@NonNull LinearLayout rootView, @NonNull TopBarView c, @NonNull View d, @NonNull TextView e, @NonNull LinearLayout b) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent layout params, ready for a caller such as
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityXingguaIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXingguaIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, and parent, when given, only supplies
    // layout params; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_xinggua_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order c, d, e, b, so when several views are absent the error reports
   * the first in that order.
   */
  @NonNull
  public static ActivityXingguaIntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      TopBarView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.b;
      LinearLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityXingguaIntroduceBinding((LinearLayout) rootView, c, d, e, b);
    }
    // Resolves the id left by the failed lookup into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
