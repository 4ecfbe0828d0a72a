/*
 * Shows course items in a two-column staggered grid, with data supplied through SchoolViewModel.
 * initConfig sets the layout, turns off automatic loading and installs the grid manager. initView
 * then adds spacing between cells, and the first lazy showing triggers the load. Each CourseModel
 * item is drawn by SchoolItemBinder.
 */
package com.wz.platform.tools.school.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.school.SchoolItemBinder
import com.wz.platform.tools.R
import com.wz.platform.tools.school.bean.CourseModel
import com.wz.platform.tools.school.viewmodel.SchoolViewModel
import app.resource.dpToPxInt
import list.view.FastListConfig
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class SchoolFragment : BaseFastListFragment() {

    /**
     * The viewModels delegate creates this on first access and returns that same instance to the
     * base class on every later call.
     */
    private val viewModel: SchoolViewModel by viewModels()

    override fun createViewModel(): BaseFastViewModel {
        return viewModel
    }

    override fun initView() {
        super.initView()

        // Adds 15 dp gaps for a vertical grid. The span value 2 here has to match the span count
        // given to the layout manager in initConfig, or the gaps would not line up with the
        // columns.
        getFastListView()?.vRecyclerView?.addItemDecoration(
            ItemDecoration(
                dpToPxInt(15), dpToPxInt(15), "grid_vertical_type", 2,
                dpToPxInt(15)
            )
        )

    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.layoutRes = R.layout.school_fragment_school_layout
        //手动调用
        config.autoLoad = false
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        config.layoutManager = gridLayoutManager

    }

    /** Loaded when first shown (the list does not load by itself). */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getFastListView()?.refresh()
    }

    override fun registerItemBinders(adapter: RAdapter) {
        // Items of any other class have no binder registered here.
        adapter.register(CourseModel::class.java, SchoolItemBinder(_mActivity))
    }


}
