/*
 * Binds the fragment_caiwei_dorrorel layout. The layout is a LinearLayout root with a TopBarView,
 * a text view for the heading, a BelneTorCompassView, a pay TextView and a nested LinearLayout
 * container, all of them required. bind resolves the five views by id in declaration order and
 * constructs the instance. Either inflate overload feeds its inflated root into bind. A missing
 * view aborts binding with an exception that names the first absent id.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wz.platform.common.view.BelneTorCompassView;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code fragment_caiwei_dorrorel}.
 */
public final class FragmentCaiweiDorrorelBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot for the fragment to use as its view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView titleBar;

  @NonNull
  public final TextView towardText;

  @NonNull
  public final BelneTorCompassView compassView;

  @NonNull
  public final TextView CaiWeiTvPay;

  /**
   * A LinearLayout found inside the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout composeContainer;

  /**
   * Private constructor reached only from bind, so no field can hold null.
   */
  private FragmentCaiweiDorrorelBinding(@NonNull LinearLayout rootView, @NonNull TopBarView titleBar, @NonNull TextView towardText, @NonNull BelneTorCompassView compassView, @NonNull TextView CaiWeiTvPay, @NonNull LinearLayout composeContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.towardText = towardText;
    this.compassView = compassView;
    this.CaiWeiTvPay = CaiWeiTvPay;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaiweiDorrorelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaiweiDorrorelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment would typically call the three-argument form with its container and false, so
    // that the parent supplies layout params while attaching is left to the framework.
    View root = inflater.inflate(R.layout.fragment_caiwei_dorrorel, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already-inflated root; the cast on return requires that root to be a LinearLayout.
   */
  @NonNull
  public static FragmentCaiweiDorrorelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it identifies the view that failed; here
      // titleBar is checked first and composeContainer last.
      id = R.id.titleBar;
      TopBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.towardText;
      TextView towardText = ViewBindings.findChildViewById(rootView, id);
      if (towardText == null) {
        break missingId;
      }
      id = R.id.compassView;
      BelneTorCompassView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }
      id = R.id.CaiWeiTvPay;
      TextView CaiWeiTvPay = ViewBindings.findChildViewById(rootView, id);
      if (CaiWeiTvPay == null) {
        break missingId;
      }
      id = R.id.composeContainer;
      LinearLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }
      return new FragmentCaiweiDorrorelBinding((LinearLayout) rootView, titleBar, towardText, compassView, CaiWeiTvPay, composeContainer);
    }
    // Resolves the failing id to a resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
