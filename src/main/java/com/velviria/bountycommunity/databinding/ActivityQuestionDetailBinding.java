/*
 * Holds the detail page's views found by id: a top bar, a list, an invite button and a bottom bar
 * with a tip and an answer button. Unlike the publish bindings, it is a plain ViewBinding with no
 * view model and no observers, so callers fill the views themselves.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code activity_question_detail}
 */
public final class ActivityQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout vQuestionDetailTopBar;

  @NonNull
  public final RecyclerView rvQuestionDetail;

  @NonNull
  public final TextView tvQuestionDetailInviteAnswer;

  @NonNull
  public final LinearLayout vQuestionDetailBottomL;

  @NonNull
  public final TextView tvQuestionDetailBottomTip;

  @NonNull
  public final TextView tvQuestionDetailAnswer;

  /**
   * Only stores the views; no listener or adapter is set here, so rvQuestionDetail has neither
   * until a caller gives them.
   */
  private ActivityQuestionDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vQuestionDetailTopBar, @NonNull RecyclerView rvQuestionDetail, @NonNull TextView tvQuestionDetailInviteAnswer, @NonNull LinearLayout vQuestionDetailBottomL, @NonNull TextView tvQuestionDetailBottomTip, @NonNull TextView tvQuestionDetailAnswer) {
    this.rootView = rootView;
    this.vQuestionDetailTopBar = vQuestionDetailTopBar;
    this.rvQuestionDetail = rvQuestionDetail;
    this.tvQuestionDetailInviteAnswer = tvQuestionDetailInviteAnswer;
    this.vQuestionDetailBottomL = vQuestionDetailBottomL;
    this.tvQuestionDetailBottomTip = tvQuestionDetailBottomTip;
    this.tvQuestionDetailAnswer = tvQuestionDetailAnswer;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added only when attachToParent is true, in which case
   * parent must not be null.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById runs once per view, so each field is a fixed reference; the root must be a
   * LinearLayout or the cast throws.
   */
  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    FrameLayout vQuestionDetailTopBar = rootView.findViewById(R.id.vQuestionDetailTopBar);
    RecyclerView rvQuestionDetail = rootView.findViewById(R.id.rvQuestionDetail);
    TextView tvQuestionDetailInviteAnswer = rootView.findViewById(R.id.tvQuestionDetailInviteAnswer);
    LinearLayout vQuestionDetailBottomL = rootView.findViewById(R.id.vQuestionDetailBottomL);
    TextView tvQuestionDetailBottomTip = rootView.findViewById(R.id.tvQuestionDetailBottomTip);
    TextView tvQuestionDetailAnswer = rootView.findViewById(R.id.tvQuestionDetailAnswer);
    return new ActivityQuestionDetailBinding((LinearLayout) rootView, vQuestionDetailTopBar, rvQuestionDetail, tvQuestionDetailInviteAnswer, vQuestionDetailBottomL, tvQuestionDetailBottomTip, tvQuestionDetailAnswer);
  }
}
