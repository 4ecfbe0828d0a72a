package app.compass4

import android.os.Looper
import app.util.AppContextHolder
import com.lzy.okgo.OkGo
import com.wz.platform.compass.bean.CompassBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CompassRepositoryTest {

    /** The compass faces of every category, by type then sort, with the plain and the bagua compass first. */
    @Test
    fun categoriesComeSortedWithThePlainAndBaguaCompassFirst() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        LocalServer.reset()
        // The client keeps a category answer for the day: another case's answer would stand in for this one.
        OkGo.getInstance().clearCache()
        fun face(title: String, type: String, sort: Int, tag: String) =
            """{"id":$sort,"title":"$title","type":"$type","img":"","tag":"$tag","thumbnail":"","sort":$sort}"""
        (URL("$server/dorrorel/pic/v2").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""{"data":[{"category_id":1,"category_name":"罗盘","list":[${face("八卦盘", "0", 3, "bagualuopan")},
                    ${face("高清盘", "1", 1, "hd")},${face("普通盘", "0", 9, "putongluopan")},${face("三合盘", "0", 1, "sanhe")}]}]}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        var faces: List<CompassBean>? = null
        CompassRepository.getInstance().loadCategories(-1, "") { faces = it }
        repeat(300) {
            if (faces == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("普通盘", "八卦盘", "三合盘", "高清盘"), faces!!.map { it.title })
    }

    /** A category answer with no face of the asked type still answers, with an empty list. */
    @Test
    fun aTypeWithNoFacesAnswersAnEmptyList() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        LocalServer.start()
        LocalServer.reset()
        OkGo.getInstance().clearCache()
        assertEquals(200, LocalServer.post("/dorrorel/pic/v2", """{"data":[{"category_id":1,"category_name":"罗盘","list":[
            {"id":1,"title":"普通盘","type":"0","img":"","tag":"putongluopan","thumbnail":"","sort":1}]}]}"""))
        var faces: List<CompassBean>? = null
        CompassRepository.getInstance().loadCategories(-1, "1") { faces = it }
        repeat(300) {
            if (faces == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(emptyList<CompassBean>(), faces)
    }

    /** The plain compass already leads the type "0" faces: the bagua compass still moves right after it. */
    @Test
    fun baguaCompassFollowsThePlainCompassAlreadyInPlace() {
        fun face(title: String, tag: String) = CompassBean(0, title, "0", "", tag, "", 0, null, null)
        val faces = mutableListOf(face("普通盘", "putongluopan"), face("三合盘", "sanhe"), face("八卦盘", "bagualuopan"))
        CompassRepository.getSorter().sort(faces)
        assertEquals(listOf("普通盘", "八卦盘", "三合盘"), faces.map { it.title })
    }
}
