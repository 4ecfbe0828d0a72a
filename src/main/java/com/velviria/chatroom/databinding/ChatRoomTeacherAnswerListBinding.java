/*
 * Binds the chat_room_teacher_answer_list layout, a LinearLayout holding one RecyclerView, and
 * feeds that RecyclerView from three values that callers set: a list, an RAdapter and an item
 * decoration. Each setter stores its value and then calls apply, so the three can be set in any
 * order, and the view catches up once an adapter is present. The class extends ViewDataBinding but
 * registers no variables and no observed fields, so the typed setters are the only way to change
 * what is shown.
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
 * A data binding class for the layout file {@code chat_room_teacher_answer_list}
 */
public final class ChatRoomTeacherAnswerListBinding extends ViewDataBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vAnswerList;

  /**
   * Items to show. They are kept even while no adapter is set, and apply pushes them into the
   * adapter once one arrives.
   */
  @Nullable
  private java.util.List<?> list;

  @Nullable
  private oms.mmc.fast.multitype.RAdapter adapter;

  @Nullable
  private androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration;

  private ChatRoomTeacherAnswerListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView vAnswerList) {
    super(null, rootView, 0);
    setRootTag(rootView);
    this.rootView = rootView;
    this.vAnswerList = vAnswerList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public void setList(@Nullable java.util.List<?> list) {
    this.list = list;
    apply();
  }

  @Nullable
  public java.util.List<?> getList() {
    return list;
  }

  /**
   * Setting a different adapter makes apply attach it, because the RecyclerView's current adapter
   * no longer matches. Setting null leaves the old adapter attached and skips the list step.
   */
  public void setAdapter(@Nullable oms.mmc.fast.multitype.RAdapter adapter) {
    this.adapter = adapter;
    apply();
  }

  @Nullable
  public oms.mmc.fast.multitype.RAdapter getAdapter() {
    return adapter;
  }

  public void setDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration) {
    this.decoration = decoration;
    apply();
  }

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.ItemDecoration getDecoration() {
    return decoration;
  }

  /** Shows the list through the adapter, with the decoration once. */
  private void apply() {
    // Worked trace: setList(L) with no adapter does nothing here. setAdapter(A) then calls
    // A.setItems(L) and attaches A. A later setList(L2) calls setItems(L2), and because A is
    // already attached, notifyDataSetChanged redraws every row. A null list leaves the adapter's
    // items untouched.
    if (adapter != null) {
      if (list != null) {
        adapter.setItems(list);
      }
      // Attaching a new adapter makes the RecyclerView load its items itself, so a notify call is
      // only needed when the same adapter is already attached.
      if (vAnswerList.getAdapter() != adapter) {
        vAnswerList.setAdapter(adapter);
      } else {
        adapter.notifyDataSetChanged();
      }
    }
    // The decoration is added only while the RecyclerView has none at all, so repeated apply calls
    // don't stack it. A second, different decoration is not added if any decoration is already
    // present.
    if (decoration != null && vAnswerList.getItemDecorationCount() == 0) {
      vAnswerList.addItemDecoration(decoration);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Accepts no variable id; callers must use setList, setAdapter and setDecoration.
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
  public static ChatRoomTeacherAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTeacherAnswerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; parent must be non-null if attaching.
    View root = inflater.inflate(R.layout.chat_room_teacher_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTeacherAnswerListBinding bind(@NonNull View rootView) {
    androidx.recyclerview.widget.RecyclerView vAnswerList = rootView.findViewById(R.id.vAnswerList);
    // The root must be a LinearLayout for this cast to succeed.
    return new ChatRoomTeacherAnswerListBinding((android.widget.LinearLayout) rootView, vAnswerList);
  }
}
