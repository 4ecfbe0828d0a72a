package oms.mmc.fastlist.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import list.view.FastListConfig
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/**
 * A fragment holding one paged list, built like [BaseFastListActivity].
 */
abstract class BaseFastListFragment : BaseFastFragment<ViewBinding>() {
    private var fastListView: FastListView? = null

    abstract fun createViewModel(): BaseFastViewModel

    open fun initConfig(config: FastListConfig) {}

    abstract fun registerItemBinders(adapter: RAdapter)

    fun getFastListView(): FastListView? = fastListView

    /** For a fragment that inflates its own layout: the list is the FastListView in it. */
    fun setupFastListView(root: View) {
        fastListView = findList(root)
    }

    private fun findList(view: View): FastListView? = view as? FastListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }

    override fun createViewBinding(): ViewBinding {
        val view = FastListView(requireContext())
        fastListView = view
        return ViewBinding { view }
    }

    override fun initView() {
        super.initView()
        val view = fastListView ?: return
        val config = FastListConfig(requireContext())
        initConfig(config)
        // The list and its view model come first: a page's card binders are registered by its view
        // model and may need the RecyclerView; the first page arrives after this (asynchronously).
        view.setup(config, createViewModel().also { it.initialize(requireActivity()) })
        registerItemBinders(view.adapter)
        view.vRecyclerView?.layoutManager = config.layoutManager
    }
}
