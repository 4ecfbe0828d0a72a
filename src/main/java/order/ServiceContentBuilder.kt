package order

import com.google.gson.Gson
import com.talvavan.elrevan.lib.system.bean.ElrevanContactDecorator
import oms.mmc.pay.MMCPayController

/** What an order buys, for the pay service: the person (name, gender, birthday, calendar) and the services, as JSON. */
class ServiceContentBuilder {

    fun build(contact: ElrevanContactDecorator): MMCPayController.ServiceContent =
        MMCPayController.ServiceContent(VERSION, Gson().toJson(contact))

    companion object {
        private const val VERSION = 1
    }
}
