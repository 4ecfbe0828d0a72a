/*
 * Robolectric tests that drive the home feng-shui flow on a simulated phone, against a local stub
 * server. Both tests start from resultsOfAGateAndABedroom, which resets the server, sets up
 * routing and pay handling, opens the module from a bare host activity, and places a gate in the
 * south and a bedroom in the north before opening the results. tapRoomType reaches the room-type
 * dialog through its Compose semantics tree, because its cells carry no text to tap by. The first
 * test then saves the result under a name, follows the unlock to the pay page, leaves it unpaid
 * and checks the saved record back on the position page.
 */
package com.wz.platform.compass.modules.jiajvfengshui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.compass.modules.jiajvfengshui.ui.activity.JiaJvConfirmPositionActivity
import com.wz.platform.compass.modules.jiajvfengshui.ui.activity.JiaJvResultActivity
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.LocalServer

/**
 * The qualifiers fix the emulated screen at 360 by 780 dp, so each run lays out the pages at the
 * same size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class JiaJvFengShuiTest {

    /** Home's 家居风水: rooms put in the palaces give a result per room, locked; it is saved, listed, and its unlock ends unpaid. */
    @Test
    fun roomsInThePalacesGiveALockedResultThatIsSavedAndListed() {
        val phone = resultsOfAGateAndABedroom()
        // A gate in the south makes a 离 house: the gate's own palace is 伏位.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("大门", "卧室", "南方：伏位（平）", "立即解锁")))
        phone.tap("保存记录")
        // The argument names the name field by its id and, after the equals sign, the text to
        // enter; 我的家 is looked for again in the record list at the end.
        phone.type("@id/vSaveJiaJvRecordNameEdit=我的家")
        phone.pass(600)
        phone.tap("@id/vSaveJiaJvRecordBtn")
        phone.pass(1000)
        // Once the record is saved, 保存记录 no longer appears among the page's texts.
        assertFalse(phone.texts().toString(), phone.texts().contains("保存记录"))
        phone.pass(600)
        phone.tap("立即解锁")
        phone.pass(600)
        phone.tap("解锁家居风水")
        // The cast fails the test if the unlock opened any page other than the common pay page.
        val page = phone.top as WzCommonPayActivity
        val params = page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams
        // single() throws unless the pay request carries exactly one product, so this also checks
        // that nothing else is bundled in.
        assertEquals("103670033", params.products.single().id)
        page.finish() // left unpaid
        phone.pass(600)
        // Finishing the pay page without paying returns to the result page, which must still offer
        // 立即解锁.
        assertTrue(phone.top is JiaJvResultActivity)
        assertTrue(phone.texts().toString(), phone.texts().contains("立即解锁"))
        phone.back()
        phone.pass(1000)
        // Going back from the result lands on the position page, whose record list shows the saved
        // 我的家 as 未解锁.
        assertTrue(phone.top is JiaJvConfirmPositionActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("我的家", "未解锁")))
    }

    /** 下一个房间 on the room shown moves on to the next room's reading. */
    @Test
    fun nextRoomMovesFromTheRoomShownToTheNext() {
        val phone = resultsOfAGateAndABedroom()
        // The !! fails the test at once if the result page has no pager; the same pager object is
        // read before and after the tap.
        val pager = (phone.top as JiaJvResultActivity).getViewPager()!!
        assertEquals(0, pager.currentItem)
        phone.tap("下一个房间")
        phone.pass(600)
        assertEquals(1, pager.currentItem)
    }

    /** From Home's 家居风水: a gate in the south and a bedroom in the north, then 查看结果. */
    private fun resultsOfAGateAndABedroom(): Phone {
        // The server is reset after start, so the test runs against its reset state rather than
        // whatever an earlier test left there.
        LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        ARouter.init(phone.app)
        PayResultHandler.init(false, "app-key", "app-secret", null)
        // The bare Activity only serves as the host that openModule needs; phone.top must be
        // non-null for the call below.
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "jiajv_analysis", "")
        phone.settle()
        assertTrue(phone.top is JiaJvConfirmPositionActivity)
        phone.pass(600)
        // The direction is tapped first, and the room type dialog then picks what goes in that
        // direction; the same order repeats for the north.
        phone.tap("南")
        phone.pass(300)
        phone.tapRoomType(0) // 大门
        phone.pass(600)
        phone.tap("北")
        phone.pass(300)
        phone.tapRoomType(1) // 卧室
        // Each placed palace shows its direction and its room on two lines, hence the newline
        // inside each expected text.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("南\n大门", "北\n卧室")))
        phone.pass(600)
        phone.tap("查看结果")
        assertTrue(phone.top is JiaJvResultActivity)
        phone.pass(1000)
        return phone
    }

    /** Taps the room type dialog's [index]th picture (its cells have no text). */
    private fun Phone.tapRoomType(index: Int) {
        // Flattens the view tree depth-first, so a Compose host nested at any depth is found.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // The last root is taken as the dialog's window, and its first RootForTest view is the
        // Compose host holding the cells.
        val owner = all(roots().last()).first { it is RootForTest } as RootForTest
        // Clickable nodes of the unmerged tree, in tree order; the callers use index 0 for 大门 and
        // 1 for 卧室.
        val cells = nodes(owner.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The click action is invoked directly, since the cells have no text; the !! fails the
        // test if a node has the key but no action.
        cells[index].config[SemanticsActions.OnClick].action!!()
        settle()
    }
}
