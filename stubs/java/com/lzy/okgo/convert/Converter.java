// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): turns a raw OkHttp response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
