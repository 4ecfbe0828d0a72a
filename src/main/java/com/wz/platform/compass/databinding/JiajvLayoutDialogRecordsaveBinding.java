/*
 * Holds the views of the dialog that names a 家居风水 record before it is saved: title, close icon,
 * hint, the name EditText and the save button, all children of a LinearLayout root. inflate
 * creates the layout and passes its root to bind, which casts it. The constructor then resolves
 * each child by id once, so the fields are ready as soon as the binding exists.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code jiajv_layout_dialog_recordsave}.
 */
public final class JiajvLayoutDialogRecordsaveBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vSaveJiaJvRecordTitle;

  @NonNull
  public final ImageView vSaveJiaJvRecordClose;

  @NonNull
  public final TextView vSaveJiaJvRecordHint;

  @NonNull
  public final EditText vSaveJiaJvRecordNameEdit;

  @NonNull
  public final TextView vSaveJiaJvRecordBtn;

  private JiajvLayoutDialogRecordsaveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vSaveJiaJvRecordTitle = rootView.findViewById(R.id.vSaveJiaJvRecordTitle);
    this.vSaveJiaJvRecordClose = rootView.findViewById(R.id.vSaveJiaJvRecordClose);
    this.vSaveJiaJvRecordHint = rootView.findViewById(R.id.vSaveJiaJvRecordHint);
    this.vSaveJiaJvRecordNameEdit = rootView.findViewById(R.id.vSaveJiaJvRecordNameEdit);
    this.vSaveJiaJvRecordBtn = rootView.findViewById(R.id.vSaveJiaJvRecordBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiajvLayoutDialogRecordsaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so its root keeps layout params
    // from the parent while the returned view is the layout's own root. It is attached below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.jiajv_layout_dialog_recordsave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiajvLayoutDialogRecordsaveBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; any other root type fails here
    // with a ClassCastException.
    return new JiajvLayoutDialogRecordsaveBinding((LinearLayout) rootView);
  }
}
