/*
 * Serves as a hand-written binding for section layouts: callers in the package pass the root, an
 * optional blur view and any lock includes, which lock builds from their ids. The constructor
 * finds the title, text and optional list and gives the list a vertical LinearLayoutManager.
 * setItem fills the texts, setViewModel decides visibility, and setAdapter and setItemDecoration
 * attach list behaviour only once.
 */
package com.wz.platform.compass.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.house.model.HouseDescSection;
import com.wz.platform.compass.modules.house.viewmodel.HouseDescViewModel;

/**
 * The shape of the bindings of the 宅主分析 result page's sections (house_item_zhuzhai_*_layout): its variables bound as
 * the layout's expressions would: item (title and text), adapter and decoration (the section's lines, kept by the view
 * model), activity, and viewModel: while the record is not paid, a locked section shows its blur and lock in place of
 * its text and lines.
 */
public class HouseDescSectionBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vHouseDescTitle;

  @NonNull
  public final TextView vHouseDescDec;

  @Nullable
  public final RecyclerView vHouseDescList;

  @Nullable
  private final View blur;

  @NonNull
  private final HouseIncludeZhaizhuLockBinding[] locks;

  private Activity activity;

  /**
   * locks may be empty; setViewModel then toggles only the text, list and blur.
   */
  HouseDescSectionBinding(@NonNull View rootView, @Nullable View blur, @NonNull HouseIncludeZhaizhuLockBinding... locks) {
    this.rootView = rootView;
    this.vHouseDescTitle = rootView.findViewById(R.id.vHouseDescTitle);
    this.vHouseDescDec = rootView.findViewById(R.id.vHouseDescDec);
    this.vHouseDescList = rootView.findViewById(R.id.vHouseDescList);
    this.blur = blur;
    this.locks = locks;
    if (vHouseDescList != null) {
      vHouseDescList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
      // Nested scrolling is turned off so the list does not take scroll gestures from the page
      // holding it.
      vHouseDescList.setNestedScrollingEnabled(false);
    }
  }

  static HouseIncludeZhaizhuLockBinding lock(View rootView, int id) {
    return HouseIncludeZhaizhuLockBinding.bind(rootView.findViewById(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public Activity getActivity() {
    return activity;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public void setItem(HouseDescSection<?> item) {
    vHouseDescTitle.setText(item.getTitle());
    vHouseDescDec.setText(item.getDec());
  }

  public void setViewModel(HouseDescViewModel viewModel) {
    // Locked only when a blur view was given, so a section built with a null blur always shows its
    // text and list whatever the view model says.
    boolean locked = blur != null && !viewModel.isUnlocked();
    vHouseDescDec.setVisibility(locked ? View.GONE : View.VISIBLE);
    if (vHouseDescList != null) vHouseDescList.setVisibility(locked ? View.GONE : View.VISIBLE);
    if (blur != null) blur.setVisibility(locked ? View.VISIBLE : View.GONE);
    for (HouseIncludeZhaizhuLockBinding lock : locks) lock.getRoot().setVisibility(locked ? View.VISIBLE : View.GONE);
  }

  public void setAdapter(RecyclerView.Adapter<?> adapter) {
    // Setting the same adapter again would make the list drop and rebind its views, so the call is
    // skipped when it is already attached.
    if (vHouseDescList != null && vHouseDescList.getAdapter() != adapter) vHouseDescList.setAdapter(adapter);
  }

  public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
    // Only the first decoration is added; later calls, even with another decoration, do nothing,
    // so rebinding never stacks spacing.
    if (vHouseDescList != null && vHouseDescList.getItemDecorationCount() == 0) vHouseDescList.addItemDecoration(decoration);
  }

  public void setDecoration(RecyclerView.ItemDecoration decoration) {
    setItemDecoration(decoration);
  }
}
