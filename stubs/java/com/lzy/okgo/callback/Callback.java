// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central). In this fork results come as net.sydalor.CallbackResult.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.base.Request;

import net.sydalor.CallbackResult;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(CallbackResult<T> response);

    void onCacheSuccess(CallbackResult<T> response);

    void onError(CallbackResult<T> response);

    void onFinish();
}
