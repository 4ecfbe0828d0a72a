package callback;

/** Request callback that hands on the body as text. */
public abstract class RequestCallback extends JsonCallback<String> {
    public RequestCallback() {
        super(String.class);
    }
}
