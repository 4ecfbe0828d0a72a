/*
 * Binds the activity_xunlong_pan layout, which has a LinearLayout root and four required views: a
 * TopBarView, a Spinner, a XingGuaPanView and a TextView. Either inflate overload inflates the
 * layout and then calls bind. bind finds the views by id, stores them through the private
 * constructor, and throws if any view is absent. Callers read the public final fields after
 * binding, and getRoot supplies the view to display.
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
 * A view binding class for the layout file {@code activity_xunlong_pan}.
 */
public final class ActivityXunlongPanBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView d;

  @NonNull
  public final Spinner c;

  @NonNull
  public final XingGuaPanView b;

  @NonNull
  public final TextView f;

  /**
   * Private so the only path to an instance runs through bind's null checks.
   */
  private ActivityXunlongPanBinding(@NonNull LinearLayout rootView, @NonNull TopBarView d, @NonNull Spinner c, @NonNull XingGuaPanView b, @NonNull TextView f) {
    this.rootView = rootView;
    this.d = d;
    this.c = c;
    this.b = b;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXunlongPanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXunlongPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout params, and the explicit
    // addView below performs any attaching.
    View root = inflater.inflate(R.layout.activity_xunlong_pan, parent, false);
    // parent is @Nullable in the signature but must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXunlongPanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go d, c, b, f; each assigns id first, so a break leaves id pointing at the view
      // that was missing.
      id = R.id.d;
      TopBarView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.c;
      Spinner c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.b;
      XingGuaPanView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null; the root must itself be a
      // LinearLayout for this cast to succeed.
      return new ActivityXunlongPanBinding((LinearLayout) rootView, d, c, b, f);
    }
    // Converts the numeric id kept from the failed lookup into a readable resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
