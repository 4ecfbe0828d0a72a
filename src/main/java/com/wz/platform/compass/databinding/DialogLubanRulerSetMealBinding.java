/*
 * Binds the dialog_luban_ruler_set_meal layout, a LinearLayout root holding two required TextViews
 * named for closing and buying. bind finds both by id and passes them to the private constructor.
 * The two inflate overloads differ only in whether a parent is supplied and whether the root is
 * attached to it. A layout missing either view makes bind throw an exception naming the absent id.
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
 * A view binding class for the layout file {@code dialog_luban_ruler_set_meal}.
 */
public final class DialogLubanRulerSetMealBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vLubanRulerClose;

  @NonNull
  public final TextView vBuyLubanRulerSetMeal;

  /**
   * Only bind calls this, after confirming both TextViews exist.
   */
  private DialogLubanRulerSetMealBinding(@NonNull LinearLayout rootView, @NonNull TextView vLubanRulerClose, @NonNull TextView vBuyLubanRulerSetMeal) {
    this.rootView = rootView;
    this.vLubanRulerClose = vLubanRulerClose;
    this.vBuyLubanRulerSetMeal = vBuyLubanRulerSetMeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLubanRulerSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLubanRulerSetMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually afterwards keeps the inflated view as the
    // returned root whether or not it gets attached.
    View root = inflater.inflate(R.layout.dialog_luban_ruler_set_meal, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers attaching must pass a
    // real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLubanRulerSetMealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vLubanRulerClose is checked before vBuyLubanRulerSetMeal, so if both are absent the
      // message names the close view.
      id = R.id.vLubanRulerClose;
      TextView vLubanRulerClose = ViewBindings.findChildViewById(rootView, id);
      if (vLubanRulerClose == null) {
        break missingId;
      }
      id = R.id.vBuyLubanRulerSetMeal;
      TextView vBuyLubanRulerSetMeal = ViewBindings.findChildViewById(rootView, id);
      if (vBuyLubanRulerSetMeal == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new DialogLubanRulerSetMealBinding((LinearLayout) rootView, vLubanRulerClose, vBuyLubanRulerSetMeal);
    }
    // Maps the id left in id by the failed step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
