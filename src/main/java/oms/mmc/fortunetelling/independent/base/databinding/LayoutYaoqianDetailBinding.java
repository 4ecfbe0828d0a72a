/*
 * Holds the eight views of the yaoqian detail layout, looked up once by bind so callers reach them
 * as fields. inflate adds the layout to a given parent and binds from that parent, while bind
 * alone serves views already laid out. Either way a missing view fails at once rather than later,
 * when it is used.
 */
package oms.mmc.fortunetelling.independent.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fortunetelling.independent.base.R;

/** The views of layout_yaoqian_detail.xml that its code binds. */
public final class LayoutYaoqianDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView qianIndexText;

  @NonNull
  public final TextView qianContentText;

  @NonNull
  public final FrameLayout playButton;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView mediaLengthText;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView nextButton;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private LayoutYaoqianDetailBinding(@NonNull View rootView, @NonNull TextView qianIndexText, @NonNull TextView qianContentText, @NonNull FrameLayout playButton, @NonNull ImageView playingImage, @NonNull ProgressBar loadingView, @NonNull TextView mediaLengthText, @NonNull TextView tipView, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.qianIndexText = qianIndexText;
    this.qianContentText = qianContentText;
    this.playButton = playButton;
    this.playingImage = playingImage;
    this.loadingView = loadingView;
    this.mediaLengthText = mediaLengthText;
    this.tipView = tipView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the parent that was passed in.
    return rootView;
  }

  @NonNull
  public static LayoutYaoqianDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a parent given, the layout's views are attached to it, and the binding then treats the
    // parent itself as its root.
    inflater.inflate(R.layout.layout_yaoqian_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutYaoqianDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id set to the first view not
    // found, in this order.
    missingId: {
      id = R.id.qian_index_text;
      TextView qianIndexText = ViewBindings.findChildViewById(rootView, id);
      if (qianIndexText == null) {
        break missingId;
      }

      id = R.id.qian_content_text;
      TextView qianContentText = ViewBindings.findChildViewById(rootView, id);
      if (qianContentText == null) {
        break missingId;
      }

      id = R.id.play_button;
      FrameLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playing_image;
      ImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media_length_text;
      TextView mediaLengthText = ViewBindings.findChildViewById(rootView, id);
      if (mediaLengthText == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views.
      return new LayoutYaoqianDetailBinding(rootView, qianIndexText, qianContentText, playButton, playingImage, loadingView, mediaLengthText, tipView, nextButton);
    }
    // Turns the numeric ID into its resource name for the exception message, e.g. a missing
    // play_button is reported as package:id/play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
