/*
 * Fragment counterpart of the activity delegate base: a single ExtraDelegate is built lazily from
 * the fragment arguments, and setExtras forwards extras to it.
 */
package oms.mmc.android.fast.framwork.base;

import android.os.Bundle;
import android.view.View;

import delegate.DelegateFactory;
import delegate.ExtraDelegate;
import delegate.ExtrasSetter;
import delegate.ExtrasListener;

import oms.mmc.android.fast.framwork.lazy.ExtendLazyFragment;

public abstract class CommonOperationDelegateFragment extends ExtendLazyFragment
        implements ExtraDelegate,
        ExtrasListener,
        ExtrasSetter {

    public ExtraDelegate delegate;

    @Override
    public View getContentRoot() {
        // getViewDelegate() must return non-null here.
        return getViewDelegate().getContentRoot();
    }

    @Override
    public void setExtras(Bundle extras) {
        ensureDelegate();
        delegate.setExtras(extras);
    }

    public void ensureDelegate() {
        if (delegate == null) {
            // Uses whatever arguments are present at the first call; later argument changes do not
            // rebuild the delegate.
            delegate = DelegateFactory.create(getArguments());
        }
    }


}
