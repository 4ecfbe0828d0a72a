/*
 * Holds typed references to the views of the yaoqian main layout, whose root is a LinearLayout.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * and pass the root to bind. bind looks up each required id in turn and builds the binding only
 * when all nine views are found. Otherwise it throws, naming the first id that is missing.
 */
package oms.mmc.ziwei.huangdaxian.databinding;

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

import oms.mmc.ziwei.huangdaxian.R;

/** The views of fragment_yaoqian_main.xml that its code binds. */
public final class FragmentYaoqianMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView YaoQianTvIntro;

  @NonNull
  public final ImageView YaoQianIvShake;

  @NonNull
  public final TextView YaoQianTvQian;

  @NonNull
  public final LinearLayout YaoQianLayoutInfo;

  @NonNull
  public final TextView YaoQianTvInfoTitle;

  @NonNull
  public final TextView YaoQianTvInfoTip;

  @NonNull
  public final ImageView YaoQianIvLeft;

  @NonNull
  public final ImageView YaoQianIvRight;

  @NonNull
  public final TextView YaoQianTvStart;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private FragmentYaoqianMainBinding(@NonNull LinearLayout rootView, @NonNull TextView YaoQianTvIntro, @NonNull ImageView YaoQianIvShake, @NonNull TextView YaoQianTvQian, @NonNull LinearLayout YaoQianLayoutInfo, @NonNull TextView YaoQianTvInfoTitle, @NonNull TextView YaoQianTvInfoTip, @NonNull ImageView YaoQianIvLeft, @NonNull ImageView YaoQianIvRight, @NonNull TextView YaoQianTvStart) {
    this.rootView = rootView;
    this.YaoQianTvIntro = YaoQianTvIntro;
    this.YaoQianIvShake = YaoQianIvShake;
    this.YaoQianTvQian = YaoQianTvQian;
    this.YaoQianLayoutInfo = YaoQianLayoutInfo;
    this.YaoQianTvInfoTitle = YaoQianTvInfoTitle;
    this.YaoQianTvInfoTip = YaoQianTvInfoTip;
    this.YaoQianIvLeft = YaoQianIvLeft;
    this.YaoQianIvRight = YaoQianIvRight;
    this.YaoQianTvStart = YaoQianTvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYaoqianMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYaoqianMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the parent can still supply layout params while root
    // stays the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_yaoqian_main, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYaoqianMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: any failed lookup breaks out to the throw below and skips the constructor.
    missingId: {
      id = R.id.YaoQian_tvIntro;
      // findChildViewById searches the views under rootView for the id and gives null when none
      // has it.
      TextView YaoQianTvIntro = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianTvIntro == null) {
        break missingId;
      }

      id = R.id.YaoQian_ivShake;
      ImageView YaoQianIvShake = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianIvShake == null) {
        break missingId;
      }

      id = R.id.YaoQian_tvQian;
      TextView YaoQianTvQian = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianTvQian == null) {
        break missingId;
      }

      id = R.id.YaoQian_layoutInfo;
      LinearLayout YaoQianLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianLayoutInfo == null) {
        break missingId;
      }

      id = R.id.YaoQian_tvInfoTitle;
      TextView YaoQianTvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianTvInfoTitle == null) {
        break missingId;
      }

      id = R.id.YaoQian_tvInfoTip;
      TextView YaoQianTvInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianTvInfoTip == null) {
        break missingId;
      }

      id = R.id.YaoQian_ivLeft;
      ImageView YaoQianIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianIvLeft == null) {
        break missingId;
      }

      id = R.id.YaoQian_ivRight;
      ImageView YaoQianIvRight = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianIvRight == null) {
        break missingId;
      }

      id = R.id.YaoQian_tvStart;
      TextView YaoQianTvStart = ViewBindings.findChildViewById(rootView, id);
      if (YaoQianTvStart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type fails here with a
      // ClassCastException.
      return new FragmentYaoqianMainBinding((LinearLayout) rootView, YaoQianTvIntro, YaoQianIvShake, YaoQianTvQian, YaoQianLayoutInfo, YaoQianTvInfoTitle, YaoQianTvInfoTip, YaoQianIvLeft, YaoQianIvRight, YaoQianTvStart);
    }
    // getResourceName gives the id's full package:type/entry name; for example, if the first
    // lookup fails, the message names YaoQian_tvIntro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
