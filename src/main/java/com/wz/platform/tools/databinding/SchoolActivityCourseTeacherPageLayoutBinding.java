package com.wz.platform.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.wz.platform.tools.R;

/**
 * A view binding class for the layout file {@code school_activity_course_teacher_page_layout}.
 */
public final class SchoolActivityCourseTeacherPageLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  private SchoolActivityCourseTeacherPageLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.b = rootView.findViewById(R.id.b);
    this.c = rootView.findViewById(R.id.c);
    this.d = rootView.findViewById(R.id.d);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolActivityCourseTeacherPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolActivityCourseTeacherPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.school_activity_course_teacher_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolActivityCourseTeacherPageLayoutBinding bind(@NonNull View rootView) {
    return new SchoolActivityCourseTeacherPageLayoutBinding((LinearLayout) rootView);
  }
}
