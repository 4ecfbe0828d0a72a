package user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velviria.talvavan.login.http.AuthApi;
import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.velviria.talvavan.login.http.TalvavanUserParser;

import callback.RequestCallback;
import login.LoginActivity;
import net.sydalor.CallbackResult;

import org.json.JSONObject;

/**
 * The signed-in account: user id, tokens and profile, kept in SharedPreferences across starts.
 * The sign-in screens belong to the sign-in service, which is not rebuilt: goLogin (and login,
 * openLogin ...) opens its stand-in's page (login.LoginActivity); openCustomerService only logs.
 */
public class UserSession {

    private static final String TAG = "UserSession";
    private static final String PREFS = "user_session";

    public static final UserSession instance = new UserSession();

    /** Told whether a token refresh worked. */
    public interface TokenRefreshListener {
        void onResult(boolean success);
    }

    /** Told when the account signs in (true) or out (false). */
    public interface SessionCallback {
        void onLoginStateChanged(boolean login);
    }

    /** The sign-in service's entry points. */
    public static class LoginHandler {
        public void goLogin(Context context) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public void login(Context context) {
            goLogin(context);
        }

        public void openLogin(Context context) {
            goLogin(context);
        }

        public void navigateToLogin(Context context) {
            goLogin(context);
        }

        public void logout(Context context) {
            instance.clear();
        }

        /** The signed-in user's page (the sign-in service's, not rebuilt); signed out, the sign-in page. */
        public void openUserCenter(Context context, boolean clearTop) {
            if (instance.isLogin()) Log.i(TAG, "user center requested (stand-in)");
            else goLogin(context);
        }

        /** The same without clearing the task. */
        public void openUserCenter(Context context) {
            openUserCenter(context, false);
        }

        public void openCustomerService(Context context) {
            Log.i(TAG, "customer service requested (stand-in)");
        }

        public void contactService(Context context) {
            openCustomerService(context);
        }

        public String getWorkInfo(Context context) {
            return "";
        }

        /** Fetches the signed-in user's info again and stores it; signed out, nothing is asked. */
        public void refreshUserInfo(Context context, boolean showLoading) {
            if (context == null || !instance.isLogin()) return;
            AuthApi.getUserInfo(context, instance.getToken(), new RequestCallback() {
                @Override
                public void onSuccess(CallbackResult<String> response) {
                    try {
                        String data = new JSONObject(response.getBody()).getString("data");
                        instance.saveUserSession(context, data, TalvavanUserParser.parseUserInfo(data));
                    } catch (Exception e) {
                        Log.w(TAG, "user info answer not read", e);
                    }
                }
            });
        }
    }

    private final LoginHandler handler = new LoginHandler();
    public final LoginHandler account = handler;
    public final LoginHandler accountService = handler;
    public final LoginHandler loginNavigator = handler;

    private Context context;
    private SessionCallback callback;
    private String userId;
    private String token;
    private String refreshToken;
    private long expireTime;
    private TalvavanUserInFo userInfo;

    public static UserSession getInstance() {
        return instance;
    }

    public void setCallback(SessionCallback callback) {
        this.callback = callback;
    }

    public SessionCallback getCallback() {
        return callback;
    }

    public void init(Application application) {
        init(application, false);
    }

    public void init(Application application, boolean debug) {
        register(application);
    }

    /** Loads the saved session. */
    public void register(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences sp = prefs();
        userId = sp.getString("user_id", null);
        token = sp.getString("token", null);
        refreshToken = sp.getString("refresh_token", null);
        expireTime = sp.getLong("expire_time", 0);
        String info = sp.getString("user_info", null);
        userInfo = info == null ? null : new Gson().fromJson(info, TalvavanUserInFo.class);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores a sign-in: data is the server's session JSON (access_token, refresh_token,
     * expires_in seconds, user_id); a field it lacks keeps its old value.
     */
    public void saveUserSession(Context context, String data, TalvavanUserInFo info) {
        if (this.context == null) this.context = context.getApplicationContext();
        JSONObject json;
        try {
            json = new JSONObject(data == null ? "{}" : data);
        } catch (Exception e) {
            json = new JSONObject();
        }
        token = json.optString("access_token", token);
        refreshToken = json.optString("refresh_token", refreshToken);
        long expiresIn = json.optLong("expires_in", 0);
        if (expiresIn > 0) expireTime = System.currentTimeMillis() + expiresIn * 1000;
        userInfo = info;
        String id = info != null && !TextUtils.isEmpty(info.getUserId()) ? info.getUserId() : json.optString("user_id", userId);
        userId = TextUtils.isEmpty(id) ? userId : id;
        prefs().edit().putString("user_id", userId).putString("token", token).putString("refresh_token", refreshToken)
                .putLong("expire_time", expireTime)
                .putString("user_info", info == null ? null : new Gson().toJson(info)).apply();
        if (callback != null) callback.onLoginStateChanged(isLogin());
    }

    /**
     * Asks the auth server for a new access token with the refresh token; a new session in the
     * answer's "data" is stored. The listener hears whether that worked.
     */
    public void refreshToken(Context context, TokenRefreshListener listener) {
        AuthApi.refreshToken(context, token, refreshToken, new RequestCallback() {
            @Override
            public void onSuccess(CallbackResult<String> response) {
                boolean refreshed = false;
                try {
                    JSONObject data = new JSONObject(response.getBody()).optJSONObject("data");
                    if (data != null && !TextUtils.isEmpty(data.optString("access_token"))) {
                        saveUserSession(context, data.toString(), userInfo);
                        refreshed = true;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "token refresh answer not read", e);
                }
                listener.onResult(refreshed);
            }

            @Override
            public void onError(CallbackResult<String> response) {
                listener.onResult(false);
            }
        });
    }

    /** Signs out: the saved session is removed. */
    public void clear() {
        userId = null;
        token = null;
        refreshToken = null;
        expireTime = 0;
        userInfo = null;
        if (context != null) prefs().edit().clear().apply();
        if (callback != null) callback.onLoginStateChanged(false);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isVip() {
        return isLogin() && userInfo != null && userInfo.isVip();
    }

    public String getUserId() {
        return userId;
    }

    /** The user id, or "" when signed out. */
    public String getUserIdText() {
        return userId == null ? "" : userId;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return token;
    }

    public String getUserToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** A token whose expiry is known and not passed. */
    public boolean isTokenValid() {
        return !TextUtils.isEmpty(token) && (expireTime == 0 || System.currentTimeMillis() < expireTime);
    }

    /** Signed in and the token's known expiry has passed. */
    public boolean needRefreshToken() {
        return isLogin() && expireTime > 0 && System.currentTimeMillis() >= expireTime;
    }

    /** The region ads are chosen for: the device's country code. */
    public String getLocationCode() {
        return java.util.Locale.getDefault().getCountry();
    }

    public TalvavanUserInFo getUserInfo() {
        return userInfo;
    }

    public TalvavanUserInFo getUserInFo() {
        return userInfo;
    }

    public LoginHandler getLoginHandler() {
        return handler;
    }

    public LoginHandler getLoginHelper() {
        return handler;
    }

    public LoginHandler getNavigator() {
        return handler;
    }

    public LoginHandler getServiceHandler() {
        return handler;
    }

    public LoginHandler getHandler() {
        return handler;
    }
}
