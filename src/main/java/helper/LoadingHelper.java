package helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velviria.lib.jieyizhuanqu.R;

import io.reactivex.ObservableTransformer;

/** Loading and load-error views laid over a screen's part (the 解疑 lists and results). */
public class LoadingHelper {
    private final Context context;
    private View screenLoading;

    /** A loading view over [context]'s whole screen (the old 流月 page), shown and taken away by the instance calls. */
    public LoadingHelper(Context context) {
        this.context = context;
    }

    public void showLoading() {
        ViewGroup content = ((android.app.Activity) context).findViewById(android.R.id.content);
        if (screenLoading == null && content != null) {
            screenLoading = showLoading(context, content);
        }
    }

    public void dismissLoading() {
        if (screenLoading != null) {
            hideLoading((ViewGroup) screenLoading.getParent(), screenLoading);
            screenLoading = null;
        }
    }

    public static View showLoading(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.jieyi_loading_view, parent, false);
        parent.addView(view, centered());
        return view;
    }

    public static void hideLoading(ViewGroup parent, View loadingView) {
        if (parent != null && loadingView != null) parent.removeView(loadingView);
    }

    /** The error view, offsetY pixels down, with a retry that calls retry. */
    public static View showError(Context context, ViewGroup parent, int offsetY, View.OnClickListener retry) {
        View view = LayoutInflater.from(context).inflate(R.layout.jieyi_load_error_view, parent, false);
        FrameLayout.LayoutParams params = centered();
        params.topMargin = offsetY;
        view.findViewById(R.id.jieyi_load_error_retry).setOnClickListener(retry);
        parent.addView(view, params);
        return view;
    }

    public static void hideError(ViewGroup parent, View errorView) {
        hideLoading(parent, errorView);
    }

    /** The loading view over the activity's content while an Rx call runs (the old 紫微 library's lists). */
    public static Screen with(Activity activity) {
        return new Screen(activity);
    }

    public static class Screen {
        private final Activity activity;

        Screen(Activity activity) {
            this.activity = activity;
        }

        /** Shown from subscription to the end of the call; type is the loading view's kind, one kind here. */
        public <T> ObservableTransformer<T, T> loadingTransformer(int type) {
            return upstream -> {
                ViewGroup parent = activity.findViewById(android.R.id.content);
                View[] loading = new View[1];
                return upstream.doOnSubscribe(d -> loading[0] = showLoading(activity, parent))
                        .doFinally(() -> hideLoading(parent, loading[0]));
            };
        }
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
