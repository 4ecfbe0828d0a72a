/*
 * Holds typed handles on the result layout's views so the host can fill them without lookups of
 * its own. An inflate overload builds the view tree, the private constructor looks each view up by
 * id once and keeps it in a final field, and getRoot returns the top view for the host to show.
 */
package com.privira.hepan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privira.hepan.R;
import com.privira.hepan.view.HePanArchiveSelectView;

/**
 * A view binding class for the layout file {@code fragment_hepan_result}: the two people, the report's title and
 * its two sections (个性特点, 互动分析) whose rows the fragment adds.
 */
public final class FragmentHepanResultBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final HePanArchiveSelectView archiveYour;

  @NonNull
  public final HePanArchiveSelectView archiveOther;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvPersonalityTitle;

  @NonNull
  public final LinearLayout personalityLayout;

  @NonNull
  public final TextView tvInteractionTitle;

  @NonNull
  public final LinearLayout interactionLayout;

  /**
   * Each view is looked up only once, here. findViewById yields null for an id the layout lacks,
   * so the non-null fields hold only while the layout declares every one of these ids.
   */
  private FragmentHepanResultBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.archiveYour = rootView.findViewById(R.id.archiveYour);
    this.archiveOther = rootView.findViewById(R.id.archiveOther);
    this.tvReportTitle = rootView.findViewById(R.id.tvReportTitle);
    this.tvPersonalityTitle = rootView.findViewById(R.id.tvPersonalityTitle);
    this.personalityLayout = rootView.findViewById(R.id.personalityLayout);
    this.tvInteractionTitle = rootView.findViewById(R.id.tvInteractionTitle);
    this.interactionLayout = rootView.findViewById(R.id.interactionLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHepanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHepanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached (attachToRoot false) and added by hand below, so
    // the same root is wrapped either way; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_hepan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentHepanResultBinding(root);
  }
}
