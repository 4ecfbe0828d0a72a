/*
 * View lookup and unit conversion helpers. The findView overloads search an Activity or a View for
 * an id and cast the result to the View type the caller assigns it to, returning null for a null
 * container. The findViewWithClick overloads also attach a click listener, skipping a view that
 * was not found. pxToDp and dpToPx scale by screen density and round.
 */
package oms.mmc.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * content: some common operations related to ui
 */

public class UiUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, Integer id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return activity == null ? null : (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewWithClick(Activity activity, Integer id, View.OnClickListener listener) {
        T target = findView(activity, id);
        setClickListener(target, listener);
        return target;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, Integer id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewWithClick(View view, Integer id, View.OnClickListener listener) {
        T target = findView(view, id);
        setClickListener(target, listener);
        return target;
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 75px at density 2.0
        // gives 37.5 + 0.5 = 38dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
