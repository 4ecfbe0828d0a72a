package payment

import com.wz.platform.home.util.HttpHeaderHelper
import user.UserSession

/**
 * The app module's sign-in listener: after a sign-in or sign-out the requests carry the new
 * token, or none.
 */
class ModuleListener : UserSession.SessionCallback {
    override fun onLoginStateChanged(login: Boolean) {
        HttpHeaderHelper.updateTokenHeaders()
    }
}
