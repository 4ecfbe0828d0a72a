package startup

import app.util.AppContextHolder
import oms.mmc.fortunetelling.independent.elrevan.ElreVanRemindReceiverUser

/** The old app's start-up work: the daily 运程 reminder is armed (it posts or re-arms as its settings say). */
class StartupTask : Runnable {
    override fun run() = ElreVanRemindReceiverUser.startRemind(AppContextHolder.getInstance().context)
}
