/*
 * Checks the intents that BaZiIntentHelper builds for several 八字 screens, reading each started
 * intent from a set-up Activity's shadow. The 合婚 result must carry the relation's recordId and
 * split the two archives by gender into maleInfo and femaleInfo. goPaiPan must turn a tab key into
 * tabIndex, with an unknown key giving 0, and goAnalysis must pass its tab as mingShuTab.
 */
package com.wz.platform.bazi.util

import android.app.Activity
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.RelationArchive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaZiIntentHelperTest {

    /**
     * A started Activity serves as the context, so the helper's startActivity calls are recorded
     * on its shadow for next() to read.
     */
    private val app = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun opensTheBaZiScreensWithTheExtrasTheyRead() {
        val woman = ContactArchive("A", 0L, 0)
        val man = ContactArchive("B", 0L, 1)
        // The 合婚 result takes the male side from whichever archive is male.
        BaZiIntentHelper.goTelsaTraResult(app, RelationArchive(woman, man, "").apply { recordId = "r1" })
        next().let {
            assertEquals("com.wz.platform.bazi.ui.activity.BaZiTelsaTraAnalysisActivity", it.component!!.className)
            assertEquals("r1", it.getStringExtra("relationArchiveId"))
            assertEquals("B", (it.getSerializableExtra("maleInfo") as ContactArchive).name)
            assertEquals("A", (it.getSerializableExtra("femaleInfo") as ContactArchive).name)
        }
        // A chart tab key opens that tab; an unknown one opens 基本.
        BaZiIntentHelper.goPaiPan(app, man, "xipan")
        next().let {
            assertEquals("com.wz.platform.bazi.ui.activity.BaZiPaiPanActivity", it.component!!.className)
            assertEquals(2, it.getIntExtra("tabIndex", -1))
            assertEquals("B", (it.getSerializableExtra("archive") as ContactArchive).name)
        }
        BaZiIntentHelper.goPaiPan(app, null, "other")
        // The -1 default tells a missing extra apart from the 0 that an unknown key must give; a
        // null archive is accepted here too.
        assertEquals(0, next().getIntExtra("tabIndex", -1))
        // The home analysis cards open a 命书 section.
        BaZiIntentHelper.goAnalysis(app, null, tab = "caiyun")
        next().let {
            assertEquals("com.wz.platform.bazi.ui.activity.BaZiAnalysisActivity", it.component!!.className)
            assertEquals("caiyun", it.getStringExtra("mingShuTab"))
        }
    }
}
