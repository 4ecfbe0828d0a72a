/*
 * Drives the 合盘 input screens from a bare FragmentActivity through the intent helpers. The first
 * test puts two archives into the manager's contact list and opens the 合盘 screen. It picks one
 * archive for each slot, chooses 夫妻 and starts. It then expects exactly one saved relation,
 * holding the two names in pick order and the key spouse. The second test opens the 八字 marriage
 * input and checks that it shows only its own title and start button, with no relation chip to
 * choose.
 */
package com.wz.platform.archive.ui.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.ui.activity.BaZiTelsaTraInputActivity
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.elrevan.ui.activity.ElreVanHePanActivity
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class HePanArchiveInputFragmentTest {
    @Test
    fun twoPickedArchivesAreSavedAsARelationForTheHePan() {
        val phone = Phone()
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        ARouter.init(phone.app)
        // The archives go straight into the manager's cached list, so the picker can find them by
        // the names tapped below without a contacts load.
        ContactArchiveManager.getInstance().contactArchives.addAll(listOf(
            ContactArchive("张三", 631152000000L, 1).apply { recordId = "r1" },
            ContactArchive("李四", 662688000000L, 0).apply { recordId = "r2" },
        ))
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ElreVanIntentHelper.goHePan(phone.top!!)
        phone.pass(1000)
        assertTrue(phone.top is ElreVanHePanActivity)
        phone.tap("选择第一个档案")
        phone.tap("张三")
        phone.pass(1000)
        phone.tap("选择第二个档案")
        phone.tap("李四")
        phone.pass(1000)
        phone.tap("夫妻")
        phone.tap("开始合盘")
        phone.pass(1500)
        // single() fails on zero or several relations, so a save that is duplicated breaks the
        // test as well as one that is missing.
        val relation = ContactArchiveManager.getInstance().relationArchives.single()
        assertEquals(listOf("张三", "李四", "spouse"), listOf(relation.archive1.name, relation.archive2.name, relation.relation))
    }

    @Test
    fun theBaZiMarriageInputKeepsToSpouses() {
        val phone = Phone()
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        BaZiIntentHelper.goTelsaTra(phone.top!!)
        phone.pass(1000)
        // Its own title and button, and no relation chips: the relation is 夫妻.
        assertTrue(phone.top is BaZiTelsaTraInputActivity)
        // The filter also keeps 情侣, so any relation chip on screen would make the result longer
        // than the two expected texts.
        assertEquals(listOf("八字夫妻合盘", "开始夫妻合盘"), phone.texts().filter { it in listOf("八字夫妻合盘", "开始夫妻合盘", "情侣") })
    }
}
