/*
 * Binds the activity_other_setting layout to typed, final fields. inflate builds the view tree and
 * hands its root to bind. bind finds each of the ten required children by id and passes them,
 * along with the root cast to ConstraintLayout, to the constructor. A missing child stops bind
 * with a NullPointerException that names that child's id, so no instance is ever built with a
 * child absent.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

public final class ActivityOtherSettingBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, so a root of any other type fails with
   * a ClassCastException before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mineAboutUs;

  @NonNull
  public final TextView mineFuWuXieYi;

  @NonNull
  public final TextView mineHelper;

  @NonNull
  public final TextView mineMianZe;

  @NonNull
  public final TextView mineNotify;

  @NonNull
  public final TextView minePinJia;

  @NonNull
  public final TextView mineVersionDes;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final TopBarView otherSettingTopBar;

  @NonNull
  public final TextView versionName;

  /**
   * Stores the views exactly as given and makes no checks of its own; only the bind path
   * guarantees that each one was actually found.
   */
  public ActivityOtherSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mineAboutUs, @NonNull TextView mineFuWuXieYi, @NonNull TextView mineHelper,
      @NonNull TextView mineMianZe, @NonNull TextView mineNotify, @NonNull TextView minePinJia,
      @NonNull TextView mineVersionDes, @NonNull NestedScrollView nestScrollView,
      @NonNull TopBarView otherSettingTopBar, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.mineAboutUs = mineAboutUs;
    this.mineFuWuXieYi = mineFuWuXieYi;
    this.mineHelper = mineHelper;
    this.mineMianZe = mineMianZe;
    this.mineNotify = mineNotify;
    this.minePinJia = minePinJia;
    this.mineVersionDes = mineVersionDes;
    this.nestScrollView = nestScrollView;
    this.otherSettingTopBar = otherSettingTopBar;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent and no attaching, so the inflated root
   * gets no layout params from a parent.
   */
  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false and added by hand afterwards, so layout params
   * still come from parent when one is given. parent may be null only when attachToParent is
   * false, because otherwise parent.addView is called on null.
   */
  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the child that was
    // not found. Lookups run in the order below; if both vMineHelper and vVersionName are missing,
    // only vMineHelper is reported.
    missingId: {
      // Resource ids carry a v prefix that the field names drop, so R.id.vMineAboutUs fills
      // mineAboutUs.
      id = R.id.vMineAboutUs;
      TextView mineAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.vMineFuWuXieYi;
      TextView mineFuWuXieYi = ViewBindings.findChildViewById(rootView, id);
      if (mineFuWuXieYi == null) {
        break missingId;
      }

      id = R.id.vMineHelper;
      TextView mineHelper = ViewBindings.findChildViewById(rootView, id);
      if (mineHelper == null) {
        break missingId;
      }

      id = R.id.vMineMianZe;
      TextView mineMianZe = ViewBindings.findChildViewById(rootView, id);
      if (mineMianZe == null) {
        break missingId;
      }

      id = R.id.vMineNotify;
      TextView mineNotify = ViewBindings.findChildViewById(rootView, id);
      if (mineNotify == null) {
        break missingId;
      }

      id = R.id.vMinePinJia;
      TextView minePinJia = ViewBindings.findChildViewById(rootView, id);
      if (minePinJia == null) {
        break missingId;
      }

      id = R.id.vMineVersionDes;
      TextView mineVersionDes = ViewBindings.findChildViewById(rootView, id);
      if (mineVersionDes == null) {
        break missingId;
      }

      id = R.id.vNestScrollView;
      // findChildViewById returns an unchecked generic type, so a child of a different class under
      // this id surfaces as a ClassCastException at the assignment, not as a null.
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.vOtherSettingTopBar;
      TopBarView otherSettingTopBar = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingTopBar == null) {
        break missingId;
      }

      id = R.id.vVersionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityOtherSettingBinding((ConstraintLayout) rootView, mineAboutUs,
          mineFuWuXieYi, mineHelper, mineMianZe, mineNotify, minePinJia, mineVersionDes,
          nestScrollView, otherSettingTopBar, versionName);
    }
    // getResourceName returns the full "package:type/entry" form of the id left by the failed
    // step, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
