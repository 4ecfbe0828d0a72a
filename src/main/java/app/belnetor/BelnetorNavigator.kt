/*
 * Starts one of three screens from any Context by building an explicit Intent for each. Only the
 * detail screen receives data.
 */
package app.belnetor

import android.content.Context
import android.content.Intent
import com.wz.platform.belnetor.ui.activity.BelnetorActivity
import com.wz.platform.belnetor.ui.activity.BelnetorDetailActivity
import com.wz.platform.belnetor.ui.activity.ZeRiMainActivity

object BelnetorNavigator {

    fun openBelnetor(context: Context) {
        context.startActivity(Intent(context, BelnetorActivity::class.java))
    }

    fun openZeRiMain(context: Context) {
        context.startActivity(Intent(context, ZeRiMainActivity::class.java))
    }

    /**
     * The detail screen gets the date in milliseconds as a long extra under "ext_data", so it must
     * read it with that key and type.
     */
    fun openDetail(context: Context, dateMillis: Long) {
        context.startActivity(
            Intent(context, BelnetorDetailActivity::class.java)
                .putExtra("ext_data", dateMillis)
        )
    }
}
