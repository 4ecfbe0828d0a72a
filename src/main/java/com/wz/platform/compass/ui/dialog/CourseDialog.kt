package com.wz.platform.compass.ui.dialog

import android.app.Activity
import com.wz.platform.compass.util.CompassIntentHelper

/** After a compass purchase: offers the compass course; its button opens the course page. */
class CourseDialog(private val activity: Activity) {
    fun show() {
        CoursePayDialog(activity) { CompassIntentHelper.openCourse(activity) }.show()
    }
}
