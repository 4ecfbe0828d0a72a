/*
 * Gives the start screen typed, final handles on its layout's two person pickers, relation group
 * and start button. The inflate overloads build the tree, the private constructor looks each view
 * up by id once, and getRoot returns the top view the host shows.
 */
package com.privira.hepan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privira.hepan.R;
import com.privira.hepan.view.HePanArchiveSelectView;

/**
 * A view binding class for the layout file {@code fragment_hepan_start}: the two people, the relations and the
 * start button.
 */
public final class FragmentHepanStartBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final HePanArchiveSelectView archiveYour;

  @NonNull
  public final HePanArchiveSelectView archiveOther;

  @NonNull
  public final RadioGroup rgRelation;

  @NonNull
  public final TextView tvStartHePan;

  /**
   * Lookups run once; a field would be null if the layout lacked its id.
   */
  private FragmentHepanStartBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.archiveYour = rootView.findViewById(R.id.archiveYour);
    this.archiveOther = rootView.findViewById(R.id.archiveOther);
    this.rgRelation = rootView.findViewById(R.id.rgRelation);
    this.tvStartHePan = rootView.findViewById(R.id.tvStartHePan);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHepanStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHepanStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when asked, so the binding wraps the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_hepan_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentHepanStartBinding(root);
  }
}
