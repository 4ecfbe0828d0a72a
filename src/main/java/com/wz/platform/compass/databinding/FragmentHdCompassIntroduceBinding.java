/*
 * Binds the fragment_hd_compass_introduce layout: a LinearLayout root with a required ImageView
 * and two required TextViews. Both inflate overloads inflate the layout and then call bind. bind
 * checks each view by id in turn and constructs the instance only when all three are present.
 * Otherwise it throws an exception naming the id of the first view it could not find.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code fragment_hd_compass_introduce}.
 */
public final class FragmentHdCompassIntroduceBinding implements ViewBinding {

  /**
   * The inflated root, returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final TextView tvIntroduceDesc;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so every instance has passed bind's three null checks.
   */
  private FragmentHdCompassIntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompass, @NonNull TextView tvIntroduceDesc, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivCompass = ivCompass;
    this.tvIntroduceDesc = tvIntroduceDesc;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHdCompassIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is detached and lacks parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHdCompassIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent, if non-null, only provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_hd_compass_introduce, parent, false);
    // If attachToParent is true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHdCompassIntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is ivCompass, tvIntroduceDesc, tvAction; id always holds the view currently
      // being checked, so a break leaves it on the missing one.
      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.tvIntroduceDesc;
      TextView tvIntroduceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceDesc == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the layout's top element is a LinearLayout.
      return new FragmentHdCompassIntroduceBinding((LinearLayout) rootView, ivCompass, tvIntroduceDesc, tvAction);
    }
    // Builds a readable name from the leftover id for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
