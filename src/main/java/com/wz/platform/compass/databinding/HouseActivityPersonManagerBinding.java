/*
 * Wraps the house_activity_person_manager layout, a LinearLayout root whose views are all found by
 * id once, in the private constructor. The include with id PersonManager_addPerson is itself
 * wrapped through HouseIncludeAddPersonBinding.bind, so its inner views come from that binding
 * rather than from fields here. Both inflate methods and bind end in the same constructor.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code house_activity_person_manager}. Its fields keep the one-letter names
 * its caller uses: b the form, c the loading word, d the list, e the empty word.
 */
public final class HouseActivityPersonManagerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HouseIncludeAddPersonBinding b;

  @NonNull
  public final TextView c;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final FrameLayout addPersonFrame;

  @NonNull
  public final LinearLayout addPersonContainer;

  private HouseActivityPersonManagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Binding the include here means any exception that nested bind throws surfaces from this
    // class's bind.
    this.b = HouseIncludeAddPersonBinding.bind(rootView.findViewById(R.id.PersonManager_addPerson));
    this.c = rootView.findViewById(R.id.PersonManager_tvLoading);
    this.d = rootView.findViewById(R.id.PersonManager_rvList);
    this.e = rootView.findViewById(R.id.PersonManager_tvEmpty);
    // These two use ids without the PersonManager_ prefix and are looked up the same unchecked way
    // as the four above.
    this.addPersonFrame = rootView.findViewById(R.id.addPersonFrame);
    this.addPersonContainer = rootView.findViewById(R.id.addPersonContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseActivityPersonManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseActivityPersonManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; the manual addView keeps the layout's
    // root as what bind receives.
    View root = inflater.inflate(R.layout.house_activity_person_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseActivityPersonManagerBinding bind(@NonNull View rootView) {
    return new HouseActivityPersonManagerBinding((LinearLayout) rootView);
  }
}
