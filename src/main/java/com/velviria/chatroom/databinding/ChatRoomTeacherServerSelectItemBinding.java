/*
 * Binds the chat_room_teacher_server_select_item layout: a selection icon plus an included service
 * row that ChatRoomTeacherServerListItemBinding itself binds. setModel stores the TeaServiceResult
 * and forwards it to that nested binding, which fills in the name and price. The selection icon is
 * never touched here, so callers show the selected state. bind must be given this layout's root,
 * because it looks up the included row by id and binds it as a whole.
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
 * A data binding class for the layout file {@code chat_room_teacher_server_select_item}
 */
public final class ChatRoomTeacherServerSelectItemBinding extends ViewDataBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView vSelectIv;

  /**
   * Nested binding for the included row, whose root is the view with id vItem; its own fields give
   * access to cover, name, price, intro and order button.
   */
  @NonNull
  public final ChatRoomTeacherServerListItemBinding vItem;

  @Nullable
  private com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult model;

  private ChatRoomTeacherServerSelectItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView vSelectIv, @NonNull ChatRoomTeacherServerListItemBinding vItem) {
    super(null, rootView, 0);
    setRootTag(rootView);
    this.rootView = rootView;
    this.vSelectIv = vSelectIv;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public void setModel(@Nullable com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult model) {
    this.model = model;
    // null is forwarded too; the nested binding then stores it and keeps its previous texts.
    vItem.setModel(model);
  }

  @Nullable
  public com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult getModel() {
    return model;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // No variable ids are handled; use setModel.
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
  public static ChatRoomTeacherServerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTeacherServerSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate gives bind the layout root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_teacher_server_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTeacherServerSelectItemBinding bind(@NonNull View rootView) {
    android.widget.ImageView vSelectIv = rootView.findViewById(R.id.vSelectIv);
    // The included layout must carry the id vItem and have a LinearLayout root, since the nested
    // bind casts it.
    ChatRoomTeacherServerListItemBinding vItem = ChatRoomTeacherServerListItemBinding.bind(rootView.findViewById(R.id.vItem));
    return new ChatRoomTeacherServerSelectItemBinding((android.widget.LinearLayout) rootView, vSelectIv, vItem);
  }
}
