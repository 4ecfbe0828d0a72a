/*
 * Binds a layout whose root is itself a RecyclerView: inflate builds
 * item_lijichi_introduction_compass_rv, and bind wraps its root.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code item_lijichi_introduction_compass_rv}.
 */
public final class ItemLijichiIntroductionCompassRvBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView vCompass;

  private ItemLijichiIntroductionCompassRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView vCompass) {
    this.rootView = rootView;
    this.vCompass = vCompass;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLijichiIntroductionCompassRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLijichiIntroductionCompassRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added by hand when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lijichi_introduction_compass_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLijichiIntroductionCompassRvBinding bind(@NonNull View rootView) {
    // The root is used as both rootView and vCompass, so vCompass is the root list itself and no
    // child lookup is made. A root of any other type throws ClassCastException.
    return new ItemLijichiIntroductionCompassRvBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
