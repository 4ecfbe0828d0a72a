/*
 * Binds the five TextViews of the yaoqian item layout: the title, the content, and the pause, next
 * and more buttons. bind checks them in that order and throws on the first one absent; inflate
 * first attaches the layout to the parent.
 */
package oms.mmc.fortunetelling.independent.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.fortunetelling.independent.base.R;

/** The views of layout_yaoqian_item.xml that its code binds. */
public final class LayoutYaoqianItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView qianTitleText;

  @NonNull
  public final TextView qianContentText;

  @NonNull
  public final TextView pauseButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView moreButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private LayoutYaoqianItemBinding(@NonNull View rootView, @NonNull TextView qianTitleText, @NonNull TextView qianContentText, @NonNull TextView pauseButton, @NonNull TextView nextButton, @NonNull TextView moreButton) {
    this.rootView = rootView;
    this.qianTitleText = qianTitleText;
    this.qianContentText = qianContentText;
    this.pauseButton = pauseButton;
    this.nextButton = nextButton;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The parent given to inflate, or the view passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutYaoqianItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaches to parent rather than returning a new view, so bind searches the parent and getRoot
    // later returns it.
    inflater.inflate(R.layout.layout_yaoqian_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutYaoqianItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error, with id still naming
    // that view.
    missingId: {
      id = R.id.qian_title_text;
      TextView qianTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qianTitleText == null) {
        break missingId;
      }

      id = R.id.qian_content_text;
      TextView qianContentText = ViewBindings.findChildViewById(rootView, id);
      if (qianContentText == null) {
        break missingId;
      }

      id = R.id.pause_button;
      TextView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new LayoutYaoqianItemBinding(rootView, qianTitleText, qianContentText, pauseButton, nextButton, moreButton);
    }
    // For example, when no more_button is found the message ends in id/more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
