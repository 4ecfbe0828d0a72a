/*
 * Keeps seven child views of a LinearLayout root, one image view and six text views, resolved once
 * at creation. inflate produces the root and passes it to bind. bind looks up each child by id and
 * gives them to a constructor that only stores them, so later reads are plain field access with no
 * further searching.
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
 * A view binding class for the layout file {@code item_question_detail_single_answer_single_reply}
 */
public final class ItemQuestionDetailSingleAnswerSingleReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReplyAvatar;

  @NonNull
  public final TextView tvReplyNickname;

  @NonNull
  public final TextView tvReplyOwner;

  @NonNull
  public final TextView tvReplyTarget;

  @NonNull
  public final TextView tvReplyTargetOwner;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTime;

  private ItemQuestionDetailSingleAnswerSingleReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReplyAvatar, @NonNull TextView tvReplyNickname, @NonNull TextView tvReplyOwner, @NonNull TextView tvReplyTarget, @NonNull TextView tvReplyTargetOwner, @NonNull TextView tvReplyContent, @NonNull TextView tvReplyTime) {
    this.rootView = rootView;
    this.ivReplyAvatar = ivReplyAvatar;
    this.tvReplyNickname = tvReplyNickname;
    this.tvReplyOwner = tvReplyOwner;
    this.tvReplyTarget = tvReplyTarget;
    this.tvReplyTargetOwner = tvReplyTargetOwner;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionDetailSingleAnswerSingleReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDetailSingleAnswerSingleReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so parent only supplies layout
    // params. Attaching happens by hand when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_question_detail_single_answer_single_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDetailSingleAnswerSingleReplyBinding bind(@NonNull View rootView) {
    // Each result is cast to the declared local type, so a layout whose widget at one of these ids
    // is not an ImageView or TextView makes bind throw ClassCastException.
    ImageView ivReplyAvatar = rootView.findViewById(R.id.ivReplyAvatar);
    TextView tvReplyNickname = rootView.findViewById(R.id.tvReplyNickname);
    TextView tvReplyOwner = rootView.findViewById(R.id.tvReplyOwner);
    TextView tvReplyTarget = rootView.findViewById(R.id.tvReplyTarget);
    TextView tvReplyTargetOwner = rootView.findViewById(R.id.tvReplyTargetOwner);
    TextView tvReplyContent = rootView.findViewById(R.id.tvReplyContent);
    TextView tvReplyTime = rootView.findViewById(R.id.tvReplyTime);
    // Six of the arguments are TextViews in a fixed order, so reordering them would compile and
    // quietly point fields at the wrong views.
    return new ItemQuestionDetailSingleAnswerSingleReplyBinding((LinearLayout) rootView, ivReplyAvatar, tvReplyNickname, tvReplyOwner, tvReplyTarget, tvReplyTargetOwner, tvReplyContent, tvReplyTime);
  }
}
