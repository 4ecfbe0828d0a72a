/*
 * Exercises the independent 紫微 app end to end under Robolectric, driving its screens through a
 * simulated Phone that types, taps, launches activities and lets the main thread run. Most tests
 * first save one person through addPerson, which leaves the year chart (LiuNianActivity) on top.
 * They then read that screen's fields, or launch the natal chart, analysis menu or detail screens
 * with that person's id. Expected palace positions come from MingGongFactory building the same
 * chart from the saved lunar date, so the 命宫 index is never hard-coded. The last test skips the
 * screens and checks MingPanPageFragment.luckShare on the stars of a sample chart.
 */
package oms.mmc.fortunetelling.independent.ziwei

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.data.MingGongFactory
import oms.mmc.fortunetelling.independent.elrevan.provider.PersonProvider
import oms.mmc.fortunetelling.independent.elrevan.ui.MingPanPageFragment
import oms.mmc.weldano.gm.Phone
import oms.mmc.widget.PayDialog
import orders.OrderManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.server.LocalServer

/** The old independent app: a birth typed in (AddPersonActivity) and its charts, analysis and 流年 pages. */
@RunWith(RobolectricTestRunner::class)
class IndependentZiWeiTest {
    /**
     * A fresh Phone per test, since JUnit builds a new instance of the class for each test method.
     */
    private val phone = Phone()

    /**
     * LocalServer is started as each test instance is built, before any screen opens.
     */
    init {
        LocalServer.start()
    }

    /**
     * fragmentCache lives on the activity class, not on an instance, so without this clear one
     * test's cached entries would still be there in the next.
     */
    @After
    fun clearPages() = MingPanAnalysisDetailActivity.fragmentCache.clear()

    /** 张三, a man, born 1990-01-01 0时 (the picker's first date), saved for the [chart] the add screen offers. */
    private fun addPerson(chart: String) {
        phone.open("oms.mmc.fortunetelling.independent.elrevan.AddPersonActivity")
        phone.type("@id/add_person_name_edit=张三")
        phone.tap("@id/add_person_date_btn")
        phone.tap("确定")
        // The chart radio must be picked before saving; the tests that follow expect the saved
        // person to land on LiuNianActivity.
        phone.tap(chart)
        phone.tap("@id/save_btn")
    }

    @Test
    fun aTypedInBirthOpensItsYearChartWithTheYearsPalaces() {
        addPerson("@id/radio_liunianpan")
        val page = phone.top as LiuNianActivity
        assertEquals("张三", page.personInfo.name)
        // The chart is rebuilt from the saved lunar date so its mingGongIndex says where the
        // adapter's 命宫 cell should be.
        val pan = MingGongFactory.getInstance(phone.app).getMingPan(phone.app, page.personInfo.lunarDate, 1)
        val gongs = page.mingPanAdapter.twelveGong
        assertEquals(12, gongs.size)
        assertEquals("命宫", gongs[pan.mingGongIndex].bottomText.bottomText_text)
        // It opens at 2015: the year's 命宫 is the palace of the year's branch, 未.
        assertEquals("年命宫", gongs[7].bottomText.bottomText_daxian)
        assertEquals(page.getString(R.string.elrevan_plug_liunian_year_yuncheng, 2015), page.findViewById<android.widget.Button>(R.id.yuncheng_year_btn).text)
    }

