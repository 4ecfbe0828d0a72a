/*
 * Binds one system-message row to an already inflated view: bind casts the root to LinearLayout
 * and the constructor finds the title and red-point views, then setItem pushes a SystemMessageBean
 * into them.
 */
package com.wz.platform.home.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.home.R;
import com.wz.platform.home.bean.SystemMessageBean;

/**
 * The binding of {@code item_app_message_service_type_view}, one message row: its variables
 * (activity, item) bound as the layout's expressions would be: the title, and the red point of an
 * unread message.
 */
public final class ItemAppMessageServiceTypeViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vItemMessageTitle;

  @NonNull
  public final View vItemMessageRedPoint;

  private Activity activity;

  private ItemAppMessageServiceTypeViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vItemMessageTitle = rootView.findViewById(R.id.vItemMessageTitle);
    this.vItemMessageRedPoint = rootView.findViewById(R.id.vItemMessageRedPoint);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  /**
   * Sets both views on every call, so a recycled row never keeps the previous message's title or
   * dot; GONE rather than INVISIBLE also frees the dot's space for read messages.
   */
  public void setItem(SystemMessageBean item) {
    vItemMessageTitle.setText(item.getTitle());
    vItemMessageRedPoint.setVisibility(item.isMsgRead() ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ItemAppMessageServiceTypeViewBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the row root is not a LinearLayout.
    return new ItemAppMessageServiceTypeViewBinding((LinearLayout) rootView);
  }
}
