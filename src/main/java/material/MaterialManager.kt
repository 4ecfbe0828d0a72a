package material

import android.app.Activity
import calravio.talvavan.com.lib.model.CalraVioEntity
import com.wz.platform.home.controler.ContentJumper

/** Opens what a configured entry (material) points at, through the home's jumps. */
class MaterialManager private constructor() {

    fun openMaterial(activity: Activity, bean: CalraVioEntity.MaterialBean) {
        val action = bean.action ?: return
        ContentJumper.instance.handleAction(activity, action, bean.content, bean.extend_info)
    }

    companion object {
        private val INSTANCE = MaterialManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
