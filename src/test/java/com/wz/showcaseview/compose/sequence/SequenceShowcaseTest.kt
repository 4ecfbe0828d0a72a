package com.wz.showcaseview.compose.sequence

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SequenceShowcaseTest {
    /** The guide shows its targets' cards in index order, a tap on the dimmed screen going on, and ends after the last. */
    @Test
    fun theCardsFollowEachOtherByIndex() {
        val phone = Phone()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        phone.stack += controller
        val state = SequenceShowcaseState()
        controller.get().setContent {
            SequenceShowcase(state = state) {
                Column {
                    Text("首页", Modifier.sequenceShowcaseTarget(index = 0) { Text("这是首页") })
                    Text("搜索", Modifier.sequenceShowcaseTarget(index = 1) { Text("这是搜索") })
                }
            }
        }
        phone.pass(200)
        assertFalse(phone.texts().toString(), "这是首页" in phone.texts())

        state.showAt(0)
        phone.pass(1000)
        assertTrue(phone.texts().toString(), "这是首页" in phone.texts())
        tapScrim(phone)
        assertTrue(phone.texts().toString(), "这是搜索" in phone.texts() && "这是首页" !in phone.texts())
        tapScrim(phone)
        assertEquals(2, state.currentIndex)
        assertFalse(phone.texts().toString(), "这是搜索" in phone.texts())
    }

    /** Taps the scrim: the one clickable node without text. */
    private fun tapScrim(phone: Phone) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        views(phone.top!!.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!()
        phone.pass(1000)
    }
}
