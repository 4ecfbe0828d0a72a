package com.talvavan.pay.bean;

/**
 * A call's answer: the data, or the error message when there is none.
 */
public class CallbackDataWithErrorMsg<T> {
    private final T data;
    private final String errorMsg;

    public CallbackDataWithErrorMsg(T data, String errorMsg) {
        this.data = data;
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
