/*
 * Holds the views of the lubanchi_guide_dialog layout over a FrameLayout root: an SVGA animation
 * view, a mask, a hand image, a tip text and a next button. inflate creates the layout and passes
 * its root to bind, which casts it to FrameLayout. The constructor resolves each child once by id,
 * so callers drive the guide through these fields.
 */
package com.wz.platform.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wz.platform.compass.R;

/**
 * A view binding class for the layout file {@code lubanchi_guide_dialog}.
 */
public final class LubanchiGuideDialogBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final View guideMask;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView nextButton;

  private LubanchiGuideDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.svgaView = rootView.findViewById(R.id.svga_view);
    this.guideMask = rootView.findViewById(R.id.guide_mask);
    this.handImage = rootView.findViewById(R.id.hand_image);
    this.tipText = rootView.findViewById(R.id.tip_text);
    // The field nextButton is looked up under the id guide_next, so the layout's button must carry
    // that id rather than one matching the field's name.
    this.nextButton = rootView.findViewById(R.id.guide_next);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LubanchiGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lubanchi_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LubanchiGuideDialogBinding bind(@NonNull View rootView) {
    return new LubanchiGuideDialogBinding((FrameLayout) rootView);
  }
}
