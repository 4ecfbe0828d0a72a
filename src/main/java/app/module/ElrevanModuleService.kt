/*
 * Hooks this app module into a router-discovered module service. At attach time it prepares the
 * user session, and at module init it turns on push messaging when analytics keys are present; the
 * other lifecycle and page hooks do nothing.
 */
package app.module

import android.app.Application
import android.content.Context
import android.text.TextUtils
import analytics.Analytics
import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.message.PushAgent
import com.wz.platform.service.modules.AppModuleService
import payment.ModuleListener
import com.velviria.push.core.MMCPushAgent
import app.home.paytabs.PushMessageListener
import user.UserSession

/**
 * ARouter locates this service by this path string.
 */
@Route(path = "/app_elrevan/service")
class ElrevanModuleService : AppModuleService {

    override fun attachApplication(application: Application) {
        // The listener is set before init and register so it is already in place when they run.
        UserSession.getInstance().setCallback(ModuleListener())
        UserSession.getInstance().init(application, false)
        UserSession.getInstance().register(application)
    }

    override fun initAppModule(app: Application) {
        val umengAppKey = Analytics.getUmengAppKey(app)
        val umengAppSecret = Analytics.getUmengAppSecret(app)
        // Push stays off when either the key or the secret is empty; the message secret is passed
        // on without a check.
        if (!TextUtils.isEmpty(umengAppKey) && !TextUtils.isEmpty(umengAppSecret)) {
            PushAgent.setup(app, umengAppKey, Analytics.getUmengMessageSecret(app))
            MMCPushAgent.getInstance().register(app, app.packageName)
            MMCPushAgent.getInstance().setCustomerMsgHandler(PushMessageListener())
        }
    }

    override fun init(context: Context?) {
    }

    override fun preloadModule(context: Context) {
    }

    override fun openPageForResult(context: Context, data: Any?, tab: String) {
    }

    override fun openPage(context: Context, data: Any?, tab: String) {
    }
}
