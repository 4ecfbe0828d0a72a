/*
 * Collects eleven child views of a LinearLayout-rooted layout, namely image views, text views, a
 * FrameLayout and a RecyclerView, into public final fields so a screen can fill them without
 * repeated findViewById calls. The static inflate methods build the view tree and pass it to bind,
 * which performs every lookup and hands the results to the private constructor in a single call.
 * No text, image, listener or adapter is set on any of these views here. Instances keep no state
 * other than the view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code fragment_master_info_center}
 */
public final class FragmentMasterInfoCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView MasterInfoCenterIvAvatar;

  @NonNull
  public final TextView MasterInfoCenterTvName;

  @NonNull
  public final ImageView MasterInfoCenterIvEdit;

  @NonNull
  public final TextView MasterInfoCenterTvFollowBtn;

  @NonNull
  public final TextView MasterInfoCenterTvAnswerNum;

  @NonNull
  public final TextView MasterInfoCenterTvAcceptNum;

  @NonNull
  public final TextView MasterInfoCenterTvRewardNum;

  @NonNull
  public final TextView MasterInfoCenterTvIntroduce;

  @NonNull
  public final FrameLayout MasterInfoCenterFlReward;

  @NonNull
  public final TextView MasterInfoCenterTvQuestionTitle;

  @NonNull
  public final RecyclerView MasterInfoCenterRvList;

  /**
   * This constructor is private and its only caller is bind. The argument order must match the
   * order in which bind passes its locals, because several parameters share a type and a swapped
   * pair would still compile.
   */
  private FragmentMasterInfoCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView MasterInfoCenterIvAvatar, @NonNull TextView MasterInfoCenterTvName, @NonNull ImageView MasterInfoCenterIvEdit, @NonNull TextView MasterInfoCenterTvFollowBtn, @NonNull TextView MasterInfoCenterTvAnswerNum, @NonNull TextView MasterInfoCenterTvAcceptNum, @NonNull TextView MasterInfoCenterTvRewardNum, @NonNull TextView MasterInfoCenterTvIntroduce, @NonNull FrameLayout MasterInfoCenterFlReward, @NonNull TextView MasterInfoCenterTvQuestionTitle, @NonNull RecyclerView MasterInfoCenterRvList) {
    this.rootView = rootView;
    this.MasterInfoCenterIvAvatar = MasterInfoCenterIvAvatar;
    this.MasterInfoCenterTvName = MasterInfoCenterTvName;
    this.MasterInfoCenterIvEdit = MasterInfoCenterIvEdit;
    this.MasterInfoCenterTvFollowBtn = MasterInfoCenterTvFollowBtn;
    this.MasterInfoCenterTvAnswerNum = MasterInfoCenterTvAnswerNum;
    this.MasterInfoCenterTvAcceptNum = MasterInfoCenterTvAcceptNum;
    this.MasterInfoCenterTvRewardNum = MasterInfoCenterTvRewardNum;
    this.MasterInfoCenterTvIntroduce = MasterInfoCenterTvIntroduce;
    this.MasterInfoCenterFlReward = MasterInfoCenterFlReward;
    this.MasterInfoCenterTvQuestionTitle = MasterInfoCenterTvQuestionTitle;
    this.MasterInfoCenterRvList = MasterInfoCenterRvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterInfoCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterInfoCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // while leaving attachment to the check below. Calling with attachToParent true and a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_master_info_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterInfoCenterBinding bind(@NonNull View rootView) {
    // All lookups search only rootView's subtree. Each id must exist in the layout with the
    // declared type, since a missing id gives null and a wrong type throws ClassCastException at
    // the assignment.
    ImageView MasterInfoCenterIvAvatar = rootView.findViewById(R.id.MasterInfoCenterIvAvatar);
    TextView MasterInfoCenterTvName = rootView.findViewById(R.id.MasterInfoCenterTvName);
    ImageView MasterInfoCenterIvEdit = rootView.findViewById(R.id.MasterInfoCenterIvEdit);
    TextView MasterInfoCenterTvFollowBtn = rootView.findViewById(R.id.MasterInfoCenterTvFollowBtn);
    TextView MasterInfoCenterTvAnswerNum = rootView.findViewById(R.id.MasterInfoCenterTvAnswerNum);
    TextView MasterInfoCenterTvAcceptNum = rootView.findViewById(R.id.MasterInfoCenterTvAcceptNum);
    TextView MasterInfoCenterTvRewardNum = rootView.findViewById(R.id.MasterInfoCenterTvRewardNum);
    TextView MasterInfoCenterTvIntroduce = rootView.findViewById(R.id.MasterInfoCenterTvIntroduce);
    FrameLayout MasterInfoCenterFlReward = rootView.findViewById(R.id.MasterInfoCenterFlReward);
    TextView MasterInfoCenterTvQuestionTitle = rootView.findViewById(R.id.MasterInfoCenterTvQuestionTitle);
    // The RecyclerView is returned as found, with no layout manager or adapter attached, so it
    // shows no items until both are set.
    RecyclerView MasterInfoCenterRvList = rootView.findViewById(R.id.MasterInfoCenterRvList);
    // Casting rootView to LinearLayout fails with ClassCastException for a root of any other type.
    return new FragmentMasterInfoCenterBinding((LinearLayout) rootView, MasterInfoCenterIvAvatar, MasterInfoCenterTvName, MasterInfoCenterIvEdit, MasterInfoCenterTvFollowBtn, MasterInfoCenterTvAnswerNum, MasterInfoCenterTvAcceptNum, MasterInfoCenterTvRewardNum, MasterInfoCenterTvIntroduce, MasterInfoCenterFlReward, MasterInfoCenterTvQuestionTitle, MasterInfoCenterRvList);
  }
}
