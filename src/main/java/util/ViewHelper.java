package util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** View look-ups and toasts of the older editions' screens. */
public class ViewHelper {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    public static <T extends View> T findViewAndSetClick(View root, int id, View.OnClickListener listener) {
        T view = findView(root, id);
        if (view != null) view.setOnClickListener(listener);
        return view;
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
