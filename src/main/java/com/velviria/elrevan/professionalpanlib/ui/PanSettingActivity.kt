package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import com.velviria.elrevan.professionalpanlib.R
import me.yokeyword.fragmentation.SupportActivity

/** The professional chart's settings screen; it answers RESULT_OK when a setting changed (PanSettingFragment). */
class PanSettingActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professional_pan_total)
        loadRootFragment(R.id.container, PanSettingFragment())
    }
}
