/*
 * View binding for the merge layout view_user_info_input. inflate adds the layout's views straight
 * into the given parent and then binds that parent, so getRoot returns the host view rather than a
 * view of its own. bind finds eleven child views by id under that root.
 */
package com.wz.platform.archive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;

/**
 * A view binding class for the layout file {@code view_user_info_input} (a merge layout: the root is its parent)
 */
public final class ViewUserInfoInputBinding implements ViewBinding {

  /**
   * This is the host view given to bind, not a freshly inflated view, and it can hold other
   * children besides the bound ones.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvGroup;

  /**
   * Kept as a plain View; it is the only field bound without a cast.
   */
  @NonNull
  public final View groupDivider;

  @NonNull
  public final PanCommonSwitchCompat switchRegion;

  @NonNull
  public final TextView tvRegionTitle;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final EditText etRemark;

  private ViewUserInfoInputBinding(@NonNull View rootView, @NonNull EditText etName, @NonNull TextView tvMale, @NonNull TextView tvFemale, @NonNull TextView tvBirth, @NonNull TextView tvGroupTitle, @NonNull TextView tvGroup, @NonNull View groupDivider, @NonNull PanCommonSwitchCompat switchRegion, @NonNull TextView tvRegionTitle, @NonNull TextView tvRegion, @NonNull EditText etRemark) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvMale = tvMale;
    this.tvFemale = tvFemale;
    this.tvBirth = tvBirth;
    this.tvGroupTitle = tvGroupTitle;
    this.tvGroup = tvGroup;
    this.groupDivider = groupDivider;
    this.switchRegion = switchRegion;
    this.tvRegionTitle = tvRegionTitle;
    this.tvRegion = tvRegion;
    this.etRemark = etRemark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent. A merge layout needs this because it has no
    // root of its own, which is why parent is required here.
    inflater.inflate(R.layout.view_user_info_input, parent);
    // Binding the parent rather than an inflated root is what lets the lookups find the merged
    // children.
    return bind(parent);
  }

  @NonNull
  public static ViewUserInfoInputBinding bind(@NonNull View rootView) {
    // When bind is called directly, it must get the view the merged content was added into, since
    // every lookup searches under it.
    return new ViewUserInfoInputBinding(rootView,
        (EditText) rootView.findViewById(R.id.etName),
        (TextView) rootView.findViewById(R.id.tvMale),
        (TextView) rootView.findViewById(R.id.tvFemale),
        (TextView) rootView.findViewById(R.id.tvBirth),
        (TextView) rootView.findViewById(R.id.tvGroupTitle),
        (TextView) rootView.findViewById(R.id.tvGroup),
        rootView.findViewById(R.id.groupDivider),
        (PanCommonSwitchCompat) rootView.findViewById(R.id.switchRegion),
        (TextView) rootView.findViewById(R.id.tvRegionTitle),
        (TextView) rootView.findViewById(R.id.tvRegion),
        (EditText) rootView.findViewById(R.id.etRemark));
  }
}
