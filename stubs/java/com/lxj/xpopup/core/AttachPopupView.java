// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/** A popup next to the view given by atView: below it, or above it for PopupPosition.Top. */
public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            attachPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View at = popupInfo == null ? null : popupInfo.atView;
        if (at == null) return;
        int[] loc = new int[2];
        at.getLocationOnScreen(loc);
        LayoutParams lp = (LayoutParams) attachPopupContainer.getLayoutParams();
        lp.leftMargin = loc[0] + popupInfo.offsetX;
        // Only an explicit Top places it above the anchor; XPopup also moves it above when there
        // is too little room below, which this stub never does.
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.bottomMargin = getResources().getDisplayMetrics().heightPixels - loc[1] + popupInfo.offsetY;
        } else {
            lp.topMargin = loc[1] + at.getHeight() + popupInfo.offsetY;
        }
        attachPopupContainer.setLayoutParams(lp);
    }

    @Override
    public View getPopupContentView() {
        return attachPopupContainer;
    }
}
