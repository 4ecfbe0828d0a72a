// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A popup placed freely: its top-left corner at the Builder's offsetX/offsetY on the screen. */
public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        positionPopupContainer = new FrameLayout(context);
        positionPopupContainer.setClickable(true);
        addView(positionPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            positionPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), positionPopupContainer, false));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (popupInfo == null) return;
        LayoutParams lp = (LayoutParams) positionPopupContainer.getLayoutParams();
        lp.leftMargin = popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
        positionPopupContainer.setLayoutParams(lp);
    }

    @Override
    public View getPopupContentView() {
        return positionPopupContainer;
    }
}
