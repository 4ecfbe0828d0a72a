/*
 * Routes other modules' calls to home's helpers: archive detail screens, module jumps and content
 * jumps through the shared ContentJumper instance, task triggers through TaskManager, and a
 * month-fortune subscription fragment. It keeps no state of its own, so its methods can be called
 * in any order, and init does nothing.
 */
package app.home

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.service.modules.HomeService
import fortune.ui.MonthFortuneSubscription
import pay.ui.PayRecordView

/** The home module's service ("/home/service"): other modules open home's screens and modules through it. */
@Route(path = "/home/service")
class HomeServiceImpl : HomeService {
    override fun init(context: Context?) {
    }

    override fun launchHome(activity: Context, name: Any) {
        // Only a ContactArchive opens its detail screen; a name of any other type is ignored
        // without notice.
        if (name is ContactArchive) HomeIntentHelper.goArchiveDetail(activity, name)
    }

    override fun navigateHome(context: Context, path: String, target: String, arguments: Any) {
        ContentJumper.instance.openModule(context, path, target, arguments)
    }

    override fun openHomeTab(context: Context, title: String, param: String) {
        ContentJumper.instance.openModule(context, title, param)
    }

    /** A module's first use ("first_*") completes the task of that tag. */
    override fun updateTitle(title: String) {
        TaskManager.getInstance().onTaskTriggered(title)
    }

    override fun jumpByContent(context: Context, content: JumpContentBean) {
        ContentJumper.instance.jumpByContent(context, content)
    }

    /**
     * A new MonthFortuneSubscription is built on each call rather than reused.
     */
    override fun getHomeFragment(): PayRecordView = MonthFortuneSubscription()
}
