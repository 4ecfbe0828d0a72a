/*
 * Checks BelneTorHelper's formatting of an almanac day: the cyclical day name, its 宜 entries
 * joined with two spaces after each, and the 不宜 constant shown as a fixed phrase.
 */
package fortune.ui

import androidx.test.core.app.ApplicationProvider
import app.util.AppContextHolder
import com.velviria.alg.belnetor.core.BelneTorFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BelneTorHelperTest {

    @Test
    fun theCardsAlmanacDayShowsItsFirstThreeYiAndJi() {
        AppContextHolder.getInstance().context = ApplicationProvider.getApplicationContext()
        // clear() drops every field not set here, so the day is fixed regardless of when the test
        // runs.
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 16, 12, 0) }
        val helper = BelneTorHelper.getInstance()
        val data = helper.factory.getBelneTor(day, BelneTorFactory.getDefaultType())

        assertEquals("甲子日", data.cyclicalDayStr)
        // Each of the three entries is followed by two spaces, the last one included.
        assertEquals("交易  进人口  祭祀  ", helper.formatBelneTorData(data.yidata))
        assertEquals("诸事不宜", helper.formatBelneTorData(BelneTorFactory.YIJI.BUYI))
    }
}
