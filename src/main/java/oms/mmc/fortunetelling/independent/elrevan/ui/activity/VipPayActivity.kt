/*
 * Opens the VIP purchase screen, reachable by its route path. initView loads a web fragment for
 * the address configured under "vip_link", defaulting to WebUrls.getVipUrl(), with the VIP title.
 * It then builds a VIPManager configuration for this activity with logging, pay-only and bind-flow
 * flags set, and passes it to startPurchaseIfOrderSet.
 */
package oms.mmc.fortunetelling.independent.elrevan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.base.util.WebJumpHelper
import config.ApiClient
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.databinding.BaseContainerBinding
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.fragment.VipPayFragment
import oms.mmc.fortunetelling.independent.elrevan.util.VIPManager
import oms.mmc.web.PayActivityProvider
import resource.ResourceUtils
import weburls.WebUrls

@Route(path = "/library_elrevan2014/vip")
class VipPayActivity : BaseFastActivity<BaseContainerBinding>() ,
    PayActivityProvider {
    var payFragment: VipPayFragment? = null
    var vipManager : VIPManager? = null
    override fun createViewBinding(): BaseContainerBinding =
        BaseContainerBinding.inflate(layoutInflater)

    override fun getPayActClass(): Class<out Any?> {
        return WzCommonPayActivity::class.java
    }
    override fun initView() {
        val url = ApiClient.getInstance().getString("vip_link", WebUrls.getVipUrl())
        var params = WebJumpHelper.buildWebParams(true)
        params.setUrl(url)
        params.setTitle(ResourceUtils.getString(R.string.vip_title))
        payFragment = VipPayFragment.newInstance(params)
        payFragment?.setTitleBarHidden(false)
        loadRootFragment(R.id.base_container, payFragment!!)
        vipManager = VIPManager()
        var config = vipManager!!.createConfig(this@VipPayActivity)
        // These safe calls skip the flags when createConfig returns null, but the config!! below
        // then throws, so a null config ends initView with an exception.
        config?.sendLog = true
        config?.payOnly = true
        config?.fromBindFlow = true
        vipManager?.startPurchaseIfOrderSet(config!!)
    }

}
