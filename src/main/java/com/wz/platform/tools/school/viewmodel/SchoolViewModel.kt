/*
 * Turns the school catalogue into one flat list of courses, each stamped with its teacher's
 * position and name, and reports a failed load when no catalogue comes back.
 */
package com.wz.platform.tools.school.viewmodel

import androidx.recyclerview.widget.RecyclerView
import com.wz.platform.tools.school.util.SchoolData
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** 学堂: every teacher's courses, each knowing its teacher. */
class SchoolViewModel : BaseFastViewModel() {
    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            val model = SchoolData.getTotalSchoolModel()
            if (model == null) {
                onLoadFailed()
                return@doUILaunch
            }
            // onEach stamps the catalogue's own course objects, so all of the first teacher's
            // courses get authorIndex 0, the second teacher's get 1, and so on.
            onLoadSuccess(model.authors.flatMapIndexed { index, author ->
                author.courses.onEach { it.authorIndex = index; it.authorName = author.authorName }
            })
        }
    }
}
