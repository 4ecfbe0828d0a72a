package com.wz.platform.bazi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.bazi.R;

/**
 * A view binding class for the layout file {@code dialog_pan_info_analysis}: a tapped cell's explanation (the entries to
 * pick from, the chosen entry's text, back to the entries, close, the heading).
 */
public final class DialogPanInfoAnalysisBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final TextView f;

  private DialogPanInfoAnalysisBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.b = rootView.findViewById(R.id.PanInfoAnalysisContent);
    this.c = rootView.findViewById(R.id.PanInfoAnalysisBack);
    this.d = rootView.findViewById(R.id.PanInfoAnalysisClose);
    this.e = rootView.findViewById(R.id.PanInfoAnalysisList);
    this.f = rootView.findViewById(R.id.PanInfoAnalysisTitle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPanInfoAnalysisBinding bind(@NonNull View rootView) {
    return new DialogPanInfoAnalysisBinding(rootView);
  }
}
