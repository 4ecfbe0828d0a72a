/*
 * Base for course pages that share one CourseDetailViewModel. initView passes the launching intent
 * to the view model. initData then loads the data when viewModel.index is set, and picks the
 * author at that index. A status view moves from loading to empty or content. Subclasses fill
 * their own views in onAuthorLoaded. onNewIntent repeats the intent handling and the load.
 */
package com.wz.platform.tools.school.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.wz.platform.tools.R
import com.wz.platform.tools.school.bean.AuthorModel
import com.wz.platform.tools.school.bean.TotalSchoolModel
import com.wz.platform.tools.school.viewmodel.CourseDetailViewModel
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fastlist.view.StatusView
import oms.mmc.fastlist.view.TopBarView

abstract class BaseCoursePageActivity<T : ViewBinding> : BaseFastActivity<T>() {
    protected val viewModel: CourseDetailViewModel by viewModels()

    /**
     * Shows empty in two cases: the loaded model is null, or it has no author at viewModel.index.
     * For example, index 2 with two authors gives getOrNull null, so the view shows empty.
     */
    private fun bindModel(introView: StatusView, it: TotalSchoolModel?) {
        if (it == null) {
            introView.showEmpty()
        } else {
            val model = it.authors.getOrNull(viewModel.index)
            if (model == null) {
                introView.showEmpty()
            } else {
                // Content is shown before the subclass fills its views, so the hook runs with the
                // content already visible.
                introView.showContent()
                onAuthorLoaded(model)
            }
        }
    }

    /**
     * Does nothing by default, so a subclass that does not override it gets a content state with
     * nothing filled in.
     */
    protected open fun onAuthorLoaded(author: AuthorModel) {
    }

    override fun initView() {
        findViewById<TopBarView>(R.id.vTopBarView).applyStyle()
        viewModel.handleIntent(intent)
    }

    override fun initData() {
        super.initData()
        val introView = findViewById<StatusView>(R.id.vStatusView)
        // An index of -1 skips the request entirely and leaves the page empty, not loading.
        if (viewModel.index != -1) {
            introView.showLoading()
            viewModel.requestData {
                bindModel(introView, it)
            }
        } else {
            introView.showEmpty()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null intent keeps the page as it is. Otherwise the new intent becomes the activity's
        // intent and is applied, and initData runs again, so onAuthorLoaded can be called more
        // than once.
        intent ?: return

        setIntent(intent)
        viewModel.handleIntent(intent)
        initData()
    }
}
