/*
 * Holds eighteen views of one inflated layout, of five widget types, so callers can fill and
 * toggle them directly. Creation runs inflate, then bind, then the private constructor: bind
 * resolves every view by id in one pass, and the constructor only stores them in final fields.
 * Nothing in the class writes content into the views; whoever holds the binding does that.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velviria.bountycommunity.view.WeldaNoRatingBar;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_question_detail_single_answer}
 */
public final class ItemQuestionDetailSingleAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswerAvatar;

  @NonNull
  public final TextView tvAnswerNickname;

  /**
   * Typed as the app's own WeldaNoRatingBar, so bind needs that class or a subclass at this id;
   * any other widget there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final WeldaNoRatingBar QuestionDetailItemRatingBar;

  @NonNull
  public final ImageView ivAnswerAccepted;

  @NonNull
  public final TextView tvAnswerContent;

  /**
   * The only FrameLayout held. Like the LinearLayout groups below, it is exposed purely as a
   * container, and this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout vAnswerLockL;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswerLike;

  @NonNull
  public final TextView tvAnswerCommentCount;

  @NonNull
  public final TextView tvAnswerAccept;

  @NonNull
  public final TextView tvAnswerReward;

  @NonNull
  public final TextView tvAnswerReply;

  @NonNull
  public final TextView tvAnswerProbe;

  @NonNull
  public final LinearLayout vAnswerReplyToggle;

  @NonNull
  public final TextView tvAnswerReplyToggle;

  @NonNull
  public final ImageView ivAnswerReplyArrow;

  @NonNull
  public final LinearLayout vAnswerReplyL;

  /**
   * Held as an empty handle: this class creates no child rows, so any rows shown here must be
   * added by the caller.
   */
  @NonNull
  public final LinearLayout llAnswerReplyList;

  private ItemQuestionDetailSingleAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnswerAvatar, @NonNull TextView tvAnswerNickname, @NonNull WeldaNoRatingBar QuestionDetailItemRatingBar, @NonNull ImageView ivAnswerAccepted, @NonNull TextView tvAnswerContent, @NonNull FrameLayout vAnswerLockL, @NonNull TextView tvAnswerTime, @NonNull TextView tvAnswerLike, @NonNull TextView tvAnswerCommentCount, @NonNull TextView tvAnswerAccept, @NonNull TextView tvAnswerReward, @NonNull TextView tvAnswerReply, @NonNull TextView tvAnswerProbe, @NonNull LinearLayout vAnswerReplyToggle, @NonNull TextView tvAnswerReplyToggle, @NonNull ImageView ivAnswerReplyArrow, @NonNull LinearLayout vAnswerReplyL, @NonNull LinearLayout llAnswerReplyList) {
    this.rootView = rootView;
    this.ivAnswerAvatar = ivAnswerAvatar;
    this.tvAnswerNickname = tvAnswerNickname;
    this.QuestionDetailItemRatingBar = QuestionDetailItemRatingBar;
    this.ivAnswerAccepted = ivAnswerAccepted;
    this.tvAnswerContent = tvAnswerContent;
    this.vAnswerLockL = vAnswerLockL;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswerLike = tvAnswerLike;
    this.tvAnswerCommentCount = tvAnswerCommentCount;
    this.tvAnswerAccept = tvAnswerAccept;
    this.tvAnswerReward = tvAnswerReward;
    this.tvAnswerReply = tvAnswerReply;
    this.tvAnswerProbe = tvAnswerProbe;
    this.vAnswerReplyToggle = vAnswerReplyToggle;
    this.tvAnswerReplyToggle = tvAnswerReplyToggle;
    this.ivAnswerReplyArrow = ivAnswerReplyArrow;
    this.vAnswerReplyL = vAnswerReplyL;
    this.llAnswerReplyList = llAnswerReplyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionDetailSingleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDetailSingleAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root without the view being attached. When
    // attachToParent is true, the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_detail_single_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDetailSingleAnswerBinding bind(@NonNull View rootView) {
    // Each assignment casts the found view to the local's declared type, so a layout that changes
    // a widget's class at an id fails here in bind rather than later.
    ImageView ivAnswerAvatar = rootView.findViewById(R.id.ivAnswerAvatar);
    TextView tvAnswerNickname = rootView.findViewById(R.id.tvAnswerNickname);
    WeldaNoRatingBar QuestionDetailItemRatingBar = rootView.findViewById(R.id.QuestionDetailItemRatingBar);
    ImageView ivAnswerAccepted = rootView.findViewById(R.id.ivAnswerAccepted);
    TextView tvAnswerContent = rootView.findViewById(R.id.tvAnswerContent);
    FrameLayout vAnswerLockL = rootView.findViewById(R.id.vAnswerLockL);
    TextView tvAnswerTime = rootView.findViewById(R.id.tvAnswerTime);
    TextView tvAnswerLike = rootView.findViewById(R.id.tvAnswerLike);
    TextView tvAnswerCommentCount = rootView.findViewById(R.id.tvAnswerCommentCount);
    TextView tvAnswerAccept = rootView.findViewById(R.id.tvAnswerAccept);
    TextView tvAnswerReward = rootView.findViewById(R.id.tvAnswerReward);
    TextView tvAnswerReply = rootView.findViewById(R.id.tvAnswerReply);
    TextView tvAnswerProbe = rootView.findViewById(R.id.tvAnswerProbe);
    LinearLayout vAnswerReplyToggle = rootView.findViewById(R.id.vAnswerReplyToggle);
    TextView tvAnswerReplyToggle = rootView.findViewById(R.id.tvAnswerReplyToggle);
    ImageView ivAnswerReplyArrow = rootView.findViewById(R.id.ivAnswerReplyArrow);
    LinearLayout vAnswerReplyL = rootView.findViewById(R.id.vAnswerReplyL);
    LinearLayout llAnswerReplyList = rootView.findViewById(R.id.llAnswerReplyList);
    // The arguments follow the constructor's parameter order. Many share the TextView type, so
    // swapping two of them would still compile and bind the wrong views.
    return new ItemQuestionDetailSingleAnswerBinding((LinearLayout) rootView, ivAnswerAvatar, tvAnswerNickname, QuestionDetailItemRatingBar, ivAnswerAccepted, tvAnswerContent, vAnswerLockL, tvAnswerTime, tvAnswerLike, tvAnswerCommentCount, tvAnswerAccept, tvAnswerReward, tvAnswerReply, tvAnswerProbe, vAnswerReplyToggle, tvAnswerReplyToggle, ivAnswerReplyArrow, vAnswerReplyL, llAnswerReplyList);
  }
}
