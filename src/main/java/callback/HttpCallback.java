package callback;

import model.HttpError;

/** Told of a call's answer: its body, or the error when the call failed; then that the call is over. */
public abstract class HttpCallback<T> {
    public void onError(HttpError error) {
    }

    public void onSuccess(T response) {
    }

    /** After the answer or the error. */
    public void onFinish() {
    }
}
