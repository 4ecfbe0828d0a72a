/*
 * Hosts one chart fragment chosen by the panType intent extra and hands all extras to it as
 * arguments, which the fragment reads through its base class.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import com.velviria.elrevan.professionalpanlib.R
import me.yokeyword.fragmentation.SupportActivity

class ProfessionalPanSinglePanActivity : SupportActivity() {

    private var currentFragment: BaseXingPanFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professional_pan_total)

        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            // With no intent or no extras, nothing is loaded and no error is raised.
            if (extras != null) {
                // 读取盘面类型
                val panType = extras.getString("panType") ?: ""
                // Throws both when the key is missing and when it is empty.
                if (panType.isEmpty()) {
                    throw IllegalArgumentException("需要指定盘面类型panType！")
                }

                // Any other non-empty value creates no fragment, so the container stays empty.
                if ("feiXing" == panType) {
                    currentFragment = FeiXingPanFragment()
                } else if ("siHua" == panType) {
                    currentFragment = SiHuaPanFragment()
                } else if ("sanHe" == panType) {
                    currentFragment = SanHePanFragment()
                }

                // 设置参数并加载
                if (currentFragment != null && savedInstanceState == null) {
                    currentFragment!!.arguments = extras
                    loadRootFragment(R.id.container, currentFragment!!)
                }
            }
        }
    }
}
