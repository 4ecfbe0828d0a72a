package oms.mmc.fastdialog.core

import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PositionPopupView

open class RPositionPopupView<VB : ViewBinding>
    : PositionPopupView()
{

    /**
     * Nothing here assigns it, so a subclass must do so before use.
     */
    protected lateinit var viewBinding: VB

}
