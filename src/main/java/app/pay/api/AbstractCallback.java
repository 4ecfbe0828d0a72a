package app.pay.api;

import java.lang.reflect.Type;

import callback.JsonCallback;

/** The pay API's request callback: a JsonCallback, with the body type given or read from the subclass. */
public abstract class AbstractCallback<T> extends JsonCallback<T> {
    public AbstractCallback() {
        super();
    }

    public AbstractCallback(Type type) {
        super(type);
    }
}
