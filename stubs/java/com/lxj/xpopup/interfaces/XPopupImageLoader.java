// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads a picture of the image viewer into its view. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
