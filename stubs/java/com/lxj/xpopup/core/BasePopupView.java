// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not on Maven Central): the members the app calls.
// A popup is shown in a full-screen, transparent Dialog: a dimmed backdrop (this view) holding the
// popup's own layout; a tap on the backdrop or Back dismisses it when the settings allow.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public Dialog dialog;
    private boolean created;
    private Runnable dismissWithRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    /** The activity the popup shows over (its context's). */
    public android.app.Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof android.app.Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (android.app.Activity) context;
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the popup's layout into this view; done once, before onCreate. */
    protected abstract void addInnerContent();

    /** The view holding the popup's layout. */
    public abstract View getPopupContentView();

    public View getPopupImplView() {
        View c = getPopupContentView();
        return c instanceof ViewGroup && ((ViewGroup) c).getChildCount() > 0 ? ((ViewGroup) c).getChildAt(0) : c;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /** Once, after the layout is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (!created) addInnerContent();
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(0x7F, 0, 0, 0) : Color.TRANSPARENT);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        lendActivityOwners();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window w = dialog.getWindow();
        if (w != null) w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setOnCancelListener(d -> dismiss());
        dialog.show();
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        popupStatus = PopupStatus.Show;
        onShow();
        doAfterShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /** As XPopup does for Compose content: the popup's views take the opening activity's lifecycle, view models and saved state. */
    private void lendActivityOwners() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof androidx.activity.ComponentActivity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof androidx.activity.ComponentActivity) || androidx.lifecycle.ViewTreeLifecycleOwner.get(this) != null) return;
        androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) context;
        androidx.lifecycle.ViewTreeLifecycleOwner.set(this, activity);
        androidx.lifecycle.ViewTreeViewModelStoreOwner.set(this, activity);
        androidx.savedstate.ViewTreeSavedStateRegistryOwner.set(this, activity);
    }

    /** The length of the show and dismiss animations, in ms. */
    public int getAnimationDuration() {
        return 300;
    }

    /** Shows the popup now (a subclass may first load what it shows). */
    public void showNow() {
        show();
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        if (dialog != null) dialog.dismiss();
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        doAfterDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (dismissWithRunnable != null) {
            Runnable r = dismissWithRunnable;
            dismissWithRunnable = null;
            r.run();
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> dismissWith(runnable), delay);
    }

    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    /** Drops the dialog; a later show builds a new one. */
    public void destroy() {
        dialog = null;
    }
}
