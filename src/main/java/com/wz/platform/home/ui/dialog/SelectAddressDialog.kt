/*
 * Shows a bottom sheet that wraps an address picker with the street level turned off. It reports
 * the result through closeCallback on both of its exit paths and then dismisses itself. The close
 * icon passes false with every address part null. Finishing the picker passes true with the parts
 * the picker supplies.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.BottomPopupView
import com.wz.platform.base.view.AddressSelectView
import com.wz.platform.home.R

class SelectAddressDialog(
    context: Context,
    private val closeCallback: ((
        dismissOk: Boolean,
        province: String?,
        city: String?,
        district: String?,
        street: String?
    ) -> Unit)
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_goods_select_address
    }

    override fun onCreate() {
        super.onCreate()

        // Both views come from the layout named in getImplLayoutId, so they can only be looked up
        // after super.onCreate has run.
        val ivClose = findViewById<ImageView>(R.id.SelectAddressDialog_ivClose)
        val selectAddressView = findViewById<AddressSelectView>(R.id.SelectAddressDialog_selectView)

        ivClose.setOnClickListener {
            // The cancel path reports dismissOk as false and no address parts.
            closeCallback.invoke(false, null, null, null, null)
            dismiss()
        }

        selectAddressView.setNeedStreet(false)
        // The selection is reported before dismiss() is called.
        selectAddressView.setMSelectFinishCallback { province, city, district, street ->
            closeCallback.invoke(true, province, city, district, street)
            dismiss()
        }
    }
}
