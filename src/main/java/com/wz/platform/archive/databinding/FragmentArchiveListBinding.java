/*
 * View binding for fragment_archive_list. bind casts the root to LinearLayout and looks up eleven
 * child views by id, keeping each in a public final field. Both inflate overloads end in bind; the
 * one-argument form passes a null parent and does not attach.
 */
package com.wz.platform.archive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R;

/**
 * A view binding class for the layout file {@code fragment_archive_list}
 */
public final class FragmentArchiveListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout layoutManage;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  /**
   * Every field is assigned once here and never changes, and the private constructor is reached
   * only through bind.
   */
  private FragmentArchiveListBinding(@NonNull LinearLayout rootView, @NonNull TopBarView topBar, @NonNull EditText etSearch, @NonNull TextView btnFilter, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView, @NonNull StatusView statusView, @NonNull Button btnAdd, @NonNull LinearLayout layoutManage, @NonNull CheckBox cbSelectAll, @NonNull Button btnCancel, @NonNull Button btnDelete) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.etSearch = etSearch;
    this.btnFilter = btnFilter;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.btnAdd = btnAdd;
    this.layoutManage = layoutManage;
    this.cbSelectAll = cbSelectAll;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view. With a null parent, the root's own layout_ attributes are not
    // turned into parameters.
    View root = inflater.inflate(R.layout.fragment_archive_list, parent, false);
    // attachToParent true requires a non-null parent, since the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveListBinding bind(@NonNull View rootView) {
    // Each lookup is a plain findViewById under the root. Every id must exist in the inflated
    // layout, with the view of the cast type, for the @NonNull fields to hold.
    return new FragmentArchiveListBinding((LinearLayout) rootView,
        (TopBarView) rootView.findViewById(R.id.topBar),
        (EditText) rootView.findViewById(R.id.etSearch),
        (TextView) rootView.findViewById(R.id.btnFilter),
        (TabLayout) rootView.findViewById(R.id.tabLayout),
        (RecyclerView) rootView.findViewById(R.id.recyclerView),
        (StatusView) rootView.findViewById(R.id.statusView),
        (Button) rootView.findViewById(R.id.btnAdd),
        (LinearLayout) rootView.findViewById(R.id.layoutManage),
        (CheckBox) rootView.findViewById(R.id.cbSelectAll),
        (Button) rootView.findViewById(R.id.btnCancel),
        (Button) rootView.findViewById(R.id.btnDelete));
  }
}
