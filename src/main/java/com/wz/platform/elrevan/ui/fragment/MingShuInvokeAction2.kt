/*
 * A second callable that does the same: each call runs triggerUnlockFlow on the held fragment.
 */
package com.wz.platform.elrevan.ui.fragment

class MingShuInvokeAction2(private val fragment: ElreVanMingShuFragment) : () -> Unit {
    override fun invoke() {
        fragment.triggerUnlockFlow()
    }
}
