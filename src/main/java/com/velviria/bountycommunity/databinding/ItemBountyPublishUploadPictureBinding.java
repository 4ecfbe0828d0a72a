/*
 * Holds direct references to the views of one uploaded-picture tile: a FrameLayout root with an
 * image view and a close text view. It carries no data and has no binding logic. Callers obtain an
 * instance from inflate or bind and then work with the public fields themselves. After
 * construction, nothing in the class changes the views.
 */
package com.velviria.bountycommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velviria.bountycommunity.R;

/**
 * A view binding class for the layout file {@code item_bounty_publish_upload_picture}
 */
public final class ItemBountyPublishUploadPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBountyPublishUploadPictureItemImg;

  @NonNull
  public final TextView tvBountyPublishUploadPictureItemClose;

  /**
   * Stores the views without copying them or checking them for null. The binding stays tied to the
   * view tree it was created from.
   */
  private ItemBountyPublishUploadPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBountyPublishUploadPictureItemImg, @NonNull TextView tvBountyPublishUploadPictureItemClose) {
    this.rootView = rootView;
    this.ivBountyPublishUploadPictureItemImg = ivBountyPublishUploadPictureItemImg;
    this.tvBountyPublishUploadPictureItemClose = tvBountyPublishUploadPictureItemClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyPublishUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyPublishUploadPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.item_bounty_publish_upload_picture, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would call addView on null, so callers must
      // supply a parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBountyPublishUploadPictureBinding bind(@NonNull View rootView) {
    ImageView ivBountyPublishUploadPictureItemImg = rootView.findViewById(R.id.ivBountyPublishUploadPictureItemImg);
    TextView tvBountyPublishUploadPictureItemClose = rootView.findViewById(R.id.tvBountyPublishUploadPictureItemClose);
    // A root that is not a FrameLayout throws ClassCastException. An id missing from the layout
    // leaves the matching field null.
    return new ItemBountyPublishUploadPictureBinding((FrameLayout) rootView, ivBountyPublishUploadPictureItemImg, tvBountyPublishUploadPictureItemClose);
  }
}
