/*
 * Holds the views of the lubanchi_type_dialog layout under a LinearLayout root: a background
 * image, name and content texts, and two texts with close and set-meal ids. Here bind checks every
 * child first and passes them all to the constructor, unlike the bindings that call findViewById
 * in their constructor. So an instance exists only when each required view was found. Both inflate
 * overloads end in bind.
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
 * A view binding class for the layout file {@code lubanchi_type_dialog}.
 */
public final class LubanchiTypeDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView vBuyLubanRulerClose;

  @NonNull
  public final TextView vBuyLubanRulerSetMeal;

  private LubanchiTypeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage, @NonNull TextView nameText, @NonNull TextView contentText, @NonNull TextView vBuyLubanRulerClose, @NonNull TextView vBuyLubanRulerSetMeal) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.nameText = nameText;
    this.contentText = contentText;
    this.vBuyLubanRulerClose = vBuyLubanRulerClose;
    this.vBuyLubanRulerSetMeal = vBuyLubanRulerSetMeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LubanchiTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LubanchiTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lubanchi_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LubanchiTypeDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a view is missing it still holds that view's id for
    // the error message below.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so the
    // constructor runs only when all five views were found.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.vBuyLubanRulerClose;
      TextView vBuyLubanRulerClose = ViewBindings.findChildViewById(rootView, id);
      if (vBuyLubanRulerClose == null) {
        break missingId;
      }
      id = R.id.vBuyLubanRulerSetMeal;
      TextView vBuyLubanRulerSetMeal = ViewBindings.findChildViewById(rootView, id);
      if (vBuyLubanRulerSetMeal == null) {
        break missingId;
      }
      return new LubanchiTypeDialogBinding((LinearLayout) rootView, bgImage, nameText, contentText, vBuyLubanRulerClose, vBuyLubanRulerSetMeal);
    }
    // getResourceName gives the full package:id/entry name, so if content_text were the first
    // missing view, the message would end with :id/content_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
