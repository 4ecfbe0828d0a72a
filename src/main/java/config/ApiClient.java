/*
 * Reads remote-config values from the private "remote_config" SharedPreferences through one shared
 * instance. The several static accessors and the many getter names all lead to the same lookup. A
 * call without a context falls back to the context held by AppContextHolder. The JSON getter, the
 * async getter and the URL joiner are all built on that lookup, and the setters only store fields.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.util.AppContextHolder;

/**
 * The app's remote settings: each key answers the value the config service stored for it
 * (SharedPreferences "remote_config"), or the caller's default.
 */
public class ApiClient {

    private static final String PREFS = "remote_config";
    /**
     * Created eagerly when the class loads, so every accessor returns this same object.
     */
    private static final ApiClient instance = new ApiClient();

    /** Gets a value that may be fetched later. */
    public interface ConfigCallback {
        void onResult(String value);
    }

    private String appId;
    private String channelAppId;
    private boolean debug;
    private boolean cacheEnabled = true;
    private long timeout;

    public static ApiClient getInstance() {
        return instance;
    }

    public static ApiClient instance() {
        return instance;
    }

    public static ApiClient config() {
        return instance;
    }

    public static ApiClient configStore() {
        return instance;
    }

    public static ApiClient getSettings() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // When no context is passed, AppContextHolder must already hold one before the first
        // lookup.
        Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Every lookup without a context ends here, and defaultValue is returned when the key has
     * never been stored.
     */
    public String getKey(String key, String defaultValue) {
        return prefs(null).getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getKey(key, defaultValue);
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public String getValue(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public String getConfig(String key, String defaultValue) {
        return getKey(key, defaultValue);
    }

    /** The value parsed as JSON into type. */
    public <T> T getConfig(String key, String defaultValue, Class<T> type) {
        // If nothing is stored, defaultValue itself is parsed here. If the stored text does not
        // parse, the default is parsed instead, and an exception from that second parse is not
        // caught.
        try {
            return new Gson().fromJson(getKey(key, defaultValue), type);
        } catch (Exception e) {
            return new Gson().fromJson(defaultValue, type);
        }
    }

    public String getConfigValue(String key, String defaultValue) {
        return getKey(key, defaultValue);
    }

    public String getConfigString(String key, String defaultValue) {
        return getKey(key, defaultValue);
    }

    /** Asks for key's newest value: no config service runs in this build, so the stored value stays. */
    public void requestConfig(Context context, String key) {
    }

    /**
     * The callback runs synchronously on the caller's thread, before this method returns.
     */
    public void getKeyAsync(String key, String defaultValue, ConfigCallback callback) {
        callback.onResult(getKey(key, defaultValue));
    }

    /** host (with or without a scheme) joined to path. */
    public String getUrl(String host, String path) {
        String base = host.startsWith("http") ? host : "https://" + host;
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/")) return base + "/" + path;
        return base + path;
    }

    public void setAppId(String appId) { this.appId = appId; }
    public String getAppId() { return appId; }
    public void setChannelAppId(String channelAppId) { this.channelAppId = channelAppId; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public void setCacheEnabled(boolean cacheEnabled) { this.cacheEnabled = cacheEnabled; }
    public void setTimeout(long timeout) { this.timeout = timeout; }
}
