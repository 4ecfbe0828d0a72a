package callback;

import com.lzy.okgo.callback.AbsCallback;

import convert.ClassTypeToken;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Request callback that parses the JSON body into T (the type argument of the subclass, or a
 * Type given to the constructor). The result arrives in onSuccess, a stored answer in
 * onCacheSuccess, a failure (network, HTTP status, parse) in onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Type type;

    public JsonCallback() {
        type = ClassTypeToken.typeArgument(getClass(), JsonCallback.class);
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : ClassTypeToken.parse(body.string(), type);
    }
}
