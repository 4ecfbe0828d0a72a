// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): empty defaults for the callback steps.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.base.Request;

import net.sydalor.CallbackResult;

/**
 * Unlike OkGo's callback, this stub has no upload or download progress steps.
 */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onSuccess(CallbackResult<T> response) {
    }

    @Override
    public void onCacheSuccess(CallbackResult<T> response) {
    }

    @Override
    public void onError(CallbackResult<T> response) {
        if (response != null && response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }
}
