/*
 * Holds the two text views of an invite-teacher header, a title and an invite-all text, inside a
 * LinearLayout root. inflate builds the layout and passes it to bind, which finds both views by id
 * and wraps them. No text or listener is set here, so callers work through the public fields.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_invite_teacher_title_layout}
 */
public final class ItemInviteTeacherTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vInviteTeacherTitle;

  @NonNull
  public final TextView vInviteTeacherInviteAll;

  private ItemInviteTeacherTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView vInviteTeacherTitle, @NonNull TextView vInviteTeacherInviteAll) {
    // Only stores the references. Neither text view is changed at construction.
    this.rootView = rootView;
    this.vInviteTeacherTitle = vInviteTeacherTitle;
    this.vInviteTeacherInviteAll = vInviteTeacherInviteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteTeacherTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteTeacherTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching the inflated root.
    View root = inflater.inflate(R.layout.item_invite_teacher_title_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteTeacherTitleLayoutBinding bind(@NonNull View rootView) {
    TextView vInviteTeacherTitle = rootView.findViewById(R.id.vInviteTeacherTitle);
    TextView vInviteTeacherInviteAll = rootView.findViewById(R.id.vInviteTeacherInviteAll);
    // The cast requires a LinearLayout root. Ids missing from the layout yield null fields.
    return new ItemInviteTeacherTitleLayoutBinding((LinearLayout) rootView, vInviteTeacherTitle, vInviteTeacherInviteAll);
  }
}
