/*
 * Tests the 学堂 module's three screens against a course catalogue posted to the local stub server:
 * the list, a course's page and its teacher's page. Each test resets the server and posts its own
 * catalogue of authors with nested courses before any screen loads, because the screens read from
 * that endpoint. Loading is asynchronous, so each check polls the visible texts up to twenty times
 * before asserting. The second test opens the course page directly with an author_index extra and
 * then hands it a new intent, covering a page that is reused for another author.
 */
package com.wz.platform.tools.school

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lzy.okgo.OkGo
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.tools.school.ui.activity.CourseDetailActivity
import com.wz.platform.tools.school.ui.activity.CourseTeacherPageActivity
import com.wz.platform.tools.school.ui.activity.SchoolActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class SchoolActivityTest {
    private val phone = Phone()

    /** 学堂 (tools_school): the catalogue's courses with their teachers; a course opens its page, which opens its teacher's. */
    @Test
    fun theSchoolListsTheCoursesAndOpensACourseAndItsTeacher() {
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        // One author with one course: the list is expected to show the course as its type name and
        // title joined by a space, "八字 天干地支", plus a 讲师： line with the author's name.
        assertEquals(200, LocalServer.post("/app_component/weldano_course",
            """{"authors":[{"author_name":"张老师","theory":"三合派","course_intro":"八字入门十讲","intro":"从业二十年",
                "guide":{"text":"加入学习群","url":"https://course.example/guide"},
                "courses":[{"title":"天干地支","type_name":"八字","video_url":"https://course.example/1.mp4"}]}]}"""))
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "tools_school", null)
        phone.pass(1000)
        assertTrue(phone.top is SchoolActivity)
        // Polls up to twenty rounds of 300 ms, about six seconds, and stops once the teacher line
        // appears; the assert that follows gives the verdict.
        repeat(20) { if ("讲师：张老师" !in phone.texts()) phone.pass(300) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("八字 天干地支", "讲师：张老师")))

        phone.tap("八字 天干地支")
        phone.pass(1000)
        assertTrue(phone.top is CourseDetailActivity)
        repeat(20) { if ("三合派" !in phone.texts()) phone.pass(300) }
        // The course page is expected to show fields of the course's author, namely theory,
        // course_intro and the guide's text, alongside the course title.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("天干地支", "讲师：张老师", "三合派", "八字入门十讲", "加入学习群")))

        phone.tap("讲师介绍 ›")
        phone.pass(1000)
        assertTrue(phone.top is CourseTeacherPageActivity)
        repeat(20) { if ("从业二十年" !in phone.texts()) phone.pass(300) }
        // The teacher page shows the author's intro together with the course's title and type
        // name.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("从业二十年", "天干地支", "八字")))
    }

    /** A course page handed another course (a new intent): its teacher entry opens that course's teacher. */
    @Test
    fun aCoursePageGivenAnotherCourseOpensThatCoursesTeacher() {
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        assertEquals(200, LocalServer.post("/app_component/weldano_course",
            """{"authors":[{"author_name":"张老师","intro":"从业二十年"},{"author_name":"李老师","intro":"从业十年"}]}"""))
        // Without this the page could load an earlier catalogue, in which index 1 may not exist or
        // may name another teacher.
        OkGo.getInstance().clearCache() // the client's stored catalogues (an earlier test's)
        // author_index picks an author by position in the posted list: 0 is the first author, 1
        // the second.
        phone.launch(Intent(phone.app, CourseDetailActivity::class.java).putExtra("author_index", 0))
        phone.pass(1000)
        // Delivers a new intent with index 1 to the existing page, the last on the stack, rather
        // than starting another one; the page must then switch to the second author.
        phone.stack.last().newIntent(Intent(phone.app, CourseDetailActivity::class.java).putExtra("author_index", 1))
        repeat(20) { if ("讲师：李老师" !in phone.texts()) phone.pass(300) }
        assertTrue(phone.texts().toString(), "讲师：李老师" in phone.texts())
        phone.tap("讲师介绍 ›")
        phone.pass(1000)
        assertTrue(phone.top is CourseTeacherPageActivity)
        repeat(20) { if ("从业十年" !in phone.texts()) phone.pass(300) }
        // The teacher page reached from the updated course page must show the second author's
        // intro, not the first author's.
        assertTrue(phone.texts().toString(), "从业十年" in phone.texts())
    }
}
