/*
 * Concrete binding for the today card: the static table gives six ids slots 1 to 6, mapBindings
 * fills a seven-slot array with the root ConstraintLayout in slot 0, and the array constructor
 * casts the slots into the base-class fields. The binding has no variables or observed fields, so
 * its only state is a dirty flag: the constructor's invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0 without changing any view.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class YunshiTodayCardItemBindingImpl extends YunshiTodayCardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must stay below the array size 7 passed to mapBindings.
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiTodayBtn, 1);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiLiuYueBtn, 2);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiLiuNianBtn, 3);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiCardView, 4);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.day_data_container, 5);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.day_data_container2, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public YunshiTodayCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is root slot 0 plus six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The two data layouts come from slots 5 (day_data_container) and 6 (day_data_container2), and
     * todayCardView from slot 4 (vYunShiCardView).
     */
    public YunshiTodayCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // todayBtn takes slot 1 (vYunShiTodayBtn), liuyueBtn slot 2 and liunianBtn slot 3
        // (vYunShiLiuNianBtn); casts throw at creation if a view type changes.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (oms.mmc.fortunetelling.independent.base.view.shape.HTextView) bindings[1]
                , (oms.mmc.fortunetelling.independent.base.view.shape.HTextView) bindings[2]
                , (oms.mmc.fortunetelling.independent.base.view.shape.HTextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 1 is the only flag this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
