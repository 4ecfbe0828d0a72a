// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows a picture over the whole screen (the list's picture at position); a tap closes it, Save calls save(). */
public class ImageViewerPopupView extends CenterPopupView {
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected int position;
    protected ImageView srcView;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    private boolean showSaveButton = true;
    private boolean infinite;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView(Context context, Object uri, XPopupImageLoader loader) {
        super(context);
        urls.add(uri);
        imageLoader = loader;
    }

    public ImageViewerPopupView setShowSaveButton(boolean show) {
        showSaveButton = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        return setShowSaveButton(show);
    }

    /** The viewer has no page indicator or placeholder here: kept, not drawn. */
    public ImageViewerPopupView isShowIndicator(boolean show) {
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    /**
     * Only stored here; XPopup also uses this view as the start and end of the picture's open and
     * close animation.
     */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    protected int getRealPosition() {
        return infinite && !urls.isEmpty() ? position % urls.size() : position;
    }

    /** Saves the picture shown; the app's subclass does it. */
    protected void save() {
    }

    /**
     * One ImageView for the picture at getRealPosition, with no pager: XPopup lets the user swipe
     * through all urls and calls the src-view listener on each page change, while this stub shows
     * one picture and calls the listener once, here.
     */
    @Override
    protected void addInnerContent() {
        FrameLayout frame = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(v -> dismiss());
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (showSaveButton) {
            TextView saveButton = new TextView(getContext());
            saveButton.setText("保存");
            saveButton.setOnClickListener(v -> save());
            frame.addView(saveButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        centerPopupContainer.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (imageLoader != null && !urls.isEmpty()) imageLoader.loadImage(getRealPosition(), urls.get(getRealPosition()), image);
        if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(this, getRealPosition());
    }
}
