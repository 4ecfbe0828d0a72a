/*
 * Concrete binding for the header card: the static table gives four view ids slots 1 to 4,
 * mapBindings fills a five-slot array with the root CardView in slot 0, and the array constructor
 * casts the slots into the base-class fields. With no variables or observed fields, the binding's
 * only state is a dirty flag that invalidateAll sets to 1 and executeBindings clears to 0 without
 * touching any view.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class YunshiTopMessageItemBindingImpl extends YunshiTopMessageItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiTopUserName, 1);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiTopUserGender, 2);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiTopUserBirthday, 3);
        // Slots must stay below the array size 5 given to mapBindings.
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.vYunShiUserSample, 4);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView rootCardView;

    public YunshiTopMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is root slot 0 plus four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 4 (vYunShiUserSample) becomes userSampleView, and slot 0 is cast to CardView for
     * rootCardView; a cast fails with ClassCastException if a layout view type changes.
     */
    public YunshiTopMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // topUserNameText takes slot 1 (vYunShiTopUserName) and topUserBirthdayText slot 3
        // (vYunShiTopUserBirthday); the gender text is slot 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (oms.mmc.fortunetelling.independent.base.view.shape.HTextView) bindings[4]
        );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Runs last, so the flag is set and a rebind requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
