package com.wz.platform.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.wz.platform.tools.R;
import oms.mmc.fastvideoplayer.ui.view.AGVideo;

/**
 * A view binding class for the layout file {@code school_activity_course_detail_layout}.
 */
public final class SchoolActivityCourseDetailLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final LinearLayout k;

  @NonNull
  public final AGVideo l;

  private SchoolActivityCourseDetailLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.b = rootView.findViewById(R.id.b);
    this.c = rootView.findViewById(R.id.c);
    this.d = rootView.findViewById(R.id.d);
    this.e = rootView.findViewById(R.id.e);
    this.f = rootView.findViewById(R.id.f);
    this.g = rootView.findViewById(R.id.g);
    this.h = rootView.findViewById(R.id.h);
    this.i = rootView.findViewById(R.id.i);
    this.k = rootView.findViewById(R.id.k);
    this.l = rootView.findViewById(R.id.l);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolActivityCourseDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolActivityCourseDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.school_activity_course_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolActivityCourseDetailLayoutBinding bind(@NonNull View rootView) {
    return new SchoolActivityCourseDetailLayoutBinding((LinearLayout) rootView);
  }
}
