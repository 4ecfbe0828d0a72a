/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps five of its child views, each
 * found once by id, in public final fields so callers need no further lookups. Control runs from
 * either inflate overload into bind, which gathers the views and passes them to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. An instance holds
 * only these view references and never reassigns them.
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
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code dialog_question_add_comment}
 */
public final class DialogQuestionAddCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView QuestionAddCommentDialogTvContent;

  @NonNull
  public final EditText QuestionAddCommentDialogEtInput;

  @NonNull
  public final TextView QuestionAddCommentDialogTvLengthTip;

  @NonNull
  public final TextView QuestionAddCommentDialogTvRule;

  @NonNull
  public final TextView QuestionAddCommentDialogTvConfirm;

  private DialogQuestionAddCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView QuestionAddCommentDialogTvContent, @NonNull EditText QuestionAddCommentDialogEtInput, @NonNull TextView QuestionAddCommentDialogTvLengthTip, @NonNull TextView QuestionAddCommentDialogTvRule, @NonNull TextView QuestionAddCommentDialogTvConfirm) {
    this.rootView = rootView;
    this.QuestionAddCommentDialogTvContent = QuestionAddCommentDialogTvContent;
    this.QuestionAddCommentDialogEtInput = QuestionAddCommentDialogEtInput;
    this.QuestionAddCommentDialogTvLengthTip = QuestionAddCommentDialogTvLengthTip;
    this.QuestionAddCommentDialogTvRule = QuestionAddCommentDialogTvRule;
    this.QuestionAddCommentDialogTvConfirm = QuestionAddCommentDialogTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so the
    // root's layout_width and layout_height are not applied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater builds layout parameters suited
    // to it without adding the view; attaching is left to the step below. If attachToParent is
    // true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_question_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionAddCommentBinding bind(@NonNull View rootView) {
    // Each lookup searches rootView and its descendants, and the cast below needs rootView to be a
    // LinearLayout. Every id must exist with the declared type: a missing id leaves null in the
    // field, and a view of another type throws ClassCastException at the assignment.
    TextView QuestionAddCommentDialogTvContent = rootView.findViewById(R.id.QuestionAddCommentDialogTvContent);
    EditText QuestionAddCommentDialogEtInput = rootView.findViewById(R.id.QuestionAddCommentDialogEtInput);
    TextView QuestionAddCommentDialogTvLengthTip = rootView.findViewById(R.id.QuestionAddCommentDialogTvLengthTip);
    TextView QuestionAddCommentDialogTvRule = rootView.findViewById(R.id.QuestionAddCommentDialogTvRule);
    TextView QuestionAddCommentDialogTvConfirm = rootView.findViewById(R.id.QuestionAddCommentDialogTvConfirm);
    return new DialogQuestionAddCommentBinding((LinearLayout) rootView, QuestionAddCommentDialogTvContent, QuestionAddCommentDialogEtInput, QuestionAddCommentDialogTvLengthTip, QuestionAddCommentDialogTvRule, QuestionAddCommentDialogTvConfirm);
  }
}
