package com.wz.platform.tools.school.viewmodel

import android.content.Intent
import com.wz.platform.tools.school.bean.TotalSchoolModel
import com.wz.platform.tools.school.util.SchoolData
import oms.mmc.fast.vm.BaseViewModel

/** A course page: the course the binders pass (its teacher's index, title, cover and video) and the catalogue. */
class CourseDetailViewModel : BaseViewModel() {
    var index = -1
        private set
    var title = ""
        private set
    var coverUrl = ""
        private set
    var videoUrl = ""
        private set

    fun handleIntent(intent: Intent) {
        index = intent.getIntExtra("author_index", -1)
        title = intent.getStringExtra("title").orEmpty()
        coverUrl = intent.getStringExtra("video_cover_image").orEmpty()
        videoUrl = intent.getStringExtra("video_url").orEmpty()
    }

    fun requestData(callback: (TotalSchoolModel?) -> Unit) {
        doUILaunch { callback(SchoolData.getTotalSchoolModel()) }
    }
}
