/*
 * Course detail page. Once the author loads, it starts the video player with the view model's URL,
 * title and cover, and fills text views from the author and the view model. Clicks lead to the
 * teacher page route or to the guide through MiniProgramManager. A player listener reacts to
 * orientation changes and to completion. Back presses go to AGVideo first, and pausing the
 * activity pauses every video.
 */
package com.wz.platform.tools.school.ui.activity

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.MiniProgramManager
import com.wz.platform.tools.databinding.SchoolActivityCourseDetailLayoutBinding
import com.wz.platform.tools.school.bean.AuthorModel
import app.config.FeatureFlags
import app.resource.setOnClickLambda
import app.imageloader.ImageLoaderHolder
import oms.mmc.fastvideoplayer.ui.view.AGVideo
import router.RouterNavigator

/**
 * <p>
 *     描述：课程详情页面
 * </p>
 */
@Route(path = "/tools/course_detail")
class CourseDetailActivity : BaseCoursePageActivity<SchoolActivityCourseDetailLayoutBinding>() {
    /**
     * The flags are assigned before super.initWindow(), so the base setup already sees them.
     */
    override fun initWindow() {
        FeatureFlags.adEnabled = true
        FeatureFlags.vipEnabled = true
        FeatureFlags.splashEnabled = false
        super.initWindow()
    }

    override fun onBackPressedSupport() {
        // When AGVideo.backPress() returns true the activity does not run its own back handling.
        if (AGVideo.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause(), so playback stops whenever the page leaves the foreground.
        AGVideo.pauseAllVideos()
    }

    override fun onAuthorLoaded(author: AuthorModel) {
        // onAuthorLoaded can run again after a new intent, so d is hidden here each time and is
        // only revealed by onComplete.
        viewBinding.d.isVisible = false

        viewBinding.l.run {
            // The player is first given the URL and title, and then playVideo() is called with no
            // arguments after the cover is loaded.
            playVideo(viewModel.videoUrl, viewModel.title)
            // The cover is loaded only when the holder has a loader; when it is null the image is
            // skipped without error.
            ImageLoaderHolder.getInstance().loader
                ?.loadImage(this@CourseDetailActivity, viewModel.coverUrl, this.coverImageView)
            playVideo()
            // Each run of onAuthorLoaded sets a new listener, and its callbacks capture this run's
            // author.
            setJzVideoListener(object : AGVideo.JzVideoListener {
                override fun onPrepared() {

                }

                override fun onScreenChanged(screenOrientation: Int) {
                    // An orientation value of 1 hides viewBinding.k, and any other value shows it
                    // again.
                    if (screenOrientation == 1) {
                        viewBinding.k.isGone = true
                    } else {
                        viewBinding.k.isVisible = true
                    }
                }

                override fun onStartPlay() {
                }

                override fun onPausePlay() {
                }

                // On completion viewBinding.d becomes visible with a click that opens
                // author.guide.url. The player is then reset.
                override fun onComplete() {
                    viewBinding.d.run {
                        isVisible = true
                        setOnClickLambda { openGuideFromVideo(author, it) }
                    }
                    viewBinding.l.resetState()
                }

                override fun onError() {

                }

                override fun onRelease() {

                }
            })
        }
        viewBinding.i.text = viewModel.title
        // The author's name is shown after the fixed prefix "讲师：".
        viewBinding.b.text = "讲师：${author.authorName}"
        viewBinding.g.setOnClickLambda { openTeacherPage(it) }
        viewBinding.h.text = author.theory
        viewBinding.e.text = author.courseIntro
        viewBinding.f.text = author.guide.text
        viewBinding.c.setOnClickLambda { openGuide(author, it) }
    }

    private fun openTeacherPage(view: View) {
        // The extras are forwarded unchanged. The teacher page runs handleIntent on them too, so
        // it resolves the same author index.
        RouterNavigator.route("/tools/course_teacher_page", intent.extras)
    }

    /**
     * Both this and openGuide open the same guide.url. One is reached from d after the video ends,
     * the other from c.
     */
    private fun openGuideFromVideo(model: AuthorModel, view: View) {
        MiniProgramManager.instance.open(this, model.guide.url)
    }

    private fun openGuide(model: AuthorModel, view: View) {
        MiniProgramManager.instance.open(this, model.guide.url)
    }

    override fun createViewBinding(): SchoolActivityCourseDetailLayoutBinding {
        return SchoolActivityCourseDetailLayoutBinding.inflate(layoutInflater)
    }
}
