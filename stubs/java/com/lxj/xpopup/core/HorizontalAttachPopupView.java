// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }
}
