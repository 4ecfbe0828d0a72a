/*
 * Shows a centered XPopup dialog whose confirm button runs the pay callback and then dismisses the
 * dialog. A price passed to setPrice becomes the button's text, either at once or when onCreate
 * finds the view.
 */
package oms.mmc.fortunetelling.independent.base.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fortunetelling.independent.base.R
import app.resource.setOnClickLambda

class QianDetailPayDialog(context: Context, private val clickPayCallback: () -> Unit) :
    CenterPopupView(context) {

    private var confirmView: TextView? = null
    private var price: String? = null

    override fun getImplLayoutId() = R.layout.dialog_qian_detail_pay

    override fun onCreate() {
        super.onCreate()
        confirmView = findViewById(R.id.QianDialog_tvConfirm)
        confirmView?.setOnClickLambda { clickPayCallback.invoke();dismiss() }
        price?.let {
            confirmView?.text = it
        }

    }

    fun showDialog() {
        XPopup.Builder(context).asCustom(this).show()
    }

    /**
     * Null is ignored. The value is also stored because confirmView stays null until onCreate,
     * which applies the stored price then.
     */
    fun setPrice(price: String?) {
        if (price != null) {
            confirmView?.text = price
            this.price = price
        }
    }

}
