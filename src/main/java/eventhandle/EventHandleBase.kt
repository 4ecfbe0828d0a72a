package eventhandle

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import billing.gm.GoogleBillingCallback
import com.talvavan.pay.model.PayParams
import com.velviria.cangbaoge.model.bean.ShengPin
import com.velviria.cangbaoge.model.bean.ShengPinBaseInfo

/**
 * What the treasure shop (CBG) asks of its host app: modules, tasks, pay, goods, VIP, sign-in and
 * web pages. The app sets its handle at start; each call does nothing until the app overrides it.
 */
abstract class EventHandleBase {
    open fun openModule(context: Context?, module: String?, data: String?) {}

    open fun reportFirstTask(context: Context?) {}

    open fun goPay(activity: Activity?, payParams: PayParams?) {}

    open fun handleShengPin(context: Context?, shengPin: ShengPin?, shengPinBaseInfo: ShengPinBaseInfo?) {}

    open fun goVip(context: Context?, extra: String?) {}

    open fun gmPay(
        activity: FragmentActivity?,
        payParams: PayParams?,
        googleBillingCallback: GoogleBillingCallback?,
        onResult: ((Int, Intent?) -> Unit)?
    ) {}

    open fun goLogin(context: Context?) {}

    open fun openUrl(context: Context?, url: String?) {}
}
