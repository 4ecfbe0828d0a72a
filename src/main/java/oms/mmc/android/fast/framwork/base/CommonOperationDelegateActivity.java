/*
 * Activity base that keeps a single ExtraDelegate, built lazily from the launching intent's
 * extras. It forwards later extras to that delegate from setExtras and from each intent delivered
 * to onNewIntent.
 */
package oms.mmc.android.fast.framwork.base;

import android.content.Intent;
import android.os.Bundle;

import delegate.DelegateFactory;
import delegate.ExtraDelegate;
import delegate.ExtrasSetter;
import delegate.ExtrasListener;

import oms.mmc.lifecycle.dispatch.base.LifecycleActivity;

public abstract class CommonOperationDelegateActivity extends LifecycleActivity
        implements ExtraDelegate,
        ExtrasListener,
        ExtrasSetter {

    /**
     * Null until ensureDelegate first runs; being public, outside code can also assign it.
     */
    public ExtraDelegate delegate;

    public void ensureDelegate() {
        if (delegate == null) {
            // Always built from the original getIntent() extras, even when the first call comes
            // from a later intent.
            delegate = DelegateFactory.create(getIntent().getExtras());
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        applyIntent(newIntent);
    }

    public void applyIntent(Intent intent) {
        if (delegate == null) {
            ensureDelegate();
        }
        // The new intent's extras go through the existing delegate rather than rebuilding it.
        delegate.setExtras(intent.getExtras());
    }

    @Override
    public void setExtras(Bundle extras) {
        ensureDelegate();
        delegate.setExtras(extras);
    }

}
