/*
 * Runs the naming flow from start to end on the local server with the Phone. It enters a surname,
 * gender and birth, lists names, opens one name's analysis and collects it, then reopens the list
 * from history. NameNavigator opens each screen from the current top activity. The waits are fixed
 * spans of simulated time, not polling.
 */
package com.weldano.platform.name.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.name.favorite.NameFavoriteStore
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.weldano.platform.name.viewmodel.LorveRoViewModel
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import talrotra.NameNavigator

@RunWith(RobolectricTestRunner::class)
class NameScreensTest {
    private val phone = Phone()

    @Test
    fun aSurnameGetsNamesWhoseAnalysisIsCollectedAndItsRecordIsKept() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        NameNavigator.openInput(phone.top!!)
        phone.settle()
        phone.type("@id/etName=林")
        phone.tap("@id/tvMale")
        phone.tap("@id/tvBirth")
        // 确定 accepts the birth picker opened by tvBirth without changing its value.
        phone.tap("确定")
        phone.pass(1000)
        phone.tap("开始起名")
        phone.pass(1500)
        // The names of the 小吉 page, for a 1990-01-01 boy surnamed 林, open their analysis.
        assertTrue(phone.top is LorveRoNameListActivity)
        phone.pass(5000)
        val list = phone.top as LorveRoNameListActivity
        // The view model holds the name lists by key. The first name of the yiban list is opened,
        // its hanzi joined after the surname to form the full name.
        val names = ViewModelProvider(list)[LorveRoViewModel::class.java].nameListsLiveData.value!!.getValue("yiban").name!!
        list.openAnalysis("林" + names[0].hanzi)
        phone.pass(5000)
        assertTrue(phone.top is LorveRoNameAnalysisActivity)
        // 字形: 林 is 8 strokes of 木.
        assertTrue(phone.texts().contains("拼音 lín，康熙笔画 8，五行属木"))
        phone.tap("收藏此名")
        NameNavigator.openCollect(phone.top!!)
        phone.pass(500)
        assertTrue(phone.top is LorveRoCollectActivity)
        // The favorite store must hold exactly this one full name, so any favorite left over from
        // before would break the comparison.
        assertEquals(listOf("林" + names[0].hanzi), NameFavoriteStore.getInstance().getFavorites().map { it.fullName })
        NameNavigator.openHistory(phone.top!!)
        phone.pass(1500)
        // The history row is found by its exact text, which must match the birth confirmed above
        // and the male choice.
        phone.tap("出生：1990年01月01日 00:00  男")
        assertTrue(phone.top is LorveRoNameListActivity)
    }
}
