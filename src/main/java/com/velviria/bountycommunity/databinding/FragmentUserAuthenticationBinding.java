/*
 * Keeps five EditText fields and one TextView from a LinearLayout-rooted layout, each looked up
 * once in bind and stored as a public final reference. inflate creates the tree and delegates to
 * bind, and bind also works on a tree that already exists. The binding reads no input and attaches
 * no listener; any entered text stays in the EditText fields.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code fragment_user_authentication}
 */
public final class FragmentUserAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText vAuthenticationFirstInput;

  @NonNull
  public final EditText vAuthenticationSecondInput;

  @NonNull
  public final EditText vAuthenticationThirdInput;

  @NonNull
  public final EditText vAuthenticationFourthInput;

  @NonNull
  public final EditText vAuthenticationFifthInput;

  @NonNull
  public final TextView vAuthenticationSubmitTv;

  /**
   * This constructor is private. bind passes the five EditTexts in first-to-fifth order, and
   * because they share one type, a swapped argument would compile yet fill the wrong field.
   */
  private FragmentUserAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull EditText vAuthenticationFirstInput, @NonNull EditText vAuthenticationSecondInput, @NonNull EditText vAuthenticationThirdInput, @NonNull EditText vAuthenticationFourthInput, @NonNull EditText vAuthenticationFifthInput, @NonNull TextView vAuthenticationSubmitTv) {
    this.rootView = rootView;
    this.vAuthenticationFirstInput = vAuthenticationFirstInput;
    this.vAuthenticationSecondInput = vAuthenticationSecondInput;
    this.vAuthenticationThirdInput = vAuthenticationThirdInput;
    this.vAuthenticationFourthInput = vAuthenticationFourthInput;
    this.vAuthenticationFifthInput = vAuthenticationFifthInput;
    this.vAuthenticationSubmitTv = vAuthenticationSubmitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML go unused until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only derives layout parameters from the parent. The
    // view is added below when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding bind(@NonNull View rootView) {
    // Lookups search only rootView's subtree. A missing id leaves null and a mismatched view type
    // throws ClassCastException, so the ids here must match the layout.
    EditText vAuthenticationFirstInput = rootView.findViewById(R.id.vAuthenticationFirstInput);
    EditText vAuthenticationSecondInput = rootView.findViewById(R.id.vAuthenticationSecondInput);
    EditText vAuthenticationThirdInput = rootView.findViewById(R.id.vAuthenticationThirdInput);
    EditText vAuthenticationFourthInput = rootView.findViewById(R.id.vAuthenticationFourthInput);
    EditText vAuthenticationFifthInput = rootView.findViewById(R.id.vAuthenticationFifthInput);
    TextView vAuthenticationSubmitTv = rootView.findViewById(R.id.vAuthenticationSubmitTv);
    // rootView must be a LinearLayout or this cast throws.
    return new FragmentUserAuthenticationBinding((LinearLayout) rootView, vAuthenticationFirstInput, vAuthenticationSecondInput, vAuthenticationThirdInput, vAuthenticationFourthInput, vAuthenticationFifthInput, vAuthenticationSubmitTv);
  }
}
