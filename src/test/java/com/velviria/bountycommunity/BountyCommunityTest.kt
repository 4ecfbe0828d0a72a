package com.velviria.bountycommunity

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import com.velviria.bountycommunity.bazi.view.BaZiPanView
import com.velviria.bountycommunity.bean.UserMessageInfo
import com.velviria.bountycommunity.bean.UserMessageQuestionInfo
import com.velviria.bountycommunity.databinding.ItemMessageListBinding
import com.velviria.bountycommunity.user.adapter.UserMessageViewBinder
import com.velviria.bountycommunity.question.activity.CheckPaiPanActivity
import com.velviria.bountycommunity.user.activity.MasterCenterActivity
import com.velviria.bountycommunity.yuanbao.activity.YuanBaoDetailActivity
import com.velviria.bountycommunity.yuanbao.activity.GoldCoinWithdrawalActivity
import com.velviria.bountycommunity.yuanbao.dialog.SaveImgDialog
import com.velviria.bountycommunity.helpticket.activity.GetHelpTicketActivity
import java.net.URLEncoder
import app.pay.PayResultHandler
import com.talvavan.pay.model.RecordModel
import com.velviria.bountycommunity.question.activity.BountyHomeActivity
import com.velviria.bountycommunity.question.activity.BountyPublishActivity
import com.velviria.bountycommunity.question.activity.BountyPublishPayActivity
import com.velviria.bountycommunity.question.activity.BountyQuestionActivity
import com.velviria.bountycommunity.question.activity.QuestionDetailActivity
import com.velviria.bountycommunity.utils.AuthHeaderUtils
import com.velviria.bountycommunity.yuanbao.activity.YuanBaoMainActivity
import com.velviria.bountycommunity.yuanbao.fragment.UserAuthenticationFragment
import androidx.fragment.app.FragmentActivity
import com.velviria.bountycommunity.utils.UserArchivesManager
import com.wz.platform.archive.ui.activity.ArchiveAddOrSelectActivity
import com.alibaba.android.arouter.launcher.ARouter
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stub.server.BountyCalls
import stub.server.LocalServer
import user.UserSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BountyCommunityTest {
    private val phone = Phone()
    private val question = "今年我的财运会好吗？"
    private lateinit var server: String

    @Before
    fun setUp() {
        // Each test's clock starts anew, while the app's click debounce keeps the last click's time: each test starts
        // an hour later than the one before, so its first click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(++started))
        PayResultHandler.init(true, "app-key", "app-secret", null)
        server = LocalServer.start()
        LocalServer.reset()
        // The operator's pay point of a reward paid with 元宝.
        post("$server/order_app/products/103580015", """{"name":"悬赏提问","amount":10,"originAmount":10}""")
        signIn("u1")
        UserArchivesManager.getInstance().saveRecord(phone.app, RecordModel().apply {
            id = "r1"; name = "张三"; gender = "male"; birthday = "19900101083000"; calendarType = "solar"; defaultHour = "yes"; timezone = "8"
        })
    }

    /** Signs [user] in; the community's calls then carry the user's token (as after the login broadcast). */
    private fun signIn(user: String) {
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"$user","user_id":"$user"}""", null)
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

    private fun post(url: String, body: String, user: String = "") {
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            setRequestProperty("access-token", user)
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            responseCode
        }
    }

    @After
    fun tearDown() {
        // Closes this test's screens, so that their windows do not stay behind for the next test.
        phone.stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        phone.roots().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
        // The session and the common headers outlive a test: later tests start signed out.
        UserSession.getInstance().clear()
        AuthHeaderUtils.syncAccessTokenHeaders()
    }

    /** Taps the view [id] of the current screen. */
    private fun click(id: Int) {
        phone.top!!.findViewById<View>(id).performClick()
        phone.pass(600)
    }

    /** Lets time pass until [done], for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        repeat(50) { if (!done()) phone.pass(200) }
    }

    private fun open(cls: Class<*>, vararg extras: Pair<String, String>) {
        phone.launch(Intent(phone.app, cls).apply { extras.forEach { putExtra(it.first, it.second) } })
        phone.pass(800)
    }

    /** Types the question on the publish screen and goes on to its pay step. */
    private fun publishToPayStep() {
        open(BountyPublishActivity::class.java)
        // The categories come from the server first; without one chosen the next step does nothing.
        phone.pass(2000)
        phone.top!!.findViewById<EditText>(R.id.etBountyPublishQuestionContent).setText(question)
        click(R.id.tvBountyPublishBtnNext)
        phone.pass(2000)
    }

    @Test
    fun theBountyHomeShowsTheCategoriesAboveTheQuestions() {
        open(BountyHomeActivity::class.java)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("事业", "感情", "财运", "悬赏提问")))
    }

    @Test
    fun aQuestionIsRefusedEmptyOrShorterThanSixCharacters() {
        open(BountyPublishActivity::class.java)
        click(R.id.tvBountyPublishBtnNext)
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast())
        phone.top!!.findViewById<EditText>(R.id.etBountyPublishQuestionContent).setText("财运好吗")
        click(R.id.tvBountyPublishBtnNext)
        assertEquals("问题不能少于6个字", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.top is BountyPublishActivity)
    }

    @Test
    fun aQuestionReachesItsPayStepAndWithABalanceBelowItsPriceEndsUnpaid() {
        BountyCalls.setCoins("u1", 9.99)
        publishToPayStep()
        assertTrue(phone.top is BountyPublishPayActivity)
        click(R.id.ivBountyPublishMoneyBtnPay)
        phone.pass(800)
        phone.tap("支付10元宝")
        phone.pass(800)
        assertTrue(phone.texts().contains("元宝不足，请先充值"))
        assertFalse(LocalServer.requests().any { it.path == "/community/coin/consume" })
        open(BountyQuestionActivity::class.java)
        assertFalse(phone.texts().contains(question))
    }

    @Test
    fun withoutAnArchiveTheAskButtonOpensTheArchivePickerAndTheArchiveAddedThereIsTheOneAskedAbout() {
        UserArchivesManager.getInstance().clearRecord()
        // The archive screen tells the home's service of the first archive (ServiceHub, through ARouter).
        ARouter.init(phone.app)
        open(BountyHomeActivity::class.java)
        click(R.id.tvBountyQuestionAskPublish)
        assertEquals("请添加档案后再发布", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.top is ArchiveAddOrSelectActivity)
        phone.type("@id/etName=王芳")
        phone.tap("@id/tvFemale")
        phone.tap("@id/tvBirth")
        phone.tap("确定")
        phone.tap("保存")
        phone.pass(2000)
        // The archive is now the community's own, and publishing goes on with it.
        val archive = UserArchivesManager.getInstance().getRecord()
        assertEquals("王芳" to "female", archive.name to archive.gender)
        assertTrue(phone.top is BountyPublishActivity)
        assertTrue(phone.texts().contains("王芳"))
        phone.top!!.findViewById<EditText>(R.id.etBountyPublishQuestionContent).setText(question)
        click(R.id.tvBountyPublishBtnNext)
        phone.pass(2000)
        click(R.id.ivBountyPublishMoneyBtnPay)
        phone.pass(800)
        phone.tap("支付10元宝")
        phone.pass(800)
        val saved = LocalServer.requests().last { it.path == "/community/ask/save" }
        assertTrue(saved.toString(), "record_id=${archive.id}&" in saved.body + "&")
        assertTrue(phone.texts().contains("元宝不足，请先充值"))
    }

    @Test
    fun aQuestionPaidWithABalanceEqualToItsPriceIsListedAndAnAnswerShowsUnderIt() {
        BountyCalls.setCoins("u1", 10.0)
        publishToPayStep()
        click(R.id.ivBountyPublishMoneyBtnPay)
        phone.pass(800)
        phone.tap("支付10元宝")
        phone.pass(1500)
        phone.tap("查看问题")
        phone.pass(800)
        assertTrue(phone.top is QuestionDetailActivity)
        assertTrue(phone.texts().contains("问题：$question"))
        open(BountyQuestionActivity::class.java)
        assertTrue(phone.texts().contains(question))
        // Another user answers it: the answer shows under the question, and the answerer's state is "answered".
        signIn("u2")
        open(QuestionDetailActivity::class.java, "questionId" to "1")
        phone.tap("我来回答")
        phone.pass(500)
        phone.tap("直接回答")
        val answer = "今年下半年财运渐旺，宜守不宜攻。"
        phone.roots().last().findViewById<EditText>(R.id.QuestionAddCommentDialogEtInput).setText(answer)
        phone.tap("提交回答")
        phone.pass(1000)
        assertTrue(phone.texts().contains(answer))
    }

    @Test
    fun aQuestionAskedWithTheHelpTicketOfTheFirstAskIsListedAtOnceAndWithoutOneTheWaysToGetOneShow() {
        // The bounty home asks whether u1 asks for the first time: the server gives a help ticket.
        open(BountyHomeActivity::class.java)
        publishToPayStep()
        phone.tap("求助券")
        // Past the click debounce.
        phone.pass(1000)
        click(R.id.ivBountyPublishMoneyBtnPay)
        phone.pass(1500)
        open(BountyQuestionActivity::class.java)
        assertTrue(phone.texts().contains(question))
        // The ticket is used up: choosing it again offers the ways to get one.
        publishToPayStep()
        phone.tap("求助券")
        phone.pass(600)
        phone.tap("@id/vDialogNoHelpTicketBtn")
        phone.pass(1000)
        assertTrue(phone.top is GetHelpTicketActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("开通会员", "会员每月赠送求助券")))
    }

    @Test
    fun theWithdrawalPageShowsTheTotalPaidOutAndEachWithdrawal() {
        BountyCalls.addWithdrawal("u1", "20.00", 1)
        BountyCalls.addWithdrawal("u1", "5.00", 0)
        open(YuanBaoMainActivity::class.java)
        click(R.id.vYuanBaoWithdrawalTv)
        phone.pass(800)
        assertTrue(phone.top is GoldCoinWithdrawalActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("已提现：20.00元", "提现成功", "提现中", "¥ 5.00")))
    }

    /** The withdrawal's save-picture sheet: 保存图片 reports a save, 取消 does not. */
    @Test
    fun theSaveImageSheetReportsSaveForSaveAndNotForCancel() {
        open(FragmentActivity::class.java)
        val choices = mutableListOf<Boolean>()
        SaveImgDialog(phone.top!!) { choices.add(it) }.show()
        phone.pass(300)
        phone.tap("保存图片")
        SaveImgDialog(phone.top!!) { choices.add(it) }.show()
        phone.pass(1000)
        phone.tap("取消")
        assertEquals(listOf(true, false), choices)
    }

    @Test
    fun the元宝PageShowsTheBalanceAndATopUpEndsUnpaid() {
        BountyCalls.setCoins("u1", 25.0)
        open(YuanBaoMainActivity::class.java)
        assertTrue(phone.texts().contains("25.0"))
        click(R.id.vYuanBaoPayTv)
        phone.pass(800)
        // The pay SDK answers unpaid: the balance stays.
        assertTrue(phone.texts().contains("25.0"))
        assertTrue(phone.top is YuanBaoMainActivity)
    }

    @Test
    fun theTeacherApplicationFormRefusesAnEmptyField() {
        // No screen of this edition hosts the form: it is shown in a plain activity.
        open(FragmentActivity::class.java)
        val activity = phone.top as FragmentActivity
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserAuthenticationFragment()).commitNow()
        phone.pass(500)
        listOf(R.id.vAuthenticationFirstInput, R.id.vAuthenticationSecondInput, R.id.vAuthenticationThirdInput, R.id.vAuthenticationFourthInput)
            .forEach { activity.findViewById<EditText>(it).setText("张三") }
        activity.findViewById<View>(R.id.vAuthenticationSubmitTv).performClick()
        phone.pass(600)
        assertEquals("信息填写不全,请完善", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.vAuthenticationFifthInput).setText("十年")
        activity.findViewById<View>(R.id.vAuthenticationSubmitTv).performClick()
        phone.pass(300)
        assertTrue(phone.texts().contains("请确认认证信息"))
    }

    @Test
    fun theChartCheckShowsTheRecordsBaZiPillars() {
        open(FragmentActivity::class.java)
        CommunityIntentHelper.goCheckPaiPan(phone.top!!, "查看排盘", true, RecordModel().apply {
            name = "张三"; gender = "male"; birthday = "19900101083000"; calendarType = "solar"; defaultHour = "yes"; timezone = "8"
        })
        phone.pass(2000)
        assertTrue(phone.top is CheckPaiPanActivity)
        // 1990-01-01 08:30 is before 立春: the year pillar is 己巳's, the month 丙子's.
        val pillars = phone.top!!.findViewById<BaZiPanView>(R.id.QuestionDetailItemPaiPanFlPanBaZi).text.toString()
        assertTrue(pillars, pillars.contains("己巳") && pillars.contains("丙子"))
    }

    @Test
    fun aTeacherRewardedFromHisPageCountsItAndTheRecordsShowTheCoinsSpent() {
        BountyCalls.setCoins("u1", 25.0)
        // A question published with a help ticket (the first-ask check gives u1 one), and u2's answer to it.
        post("$server/community/ask/first", "", "u1")
        post("$server/community/ask/save?content=${URLEncoder.encode(question, "UTF-8")}&category_id=3&package_id=3", "", "u1")
        post("$server/community/comment/save?ask_id=1&comment_id=0&content=${URLEncoder.encode("宜守不宜攻", "UTF-8")}", "", "u2")
        // The page's two calls run one after the other: they get the phone's time.
        phone.realTime = true
        open(FragmentActivity::class.java)
        CommunityIntentHelper.goMasterCenter(phone.top!!, "u2", false)
        phone.settle()
        assertTrue(phone.top is MasterCenterActivity)
        val answers = phone.top!!.findViewById<TextView>(R.id.MasterInfoCenterTvAnswerNum)
        waitFor { answers.text.isNotEmpty() }
        assertEquals("1", answers.text.toString())
        assertTrue(phone.texts().containsAll(listOf("用户u2", "问题：$question")))
        click(R.id.MasterInfoCenterFlReward)
        phone.tap("@id/QuestionRewardDialogTvConfirm")
        val rewards = phone.top!!.findViewById<TextView>(R.id.MasterInfoCenterTvRewardNum)
        waitFor { rewards.text.toString() != "0" }
        assertEquals("1", rewards.text.toString())
        open(YuanBaoDetailActivity::class.java)
        assertTrue(phone.texts().toString(), phone.texts().contains("-10.00元宝"))
    }

    /** A message row shown for a withdrawal (去查看) and then for an answer on a question asks to answer again. */
    @Test
    fun aMessageRowReusedForAQuestionsMessageAsksToAnswer() {
        open(FragmentActivity::class.java)
        val binding = ItemMessageListBinding.inflate(LayoutInflater.from(phone.top!!))
        val binder = UserMessageViewBinder(phone.top!!) { _, _ -> }
        binder.bindItem(binding, UserMessageInfo().apply { type = 2 }, RViewHolder(binding.root))
        binder.bindItem(binding, UserMessageInfo().apply { ask = UserMessageQuestionInfo("1", "r1", question, "3", "财运", "") },
            RViewHolder(binding.root))
        assertEquals("去回答", binding.vMessageAction.text.toString())
    }

    private companion object {
        var started = 0L
    }
}
