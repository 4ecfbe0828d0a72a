/*
 * Calls ElreVanIntentHelper's entry points from a plain FragmentActivity host and checks the
 * screen or intent that each one produces. A local HTTP server is started and reset when each test
 * instance is built. Tests either seed it by POSTing the answer for a path or inspect
 * LocalServer.requests() for the calls the app made. Phone runs the main thread with settle and
 * pass and reads the shown texts. Where a screen is only started and not built, the intent is read
 * from the Robolectric application shadow instead.
 */
package com.wz.platform.elrevan.util

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.RelationArchive
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.WebIntentParams
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanIntentHelperTest {
    private val phone = Phone()
    private val server: String
    // ContentJumper's caller: the screen that opens the module.
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    init {
        // start() returns the server's base URL, which the course test posts its seed data to;
        // reset() runs for every instance so that counts and last() see only this test's requests.
        server = LocalServer.start()
        LocalServer.reset()
    }

    /** Lets the server stand-in answer: up to a few seconds, until [text] is shown. */
    private fun waitForText(text: String): List<String> {
        // At most 300 passes of 50 ms, stopping once any text starts with the given prefix; the
        // texts are returned whether or not it appeared, so the caller's own assertion reports a
        // miss.
        repeat(300) { if (phone.texts().none { it.startsWith(text) }) phone.pass(50) }
        return phone.texts()
    }

    // 2000-02-05 10:00: lunar 2000 正月初一 巳时, 命宫 in 酉.
    private fun archive(name: String, gender: Int) =
        ContactArchive(name, Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis, gender)

    /** ContentJumper's "elrevan_course": the classroom lists the server's courses; a course opens its page. */
    @Test
    fun classroomListsTheCoursesAndOpensOne() {
        (URL("$server/elrevan/course/list").openConnection() as HttpURLConnection).run {
            // Seeds the course list: the JSON posted to this path is what the classroom screen
            // then receives when it asks for its courses.
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""[{"title":"紫微入门","image":"","url":"https://course.example/1"}]""".toByteArray()) }
            // Reading responseCode makes HttpURLConnection send the request and wait for the
            // reply, so the seed is in place before the helper runs.
            responseCode
        }
        ElreVanIntentHelper.goClassroom(host)
        phone.settle()
        assertTrue("${phone.top} ${phone.texts()} ${LocalServer.requests()}", waitForText("紫微入门").contains("紫微入门"))
        phone.tap("紫微入门")
        // Depending on how Phone handled the start, the course page is either still a recorded
        // intent or already the top screen; either way its intent is checked.
        val page = shadowOf(phone.app).nextStartedActivity ?: phone.top!!.intent
        assertEquals(WebBrowserSupportActivity::class.java.name, page.component!!.className)
        // The URL travels inside a Parcelable WebIntentParams under EXTRA_PARAMS, not as a plain
        // string extra.
        assertEquals("https://course.example/1", page.getParcelableExtra<WebIntentParams>(WebBrowserSupportActivity.EXTRA_PARAMS)!!.url)
    }

    /** ContentJumper's "elrevan_hepan_analysis": the relation's analysis is asked for both people and shown. */
    @Test
    fun hePanAnalysisShowsBothPeoplesMingGong() {
        ElreVanIntentHelper.goHePanAnalysis(host, RelationArchive(archive("张三", 1), archive("李四", 0), "friend"))
        phone.settle()
        val texts = waitForText("张三命宫在酉")
        val call = LocalServer.requests().last { it.path == "/algorithm/v1/elrevan/hepan" }
        // The relation name friend must reach the server as the form field relation=8 in the
        // request body.
        assertTrue(call.body.contains("relation=8"))
        assertTrue("${phone.top} $texts ${LocalServer.requests()}", texts.contains("个性特点"))
        assertTrue(texts.contains("命宫在酉，主星武曲、七杀"))
        // Matched by prefix, since the line goes on after 同宫.
        assertTrue(texts.any { it.startsWith("张三命宫在酉，李四命宫在酉：同宫") })
    }

    /** ContentJumper's "elrevan_index": the stored archives are listed; one opens its chart. */
    @Test
    fun indexListsTheArchivesAndOpensTheChart() {
        // Added to the manager's in-memory list so the index screen has an archive to show.
        ContactArchiveManager.getInstance().contactArchives.add(archive("王五", 1))
        ElreVanIntentHelper.goIndex(host)
        phone.settle()
        waitForText("王五")
        // Tapped here rather than through Phone, which drops a screen that is not built yet.
        val root = generateSequence(listOf(phone.top!!.window.decorView)) { level -> level.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RootForTest>().first()
        // The decor view tree is walked level by level, and the sequence ends when a level has no
        // children, to find the first Compose root. Among its unmerged semantics nodes, the first
        // whose text starts with 王五 is taken.
        var node: SemanticsNode? = root.semanticsOwner.getAllSemanticsNodes(false)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith("王五") } == true }
        // The text node may carry no click action itself, so parents are climbed until the
        // clickable item; node!! throws if the root is passed without finding one.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
        // The chart screen is only recorded, so its class and the serialized archive extra are
        // read from the intent.
        val chart = shadowOf(phone.app).nextStartedActivity
        assertEquals("com.wz.platform.elrevan.ui.activity.ElreVanPaiPanActivity", chart.component!!.className)
        assertEquals("王五", (chart.getSerializableExtra("archive") as ContactArchive).name)
    }

    /** ContentJumper's "elrevan_telsatra_analysis" for a stored relation whose second archive is missing: the result screen is asked for. */
    @Test
    fun telsaTraResultOfARelationMissingItsSecondArchiveOpensTheResultScreen() {
        // With no second archive, the recordId rel1 is what the result screen must receive as
        // relationArchiveId.
        val relation = RelationArchive(archive("张三", 1), null, "spouse").apply { recordId = "rel1" }
        ElreVanIntentHelper.goTelsaTraResultByRelation(host, relation)
        // No settle or wait: the start is recorded by the time the helper returns.
        val result = shadowOf(phone.app).nextStartedActivity
        assertEquals("com.wz.platform.elrevan.ui.activity.ElreVanTelsaTraResultActivity", result.component!!.className)
        assertEquals("rel1", result.getStringExtra("relationArchiveId"))
        assertEquals("张三", (result.getSerializableExtra("maleInfo") as ContactArchive).name)
    }
}
