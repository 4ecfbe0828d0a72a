package login;

import android.app.Application;
import android.content.Context;

import com.velviria.talvavan.login.http.TalvavanUserInFo;

import user.UserSession;

/**
 * Stand-in for the sign-in SDK's entry (the sign-in service is not rebuilt): it keeps the config
 * and the application it was started with. Sign-in state itself is user.UserSession's.
 */
public class LoginManager {
    /** Hears whether someone is signed in. */
    public interface LoginStateListener {
        void onLoginState(boolean login);
    }

    private static final LoginManager INSTANCE = new LoginManager();
    private LoginConfig config;
    private Application application;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(LoginConfig config) {
        this.config = config;
    }

    public void init(Application application) {
        this.application = application;
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public String getToken() {
        return UserSession.getInstance().getToken();
    }

    public TalvavanUserInFo getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    /** Tells [listener] the sign-in state (this stand-in signs nobody in; a session saved earlier counts). */
    public void checkLogin(Context context, LoginStateListener listener) {
        listener.onLoginState(isLogin());
    }
}
