/*
 * Wraps the root of an included lock layout and finds its lock button once in the constructor, so
 * callers reach the button through the jiaJvLockBtn field instead of searching the tree again.
 */
package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code house_include_zhaizhu_lock}: a locked section's lock.
 */
public final class HouseIncludeZhaizhuLockBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView jiaJvLockBtn;

  private HouseIncludeZhaizhuLockBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById also checks the root itself, so this lookup works whether the button is the
    // included layout's root or one of its children.
    this.jiaJvLockBtn = rootView.findViewById(R.id.jiaJvLockBtn);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseIncludeZhaizhuLockBinding bind(@NonNull View rootView) {
    return new HouseIncludeZhaizhuLockBinding(rootView);
  }
}
