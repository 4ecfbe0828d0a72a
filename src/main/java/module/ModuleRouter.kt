package module

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.repository.dto.model.BCData

/**
 * Hands the old home's entries to the app's content jumper: a tapped banner or floating entry (its content type and
 * content), and a launch intent's module key ("modulename" with its "data").
 */
class ModuleRouter private constructor() {

    fun onBannerClick(activity: Activity?, bcData: BCData) {
        activity ?: return
        ContentJumper.instance.handleAction(activity, bcData.contentType.orEmpty(), bcData.content, bcData.extendStr)
    }

    fun handleIntent(activity: Activity?, intent: Intent?) {
        val module = intent?.getStringExtra("modulename")
        if (activity == null || module.isNullOrEmpty()) return
        ContentJumper.instance.openModule(activity, module, intent.getStringExtra("data"))
    }

    companion object {
        private val instance = ModuleRouter()

        @JvmStatic
        fun getInstance() = instance

        /** The jumper needs nothing set up beyond the app's own start. */
        @JvmStatic
        fun init(context: Context?) {
        }
    }
}
