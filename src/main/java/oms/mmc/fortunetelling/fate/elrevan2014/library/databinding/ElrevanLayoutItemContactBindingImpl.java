/*
 * Builds the contact row's binding from an inflated view. mapBindings fills a 20-slot array from
 * the id table, the constructor casts slots 1 to 19 into the base class's views, and everything is
 * then marked dirty. The contact variable is only stored and no view takes a value from it. The
 * dirty flag, set by invalidateAll and cleared by executeBindings, is therefore all the state a
 * rebind touches.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

public class ElrevanLayoutItemContactBindingImpl extends ElrevanLayoutItemContactBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the second constructor: ContactItemExampleTag is
        // slot 1 and ContactItemTvLiuYueYunShi is slot 19.
        sViewsWithIds.put(R.id.ContactItemExampleTag, 1);
        sViewsWithIds.put(R.id.ContactItemIvVip, 2);
        sViewsWithIds.put(R.id.ContactItemTvName, 3);
        sViewsWithIds.put(R.id.ContactItemTvGender, 4);
        sViewsWithIds.put(R.id.ContactItemIvAvatar, 5);
        sViewsWithIds.put(R.id.ContactItemIvGender, 6);
        sViewsWithIds.put(R.id.ContactItemTvSolar, 7);
        sViewsWithIds.put(R.id.ContactItemTvLunar, 8);
        sViewsWithIds.put(R.id.ContactItemTvRemark, 9);
        sViewsWithIds.put(R.id.ContactItemSelectLayout, 10);
        sViewsWithIds.put(R.id.ContactItemTvSelected, 11);
        sViewsWithIds.put(R.id.ContactItemLayoutActions, 12);
        sViewsWithIds.put(R.id.ContactItemTvMingPan, 13);
        sViewsWithIds.put(R.id.ContactItemTvAnalysis, 14);
        sViewsWithIds.put(R.id.ContactItemTvLiuNian, 15);
        sViewsWithIds.put(R.id.ContactItemLayoutBottom, 16);
        sViewsWithIds.put(R.id.ContactItemTvBzPaiPan, 17);
        sViewsWithIds.put(R.id.ContactItemTvBzAnalysis, 18);
        sViewsWithIds.put(R.id.ContactItemTvLiuYueYunShi, 19);
    }

    public ElrevanLayoutItemContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 plus the 19 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ElrevanLayoutItemContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view, where the data binding library looks
        // up a view's binding.
        setRootTag(root);
        // Leaves a rebind pending from the start.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings hold when
            // they write it.
            return mDirtyFlags != 0;
        }
    }

    /** The row's views are filled by its binder; the variable only keeps the person. */
    @Override
    public void setContact(@Nullable ElrevanContact contact) {
        this.mContact = contact;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        // The index is not checked, so any ElrevanContact becomes the contact whatever variable id
        // comes with it. A null fails instanceof, so setVariable with null returns false and the
        // old contact stays.
        if (variable instanceof ElrevanContact) {
            setContact((ElrevanContact) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, since the base was given 0 local fields, so no field
        // change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at construction, and the constructor's invalidateAll replaces them with 1
     * before any rebind runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
