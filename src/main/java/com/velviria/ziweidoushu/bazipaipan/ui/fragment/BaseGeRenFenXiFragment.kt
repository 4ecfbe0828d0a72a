/*
 * Shared base for the analysis fragments. It reads the stored contact from UserManager, requests
 * its chart through PaiPanApi, and hands the parsed PaiPanBean to the overridable onPaiPanLoaded
 * hook. In onCreate it builds one PayController and, only when an activity is attached, a
 * payment-type dialog wired to that controller, which getPayTypeDialog exposes.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.fragment

import android.os.Bundle
import android.widget.Toast

import com.talvavan.elrevan.lib.system.pay.dialog.ElreVanPayTypeDialog
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.velviria.ziweidoushu.bazipaipan.bean.PaiPanBean

import net.sydalor.CallbackResult

import user.UserManager

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

import callback.JsonCallback

import callback.PayStateListener

import api.PaiPanApi

import pay.PayController
import pay.VipChecker

open class BaseGeRenFenXiFragment: BaZiBaseFragment() {

    /**
     * Stays null until onCreate runs, and also stays null if no activity was attached then.
     */
    private var payTypeDialog: ElreVanPayTypeDialog? = null
    private var payController: PayController? = null

    fun getPayTypeDialog(): ElreVanPayTypeDialog? {
        return payTypeDialog
    }

    /**
     * 是否有可用的排盘信息
     */
    fun hasValidContact(): Boolean {
        // Whatever the name suggests, the result is VipChecker's isVip check on the stored
        // contact.
        val elrevanContact = UserManager.getInstance().elrevanContact
        return VipChecker.getInstance().isVip(elrevanContact)
    }

    /**
     * 读取用户的排盘信息
     */
    fun getElrevanContact(): ElrevanContact? {
        return UserManager.getInstance().elrevanContact
    }

    /**
     * 加载排盘结果
     */
    fun loadPaiPan() {
        // Without a stored contact no request is made and no callback fires.
        val contacts = UserManager.getInstance().elrevanContact ?: return
        // 性别: female/male
        val gender = if (contacts.getGender() == 1) "male" else "female"
        // The template always yields a String; if getCity returns null, the text sent is "null".
        val city: String = "${ElreVanHomeActivity.getCity()}"
        PaiPanApi.requestPaiPan(
            contacts.getName(),
            contacts.getBirthday(),
            gender,
            city,
            "All",
            object : JsonCallback<PaiPanBean>() {
                override fun onCacheSuccess(response: CallbackResult<PaiPanBean>) {
                    super.onCacheSuccess(response)

                    // Cached responses are routed into onSuccess, so cached and fresh results both
                    // reach onPaiPanLoaded.
                    onSuccess(response)
                }

                // On error only a toast is shown and onPaiPanLoaded is not called.
                override fun onError(response: CallbackResult<PaiPanBean>) {
                    super.onError(response)
                    Toast.makeText(
                        context,
                        "数据获取失败，请稍后重试！",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSuccess(response: CallbackResult<PaiPanBean>?) {
                    // A null response or null body is skipped silently.
                    response?.body?.let {
                        onPaiPanLoaded(it)
                    }
                }
            }
        )
    }

    /**
     * Empty by default; subclasses override it to render the loaded chart.
     */
    open fun onPaiPanLoaded(paipanBean: PaiPanBean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity passed here may be null; the listener's onComplete does nothing.
        payController = PayController(activity, object : PayStateListener {
            override fun onComplete() {
            }
        }, this@BaseGeRenFenXiFragment)
        activity?.let {
            // The controller was just assigned above, so the let block always attaches it.
            payTypeDialog = ElreVanPayTypeDialog(it, "bazi").apply {
                payController?.let { controller -> setElreVanPayController(controller) }
            }
        }
    }

}
