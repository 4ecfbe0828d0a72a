package convert;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Converter that parses a JSON body into T with Gson. T is given as a Type, or read from the type
 * argument of a subclass ({@code class X : ClassTypeToken<Bean<Item>>()}).
 */
public class ClassTypeToken<T> implements Converter<T> {

    private static final Gson GSON = new Gson();

    private Type type;

    protected ClassTypeToken() {
        type = typeArgument(getClass(), ClassTypeToken.class);
    }

    public ClassTypeToken(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** The first type argument given to a generic superclass of cls (below stop), or null. */
    public static Type typeArgument(Class<?> cls, Class<?> stop) {
        Class<?> c = cls;
        while (c != null && c != stop && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : parse(body.string(), type);
    }

    /** String and JSONObject/JSONArray are given as they are; any other type goes through Gson. */
    @SuppressWarnings("unchecked")
    public static <T> T parse(String json, Type type) throws Exception {
        if (type == null || type == String.class || type == Object.class) {
            return (T) json;
        }
        if (type == JSONObject.class) {
            return (T) new JSONObject(json);
        }
        if (type == JSONArray.class) {
            return (T) new JSONArray(json);
        }
        return GSON.fromJson(json, type);
    }
}
