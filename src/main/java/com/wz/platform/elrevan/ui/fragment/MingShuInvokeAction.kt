/*
 * A callable that starts the held fragment's unlock flow each time it is invoked.
 */
package com.wz.platform.elrevan.ui.fragment

class MingShuInvokeAction(private val fragment: ElreVanMingShuFragment) : () -> Unit {
    override fun invoke() {
        fragment.triggerUnlockFlow()
    }
}
