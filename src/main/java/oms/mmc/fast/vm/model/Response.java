package oms.mmc.fast.vm.model;

/**
 * The result of one HTTP call: the parsed body, or the exception that stopped it, with the
 * status code (core) and message of the answer.
 */
public class Response<T> {
    private final T data;
    private final Throwable exception;
    private int core;
    private String msg;

    public Response(T data, Throwable exception) {
        this.data = data;
        this.exception = exception;
    }

    public T getData() { return data; }
    public Throwable getException() { return exception; }
    public int getCore() { return core; }
    public void setCore(int core) { this.core = core; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    /** A body came and nothing failed. */
    public boolean isSuccessful() {
        return exception == null && data != null;
    }
}
