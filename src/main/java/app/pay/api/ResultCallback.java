package app.pay.api;

/** Receives the pay API's result, or null when the call failed. */
public interface ResultCallback<T> {
    void onResult(T data);
}
