/*
 * Holds the outcome of an OkHttp call: either a parsed body or the thrown exception, together with
 * the Call and Response. The two factories fill the matching fields through the setters. The code
 * and message getters read from the Response and return -1 or null when no Response is held.
 */
package net.sydalor;

import okhttp3.Call;
import okhttp3.Response;

public final class CallbackResult<T> {

    private T body;
    private Throwable exception;
    private boolean successful;
    private Call call;
    private Response response;

    public static <T> CallbackResult<T> error(boolean successful, Call call, Response response, Throwable exception) {
        CallbackResult<T> callbackResult = new CallbackResult<>();
        callbackResult.setSuccessful(successful);
        callbackResult.setCall(call);
        callbackResult.setResponse(response);
        callbackResult.setException(exception);
        return callbackResult;
    }

    public static <T> CallbackResult<T> success(boolean successful, T body, Call call, Response response) {
        CallbackResult<T> callbackResult = new CallbackResult<>();
        callbackResult.setSuccessful(successful);
        callbackResult.setBody(body);
        callbackResult.setCall(call);
        callbackResult.setResponse(response);
        return callbackResult;
    }

    public T getBody() {
        return body;
    }

    public int getCode() {
        // Yields -1 whenever no Response was stored, for example from an error() result created
        // with a null response.
        return response == null ? -1 : response.code();
    }

    public Throwable getException() {
        return exception;
    }

    public Call getCall() {
        return call;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isSuccessful() {
        // Depends only on the exception field. A success() result therefore always reports true,
        // and an error() result built with a null exception also reports true, whatever flag was
        // passed to the factory.
        return exception == null;
    }

    public String getMessage() {
        return response == null ? null : response.message();
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
