/*
 * Holds typed references to the twelve named views of the home_hunt_fragment layout so callers
 * reach them without repeated lookups. Both inflate methods end in bind, which can also be called
 * on a tree inflated elsewhere. bind resolves each id under the root in a fixed order and passes
 * the results to the private constructor. If any id is absent it throws instead of returning a
 * partial binding, so every public field of a returned instance is set.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wz.platform.compass.modules.xunlongchi.ui.view.EditInputBar;
import oms.mmc.fastlist.view.TopBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code home_hunt_fragment}.
 */
public final class HomeHuntFragmentBinding implements ViewBinding {

  /**
   * Stored as FrameLayout because bind casts the passed view to that type; a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvItemPos;

  @NonNull
  public final TextView tvMagnetic;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnLock;

  @NonNull
  public final EditInputBar inputPanel;

  /**
   * Only bind calls this, after confirming every view exists, so the arguments are only stored.
   */
  private HomeHuntFragmentBinding(@NonNull FrameLayout rootView, @NonNull TopBarView topBar, @NonNull TextView tvAngle, @NonNull TextView tvItemPos, @NonNull TextView tvMagnetic, @NonNull ImageView ivPointer, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutInput, @NonNull EditText searchInput, @NonNull TextView tvSearchText, @NonNull TextView btnSearch, @NonNull TextView btnLock, @NonNull EditInputBar inputPanel) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvAngle = tvAngle;
    this.tvItemPos = tvItemPos;
    this.tvMagnetic = tvMagnetic;
    this.ivPointer = ivPointer;
    this.layoutBottom = layoutBottom;
    this.layoutInput = layoutInput;
    this.searchInput = searchInput;
    this.tvSearchText = tvSearchText;
    this.btnSearch = btnSearch;
    this.btnLock = btnLock;
    this.inputPanel = inputPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHuntFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout attributes get no container to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHuntFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater: the parent still supplies layout params, and
    // the inflater then returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.home_hunt_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHuntFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it names the first view that was
    // missing.
    int id;
    // A lookup that finds nothing breaks out of this labeled block, skipping the constructor and
    // falling through to the error below; lookups run in field declaration order.
    missingId: {
      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.tvAngle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }
      id = R.id.tvItemPos;
      TextView tvItemPos = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPos == null) {
        break missingId;
      }
      id = R.id.tvMagnetic;
      TextView tvMagnetic = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnetic == null) {
        break missingId;
      }
      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }
      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      id = R.id.layoutInput;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.tvSearchText;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.btnLock;
      TextView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }
      id = R.id.inputPanel;
      EditInputBar inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeeded.
      return new HomeHuntFragmentBinding((FrameLayout) rootView, topBar, tvAngle, tvItemPos, tvMagnetic, ivPointer, layoutBottom, layoutInput, searchInput, tvSearchText, btnSearch, btnLock, inputPanel);
    }
    // getResourceName turns the numeric id into its full name, e.g. a missing btnLock gives a
    // message ending in a name of the form package:id/btnLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
