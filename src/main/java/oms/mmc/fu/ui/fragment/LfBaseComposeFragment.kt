/*
 * Gives compose fragments a lazily created loading popup that is reused across showLoading calls.
 */
package oms.mmc.fu.ui.fragment

import oms.mmc.compose.fast.base.BaseComposeFragment
import oms.mmc.fu.ui.dialog.LoadingDialog

abstract class LfBaseComposeFragment : BaseComposeFragment() {
    private var loadingDialog: LoadingDialog? = null

    /**
     * Before the first showLoading this does nothing, since no dialog exists yet.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(_mActivity)
        }
        loadingDialog?.show()
    }
}
