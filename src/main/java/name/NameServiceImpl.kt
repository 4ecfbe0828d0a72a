/*
 * Registers a NameService under a router path; its init receives a Context and does nothing.
 */
package name

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.service.modules.NameService

@Route(path = "/name/service")
class NameServiceImpl : NameService {

    override fun init(context: Context) {
    }
}
