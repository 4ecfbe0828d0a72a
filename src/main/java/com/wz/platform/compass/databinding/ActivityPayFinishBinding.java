/*
 * Inflates activity_pay_finish and wires it by hand: the constructor finds five views and gives
 * the three RecyclerViews their layout managers. setVariable then receives values keyed by id:
 * adapters and an item decoration go straight onto the lists, while a PayFinishViewModel has five
 * of its LiveData streams observed under the given owner. The list observers pass each emitted
 * list through show, which only refreshes a list whose adapter is already an RAdapter, so adapters
 * should be set before data arrives. The title and visibility observers act on their views
 * directly.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;
import com.wz.platform.compass.settlement.viewmodel.PayFinishViewModel;

import java.util.List;

import app.viewmodel.BindingVariables;
import app.viewmodel.ViewModelBinding;
import layout.LayoutTypes;
import oms.mmc.fast.multitype.RAdapter;

/**
 * The binding of {@code activity_pay_finish}: its variables (the view model, the three lists' adapters and the
 * recommend grid's spacing) bound as the layout's expressions would be: each list shows its LiveData.
 */
public final class ActivityPayFinishBinding implements ViewBinding, BindingVariables {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vPayFinishRecommendList;

  @NonNull
  public final RecyclerView vPayFinishCouponList;

  @NonNull
  public final LinearLayout vPayFinishMoreLayout;

  @NonNull
  public final TextView vPayFinishMoreTitle;

  @NonNull
  public final RecyclerView vPayFinishMoreList;

  private ActivityPayFinishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vPayFinishRecommendList = rootView.findViewById(R.id.vPayFinishRecommendList);
    this.vPayFinishCouponList = rootView.findViewById(R.id.vPayFinishCouponList);
    this.vPayFinishMoreLayout = rootView.findViewById(R.id.vPayFinishMoreLayout);
    this.vPayFinishMoreTitle = rootView.findViewById(R.id.vPayFinishMoreTitle);
    this.vPayFinishMoreList = rootView.findViewById(R.id.vPayFinishMoreList);
    // 3 is the span count: recommend items fill rows of three, so seven items take three rows with
    // one item in the last.
    vPayFinishRecommendList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 3));
    vPayFinishCouponList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
    vPayFinishMoreList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Override
  public void setVariable(int id, Object value, @NonNull LifecycleOwner owner) {
    // Both conditions must hold; a VIEW_MODEL id with a value of another type falls through to the
    // remaining id comparisons.
    if (id == ViewModelBinding.VIEW_MODEL && value instanceof PayFinishViewModel) {
      PayFinishViewModel vm = (PayFinishViewModel) value;
      // Each setVariable call with a view model registers new observers, which LiveData keeps
      // until the owner is destroyed, so passing the view model twice makes every emission refresh
      // the lists twice.
      vm.getRecommendLiveData().observe(owner, list -> show(vPayFinishRecommendList, list));
      vm.getBlockLiveData().observe(owner, list -> show(vPayFinishCouponList, list));
      vm.getMoreServicesLiveData().observe(owner, list -> show(vPayFinishMoreList, list));
      vm.getMoreTitleLiveData().observe(owner, vPayFinishMoreTitle::setText);
      // The Boolean is unboxed; false uses GONE, so the more layout also gives up its space rather
      // than leaving a blank gap.
      vm.getMoreVisibleLiveData().observe(owner, visible -> vPayFinishMoreLayout.setVisibility(visible ? View.VISIBLE : View.GONE));
    } else if (id == LayoutTypes.DAOLIU) {
      // The value is cast without a check, so the caller must pass a RecyclerView.Adapter for this
      // id and the two below.
      vPayFinishRecommendList.setAdapter((RecyclerView.Adapter<?>) value);
    } else if (id == LayoutTypes.AD) {
      vPayFinishCouponList.setAdapter((RecyclerView.Adapter<?>) value);
    } else if (id == LayoutTypes.BLOCK) {
      vPayFinishMoreList.setAdapter((RecyclerView.Adapter<?>) value);
    } else if (id == LayoutTypes.DECORATION) {
      // addItemDecoration appends, so each DECORATION call adds one more decoration to the
      // recommend list instead of replacing the last.
      vPayFinishRecommendList.addItemDecoration((RecyclerView.ItemDecoration) value);
    }
  }

  /**
   * Refreshes only when the list's adapter is an RAdapter and items is non-null; otherwise that
   * emission is dropped and the list stays as it was until the LiveData emits again.
   */
  private static void show(RecyclerView list, List<Object> items) {
    if (list.getAdapter() instanceof RAdapter && items != null) ((RAdapter) list.getAdapter()).refreshList(items, null);
  }

  @NonNull
  public static ActivityPayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams; the cast
    // requires a LinearLayout root.
    return new ActivityPayFinishBinding((LinearLayout) inflater.inflate(R.layout.activity_pay_finish, null, false));
  }
}
