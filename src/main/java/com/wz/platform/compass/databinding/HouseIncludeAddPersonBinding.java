package com.wz.platform.compass.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code house_include_add_person}, the person manager's form. Its fields keep
 * the one-letter names its caller uses: b the name, f/d/h the male button, its icon and word, e/c/j the female ones,
 * k the birth, i the submit button.
 */
public final class HouseIncludeAddPersonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  private HouseIncludeAddPersonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.b = rootView.findViewById(R.id.AddPerson_etName);
    this.c = rootView.findViewById(R.id.AddPerson_ivFemale);
    this.d = rootView.findViewById(R.id.AddPerson_ivMale);
    this.e = rootView.findViewById(R.id.AddPerson_llFemale);
    this.f = rootView.findViewById(R.id.AddPerson_llMale);
    this.h = rootView.findViewById(R.id.AddPerson_tvMale);
    this.i = rootView.findViewById(R.id.AddPerson_tvGoAnalysis);
    this.j = rootView.findViewById(R.id.AddPerson_tvFemale);
    this.k = rootView.findViewById(R.id.AddPerson_tvBirth);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseIncludeAddPersonBinding bind(@NonNull View rootView) {
    return new HouseIncludeAddPersonBinding((LinearLayout) rootView);
  }
}
