/*
 * Binds the item layout with eleven ids by view only. The static table maps each id to a slot in
 * the array that mapBindings fills, and the constructor casts slots 1 to 11 into the base class's
 * views. No variable reaches any view, so the dirty flag is the whole state: invalidateAll sets it
 * and asks for a rebind, executeBindings only clears it, and hasPendingBindings reports whether it
 * is set.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

public class ElrevanHomeLiuyueItemBindingImpl extends ElrevanHomeLiuyueItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot its view takes in the bindings array, so changing a number here
        // means changing the matching cast in the second constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liuyue_icon_one, 1);
        sViewsWithIds.put(R.id.liuyue_icon_two, 2);
        sViewsWithIds.put(R.id.liuyue_icon_three, 3);
        sViewsWithIds.put(R.id.liuyue_card_one, 4);
        sViewsWithIds.put(R.id.liuyue_text_view, 5);
        sViewsWithIds.put(R.id.liuyue_card_two, 6);
        sViewsWithIds.put(R.id.liuyue_badge_icon, 7);
        sViewsWithIds.put(R.id.liuyue_card_three, 8);
        sViewsWithIds.put(R.id.liuyue_card_four, 9);
        sViewsWithIds.put(R.id.liuyue_card_five, 10);
        sViewsWithIds.put(R.id.liuyue_card_six, 11);
    }

    public ElrevanHomeLiuyueItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 holds the root, and slots 1 to 11 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ElrevanHomeLiuyueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            );
        root.setTag(null);
        // setRootTag records this binding on the root view, where the data binding library looks
        // up a view's binding.
        setRootTag(root);
        // Starts with a rebind pending, so executeBindings runs once before the row is first
        // drawn.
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
    public boolean setVariable(int index, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // There is nothing to apply, so clearing the flag is all a rebind does, and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
