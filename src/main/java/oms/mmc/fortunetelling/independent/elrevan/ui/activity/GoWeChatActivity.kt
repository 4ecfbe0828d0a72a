/*
 * Shows one embedded web page in the shared container layout, using the address configured under
 * "vip_add_wechat" or the built-in fallback address. If the address lacks "http", initView shows a
 * toast and returns before building the fragment, so nothing is loaded into the container.
 * getPayActClass names WzCommonPayActivity as the class used for payments started from the page.
 */
package oms.mmc.fortunetelling.independent.elrevan.ui.activity

import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.base.util.WebJumpHelper
import config.ApiClient
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.databinding.BaseContainerBinding
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.fragment.GoWechatH5Fragment
import oms.mmc.web.PayActivityProvider
import app.util.ToastUtils

class GoWeChatActivity : BaseFastActivity<BaseContainerBinding>() ,
    PayActivityProvider {
    var wechatFragment: GoWechatH5Fragment? = null
    override fun createViewBinding(): BaseContainerBinding {
        return BaseContainerBinding.inflate(layoutInflater)
    }

    override fun getPayActClass(): Class<out Any> {
        return WzCommonPayActivity::class.java
    }
    override fun initView() {
        val url = ApiClient.getInstance().getString("vip_add_wechat","https://hd.fortune.example/appone/daoliang/ziweidoushugm")
        // Only web links can be shown in the embedded page
        if(!url.contains("http")){
            ToastUtils.showText("不是链接")
            return
        }
        var params = WebJumpHelper.buildWebParams(true)
        params.setUrl(url)
        // The !! on the next lines holds because the fragment is assigned here and nothing clears
        // it in between.
        wechatFragment = GoWechatH5Fragment.newInstance(params)
        wechatFragment?.setTitleBarHidden(false)
        loadRootFragment(R.id.base_container, wechatFragment!!)
    }
}
