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

@RunWith(RobolectricTestRunner::class)
class CompassRepositoryTest {

    /** Serves [list], the faces of one category, and answers the faces of every category that [type] asks for. */
    private fun facesServedFrom(list: String, type: String): List<CompassBean>? {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        LocalServer.start()
        LocalServer.reset()
        // The client keeps a category answer for the day: another case's answer would stand in for this one.
        OkGo.getInstance().clearCache()
        assertEquals(200, LocalServer.post("/dorrorel/pic/v2", """{"data":[{"category_id":1,"category_name":"罗盘","list":[$list]}]}"""))
        var faces: List<CompassBean>? = null
        CompassRepository.getInstance().loadCategories(-1, type) { faces = it }
        repeat(300) {
            if (faces == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return faces
    }

    private fun face(title: String, type: String, sort: Int, tag: String) =
        """{"id":$sort,"title":"$title","type":"$type","img":"","tag":"$tag","thumbnail":"","sort":$sort}"""

    /** The compass faces of every category, by type then sort, with the plain and the bagua compass first. */
    @Test
    fun categoriesComeSortedWithThePlainAndBaguaCompassFirst() {
        val faces = facesServedFrom("${face("八卦盘", "0", 3, "bagualuopan")},${face("高清盘", "1", 1, "hd")}," +
            "${face("普通盘", "0", 9, "putongluopan")},${face("三合盘", "0", 1, "sanhe")}", "")
        assertEquals(listOf("普通盘", "八卦盘", "三合盘", "高清盘"), faces!!.map { it.title })
    }

    /** A category answer with no face of the asked type still answers, with an empty list. */
    @Test
    fun aTypeWithNoFacesAnswersAnEmptyList() {
        assertEquals(emptyList<CompassBean>(), facesServedFrom(face("普通盘", "0", 1, "putongluopan"), "1"))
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
