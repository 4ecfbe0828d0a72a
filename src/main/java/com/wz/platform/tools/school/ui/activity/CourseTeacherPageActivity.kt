/*
 * Teacher introduction page. It uses the shared loading flow from the base class, then shows the
 * author's intro image and intro text. The author's courses go in a list whose items are drawn by
 * CourseItemBinder.
 */
package com.wz.platform.tools.school.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.tools.databinding.SchoolActivityCourseTeacherPageLayoutBinding
import com.wz.platform.tools.school.bean.AuthorModel
import com.wz.platform.tools.school.bean.CourseModel
import app.resource.dpToPxInt
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import app.school.CourseItemBinder

/**
 * <p>
 *     描述：讲师介绍页面
 * </p>
 */
@Route(path = "/tools/course_teacher_page")
class CourseTeacherPageActivity : BaseCoursePageActivity<SchoolActivityCourseTeacherPageLayoutBinding>() {
    override fun initView() {
        // The status bar style is applied before super.initView(), which styles the top bar and
        // hands the intent to the view model.
        StatusBarHelper.applyStatusBarStyle(this)
        super.initView()
    }

    override fun onAuthorLoaded(author: AuthorModel) {
        ImageLoaderHolder.getInstance().loader?.loadImage(this, author.authorIntroImage, viewBinding.c)
        viewBinding.d.text = author.intro

        // A new adapter is built on every call and replaces the old one, so a reload after a new
        // intent shows only the new author's courses.
        val adapter = RAdapter().apply {
            register(CourseModel::class.java, CourseItemBinder(this@CourseTeacherPageActivity))
        }
        viewBinding.b.adapter = adapter
        // Because onAuthorLoaded can run more than once, the decoration is added only when none is
        // present, so spacing does not stack.
        if (viewBinding.b.itemDecorationCount == 0) {
            viewBinding.b.addItemDecoration(
                ItemDecoration(
                    dpToPxInt(15), dpToPxInt(15), dpToPxInt(15), dpToPxInt(15),
                    "linear_vertical_type", dpToPxInt(15)
                )
            )
        }

        adapter.setList(author.courses)
    }

    override fun createViewBinding(): SchoolActivityCourseTeacherPageLayoutBinding {
        return SchoolActivityCourseTeacherPageLayoutBinding.inflate(layoutInflater)
    }
}
