// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A drawer along the left edge, as high as the screen; a tap beside it or Back closes it. */
public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        drawerContentContainer.setClickable(true);
        addView(drawerContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            drawerContentContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawerContentContainer, false));
        }
    }

    @Override
    public View getPopupContentView() {
        return drawerContentContainer;
    }
}
