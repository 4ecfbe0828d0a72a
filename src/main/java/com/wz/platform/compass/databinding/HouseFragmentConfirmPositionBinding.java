/*
 * Binds the house_fragment_confirm_position layout: a LinearLayout root holding a back TextView, a
 * compass ImageView, a text view and a next TextView. The inflate methods inflate and then hand
 * the root to bind. bind looks up the four views in order and either builds an instance with all
 * of them or throws naming the first one not found, so a returned instance never lacks a view.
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
 * A view binding class for the layout file {@code house_fragment_confirm_position}.
 */
public final class HouseFragmentConfirmPositionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vConfirmPositionBack;

  /**
   * Typed as ImageView; bind's assignment fails with ClassCastException if the view under this id
   * is another class.
   */
  @NonNull
  public final ImageView vConfirmPositionCompass;

  @NonNull
  public final TextView vConfirmPositionText;

  @NonNull
  public final TextView vConfirmPositionNext;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after all four
   * lookups succeed.
   */
  private HouseFragmentConfirmPositionBinding(@NonNull LinearLayout rootView, @NonNull TextView vConfirmPositionBack, @NonNull ImageView vConfirmPositionCompass, @NonNull TextView vConfirmPositionText, @NonNull TextView vConfirmPositionNext) {
    this.rootView = rootView;
    this.vConfirmPositionBack = vConfirmPositionBack;
    this.vConfirmPositionCompass = vConfirmPositionCompass;
    this.vConfirmPositionText = vConfirmPositionText;
    this.vConfirmPositionNext = vConfirmPositionNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseFragmentConfirmPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseFragmentConfirmPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Told to attach, the inflater would return parent instead of the root, so attaching is done
    // by hand afterwards.
    View root = inflater.inflate(R.layout.house_fragment_confirm_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseFragmentConfirmPositionBinding bind(@NonNull View rootView) {
    // For example, if only vConfirmPositionNext is missing, three lookups succeed, id ends as its
    // id, and the error names it.
    int id;
    missingId: {
      id = R.id.vConfirmPositionBack;
      TextView vConfirmPositionBack = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmPositionBack == null) {
        break missingId;
      }
      id = R.id.vConfirmPositionCompass;
      ImageView vConfirmPositionCompass = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmPositionCompass == null) {
        break missingId;
      }
      id = R.id.vConfirmPositionText;
      TextView vConfirmPositionText = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmPositionText == null) {
        break missingId;
      }
      id = R.id.vConfirmPositionNext;
      TextView vConfirmPositionNext = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmPositionNext == null) {
        break missingId;
      }
      return new HouseFragmentConfirmPositionBinding((LinearLayout) rootView, vConfirmPositionBack, vConfirmPositionCompass, vConfirmPositionText, vConfirmPositionNext);
    }
    // Resource names are looked up only on this failure path, turning the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
