/*
 * Binds the chat_room_teacher_server_list_item layout and shows one TeaServiceResult in it.
 * setModel writes the service's name and its amount with a 元 suffix into two text views. The cover
 * image, intro text and order button are exposed as fields but not filled here, so callers set
 * them. ChatRoomTeacherServerSelectItemBinding also reuses this binding for its nested row and
 * forwards its model here. Like the other data bindings in this package, it observes nothing and
 * acts only through its typed setter.
 */
package com.velviria.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velviria.chatroom.R;

/**
 * A data binding class for the layout file {@code chat_room_teacher_server_list_item}
 */
public final class ChatRoomTeacherServerListItemBinding extends ViewDataBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView vCover;

  @NonNull
  public final android.widget.TextView vName;

  @NonNull
  public final android.widget.TextView vPrice;

  /**
   * Custom text view. bind requires the view with id vIntro to be an ExpandTextView, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final com.velviria.chatroom.widget.ExpandTextView vIntro;

  @NonNull
  public final android.widget.TextView tvGoOrder;

  /**
   * Last value passed to setModel, returned by getModel; may be null.
   */
  @Nullable
  private com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult model;

  private ChatRoomTeacherServerListItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView vCover, @NonNull android.widget.TextView vName, @NonNull android.widget.TextView vPrice, @NonNull com.velviria.chatroom.widget.ExpandTextView vIntro, @NonNull android.widget.TextView tvGoOrder) {
    super(null, rootView, 0);
    setRootTag(rootView);
    this.rootView = rootView;
    this.vCover = vCover;
    this.vName = vName;
    this.vPrice = vPrice;
    this.vIntro = vIntro;
    this.tvGoOrder = tvGoOrder;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public void setModel(@Nullable com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult model) {
    this.model = model;
    // A null model is stored, but name and price keep their previous text, so a recycled row shows
    // old values until a non-null model is set.
    if (model != null) {
      vName.setText(model.getName());
      // String concatenation turns the amount into text: an amount of 99 gives 99元.
      vPrice.setText(model.getAmount() + "元");
    }
  }

  @Nullable
  public com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult getModel() {
    return model;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Accepts no variable id, so generic binding code cannot set the model; use setModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The setters bind at once: nothing is pending. */
  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ChatRoomTeacherServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTeacherServerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate returns the row root for bind; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_teacher_server_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTeacherServerListItemBinding bind(@NonNull View rootView) {
    android.widget.ImageView vCover = rootView.findViewById(R.id.vCover);
    android.widget.TextView vName = rootView.findViewById(R.id.vName);
    android.widget.TextView vPrice = rootView.findViewById(R.id.vPrice);
    com.velviria.chatroom.widget.ExpandTextView vIntro = rootView.findViewById(R.id.vIntro);
    android.widget.TextView tvGoOrder = rootView.findViewById(R.id.tvGoOrder);
    // The row root must be a LinearLayout for this cast to succeed, which also holds when this
    // layout is bound as an include.
    return new ChatRoomTeacherServerListItemBinding((android.widget.LinearLayout) rootView, vCover, vName, vPrice, vIntro, tvGoOrder);
  }
}
