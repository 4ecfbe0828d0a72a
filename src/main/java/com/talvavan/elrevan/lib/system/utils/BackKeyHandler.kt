package com.talvavan.elrevan.lib.system.utils

import android.app.Activity
import android.view.KeyEvent

/** A screen's own handling of the back key: [onBack] runs instead of the default, which the key then skips. */
class BackKeyHandler(private val activity: Activity, private val onBack: (Int, KeyEvent?) -> Unit) {

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        onBack(keyCode, event)
        return true
    }
}
