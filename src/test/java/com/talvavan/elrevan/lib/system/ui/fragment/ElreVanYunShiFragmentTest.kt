package com.talvavan.elrevan.lib.system.ui.fragment

import android.view.LayoutInflater
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiTodayCardItemBinding
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiTopMessageItemBindingImpl
import oms.mmc.fortunetelling.independent.base.utils.QianStore
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.LocalServer
import user.UserManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanYunShiFragmentTest {
    /**
     * The old home's 运势 tab shows the operator's blocks: the current person, the day's scores and lucky things from
     * the chart server, and the lot drawn earlier today (kept for the day) with its reading from the lot server.
     */
    @Test
    @Config(qualifiers = "h1600dp") // the tab's cards below the day's card (the lot) are laid out only on screen
    fun theYunShiTabShowsThePersonsDay() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        LocalServer.post("/bc/page_", """[{"title":"今日运势","flag":"yunshi_user_message","layoutType":6},
            {"title":"运势","flag":"yunshi_card","layoutType":6},{"title":"每日灵签","flag":"yunshi_huangdaxian_lingqian","layoutType":6},
            {"title":"流年流月","flag":"yunshi_liunian_banner","layoutType":6}]""")
        LocalServer.post("/algorithm/v2/hdx?gua=7", """{"subTitle":"七签之题","qianCi":["春风得意","马蹄疾"],"audio":""}""")
        QianStore.getInstance().lastIndex = 7
        QianStore.getInstance().lastTime = System.currentTimeMillis()
        val birth = Calendar.getInstance().apply { set(1992, Calendar.OCTOBER, 3, 14, 0, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("赵六", birth, 0))
        UserManager.getInstance().setCurrentContact(null)

        phone.open(ElreVanHomeActivity::class.java.name)
        phone.tap("每日运势")
        repeat(200) { if (phone.texts().none { it == "第7签" }) phone.pass(50) }
        val texts = phone.texts()
        assertTrue(texts.toString(), "赵六" in texts)
        assertTrue(texts.toString(), texts.any { it in listOf("绿色", "红色", "黄色", "白色", "黑色") })
        assertTrue(texts.toString(), "第7签" in texts && texts.any { it.startsWith("春风得意") })
    }

    /** The day's card binds its 今日 button to todayBtn and its 流年 button to liunianBtn. */
    @Test
    fun theDaysCardBindsEachButtonToItsField() {
        val card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.yunshi_today_card_item, null)
        val binding = YunshiTodayCardItemBinding.bind(card)
        assertEquals(listOf(R.id.vYunShiTodayBtn, R.id.vYunShiLiuNianBtn), listOf(binding.todayBtn.id, binding.liunianBtn.id))
    }

    /** The person's card binds its name view to topUserNameText and its birth view to topUserBirthdayText. */
    @Test
    fun thePersonsCardBindsTheNameAndTheBirth() {
        val card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.yunshi_top_message_item, null)
        val binding = YunshiTopMessageItemBindingImpl(null, card)
        assertEquals(listOf(R.id.vYunShiTopUserName, R.id.vYunShiTopUserBirthday), listOf(binding.topUserNameText.id, binding.topUserBirthdayText.id))
    }

    /** With no person chosen yet (no archive), the 运势 tab still shows its blocks: the day's card with its rows. */
    @Test
    fun theYunShiTabShowsItsBlocksWithNoPerson() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        LocalServer.post("/bc/page_", """[{"title":"今日运势","flag":"yunshi_user_message","layoutType":6},
            {"title":"运势","flag":"yunshi_card","layoutType":6}]""")
        UserManager.getInstance().setCurrentContact(null)

        phone.open(ElreVanHomeActivity::class.java.name)
        phone.tap("每日运势")
        repeat(200) { if ("幸运颜色" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), "幸运颜色" in phone.texts())
    }
}
