package com.wz.platform.belnetor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wz.platform.belnetor.R;

public final class AlmanacZeriResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final RecyclerView recyclerView;

  private AlmanacZeriResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView startDate, @NonNull TextView endDate, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.startDate = startDate;
    this.endDate = endDate;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacZeriResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacZeriResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.almanac_zeri_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacZeriResultFragmentBinding bind(@NonNull View rootView) {
    return new AlmanacZeriResultFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.alc_zeri_result_start),
        rootView.findViewById(R.id.alc_zeri_result_end),
        rootView.findViewById(R.id.alc_zeri_result_recycler_view));
  }
}
