// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): a callback whose result is the answer's text.
package com.lzy.okgo.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
