/*
 * Holds the views of one invite-to-ask row: an avatar, a name, an intro and an invite button text
 * inside a LinearLayout root. inflate creates the layout and delegates to bind, which finds each
 * child by id and wraps the four views together with the root. The holder keeps no data, so
 * filling and click handling are done by whoever owns the binding.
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
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_invite_ask_layout}
 */
public final class ItemInviteAskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vInviteAskAvatar;

  @NonNull
  public final TextView vInviteAskName;

  @NonNull
  public final TextView vInviteAskIntro;

  @NonNull
  public final TextView vInviteAskBtn;

  private ItemInviteAskLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView vInviteAskAvatar, @NonNull TextView vInviteAskName, @NonNull TextView vInviteAskIntro, @NonNull TextView vInviteAskBtn) {
    // Takes the views as found and keeps them for the lifetime of this binding.
    this.rootView = rootView;
    this.vInviteAskAvatar = vInviteAskAvatar;
    this.vInviteAskName = vInviteAskName;
    this.vInviteAskIntro = vInviteAskIntro;
    this.vInviteAskBtn = vInviteAskBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteAskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteAskLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. The next lines decide whether to attach.
    View root = inflater.inflate(R.layout.item_invite_ask_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true would fail here, so callers must pass a
      // parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteAskLayoutBinding bind(@NonNull View rootView) {
    ImageView vInviteAskAvatar = rootView.findViewById(R.id.vInviteAskAvatar);
    TextView vInviteAskName = rootView.findViewById(R.id.vInviteAskName);
    TextView vInviteAskIntro = rootView.findViewById(R.id.vInviteAskIntro);
    TextView vInviteAskBtn = rootView.findViewById(R.id.vInviteAskBtn);
    // A root that is not a LinearLayout throws on the cast. A missing id leaves null in the
    // matching field.
    return new ItemInviteAskLayoutBinding((LinearLayout) rootView, vInviteAskAvatar, vInviteAskName, vInviteAskIntro, vInviteAskBtn);
  }
}
