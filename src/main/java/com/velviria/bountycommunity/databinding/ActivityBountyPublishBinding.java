/*
 * Binds the question-publish layout: bind finds each view by id and wraps the two included layouts
 * in their own bindings, and setPage or setVariable then hands a ViewModelBinding to bindPage.
 * bindPage gives the three lists their layout managers, decorations and adapters, then registers
 * LiveData observers that refresh those lists, switch between the one-person and paired blocks,
 * and fill their text. The observers use getLifecycleOwner(), so a lifecycle owner has to be set
 * before the page is. executeBindings is empty, so nothing else updates the views.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.bountycommunity.R;

/**
 * A data binding class for the layout file {@code activity_bounty_publish}
 */
public final class ActivityBountyPublishBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView svBountyPublishContent;

  @NonNull
  public final LayoutBountyPublishUserInfoBinding includeBountyPublishUserInfo;

  @NonNull
  public final LayoutBountyPublishHePanBinding includeBountyPublishHePan;

  @NonNull
  public final RecyclerView rvBountyPublishCategory;

  @NonNull
  public final EditText etBountyPublishQuestionContent;

  @NonNull
  public final RecyclerView rvBountyPublishImage;

  @NonNull
  public final TextView tvBountyPublishSimilarQuestionChange;

  @NonNull
  public final RecyclerView rvBountyPublishSimilar;

  @NonNull
  public final TextView tvBountyPublishBtnNext;

  /**
   * The bound page; null until setPage or setVariable receives one.
   */
  @Nullable
  private app.viewmodel.ViewModelBinding page;

  /**
   * Passes no binding component and zero observed fields to ViewDataBinding, so there is no field
   * for onFieldChange to report.
   */
  private ActivityBountyPublishBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView svBountyPublishContent, @NonNull LayoutBountyPublishUserInfoBinding includeBountyPublishUserInfo, @NonNull LayoutBountyPublishHePanBinding includeBountyPublishHePan, @NonNull RecyclerView rvBountyPublishCategory, @NonNull EditText etBountyPublishQuestionContent, @NonNull RecyclerView rvBountyPublishImage, @NonNull TextView tvBountyPublishSimilarQuestionChange, @NonNull RecyclerView rvBountyPublishSimilar, @NonNull TextView tvBountyPublishBtnNext) {
    super(null, rootView, 0);
    this.rootView = rootView;
    this.svBountyPublishContent = svBountyPublishContent;
    this.includeBountyPublishUserInfo = includeBountyPublishUserInfo;
    this.includeBountyPublishHePan = includeBountyPublishHePan;
    this.rvBountyPublishCategory = rvBountyPublishCategory;
    this.etBountyPublishQuestionContent = etBountyPublishQuestionContent;
    this.rvBountyPublishImage = rvBountyPublishImage;
    this.tvBountyPublishSimilarQuestionChange = tvBountyPublishSimilarQuestionChange;
    this.rvBountyPublishSimilar = rvBountyPublishSimilar;
    this.tvBountyPublishBtnNext = tvBountyPublishBtnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Setting null clears the field only; views and observers from an earlier page stay as they
   * were.
   */
  public void setPage(@Nullable app.viewmodel.ViewModelBinding page) {
    this.page = page;
    if (page != null) bindPage(page);
  }

  @Nullable
  public app.viewmodel.ViewModelBinding getPage() {
    return page;
  }

  /**
   * Ignores variableId: any ViewModelBinding is taken and bound, while null or any other type
   * returns false and leaves page unchanged.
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
   * Runs the empty executeBindings, so it changes nothing; the views follow the view model only
   * through bindPage's observers.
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
   * Puts the publish page's view model on the page, as the layout's bindings do: the categories (the page's own
   * adapter), the pictures and the similar questions (the view model's adapters), the archive shown, and which of
   * the one-person and paired (合盘) blocks shows.
   */
  private void bindPage(@NonNull app.viewmodel.ViewModelBinding page) {
    androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
    android.content.Context context = getRoot().getContext();
    // The cast throws ClassCastException if the page carries any other view model.
    com.velviria.bountycommunity.question.viewmodel.BountyPublishViewModel vm =
        (com.velviria.bountycommunity.question.viewmodel.BountyPublishViewModel) page.getViewModel();
    // Categories scroll horizontally with the page's own adapter and decoration; a null decoration
    // is skipped in bindList.
    bindList(rvBountyPublishCategory, page.getAdapter(), page.getDecoration(),
        new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    bindList(rvBountyPublishSimilar, vm.getCategoryAdapter().getValue(), vm.getCategoryDecoration().getValue(),
        new androidx.recyclerview.widget.LinearLayoutManager(context));
    // Pictures sit in a three-column grid.
    bindList(rvBountyPublishImage, vm.getImageAdapter().getValue(), vm.getImageDecoration().getValue(),
        new androidx.recyclerview.widget.GridLayoutManager(context, 3));
    // Each list refreshes only when its adapter is an RAdapter, so these observers do nothing if
    // the adapter is missing or of another type.
    vm.getItems().observe(owner, list -> refresh(rvBountyPublishCategory, list));
    vm.getSimilarProblemsLive().observe(owner, list -> refresh(rvBountyPublishSimilar, list));
    vm.getImageUrisLive().observe(owner, list -> refresh(rvBountyPublishImage, list));
    // Boolean.TRUE.equals treats null like false, so a null value hides the pictures.
    vm.getNeedUploadImage().observe(owner, need -> rvBountyPublishImage.setVisibility(Boolean.TRUE.equals(need) ? View.VISIBLE : View.GONE));
    // The two blocks are opposite: true shows the paired block and hides the one-person block;
    // false or null does the reverse.
    vm.getHePanFlag().observe(owner, hePan -> {
      includeBountyPublishHePan.getRoot().setVisibility(Boolean.TRUE.equals(hePan) ? View.VISIBLE : View.GONE);
      includeBountyPublishUserInfo.getRoot().setVisibility(Boolean.TRUE.equals(hePan) ? View.GONE : View.VISIBLE);
    });
    // These text fields show the one-person archive; they are filled even while that block is
    // hidden.
    vm.getName().observe(owner, includeBountyPublishUserInfo.tvBountyPublishUserName::setText);
    vm.getGenderText().observe(owner, includeBountyPublishUserInfo.tvBountyPublishUserGender::setText);
    vm.getLunarBirthday().observe(owner, includeBountyPublishUserInfo.tvBountyPublishUserBirthday::setText);
    vm.getIdentityIcon().observe(owner, icon -> includeBountyPublishUserInfo.ivBountyPublishUserAvatar.setImageResource(icon));
    // User A and user B of the paired block each follow their own LiveData through showHePanUser.
    vm.getFirstUserInfo().observe(owner, info -> showHePanUser(includeBountyPublishHePan.includeHePanUserA, info));
    vm.getSecondUserInfo().observe(owner, info -> showHePanUser(includeBountyPublishHePan.includeHePanUserB, info));
  }

  /**
   * Sets the layout manager first, adds the decoration only when present, then sets the adapter,
   * which may be null and leaves the list empty.
   */
  private static void bindList(RecyclerView list, @Nullable RecyclerView.Adapter<?> adapter,
      @Nullable RecyclerView.ItemDecoration decoration, RecyclerView.LayoutManager layoutManager) {
    list.setLayoutManager(layoutManager);
    if (decoration != null) list.addItemDecoration(decoration);
    list.setAdapter(adapter);
  }

  /**
   * Copies the items into a new ArrayList<Object> before passing them to refreshList; a null list
   * is ignored.
   */
  private static void refresh(RecyclerView list, @Nullable java.util.List<?> items) {
    if (list.getAdapter() instanceof oms.mmc.fast.multitype.RAdapter && items != null) {
      ((oms.mmc.fast.multitype.RAdapter) list.getAdapter()).refreshList(new java.util.ArrayList<Object>(items), null);
    }
  }

  private static void showHePanUser(LayoutBountyPublishHePanUserBinding user,
      @Nullable com.velviria.bountycommunity.bean.HePanUserInfo info) {
    com.velviria.bountycommunity.bean.CommunityRecordModel archive = info == null ? null : info.getArchiveInfo();
    // With an archive its name shows; without one the placeholder follows getMan(): true gives 男方,
    // while false or a null info gives 女方.
    user.tvHePanUserName.setText(archive != null ? archive.getName() : (info != null && info.getMan() ? "男方" : "女方"));
    // The birthday is the archive's solar birthday, or empty text when there is no archive.
    user.tvHePanUserBirthday.setText(archive != null ? archive.getSolarBirthday() : "");
  }


  @NonNull
  public static ActivityBountyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root itself when attachToParent is true, so parent
   * must then be non-null.
   */
  @NonNull
  public static ActivityBountyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bounty_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is looked up by its id; the included layouts are passed to their own bind, and the
   * root must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static ActivityBountyPublishBinding bind(@NonNull View rootView) {
    NestedScrollView svBountyPublishContent = rootView.findViewById(R.id.svBountyPublishContent);
    LayoutBountyPublishUserInfoBinding includeBountyPublishUserInfo = LayoutBountyPublishUserInfoBinding.bind(rootView.findViewById(R.id.includeBountyPublishUserInfo));
    LayoutBountyPublishHePanBinding includeBountyPublishHePan = LayoutBountyPublishHePanBinding.bind(rootView.findViewById(R.id.includeBountyPublishHePan));
    RecyclerView rvBountyPublishCategory = rootView.findViewById(R.id.rvBountyPublishCategory);
    EditText etBountyPublishQuestionContent = rootView.findViewById(R.id.etBountyPublishQuestionContent);
    RecyclerView rvBountyPublishImage = rootView.findViewById(R.id.rvBountyPublishImage);
    TextView tvBountyPublishSimilarQuestionChange = rootView.findViewById(R.id.tvBountyPublishSimilarQuestionChange);
    RecyclerView rvBountyPublishSimilar = rootView.findViewById(R.id.rvBountyPublishSimilar);
    TextView tvBountyPublishBtnNext = rootView.findViewById(R.id.tvBountyPublishBtnNext);
    return new ActivityBountyPublishBinding((LinearLayout) rootView, svBountyPublishContent, includeBountyPublishUserInfo, includeBountyPublishHePan, rvBountyPublishCategory, etBountyPublishQuestionContent, rvBountyPublishImage, tvBountyPublishSimilarQuestionChange, rvBountyPublishSimilar, tvBountyPublishBtnNext);
  }
}
