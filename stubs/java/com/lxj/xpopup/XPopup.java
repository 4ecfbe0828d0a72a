// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    /** Collects the settings, then hands them to a popup. */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }
        public Builder dismissOnTouchOutside(Boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }
        public Builder hasShadowBg(Boolean value) { popupInfo.hasShadowBg = value; return this; }
        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }
        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }
        public Builder maxWidth(int value) { popupInfo.maxWidth = value; return this; }
        public Builder maxHeight(int value) { popupInfo.maxHeight = value; return this; }
        public Builder popupWidth(int value) { popupInfo.popupWidth = value; return this; }
        public Builder popupHeight(int value) { popupInfo.popupHeight = value; return this; }
        public Builder offsetX(int value) { popupInfo.offsetX = value; return this; }
        public Builder offsetY(int value) { popupInfo.offsetY = value; return this; }
        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }
        public Builder customAnimator(com.lxj.xpopup.animator.PopupAnimator animator) { popupInfo.customAnimator = animator; return this; }
        /**
         * The argument is ignored in this stub, whereas XPopup keeps it in the popup's settings
         * and uses it to shade the status bar.
         */
        public Builder hasStatusBarShadow(boolean value) { return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** The popup, with this builder's settings. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** The picture shown from srcView, loaded by loader. */
        public com.lxj.xpopup.core.ImageViewerPopupView asImageViewer(android.widget.ImageView srcView, Object uri, com.lxj.xpopup.interfaces.XPopupImageLoader loader) {
            // srcView is not used in this stub, so the picture does not grow out of the tapped
            // view as it does in XPopup's image viewer.
            com.lxj.xpopup.core.ImageViewerPopupView view = new com.lxj.xpopup.core.ImageViewerPopupView(context, uri, loader);
            view.popupInfo = popupInfo;
            return view;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context, 0);
            popup.setTitle(title);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false, 0);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content, null);
            if (cancelText != null) popup.setCancelText(cancelText);
            if (confirmText != null) popup.setConfirmText(confirmText);
            popup.setListener(confirmListener, cancelListener);
            if (isHideCancel) popup.hideCancelBtn();
            popup.popupInfo = popupInfo;
            return popup;
        }
    }
}
