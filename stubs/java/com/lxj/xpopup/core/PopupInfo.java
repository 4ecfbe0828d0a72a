// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The settings a Builder gives a popup. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public View atView;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public com.lxj.xpopup.animator.PopupAnimator customAnimator;
}
