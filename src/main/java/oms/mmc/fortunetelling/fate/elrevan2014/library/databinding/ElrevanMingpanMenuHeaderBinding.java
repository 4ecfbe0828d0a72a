/*
 * View binding for the person card included in the pay page. bind wraps the given root, and the
 * constructor looks up the six child views by id once, so the fields keep the views that were
 * under that root at bind time.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** The person's card at the top of the pay page: avatar, name, gender, birthday and its detail, an extra line. */
public final class ElrevanMingpanMenuHeaderBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View avatarView;
  @NonNull public final TextView nameText;
  @NonNull public final TextView genderText;
  @NonNull public final TextView birthdayText;
  @NonNull public final TextView birthdayDetailText;
  @NonNull public final View extraView;

  /**
   * Each findViewById searches the whole subtree of rootView, the root itself included.
   */
  private ElrevanMingpanMenuHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.avatarView = rootView.findViewById(R.id.avatarView);
    this.nameText = rootView.findViewById(R.id.nameText);
    this.genderText = rootView.findViewById(R.id.genderText);
    this.birthdayText = rootView.findViewById(R.id.birthdayText);
    this.birthdayDetailText = rootView.findViewById(R.id.birthdayDetailText);
    this.extraView = rootView.findViewById(R.id.extraView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElrevanMingpanMenuHeaderBinding bind(@NonNull View rootView) {
    return new ElrevanMingpanMenuHeaderBinding(rootView);
  }
}
