/*
 * Hosts a ProfessionalPanTotalFragment in the container and passes the launching intent's extras
 * to it as arguments when they exist.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import com.velviria.elrevan.professionalpanlib.R
import me.yokeyword.fragmentation.SupportActivity

class ProfessionalPanTotalActivity : SupportActivity() {

    private var fragment: ProfessionalPanTotalFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professional_pan_total)

        // 创建Fragment并设置参数
        fragment = ProfessionalPanTotalFragment()

        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                fragment?.arguments = extras
            }
        }

        // 使用loadRootFragment加载Fragment（支持Fragmentation）
        loadRootFragment(R.id.container, fragment!!)
    }
}
