package oms.mmc.compose.fast.base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import me.yokeyword.fragmentation.SupportActivity

/**
 * An activity drawn by Compose: onCreate runs initView, shows [Content], then runs initData.
 */
abstract class BaseComposeActivity : SupportActivity() {

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setContent { Content() }
        initData()
    }

    open fun initView() {}

    open fun initData() {}
}
