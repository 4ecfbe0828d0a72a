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
 * The binding of {@code item_compass_lock_and_unlock}, one compass face of a grid: its variables
 * (activity, item, errorRes) bound as the layout's expressions would be: the face's thumbnail (the
 * error picture when it fails) and title; the lock marks and the operate button are set by the binder.
 */
public final class ItemCompassLockAndUnlockBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vCompassImage;

  @NonNull
  public final TextView vCompassTitle;

  @NonNull
  public final ImageView vLocked;

  @NonNull
  public final View vLocking;

  @NonNull
  public final TextView vCompassOperateTv;

  private FragmentActivity activity;

  private int errorRes;

  private ItemCompassLockAndUnlockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vCompassImage = rootView.findViewById(R.id.vCompassImage);
    this.vCompassTitle = rootView.findViewById(R.id.vCompassTitle);
    this.vLocked = rootView.findViewById(R.id.vLocked);
    this.vLocking = rootView.findViewById(R.id.vLocking);
    this.vCompassOperateTv = rootView.findViewById(R.id.vCompassOperateTv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(FragmentActivity activity) {
    this.activity = activity;
  }

  public void setErrorRes(int errorRes) {
    this.errorRes = errorRes;
  }

  public void setItem(CompassBean item) {
    vCompassTitle.setText(item.getTitle());
    Glide.with(vCompassImage).load(item.getThumbnail()).error(errorRes).into(vCompassImage);
  }

  @NonNull
  public static ItemCompassLockAndUnlockBinding bind(@NonNull View rootView) {
    return new ItemCompassLockAndUnlockBinding((LinearLayout) rootView);
  }
}
