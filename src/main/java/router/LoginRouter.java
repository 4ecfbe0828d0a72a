package router;

import android.app.Activity;

import user.UserSession;

/** Opens the sign-in service's screen (a stand-in: it signs nobody in). */
public final class LoginRouter {
    public static final Helper INSTANCE = new Helper();

    private LoginRouter() {
    }

    public static final class Helper {
        /** The sign-in screen's usual way (password or code, as the service offers). */
        public int getDefaultMode() {
            return 0;
        }

        public void openLogin(Activity activity, int mode, boolean clearTop) {
            UserSession.getInstance().getLoginHandler().openLogin(activity);
        }
    }
}
