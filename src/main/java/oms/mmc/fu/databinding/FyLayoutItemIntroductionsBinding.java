/*
 * Gives typed access to the cover image and the two text views of one introduction page. inflate
 * builds the layout and then calls bind, which casts the root to LinearLayout and looks up the
 * three views once by id; getRoot returns that root.
 */
package oms.mmc.fu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fu.R;

/** A view binding class for the layout file {@code fy_layout_item_introductions}: one page of the introduction. */
public final class FyLayoutItemIntroductionsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView go2017;

  private FyLayoutItemIntroductionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivCover = rootView.findViewById(R.id.ivCover);
    tvContent = rootView.findViewById(R.id.tvContent);
    go2017 = rootView.findViewById(R.id.go2017);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FyLayoutItemIntroductionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still gives the root the parent's layout params without
    // adding it. The view is added by hand right after, and only when asked, so it is attached at
    // most once.
    View root = inflater.inflate(R.layout.fy_layout_item_introductions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FyLayoutItemIntroductionsBinding bind(@NonNull View rootView) {
    return new FyLayoutItemIntroductionsBinding((LinearLayout) rootView);
  }
}
