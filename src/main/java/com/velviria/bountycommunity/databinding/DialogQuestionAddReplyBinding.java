/*
 * Holds the LinearLayout root of one layout and three of its child views, an EditText and two
 * TextViews, each looked up once by id in bind and stored in final fields. Both inflate overloads
 * inflate the layout and then delegate to bind, which can also wrap a tree built elsewhere.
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
 * A view binding class for the layout file {@code dialog_question_add_reply}
 */
public final class DialogQuestionAddReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText QuestionAddReplyDialogEtInput;

  @NonNull
  public final TextView QuestionAddReplyDialogTvLengthTip;

  @NonNull
  public final TextView QuestionAddReplyDialogTvConfirm;

  private DialogQuestionAddReplyBinding(@NonNull LinearLayout rootView, @NonNull EditText QuestionAddReplyDialogEtInput, @NonNull TextView QuestionAddReplyDialogTvLengthTip, @NonNull TextView QuestionAddReplyDialogTvConfirm) {
    this.rootView = rootView;
    this.QuestionAddReplyDialogEtInput = QuestionAddReplyDialogEtInput;
    this.QuestionAddReplyDialogTvLengthTip = QuestionAddReplyDialogTvLengthTip;
    this.QuestionAddReplyDialogTvConfirm = QuestionAddReplyDialogTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionAddReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionAddReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout parameters that
    // fit that parent. The view is added only when attachToParent asks for it, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_question_add_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionAddReplyBinding bind(@NonNull View rootView) {
    // All three lookups run on the same root, in any order. A missing id yields null and a view of
    // another type throws ClassCastException on assignment, so the layout and these declarations
    // must stay in step.
    EditText QuestionAddReplyDialogEtInput = rootView.findViewById(R.id.QuestionAddReplyDialogEtInput);
    TextView QuestionAddReplyDialogTvLengthTip = rootView.findViewById(R.id.QuestionAddReplyDialogTvLengthTip);
    TextView QuestionAddReplyDialogTvConfirm = rootView.findViewById(R.id.QuestionAddReplyDialogTvConfirm);
    // rootView must be a LinearLayout for this cast to succeed.
    return new DialogQuestionAddReplyBinding((LinearLayout) rootView, QuestionAddReplyDialogEtInput, QuestionAddReplyDialogTvLengthTip, QuestionAddReplyDialogTvConfirm);
  }
}
