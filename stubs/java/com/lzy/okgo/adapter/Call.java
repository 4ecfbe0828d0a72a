// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): a request run on the calling thread.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

import net.sydalor.CallbackResult;

public class Call<T> {
    private final Request<T, ?> request;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    /** Blocks; the body is made by the request's converter. */
    public CallbackResult<T> execute() {
        return request.executeSync();
    }
}
