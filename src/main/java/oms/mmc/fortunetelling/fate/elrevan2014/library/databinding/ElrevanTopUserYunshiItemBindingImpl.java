/*
 * Concrete binding for the same layout. A static table maps ten view ids to slots 1 to 10,
 * mapBindings fills an 11-slot array from the inflated root, and the constructor casts each slot
 * into the base fields, with slot 0 as the root ConstraintLayout. Nothing observable is bound, so
 * the dirty-flag cycle only sets and clears mDirtyFlags.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

public class ElrevanTopUserYunshiItemBindingImpl extends ElrevanTopUserYunshiItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array; for example R.id.iv_arrow maps to 10, which
        // the constructor casts to the ImageView passed as arrowIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vUserTopCardView, 1);
        sViewsWithIds.put(R.id.elrevan_main_user_liuri, 2);
        sViewsWithIds.put(R.id.elrevan_plug_mai_head, 3);
        sViewsWithIds.put(R.id.main_yuncheng_layout, 4);
        sViewsWithIds.put(R.id.main_yuncheng_text, 5);
        sViewsWithIds.put(R.id.vYunShiPercentageLayout, 6);
        sViewsWithIds.put(R.id.main_yuncheng_text2, 7);
        sViewsWithIds.put(R.id.elrevan_main_add_person, 8);
        sViewsWithIds.put(R.id.elrevan_main_pay_record, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ElrevanTopUserYunshiItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus ten id slots. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ElrevanTopUserYunshiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observed fields. Arguments follow the base constructor's
        // order rather than slot order, so slot 10 comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (oms.mmc.fortunetelling.independent.elrevan.view.CircleImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then marks it dirty and
        // requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 keeps hasPendingBindings true until executeBindings resets
                // the flags to 0.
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
    public boolean setVariable(int index, @Nullable Object variable) {
        // Returns true for any index while storing nothing.
        return true;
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
