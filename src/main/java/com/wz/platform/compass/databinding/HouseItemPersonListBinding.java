/*
 * Binds one row of a person list: inflate builds the house_item_person_list layout and hands its
 * root to bind, which looks up seven text views and builds the binding only when all of them are
 * found. The constructor just stores the views it is given, so every field is set once from bind
 * and never changes.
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
 * A view binding class for the layout file {@code house_item_person_list}.
 */
public final class HouseItemPersonListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvZuoXiang;

  @NonNull
  public final TextView tvChaoXiang;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvPayStatus;

  private HouseItemPersonListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYear, @NonNull TextView tvName, @NonNull TextView tvBirthday, @NonNull TextView tvZuoXiang, @NonNull TextView tvChaoXiang, @NonNull TextView tvCreatedAt, @NonNull TextView tvPayStatus) {
    this.rootView = rootView;
    this.tvYear = tvYear;
    this.tvName = tvName;
    this.tvBirthday = tvBirthday;
    this.tvZuoXiang = tvZuoXiang;
    this.tvChaoXiang = tvChaoXiang;
    this.tvCreatedAt = tvCreatedAt;
    this.tvPayStatus = tvPayStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseItemPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseItemPersonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view, and the view is added by hand below. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.house_item_person_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseItemPersonListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.tvYear;
      // findChildViewById searches below the root, and a missing id gives null here instead of a
      // thrown error.
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }
      id = R.id.tvZuoXiang;
      TextView tvZuoXiang = ViewBindings.findChildViewById(rootView, id);
      if (tvZuoXiang == null) {
        break missingId;
      }
      id = R.id.tvChaoXiang;
      TextView tvChaoXiang = ViewBindings.findChildViewById(rootView, id);
      if (tvChaoXiang == null) {
        break missingId;
      }
      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }
      id = R.id.tvPayStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new HouseItemPersonListBinding((LinearLayout) rootView, tvYear, tvName, tvBirthday, tvZuoXiang, tvChaoXiang, tvCreatedAt, tvPayStatus);
    }
    // Reached only through a break. For example, if tvYear, tvName and tvBirthday are found but
    // tvZuoXiang is not, id is still R.id.tvZuoXiang, and getResourceName gives its full
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
