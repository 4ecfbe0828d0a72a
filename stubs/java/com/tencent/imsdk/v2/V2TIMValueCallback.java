// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): the outcome of a call that returns a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
