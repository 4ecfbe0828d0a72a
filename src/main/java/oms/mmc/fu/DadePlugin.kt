package oms.mmc.fu

import android.content.Context
import app.util.AppContextHolder

/** The amulet module's hold on the app: its context, and the auth headers made ready before an order call. */
class DadePlugin private constructor() {

    fun getContext(): Context = AppContextHolder.getInstance().context

    /** Makes the login token headers current before a call that needs them. */
    fun prepare() {
        DaDeManager.instance.refreshAuthHeaders()
    }

    companion object {
        private val shared by lazy { DadePlugin() }

        @JvmStatic
        fun getInstance(): DadePlugin = shared
    }
}
