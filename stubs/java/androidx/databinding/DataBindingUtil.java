// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, an AAR served only by Google Maven): the members the app and its binding classes call.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the binding class of a layout through the app's mapper (PACKAGE.DataBinderMapperImpl, the
 * class the data binding compiler writes, with the mappers it depends on).
 */
public class DataBindingUtil {
    private static List<DataBinderMapper> mappers;

    private static synchronized List<DataBinderMapper> mappers(View view) {
        if (mappers == null) {
            mappers = new ArrayList<>();
            try {
                add((DataBinderMapper) Class.forName(view.getContext().getPackageName() + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance());
            } catch (Exception ignored) {
                // no mapper: no layout has a binding class
            }
        }
        return mappers;
    }

    private static void add(DataBinderMapper mapper) {
        if (mappers.contains(mapper)) return;
        mappers.add(mapper);
        for (DataBinderMapper d : mapper.collectDependencies()) add(d);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        for (DataBinderMapper m : mappers(root)) {
            ViewDataBinding b = m.getDataBinder(null, root, layoutId);
            if (b != null) return (T) b;
        }
        return null;
    }

    /** The binding of root, made from root's layout resource id kept in its tag, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        if (!(tag instanceof String)) return null;
        for (DataBinderMapper m : mappers(root)) {
            int layoutId = m.getLayoutId((String) tag);
            if (layoutId != 0) return bind(root, layoutId);
        }
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (parent != null && attachToParent) parent.addView(root);
        return bind(root, layoutId);
    }

    public static <T extends ViewDataBinding> T getBinding(View view) {
        @SuppressWarnings("unchecked") T b = (T) ViewDataBinding.getBinding(view);
        return b;
    }
}
