/*
 * Concrete binding for the banner item: the static table gives six view ids slots 1 to 6,
 * mapBindings fills a seven-slot array whose slot 0 is the root ConstraintLayout, and the array
 * constructor casts each slot into a base-class field. No variables or observed fields exist, so
 * beyond wiring views the class only keeps a dirty flag that invalidateAll sets to 1 and
 * executeBindings resets to 0.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class YunshiLiunianLiuyueBannerItemBindingImpl extends YunshiLiunianLiuyueBannerItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must stay below the array size 7 given to mapBindings.
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.elrevan_main_mingpan_liunian, 1);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.iv_year_icon, 2);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.elrevan_main_liunian_right_icon, 3);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.elrevan_main_mingpan_liuyue, 4);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.liuyue_current_time_limit, 5);
        sViewsWithIds.put(oms.mmc.fortunetelling.fate.elrevan2014.library.R.id.imageView3, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public YunshiLiunianLiuyueBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is root slot 0 plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public YunshiLiunianLiuyueBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (imageView3) becomes yearIconView and slot 2 (iv_year_icon) becomes
        // liuyueIconView; slot 5 is the time text, slot 3 the right icon, slot 1 the liunian card
        // and slot 4 the liuyue card.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Any nonzero value, including the all-ones initial value, means a rebind is still
            // owed; once executeBindings returns the flag to 0 this reports false.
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
