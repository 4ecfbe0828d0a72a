/*
 * Binds the house_activity_zhaizhu_add_record layout: a LinearLayout root with a name input,
 * direction and birth text views, two sex choices each made of a LinearLayout wrapper and a
 * TextView, and an analysis view. bind resolves the eight views in declaration order and builds an
 * instance only when all are present, otherwise throwing with the missing view's resource name.
 * Both inflate methods end in bind, so the same checks cover views created here and trees inflated
 * elsewhere.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code house_activity_zhaizhu_add_record}.
 */
public final class HouseActivityZhaizhuAddRecordBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vZhaiZhuAddRecordDirection;

  @NonNull
  public final EditText vZhaiZhuAddRecordName;

  @NonNull
  public final TextView vZhaiZhuAddRecordBirth;

  /**
   * The wrapper and the TextView after it are separate views with separate ids; bind requires
   * both, so a layout that drops the wrapper fails even if the text remains.
   */
  @NonNull
  public final LinearLayout vZhaiZhuAddRecordSexMaleL;

  @NonNull
  public final TextView vZhaiZhuAddRecordSexMale;

  @NonNull
  public final LinearLayout vZhaiZhuAddRecordSexFemaleL;

  @NonNull
  public final TextView vZhaiZhuAddRecordSexFemale;

  @NonNull
  public final TextView vZhaiZhuAddRecordGoAnalysis;

  /**
   * Called only from bind after all eight lookups succeeded; it stores references and does no
   * further work.
   */
  private HouseActivityZhaizhuAddRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView vZhaiZhuAddRecordDirection, @NonNull EditText vZhaiZhuAddRecordName, @NonNull TextView vZhaiZhuAddRecordBirth, @NonNull LinearLayout vZhaiZhuAddRecordSexMaleL, @NonNull TextView vZhaiZhuAddRecordSexMale, @NonNull LinearLayout vZhaiZhuAddRecordSexFemaleL, @NonNull TextView vZhaiZhuAddRecordSexFemale, @NonNull TextView vZhaiZhuAddRecordGoAnalysis) {
    this.rootView = rootView;
    this.vZhaiZhuAddRecordDirection = vZhaiZhuAddRecordDirection;
    this.vZhaiZhuAddRecordName = vZhaiZhuAddRecordName;
    this.vZhaiZhuAddRecordBirth = vZhaiZhuAddRecordBirth;
    this.vZhaiZhuAddRecordSexMaleL = vZhaiZhuAddRecordSexMaleL;
    this.vZhaiZhuAddRecordSexMale = vZhaiZhuAddRecordSexMale;
    this.vZhaiZhuAddRecordSexFemaleL = vZhaiZhuAddRecordSexFemaleL;
    this.vZhaiZhuAddRecordSexFemale = vZhaiZhuAddRecordSexFemale;
    this.vZhaiZhuAddRecordGoAnalysis = vZhaiZhuAddRecordGoAnalysis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseActivityZhaizhuAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseActivityZhaizhuAddRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind gets the layout's root rather than the
    // parent; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.house_activity_zhaizhu_add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseActivityZhaizhuAddRecordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that on a break it names the first missing view, e.g. a layout
    // lacking vZhaiZhuAddRecordSexFemale stops after six successful lookups with id set to that
    // view.
    int id;
    missingId: {
      id = R.id.vZhaiZhuAddRecordDirection;
      TextView vZhaiZhuAddRecordDirection = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordDirection == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordName;
      // Looked up as EditText; a view of another class under that id fails at this assignment with
      // ClassCastException.
      EditText vZhaiZhuAddRecordName = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordName == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordBirth;
      TextView vZhaiZhuAddRecordBirth = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordBirth == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordSexMaleL;
      LinearLayout vZhaiZhuAddRecordSexMaleL = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordSexMaleL == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordSexMale;
      TextView vZhaiZhuAddRecordSexMale = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordSexMale == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordSexFemaleL;
      LinearLayout vZhaiZhuAddRecordSexFemaleL = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordSexFemaleL == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordSexFemale;
      TextView vZhaiZhuAddRecordSexFemale = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordSexFemale == null) {
        break missingId;
      }
      id = R.id.vZhaiZhuAddRecordGoAnalysis;
      TextView vZhaiZhuAddRecordGoAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (vZhaiZhuAddRecordGoAnalysis == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout.
      return new HouseActivityZhaizhuAddRecordBinding((LinearLayout) rootView, vZhaiZhuAddRecordDirection, vZhaiZhuAddRecordName, vZhaiZhuAddRecordBirth, vZhaiZhuAddRecordSexMaleL, vZhaiZhuAddRecordSexMale, vZhaiZhuAddRecordSexFemaleL, vZhaiZhuAddRecordSexFemale, vZhaiZhuAddRecordGoAnalysis);
    }
    // getResourceName runs only on this failure path, to put the id's full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
