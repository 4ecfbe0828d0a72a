/*
 * Holds the yaoqian result layout's FrameLayout root and the single YaoQianView inside it. inflate
 * inflates the layout without attaching it, optionally adds the root to the parent, and passes the
 * root to bind. bind throws, naming the id, when the view is absent.
 */
package oms.mmc.ziwei.huangdaxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import oms.mmc.fortunetelling.independent.base.view.YaoQianView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.ziwei.huangdaxian.R;

/** The views of fragment_yaoqian_result.xml that its code binds. */
public final class FragmentYaoqianResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YaoQianView yaoQianView;

  private FragmentYaoqianResultBinding(@NonNull FrameLayout rootView, @NonNull YaoQianView yaoQianView) {
    this.rootView = rootView;
    this.yaoQianView = yaoQianView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYaoqianResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYaoqianResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_yaoqian_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYaoqianResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id looked up, so a missing YaoQianView makes bind throw.
      id = R.id.yaoQianView;
      YaoQianView yaoQianView = ViewBindings.findChildViewById(rootView, id);
      if (yaoQianView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new FragmentYaoqianResultBinding((FrameLayout) rootView, yaoQianView);
    }
    // Turns the id into its full resource name, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
