/*
 * Shows one message row by copying fields of a UserMessageInfo into six found views. Each of the
 * three setters stores its value and then runs executeBindings at once, so no binding is ever left
 * pending. The generic hooks for variable ids and field changes do nothing. Nothing is written to
 * the views until an item has been set.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velviria.bountycommunity.R;

/**
 * A data binding class for the layout file {@code item_message_list}
 */
public final class ItemMessageListBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageAvatar;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView vMessageContent;

  @NonNull
  public final TextView vMessageQuestion;

  @NonNull
  public final TextView vMessageAction;

  /**
   * The source of all the row's text; while it is null, executeBindings returns before it touches
   * any view.
   */
  @Nullable
  private com.velviria.bountycommunity.bean.UserMessageInfo item;

  @Nullable
  private android.app.Activity activity;

  /**
   * A drawable resource id for the avatar; null leaves the image view as it is.
   */
  @Nullable
  private Integer avatarPlaceholder;

  private ItemMessageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMessageAvatar, @NonNull TextView tvMessageTitle, @NonNull TextView tvMessageTime, @NonNull TextView vMessageContent, @NonNull TextView vMessageQuestion, @NonNull TextView vMessageAction) {
    // No binding component is given and the local field count is zero, so no observable fields are
    // tracked, in line with onFieldChange always returning false.
    super(null, rootView, 0);
    this.rootView = rootView;
    this.ivMessageAvatar = ivMessageAvatar;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageTime = tvMessageTime;
    this.vMessageContent = vMessageContent;
    this.vMessageQuestion = vMessageQuestion;
    this.vMessageAction = vMessageAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setItem(@Nullable com.velviria.bountycommunity.bean.UserMessageInfo item) {
    this.item = item;
    executeBindings();
  }

  @Nullable
  public com.velviria.bountycommunity.bean.UserMessageInfo getItem() {
    return item;
  }

  public void setActivity(@Nullable android.app.Activity activity) {
    this.activity = activity;
    executeBindings();
  }

  @Nullable
  public android.app.Activity getActivity() {
    return activity;
  }

  public void setAvatarPlaceholder(@Nullable Integer avatarPlaceholder) {
    this.avatarPlaceholder = avatarPlaceholder;
    executeBindings();
  }

  @Nullable
  public Integer getAvatarPlaceholder() {
    return avatarPlaceholder;
  }

  /**
   * Variables can be set only through the typed setters; a lookup by variable id always reports
   * the id as unknown.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The placeholder waits for an item: setAvatarPlaceholder(x) followed by setItem(m) applies x
    // only on the second call, because the first call returns here.
    if (item == null) return;
    tvMessageTitle.setText(item.getTitle());
    tvMessageTime.setText(item.getCreatedAt());
    vMessageContent.setText(item.getContent());
    // A null ask writes an empty string instead of skipping, so any earlier question text in the
    // view is overwritten.
    vMessageQuestion.setText(item.getAsk() == null ? "" : item.getAsk().getContent());
    if (avatarPlaceholder != null) ivMessageAvatar.setImageResource(avatarPlaceholder);
  }

  @Override
  public void invalidateAll() {
    executeBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets parent supply layout params. The view is
    // attached by hand afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    ImageView ivMessageAvatar = rootView.findViewById(R.id.ivMessageAvatar);
    TextView tvMessageTitle = rootView.findViewById(R.id.tvMessageTitle);
    TextView tvMessageTime = rootView.findViewById(R.id.tvMessageTime);
    TextView vMessageContent = rootView.findViewById(R.id.vMessageContent);
    TextView vMessageQuestion = rootView.findViewById(R.id.vMessageQuestion);
    TextView vMessageAction = rootView.findViewById(R.id.vMessageAction);
    // The root itself must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemMessageListBinding((LinearLayout) rootView, ivMessageAvatar, tvMessageTitle, tvMessageTime, vMessageContent, vMessageQuestion, vMessageAction);
  }
}
