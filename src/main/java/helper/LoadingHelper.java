package helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velviria.lib.jieyizhuanqu.R;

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

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
