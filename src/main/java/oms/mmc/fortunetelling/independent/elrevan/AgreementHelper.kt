package oms.mmc.fortunetelling.independent.elrevan

import android.app.Activity
import android.content.Context
import com.wz.platform.home.ui.dialog.PrivacyContentDialog
import com.wz.platform.home.util.AppSettings

/** The privacy agreement, as the app's own splash asks it: agreeing is kept, refusing closes the screen. */
object AgreementHelper {
    @JvmStatic
    fun hasAgreed(context: Context): Boolean = AppSettings.getInstance().isAgreePrivacy

    @JvmStatic
    fun showAgreement(activity: Activity) {
        PrivacyContentDialog(activity) { agreed ->
            if (agreed) AppSettings.getInstance().isAgreePrivacy = true else activity.finish()
        }.show()
    }
}
