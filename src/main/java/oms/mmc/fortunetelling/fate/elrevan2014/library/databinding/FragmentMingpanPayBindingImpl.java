/*
 * Keeps the pay screen's texts and buttons in step with an ElreVanMingPanPayViewModel. Views are
 * collected once into a 23-slot array; LiveData changes arrive through onFieldChange and set bits
 * in mDirtyFlags, and executeBindings later takes and clears those bits, re-reading only the
 * LiveData whose masks match and writing their values to the text views. setViewModel marks the
 * view-model bit, which reaches all four text masks, while invalidateAll's bit also re-attaches
 * the click listeners. Clicks go through onClick, which maps a source id to a view-model call
 * using whatever view model is set at that moment.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.fate.elrevan2014.library.BR;

import oms.mmc.fortunetelling.fate.elrevan2014.library.generated.callback.OnClickListener;

import app.binding.adapters.ImageBindingAdapters;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/**
 * Binds the pay screen to a ElreVanMingPanPayViewModel. Four LiveData strings fill the price and
 * description texts, and four click listeners lead to the purchase actions. mDirtyFlags bits
 * follow the flag mapping at the end of the class.
 */
public class FragmentMingpanPayBindingImpl extends FragmentMingpanPayBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared through this, so mapBindings gets null; the header at slot
     * 12 is instead bound by hand in the constructor with ElrevanMingpanMenuHeaderBinding.bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; only slots 12 to 22 are listed,
        // while slots 0 to 11 are filled from the layout's binding tags, which the constructor
        // clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vUserLayout, 12);
        sViewsWithIds.put(R.id.vTopBarView, 13);
        sViewsWithIds.put(R.id.vMingPanTitle, 14);
        sViewsWithIds.put(R.id.vMingPanLiuNianTitle, 15);
        sViewsWithIds.put(R.id.vVipPayLayoutBg, 16);
        sViewsWithIds.put(R.id.vVipPayTitle, 17);
        sViewsWithIds.put(R.id.vVipPayTip, 18);
        sViewsWithIds.put(R.id.vVipPayTip2, 19);
        sViewsWithIds.put(R.id.vVipPayTip3, 20);
        sViewsWithIds.put(R.id.vVipPayTip4, 21);
        sViewsWithIds.put(R.id.vVipPayTip5, 22);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentMingpanPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 to 22, the highest being vVipPayTip5 at 22; the filled array is
        // then handed to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public FragmentMingpanPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many LiveData slots to observe; it matches localFieldId
        // cases 0 to 3 in onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        // Slot 12 is bound as the header binding only if the layout has that view, otherwise the
        // field gets null.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (oms.mmc.fastlist.view.TopBarView) bindings[13]
                , bindings[12] != null ? ElrevanMingpanMenuHeaderBinding.bind((android.view.View) bindings[12]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags set by the layout are cleared once the views are mapped, and setRootTag
        // then stores this binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.liunianLayout.setTag(null);
        this.liunianButton.setTag(null);
        this.skuDescText.setTag(null);
        this.liunianPriceText.setTag(null);
        this.allButton.setTag(null);
        this.skuDescTextTwo.setTag(null);
        this.allPriceText.setTag(null);
        this.vipButton.setTag(null);
        this.vipPriceText.setTag(null);
        this.skuDescTextThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 4);
        mCallback4 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 1);
        // Sets only the 0x20 bit and schedules a rebind; the all-ones field initializer has
        // already run by this point and is overwritten, so the first executeBindings attaches the
        // click listeners and re-reads all four LiveData, since every text mask includes 0x20.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a click before setViewModel, or after it is set to
        // null, does nothing. Cases 2 and 4 both call purchaseLiunian.
        switch (sourceId) {
            case 1: {
                // _handler != null
                boolean _handlerJavaLangObjectNull = false;
                // _handler
                com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel _handler = mViewModel;


                _handlerJavaLangObjectNull = (_handler != null);
                if (_handlerJavaLangObjectNull) {



                    _handler.purchaseAll();
                }
                break;
            }
            case 2: {
                // _handler != null
                boolean _handlerJavaLangObjectNull = false;
                // _handler
                com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel _handler = mViewModel;


                _handlerJavaLangObjectNull = (_handler != null);
                if (_handlerJavaLangObjectNull) {



                    _handler.purchaseLiunian();
                }
                break;
            }
            case 3: {
                // _handler != null
                boolean _handlerJavaLangObjectNull = false;
                // _handler
                com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel _handler = mViewModel;


                _handlerJavaLangObjectNull = (_handler != null);
                if (_handlerJavaLangObjectNull) {



                    _handler.openVipPay();
                }
                break;
            }
            case 4: {
                // _handler != null
                boolean _handlerJavaLangObjectNull = false;
                // _handler
                com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel _handler = mViewModel;


                _handlerJavaLangObjectNull = (_handler != null);
                if (_handlerJavaLangObjectNull) {



                    _handler.purchaseLiunian();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, read under the same lock the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is part of every text mask (0x31, 0x32, 0x34, 0x38), so swapping the view
            // model re-reads all four LiveData and moves their observers to the new instances; it
            // is not 0x20, so click listeners are not rebound, and they read mViewModel when
            // clicked anyway.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any pending bits it drops are still covered, because 0x20
            // falls inside every mask and the next pass redoes everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 vipPrice, 1 allPrice, 2
        // skuDesc, 3 liunianPrice, and each handler sets bit 1 << slot. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelVipPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelAllPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSkuDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelLiunianPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModelVipPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipPrice, int fieldId) {
        // Only BR._all marks this field dirty. Any other fieldId returns false and leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAllPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAllPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSkuDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSkuDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLiunianPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiunianPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a change arriving during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVipPrice = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVipPriceGetValue = null;
        java.lang.String viewModelAllPriceGetValue = null;
        java.lang.String viewModelSkuDescGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAllPrice = null;
        com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel viewModel = mViewModel;
        java.lang.String viewModelLiunianPriceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSkuDesc = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLiunianPrice = null;

        // 0x3f covers all six flag bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x34 is skuDesc (0x4) plus viewModel (0x10) plus invalidate-all (0x20); the three
            // blocks below follow the same pattern with their own bit, 0x8, 0x2 and 0x1.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.skuDesc
                    viewModelSkuDesc = viewModel.getSkuDesc();
                }
                // Registration runs even when the LiveData is null, which drops the slot-2
                // observer left from an earlier view model; with a null view model the value stays
                // null and the three description texts are set to null.
                updateLiveDataRegistration(2, viewModelSkuDesc);


                if (viewModelSkuDesc != null) {
                    // read viewModel.skuDesc.getValue()
                    viewModelSkuDescGetValue = viewModelSkuDesc.getValue();
                }
            }
            // Example: a liunianPrice change sets 0x8; 0x8 & 0x38 is nonzero while 0x8 & 0x34,
            // 0x32 and 0x31 are all zero, so only this block runs and only liunianPriceText is
            // rewritten.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liunianPrice
                    viewModelLiunianPrice = viewModel.getLiunianPrice();
                }
                updateLiveDataRegistration(3, viewModelLiunianPrice);


                if (viewModelLiunianPrice != null) {
                    // read viewModel.liunianPrice.getValue()
                    viewModelLiunianPriceGetValue = viewModelLiunianPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.allPrice
                    viewModelAllPrice = viewModel.getAllPrice();
                }
                updateLiveDataRegistration(1, viewModelAllPrice);


                if (viewModelAllPrice != null) {
                    // read viewModel.allPrice.getValue()
                    viewModelAllPriceGetValue = viewModelAllPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipPrice
                    viewModelVipPrice = viewModel.getVipPrice();
                }
                updateLiveDataRegistration(0, viewModelVipPrice);


                if (viewModelVipPrice != null) {
                    // read viewModel.vipPrice.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVipPriceGetValue = viewModelVipPrice.getValue();
                }
            }
        }
        // Listeners are attached through bindDebouncedClick only on the invalidate-all bit, that
        // is after construction or an explicit invalidateAll call.
        if ((dirtyFlags & 0x20L) != 0) {

            ImageBindingAdapters.bindDebouncedClick(this.liunianLayout, mCallback3);
            ImageBindingAdapters.bindDebouncedClick(this.liunianButton, mCallback4);
            ImageBindingAdapters.bindDebouncedClick(this.allButton, mCallback2);
            ImageBindingAdapters.bindDebouncedClick(this.vipButton, mCallback1);
        }
        // The single skuDesc value is written to all three description texts.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuDescText, viewModelSkuDescGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuDescTextTwo, viewModelSkuDescGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuDescTextThree, viewModelSkuDescGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liunianPriceText, viewModelLiunianPriceGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allPriceText, viewModelAllPriceGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipPriceText, androidxDatabindingViewDataBindingSafeUnboxViewModelVipPriceGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vipPrice
        flag 1 (0x2L): viewModel.allPrice
        flag 2 (0x4L): viewModel.skuDesc
        flag 3 (0x8L): viewModel.liunianPrice
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