    @Test
    fun theNatalChartOpensAPalacesAnalysisWhichStaysLockedUnpaid() {
        addPerson("@id/radio_liunianpan")
        val person = (phone.top as LiuNianActivity).personInfo
        phone.launch(Intent(phone.app, MingPanActivity::class.java).putExtras(MingPanActivity.createArguments(person.personId)))
        val chartPage = phone.top as MingPanActivity
        val gongs = chartPage.renderer.twelveGong
        assertEquals("命宫", gongs[chartPage.chart.mingGongIndex].bottomText.bottomText_text)
        // The 夫妻 palace (two palaces back from 命宫) is tapped, then the analysis button.
        val fuQi = ((chartPage.chart.mingGongIndex - 2) % 12 + 12) % 12
        val cell = chartPage.renderer.gongRects[fuQi]
        // A synthetic ACTION_UP at the cell's centre is handed straight to handleSingleTap,
        // selecting that palace without going through the view's touch dispatch.
        chartPage.renderer.handleSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell.exactCenterX(), cell.exactCenterY(), 0))
        phone.tap("@id/mingpan_analysis_btn")
        val analysis = phone.top as MingPanAnalysisDetailActivity
        phone.pass(200)
        assertTrue(phone.texts().any { it.startsWith("夫妻") })
        assertTrue(phone.texts().contains("你的另一半会是什么样的人？"))
        phone.tap("解锁命盘分析")
        val dialog = ShadowDialog.getLatestDialog() as PayDialog
        assertTrue(dialog.isShowing)
        phone.tap("立即解锁")
        phone.pass(200)
        // Tapping 立即解锁 without a completed payment leaves the person's hunyin_ganqing item locked,
        // the locked question still shown and the pager still on page 1.
        assertFalse(PersonProvider.getPerson(phone.app, person.personId).isUnlocked("hunyin_ganqing"))
        assertTrue(phone.texts().contains("你的另一半会是什么样的人？"))
        assertEquals(1, analysis.viewPager.currentItem)
    }

    @Test
    fun theAnalysisMenuOpensTheChosenPalacesPage() {
        addPerson("@id/radio_liunianpan")
        val person = (phone.top as LiuNianActivity).personInfo
        phone.launch(Intent(phone.app, MenuActivity::class.java).putExtras(MenuActivity.createArguments(person.personId)))
        val menu = phone.top as MenuActivity
        assertEquals("张三", menu.title)
        assertEquals(12, menu.gridView.adapter.count)
        // The entry 事业分析 (the third) opens the analysis at the 事业 palace's page.
        assertEquals("事业分析", menu.gridView.adapter.getItem(2))
        // Item position 2 with no view; settle lets the analysis activity start before it is read
        // from the top.
        menu.gridView.performItemClick(null, 2, 2)
        phone.settle()
        val analysis = phone.top as MingPanAnalysisDetailActivity
        phone.pass(200)
        assertEquals(2, analysis.viewPager.currentItem)
        assertTrue(phone.texts().contains("你适合什么样的事业？"))
    }

    @Test
    fun theYearPickerOffersTheReadingsYearsAndStopsAtTheBirthYear() {
        addPerson("@id/radio_liunianpan")
        val page = phone.top as LiuNianActivity
        val next = page.findViewById<View>(R.id.next_year_btn)
        val previous = page.findViewById<View>(R.id.pre_year_btn)
        val reading = page.findViewById<View>(R.id.yuncheng_year_btn)
        phone.tap("@id/next_year_btn")
        // From the opening year 2015, one tap forward gives 2016, where the year reading button
        // still shows; a second gives 2017, where it is hidden and the years text for 2017
        // appears.
        assertEquals(2016, page.currentYear)
        assertEquals(View.VISIBLE, reading.visibility)
        phone.tap("@id/next_year_btn")
        assertEquals(View.GONE, reading.visibility)
        assertTrue(phone.texts().contains(page.getString(R.string.elrevan_plug_liunian_years, 2017)))
        // 27 taps back from 2017 reach the birth year 1990, where the previous button is hidden;
        // then 58 clicks forward reach 2048, where the next button is hidden.
        repeat(2017 - 1990) { phone.tap("@id/pre_year_btn") }
        assertEquals(1990, page.currentYear)
        assertEquals(View.GONE, previous.visibility)
        repeat(2048 - 1990) { next.performClick() }
        assertEquals(2048, page.currentYear)
        assertEquals(View.GONE, next.visibility)
    }

    @Test
    fun aYearsReadingOpensOnceBoughtWithItsPalaces() {
        addPerson("@id/radio_liunianpan")
        val page = phone.top as LiuNianActivity
        phone.tap("@id/yuncheng_year_btn")
        // Unpaid, the reading button only shows a PayDialog and the year chart stays on top.
        assertTrue(ShadowDialog.getLatestDialog() is PayDialog)
        assertTrue(phone.top === page)
        ShadowDialog.getLatestDialog().dismiss()
        OrderManager.addOrder(phone.app, page.personInfo.fingerPrint, "liunian_2015")
        // The page's personInfo is reread from PersonProvider after the order is added, so the
        // next tap sees the purchase of liunian_2015.
        page.personInfo = PersonProvider.getPerson(phone.app, page.personInfo.personId)
        phone.tap("@id/yuncheng_year_btn")
        val detail = phone.top as LiuNianDetailActivity2015
        phone.pass(200)
        assertEquals(5, detail.supportActionBar!!.tabCount)
        assertTrue(phone.texts().any { it.startsWith("2015年 命宫（") && it.endsWith("未）") })
    }

    @Test
    fun aPalacesLuckCountsItsLuckyAndUnluckyStars() {
        val pan = MingGongFactory.getInstance(phone.app).getMingPan(phone.app,
            PersonProvider.getSamplePerson().lunarDate, 1)
        val stars = pan.gongs.flatMap { it.stars }
        val lucky = stars.filter { it.group == 6 }
        val unlucky = stars.filter { it.group == 7 }
        // Two lucky (group 6) stars give 70; one lucky and one unlucky mixed with the stars of
        // code 13 or less give 50; only unlucky stars give 0 and only lucky ones give 100.
        assertEquals(70, MingPanPageFragment.luckShare(lucky.take(2)))
        assertEquals(50, MingPanPageFragment.luckShare(lucky.take(1) + unlucky.take(1) + stars.filter { it.code <= 13 }))
        assertEquals(0, MingPanPageFragment.luckShare(unlucky))
        assertEquals(100, MingPanPageFragment.luckShare(lucky))
    }
}
