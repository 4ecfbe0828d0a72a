package app.amulet

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.model.PayParams
import oms.mmc.fu.bean.AmuletDetailUserInfoBean

/**
 * AmuletPayHandler
 */
interface AmuletPayHandler {
    /**
     * 检查是否可以支付
     * @param context Context
     * @param finishActivity 是否关闭当前Activity
     */
    fun canPay(context: Context, finishActivity: Boolean): Boolean

    /**
     * 显示支付弹窗
     * @param context Context
     */
    fun showPayDialog(context: Context)

    /**
     * 绑定用户信息
     * @param userInfo AmuletDetailUserInfoBean?
     */
    fun bindUserInfo(userInfo: AmuletDetailUserInfoBean?)

    /**
     * 开始支付
     * @param activity FragmentActivity
     * @param params PayParams
     * @param amuletPayListener (Int, Intent) -> Unit
     */
    fun startPay(activity: FragmentActivity, params: PayParams, amuletPayListener: (Int, Intent?) -> Unit)
}
