// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): parameters go into the URL.
package com.lzy.okgo.request.base;

@SuppressWarnings("rawtypes")
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {
    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        url = urlWithParams(baseUrl, params.urlParamsMap);
        return requestBuilder(url).method(getMethod().name(), null).build();
    }
}
