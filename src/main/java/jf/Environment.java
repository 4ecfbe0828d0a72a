package jf;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * What a list row template may use from its list: the loading view.
 */
public class Environment {
    public UiProvider uiProvider = new UiProvider();

    public UiProvider getUiProvider() {
        return uiProvider;
    }

    public static class UiProvider {
        public LoadingView loadingView = new LoadingView();

        public LoadingView getLoadingView() {
            return loadingView;
        }
    }

    /**
     * A loading popup over the activity, one at a time.
     */
    public static class LoadingView {
        public BasePopupView popup;

        public void show(FragmentActivity activity, String message, boolean cancelable) {
            hide();
            popup = new XPopup.Builder(activity).dismissOnBackPressed(cancelable).dismissOnTouchOutside(cancelable)
                    .asLoading(message).show();
        }

        public void hide() {
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
        }
    }
}
