// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, an AAR served only by Google Maven): the members the app and its binding classes call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

/** Base of the generated binding classes: holds the root and runs the bindings on request. */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    /** Layouts included with an id, per view index; kept as the generated code passes them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        executeBindings();
    }

    /** Asks for the bindings to run (here at once, on the calling thread). */
    protected void requestRebind() {
        executeBindings();
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
        // Fields registered before there was an owner are followed from now on.
        for (int i = 0; i < liveFields.size(); i++) {
            int id = liveFields.keyAt(i);
            LiveData<?> field = liveFields.valueAt(i);
            liveFields.put(id, null);
            updateLiveDataRegistration(id, field);
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void unbind() {
    }

    private final android.util.SparseArray<LiveData<?>> liveFields = new android.util.SparseArray<>();
    private final android.util.SparseArray<Observer<Object>> liveObservers = new android.util.SparseArray<>();

    /**
     * Follows [observable] as field [localFieldId] while the lifecycle owner is set: a change that the binding takes
     * (onFieldChange with BR._all) runs the bindings again. Returns whether the field changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<?> old = liveFields.get(localFieldId);
        if (old == observable) return false;
        if (old != null) old.removeObserver(liveObservers.get(localFieldId));
        liveFields.put(localFieldId, observable);
        if (observable != null && lifecycleOwner != null) {
            Observer<Object> observer = value -> {
                if (onFieldChange(localFieldId, observable, 0)) requestRebind();
            };
            liveObservers.put(localFieldId, observer);
            ((LiveData<Object>) observable).observe(lifecycleOwner, observer);
        }
        return true;
    }

    protected void setRootTag(View view) {
        view.setTag(R_TAG_BINDING, this);
    }

    /** The binding set on view's root by setRootTag, or null. */
    static ViewDataBinding getBinding(View view) {
        Object b = view == null ? null : view.getTag(R_TAG_BINDING);
        return b instanceof ViewDataBinding ? (ViewDataBinding) b : null;
    }

    /** A view tag key of the app's own id range, unused by layouts. */
    private static final int R_TAG_BINDING = 0x7f7fffff;

    /**
     * The views of root by binding index: index 0 is root, the others the views whose ids
     * viewsWithIds lists.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) collect(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
        // A view with a binding expression carries the tag "binding_N" (N its index).
        Object tag = view.getTag();
        if (index < 0 && tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        }
        if (index > 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), bindings, viewsWithIds);
        }
    }
}
