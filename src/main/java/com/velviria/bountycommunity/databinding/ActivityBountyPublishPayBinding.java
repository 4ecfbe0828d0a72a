/*
 * Binds the publish-pay layout: bind finds each view by id, and setPage or setVariable passes a
 * ViewModelBinding to bindPage. bindPage lays out the package list horizontally with the page's
 * adapter and the privilege list as a three-column grid with the view model's adapter. It then
 * observes LiveData that refreshes both lists and fills the category, user, zodiac and birthday
 * text. The title, privilege button, privacy switch and pay button are only exposed here; no code
 * in this class sets them. The observers use getLifecycleOwner(), so that owner must be set before
 * the page.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.bountycommunity.R;

/**
 * A data binding class for the layout file {@code activity_bounty_publish_pay}
 */
public final class ActivityBountyPublishPayBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBountyPublishPayTitle;

  @NonNull
  public final TextView tvBountyPublishPayCategory;

  @NonNull
  public final TextView tvBountyPublishPayUser;

  @NonNull
  public final TextView tvBountyPublishPayZodiac;

  @NonNull
  public final TextView tvBountyPublishPaySolar;

  @NonNull
  public final TextView tvBountyPublishPayLunar;

  @NonNull
  public final RecyclerView rvBountyPublishPayPackage;

  @NonNull
  public final TextView vBountyPublishPrivilegeBtn;

  @NonNull
  public final LinearLayout vBountyPublishPayPrivacyLayout;

  @NonNull
  public final SwitchCompat vBountyPublishPayOpenPrivacyBtn;

  @NonNull
  public final TextView vBountyPublishPayOpenPrivacyBtnV;

  @NonNull
  public final RecyclerView rvBountyPublishPayPrivilege;

  @NonNull
  public final TextView ivBountyPublishMoneyBtnPay;

  /**
   * Null until setPage or setVariable gives a page.
   */
  @Nullable
  private app.viewmodel.ViewModelBinding page;

  /**
   * Zero observed fields go to ViewDataBinding, so there is no field change for onFieldChange to
   * report.
   */
  private ActivityBountyPublishPayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBountyPublishPayTitle, @NonNull TextView tvBountyPublishPayCategory, @NonNull TextView tvBountyPublishPayUser, @NonNull TextView tvBountyPublishPayZodiac, @NonNull TextView tvBountyPublishPaySolar, @NonNull TextView tvBountyPublishPayLunar, @NonNull RecyclerView rvBountyPublishPayPackage, @NonNull TextView vBountyPublishPrivilegeBtn, @NonNull LinearLayout vBountyPublishPayPrivacyLayout, @NonNull SwitchCompat vBountyPublishPayOpenPrivacyBtn, @NonNull TextView vBountyPublishPayOpenPrivacyBtnV, @NonNull RecyclerView rvBountyPublishPayPrivilege, @NonNull TextView ivBountyPublishMoneyBtnPay) {
    super(null, rootView, 0);
    this.rootView = rootView;
    this.tvBountyPublishPayTitle = tvBountyPublishPayTitle;
    this.tvBountyPublishPayCategory = tvBountyPublishPayCategory;
    this.tvBountyPublishPayUser = tvBountyPublishPayUser;
    this.tvBountyPublishPayZodiac = tvBountyPublishPayZodiac;
    this.tvBountyPublishPaySolar = tvBountyPublishPaySolar;
    this.tvBountyPublishPayLunar = tvBountyPublishPayLunar;
    this.rvBountyPublishPayPackage = rvBountyPublishPayPackage;
    this.vBountyPublishPrivilegeBtn = vBountyPublishPrivilegeBtn;
    this.vBountyPublishPayPrivacyLayout = vBountyPublishPayPrivacyLayout;
    this.vBountyPublishPayOpenPrivacyBtn = vBountyPublishPayOpenPrivacyBtn;
    this.vBountyPublishPayOpenPrivacyBtnV = vBountyPublishPayOpenPrivacyBtnV;
    this.rvBountyPublishPayPrivilege = rvBountyPublishPayPrivilege;
    this.ivBountyPublishMoneyBtnPay = ivBountyPublishMoneyBtnPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the empty executeBindings first, so only bindPage changes views; a null page clears the
   * field and leaves earlier observers registered.
   */
  public void setPage(@Nullable app.viewmodel.ViewModelBinding page) {
    this.page = page;
    executeBindings();
    if (page != null) bindPage(page);
  }

  @Nullable
  public app.viewmodel.ViewModelBinding getPage() {
    return page;
  }

  /**
   * variableId is not checked: a ViewModelBinding under any id is bound, and null or another type
   * returns false without touching page.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    if (!(value instanceof app.viewmodel.ViewModelBinding)) return false;
    page = (app.viewmodel.ViewModelBinding) value;
    bindPage(page);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * executeBindings is empty, so this redraws nothing; the views change only through bindPage's
   * observers.
   */
  @Override
  public void invalidateAll() {
    executeBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  /**
   * Puts the pay page's view model on the page, as the layout's bindings do: the reward packages (the page's own
   * adapter), the chosen package's privileges (the view model's adapter) and the question's archive.
   */
  private void bindPage(@NonNull app.viewmodel.ViewModelBinding page) {
    androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
    android.content.Context context = getRoot().getContext();
    // Throws ClassCastException if the page's view model is of another type.
    com.velviria.bountycommunity.question.viewmodel.BountyPublishPayViewModel vm =
        (com.velviria.bountycommunity.question.viewmodel.BountyPublishPayViewModel) page.getViewModel();
    rvBountyPublishPayPackage.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    // A null decoration is skipped; the adapter is set even when null.
    if (page.getDecoration() != null) rvBountyPublishPayPackage.addItemDecoration(page.getDecoration());
    rvBountyPublishPayPackage.setAdapter(page.getAdapter());
    rvBountyPublishPayPrivilege.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context, 3));
    // The decoration LiveData is read twice and used only when it already holds a value; a later
    // value is not picked up, since nothing observes it.
    if (vm.getDecorationLiveData().getValue() != null) rvBountyPublishPayPrivilege.addItemDecoration(vm.getDecorationLiveData().getValue());
    // The adapter is read once from its LiveData at bind time, so an adapter set later does not
    // reach the list.
    rvBountyPublishPayPrivilege.setAdapter(vm.getAdapterLiveData().getValue());
    // Both lists refresh only when their adapter is an RAdapter and the new list is non-null.
    vm.getItems().observe(owner, list -> refresh(rvBountyPublishPayPackage, list));
    vm.getPrivilegesLiveData().observe(owner, list -> refresh(rvBountyPublishPayPrivilege, list));
    // TextView.setText treats a null string as empty, so a null value blanks the field.
    vm.getCategoryNameLiveData().observe(owner, tvBountyPublishPayCategory::setText);
    vm.getUserLabelLiveData().observe(owner, tvBountyPublishPayUser::setText);
    vm.getZodiacLiveData().observe(owner, tvBountyPublishPayZodiac::setText);
    vm.getSolarBirthdayLiveData().observe(owner, tvBountyPublishPaySolar::setText);
    vm.getLunarBirthdayLiveData().observe(owner, tvBountyPublishPayLunar::setText);
  }

  /**
   * Copies the items into a new ArrayList<Object> for refreshList; other adapter types and null
   * lists are left alone.
   */
  private static void refresh(RecyclerView list, @Nullable java.util.List<?> items) {
    if (list.getAdapter() instanceof oms.mmc.fast.multitype.RAdapter && items != null) {
      ((oms.mmc.fast.multitype.RAdapter) list.getAdapter()).refreshList(new java.util.ArrayList<Object>(items), null);
    }
  }


  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ActivityBountyPublishPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand when attachToParent is true; parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static ActivityBountyPublishPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bounty_publish_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id and casts the root to LinearLayout, which throws ClassCastException
   * for any other root type.
   */
  @NonNull
  public static ActivityBountyPublishPayBinding bind(@NonNull View rootView) {
    TextView tvBountyPublishPayTitle = rootView.findViewById(R.id.tvBountyPublishPayTitle);
    TextView tvBountyPublishPayCategory = rootView.findViewById(R.id.tvBountyPublishPayCategory);
    TextView tvBountyPublishPayUser = rootView.findViewById(R.id.tvBountyPublishPayUser);
    TextView tvBountyPublishPayZodiac = rootView.findViewById(R.id.tvBountyPublishPayZodiac);
    TextView tvBountyPublishPaySolar = rootView.findViewById(R.id.tvBountyPublishPaySolar);
    TextView tvBountyPublishPayLunar = rootView.findViewById(R.id.tvBountyPublishPayLunar);
    RecyclerView rvBountyPublishPayPackage = rootView.findViewById(R.id.rvBountyPublishPayPackage);
    TextView vBountyPublishPrivilegeBtn = rootView.findViewById(R.id.vBountyPublishPrivilegeBtn);
    LinearLayout vBountyPublishPayPrivacyLayout = rootView.findViewById(R.id.vBountyPublishPayPrivacyLayout);
    // The privacy switch and its label are found here but bound nowhere in this class.
    SwitchCompat vBountyPublishPayOpenPrivacyBtn = rootView.findViewById(R.id.vBountyPublishPayOpenPrivacyBtn);
    TextView vBountyPublishPayOpenPrivacyBtnV = rootView.findViewById(R.id.vBountyPublishPayOpenPrivacyBtnV);
    RecyclerView rvBountyPublishPayPrivilege = rootView.findViewById(R.id.rvBountyPublishPayPrivilege);
    TextView ivBountyPublishMoneyBtnPay = rootView.findViewById(R.id.ivBountyPublishMoneyBtnPay);
    return new ActivityBountyPublishPayBinding((LinearLayout) rootView, tvBountyPublishPayTitle, tvBountyPublishPayCategory, tvBountyPublishPayUser, tvBountyPublishPayZodiac, tvBountyPublishPaySolar, tvBountyPublishPayLunar, rvBountyPublishPayPackage, vBountyPublishPrivilegeBtn, vBountyPublishPayPrivacyLayout, vBountyPublishPayOpenPrivacyBtn, vBountyPublishPayOpenPrivacyBtnV, rvBountyPublishPayPrivilege, ivBountyPublishMoneyBtnPay);
  }
}
