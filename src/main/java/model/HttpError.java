package model;

/** A failed call's code and message. */
public class HttpError {
    public final int code;
    public final String msg;

    public HttpError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
