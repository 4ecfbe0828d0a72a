/*
 * Lists classroom courses in a Compose screen. On first composition it asks
 * ElreVanRemoteApi.getClassroomCourses for the list and keeps the callback's result in remembered
 * state; recomposition then fills a LazyColumn with one row per course. Tapping a row passes that
 * course's url and title to WebBrowserSupportActivity through openCourse.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.bean.ElreVanClassroomCourseDataBean
import elrevan.api.ElreVanRemoteApi
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.WebIntentParams
import topbar.TopBar

/**
 * 紫微课堂: the course list (ElreVanRemoteApi.getClassroomCourses); a course opens its page in the in-app browser.
 */
class ElreVanClassroomCourseActivity : BaseWzComposeActivity() {

    @Composable
    override fun Content() {
        // null means no answer has arrived yet. remember, rather than rememberSaveable, keeps the
        // list only while this composition lives.
        val courses = remember { mutableStateOf<List<ElreVanClassroomCourseDataBean>?>(null) }
        // Keyed on Unit, the request runs once when Content enters composition, not on every
        // recomposition. The callback writes state, and that write triggers the redraw.
        LaunchedEffect(Unit) { ElreVanRemoteApi.getClassroomCourses { courses.value = it } }
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TopBar(title = stringResource(R.string.elrevan_classroom_title), backCallback = { finish() })
            val list = courses.value
            // The empty message shows both while waiting (null) and for an empty answer, and sits
            // above an empty LazyColumn in either case.
            if (list.isNullOrEmpty()) {
                Text(stringResource(R.string.elrevan_classroom_empty), Modifier.padding(24.dp), color = Color(0xFF999999))
            }
            LazyColumn {
                // clickable comes before padding in the chain, so the whole padded row is the tap
                // target.
                items(list.orEmpty()) { course ->
                    Row(
                        Modifier.fillMaxWidth().clickable { openCourse(course) }.padding(16.dp, 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Coil loads course.image asynchronously into a 64 dp square; no content
                        // description is given.
                        Image(rememberAsyncImagePainter(course.image), null, Modifier.size(64.dp))
                        Text(course.title.orEmpty(), Modifier.padding(start = 12.dp), fontSize = 16.sp, color = Color(0xFF333333))
                    }
                }
            }
        }
    }

    /**
     * Builds WebIntentParams from the course and starts the browser screen with this activity as
     * the context.
     */
    private fun openCourse(course: ElreVanClassroomCourseDataBean) {
        val params = WebIntentParams()
        params.setUrl(course.url)
        params.setTitle(course.title)
        WebBrowserSupportActivity.goBrowser(this, params, WebBrowserSupportActivity::class.java)
    }
}
