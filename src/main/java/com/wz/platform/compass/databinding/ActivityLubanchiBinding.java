/*
 * Binds the activity_lubanchi layout, whose root is a ScrollView, to 23 fields: four
 * LuBanRulerRecyclerViews, fifteen TextViews, one LinearLayout, one EditText, one plain View and
 * one ImageView. The fields carry one-letter names that do not follow their ids, so bind is the
 * only place that ties each field to a view. Both inflate overloads funnel into bind, which checks
 * the 23 ids in order and throws with the name of the first one missing. Because the constructor
 * takes 23 positional arguments, the order in bind and in the constructor call must match exactly.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.modules.lubanruler.ui.view.LuBanRulerRecyclerView;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code activity_lubanchi}.
 */
public final class ActivityLubanchiBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from R.id.top_scale_rv; like every one-letter field here, its link to a view exists
   * only through the matching step in bind.
   */
  @NonNull
  public final LuBanRulerRecyclerView C;

  @NonNull
  public final LuBanRulerRecyclerView B;

  @NonNull
  public final LuBanRulerRecyclerView e;

  @NonNull
  public final LuBanRulerRecyclerView f;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView E;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  /**
   * The only EditText in the binding, found under R.id.lubanchi_input_et.
   */
  @NonNull
  public final EditText r;

  @NonNull
  public final TextView A;

  /**
   * Typed as plain View (looked up under R.id.ruler_data_set_line), so widget-specific methods
   * need a cast by the caller.
   */
  @NonNull
  public final View z;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView G;

  @NonNull
  public final TextView l;

  @NonNull
  public final ImageView j;

  /**
   * Parameters arrive in the same order bind finds them; since fifteen of them are TextView,
   * swapping two of those in a call still compiles and binds the wrong view to a field without any
   * error.
   */
  private ActivityLubanchiBinding(@NonNull ScrollView rootView, @NonNull LuBanRulerRecyclerView C, @NonNull LuBanRulerRecyclerView B, @NonNull LuBanRulerRecyclerView e, @NonNull LuBanRulerRecyclerView f, @NonNull TextView d, @NonNull TextView F, @NonNull TextView E, @NonNull LinearLayout p, @NonNull TextView v, @NonNull TextView x, @NonNull TextView t, @NonNull TextView u, @NonNull EditText r, @NonNull TextView A, @NonNull View z, @NonNull TextView o, @NonNull TextView s, @NonNull TextView q, @NonNull TextView i, @NonNull TextView g, @NonNull TextView G, @NonNull TextView l, @NonNull ImageView j) {
    this.rootView = rootView;
    this.C = C;
    this.B = B;
    this.e = e;
    this.f = f;
    this.d = d;
    this.F = F;
    this.E = E;
    this.p = p;
    this.v = v;
    this.x = x;
    this.t = t;
    this.u = u;
    this.r = r;
    this.A = A;
    this.z = z;
    this.o = o;
    this.s = s;
    this.q = q;
    this.i = i;
    this.g = g;
    this.G = G;
    this.l = l;
    this.j = j;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLubanchiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLubanchiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it happens in the next step
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lubanchi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLubanchiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing id behind: if
    // R.id.lubanchi_input_et is missing, the twelve lookups before it have succeeded, the ten
    // after it are skipped and the exception names that id.
    missingId: {
      id = R.id.top_scale_rv;
      LuBanRulerRecyclerView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }
      id = R.id.ruler_rv;
      LuBanRulerRecyclerView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }
      id = R.id.with_dinglan_rv;
      LuBanRulerRecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.bottom_scale_rv;
      LuBanRulerRecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.lubanchi_back;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.lubanchi_title;
      TextView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }
      id = R.id.lubanchi_explain;
      TextView E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }
      id = R.id.ruler_layout;
      // findChildViewById infers its type from this variable, so a view of another class under
      // R.id.ruler_layout throws ClassCastException here instead of taking the missing-id path.
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.cm_value_tv;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }
      id = R.id.inch_value_tv;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }
      id = R.id.previous_cm;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }
      id = R.id.next_cm;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }
      id = R.id.lubanchi_input_et;
      EditText r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }
      id = R.id.ruler_data_set_tv;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }
      id = R.id.ruler_data_set_line;
      View z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }
      id = R.id.ruler_text_tv;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }
      id = R.id.modern_lubanchi_choose_tv;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }
      id = R.id.lubanchi_choose_tv;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }
      id = R.id.fengshuichi_choose_tv;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.dinglanchi_choose_tv;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.zhenzhaichi_choose_tv;
      TextView G = ViewBindings.findChildViewById(rootView, id);
      if (G == null) {
        break missingId;
      }
      id = R.id.fudechi_choose_tv;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.fslp_lubanchi_bottom_iv1;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      // Reached only when all 23 lookups succeeded; the cast requires the layout's root to be a
      // ScrollView.
      return new ActivityLubanchiBinding((ScrollView) rootView, C, B, e, f, d, F, E, p, v, x, t, u, r, A, z, o, s, q, i, g, G, l, j);
    }
    // Runs only after a break; getResourceName gives the package:type/name text of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
