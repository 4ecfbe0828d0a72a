// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Shows one picture over the whole screen; a tap closes it. */
public class ImageViewerPopupView extends CenterPopupView {
    private final Object uri;
    private final XPopupImageLoader loader;
    private boolean showSaveButton = true;

    public ImageViewerPopupView(Context context, Object uri, XPopupImageLoader loader) {
        super(context);
        this.uri = uri;
        this.loader = loader;
    }

    public ImageViewerPopupView setShowSaveButton(boolean show) {
        showSaveButton = show;
        return this;
    }

    @Override
    protected void addInnerContent() {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(v -> dismiss());
        centerPopupContainer.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (loader != null) loader.loadImage(0, uri, image);
    }
}
