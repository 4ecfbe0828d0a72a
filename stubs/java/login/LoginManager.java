package login;

import android.app.Application;

/**
 * Stand-in for the sign-in SDK's entry (the sign-in service is not rebuilt): it keeps the config
 * and the application it was started with. Sign-in state itself is user.UserSession's.
 */
public class LoginManager {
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
}
