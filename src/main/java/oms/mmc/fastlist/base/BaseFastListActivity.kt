package oms.mmc.fastlist.base

import androidx.viewbinding.ViewBinding
import list.view.FastListConfig
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * A screen holding one paged list: in initView it asks [initConfig] for the settings,
 * [registerItemBinders] for the rows' binders and [createViewModel] for the pages' source.
 */
abstract class BaseFastListActivity : BaseFastActivity<ViewBinding>() {
    private var fastListView: FastListView? = null

    abstract fun createViewModel(): BaseFastViewModel

    open fun initConfig(config: FastListConfig) {}

    abstract fun registerItemBinders(adapter: RAdapter)

    fun getFastListView(): FastListView? = fastListView

    override fun createViewBinding(): ViewBinding {
        val view = FastListView(this)
        fastListView = view
        return ViewBinding { view }
    }

    override fun initView() {
        super.initView()
        val view = fastListView ?: return
        val config = FastListConfig(this)
        initConfig(config)
        registerItemBinders(view.adapter)
        view.setup(config, createViewModel())
    }
}
