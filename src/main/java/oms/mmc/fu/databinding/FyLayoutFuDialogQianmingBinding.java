/*
 * Holds typed references to the views of the wish form, so callers reach each one as a field
 * instead of looking it up. bind takes a layout that is already inflated, casts its root to
 * LinearLayout and passes it to the private constructor. The constructor looks up every field once
 * by its id under that root, and getRoot hands the same root back. Nothing here inflates the
 * layout, so the caller inflates it first and then calls bind.
 */
package oms.mmc.fu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fu.R;
import oms.mmc.fu.view.EditBySpaceLayout;
import oms.mmc.fu.view.WishInputItemView;

/** A view binding class for the layout file {@code fy_layout_fu_dialog_qianming}: the wish form, on one or two pages. */
public final class FyLayoutFuDialogQianmingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout firstPage;
  @NonNull public final LinearLayout secondPage;
  @NonNull public final WishInputItemView nameItem;
  @NonNull public final WishInputItemView birthdayItem;
  @NonNull public final WishInputItemView addressItem;
  @NonNull public final WishInputItemView wishContentItem;
  @NonNull public final TextView familyTitle;
  @NonNull public final LinearLayout familyGroup;
  @NonNull public final EditBySpaceLayout familyNamesLayout;
  @NonNull public final WishInputItemView extraNameItem;
  @NonNull public final WishInputItemView extraBirthdayItem;
  @NonNull public final WishInputItemView extraAddressItem;
  @NonNull public final Button cancelButton;
  @NonNull public final Button okButton;

  /**
   * Each lookup searches the whole tree under the root, so a view nested inside firstPage or
   * secondPage is still found; if two views share an id, the first one found in the tree is the
   * one kept.
   */
  private FyLayoutFuDialogQianmingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    firstPage = rootView.findViewById(R.id.firstPage);
    secondPage = rootView.findViewById(R.id.secondPage);
    nameItem = rootView.findViewById(R.id.nameItem);
    birthdayItem = rootView.findViewById(R.id.birthdayItem);
    addressItem = rootView.findViewById(R.id.addressItem);
    wishContentItem = rootView.findViewById(R.id.wishContentItem);
    familyTitle = rootView.findViewById(R.id.familyTitle);
    familyGroup = rootView.findViewById(R.id.familyGroup);
    familyNamesLayout = rootView.findViewById(R.id.familyNamesLayout);
    extraNameItem = rootView.findViewById(R.id.extraNameItem);
    extraBirthdayItem = rootView.findViewById(R.id.extraBirthdayItem);
    extraAddressItem = rootView.findViewById(R.id.extraAddressItem);
    cancelButton = rootView.findViewById(R.id.cancelButton);
    okButton = rootView.findViewById(R.id.okButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FyLayoutFuDialogQianmingBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given view is not a LinearLayout, so only the
    // root of this layout should be passed in.
    return new FyLayoutFuDialogQianmingBinding((LinearLayout) rootView);
  }
}
