/*
 * Fills one compass card of a purchase list: the constructor finds the thumbnail and title views,
 * and setItem writes the title and starts loading the thumbnail into the image.
 */
package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.wz.platform.compass.R;
import com.wz.platform.compass.bean.CompassBean;

/**
 * The binding of {@code item_home_compass_lock}, one compass of the list to buy: its variables
 * (activity, item) bound as the layout's expressions would be: the compass's thumbnail and title.
 */
public final class ItemHomeCompassLockBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * These views are private, so they are changed only through setItem.
   */
  private final ImageView image;

  private final TextView title;

  private FragmentActivity activity;

  private ItemHomeCompassLockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.vCompassLockImage);
    this.title = rootView.findViewById(R.id.vCompassLockTitle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(FragmentActivity activity) {
    this.activity = activity;
  }

  public void setItem(CompassBean item) {
    title.setText(item.getTitle());
    // Glide.with(image) ties the load to the view's host, so the request stops when that host is
    // destroyed. No error picture is set here.
    Glide.with(image).load(item.getThumbnail()).into(image);
  }

  @NonNull
  public static ItemHomeCompassLockBinding bind(@NonNull View rootView) {
    return new ItemHomeCompassLockBinding((LinearLayout) rootView);
  }
}
