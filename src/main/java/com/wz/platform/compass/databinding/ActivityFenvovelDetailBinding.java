/*
 * Binds the activity_fenvovel_detail layout: a RecyclerView rvContent plus TextViews tvDegree,
 * tvDirection and tvTip, all required. bind finds them in that order, leaves the labeled block at
 * the first absent one and throws NullPointerException with its resource name. inflate parses the
 * layout detached, attaches it to the parent only on request, and always ends in bind.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_fenvovel_detail}.
 */
public final class ActivityFenvovelDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvTip;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityFenvovelDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent, @NonNull TextView tvDegree, @NonNull TextView tvDirection, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvDegree = tvDegree;
    this.tvDirection = tvDirection;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenvovelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenvovelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated LinearLayout itself; adding it to the
    // parent is done by hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fenvovel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenvovelDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvContent;
      // ViewBindings.findChildViewById returns null when no descendant carries the id, which
      // triggers the break.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      // All four lookups passed; the cast assumes a LinearLayout at the layout's top.
      return new ActivityFenvovelDetailBinding((LinearLayout) rootView, rvContent, tvDegree, tvDirection, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
