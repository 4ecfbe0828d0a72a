/*
 * Position popup declaring a lateinit view binding it never assigns, leaving that to subclasses.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PositionPopupView

open class RPositionPopupView<VB : ViewBinding>(context: Context)
    : PositionPopupView(context)
{

    protected lateinit var viewBinding: VB

}
