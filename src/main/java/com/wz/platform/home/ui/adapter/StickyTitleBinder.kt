/*
 * Draws a row of section titles above a RecyclerView and keeps one of them highlighted, linking
 * each title to the list position stored in its jump_index. Tapping a title selects it and scrolls
 * the list so that position sits 50dp below the top. Scrolling the list works out again which
 * title's range holds the first visible item. A remembered Compose state holds the selected index
 * and is shared by the click path and the scroll listener. The listener is attached while the
 * content is composed and removed when it leaves composition or the list changes.
 */
package com.wz.platform.home.ui.adapter

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wz.platform.base.R
import com.wz.platform.home.bean.StickyTitleListBean
import com.wz.platform.home.bean.TitleInfo
import oms.mmc.compose.fast.ext.click
import oms.mmc.util.UiUtils

/** 吸顶标题栏：点击标题滚动列表，列表滚动时切换选中标题 */
class StickyTitleBinder(private val context: Context, private val recyclerView: RecyclerView) :
    BaseCardAdapter<StickyTitleListBean>() {

    @Composable
    override fun Content(item: StickyTitleListBean) {
        // Starts at 0, so the first title is highlighted until a tap or a scroll changes it. The
        // state survives recomposition, which lets the listener and the click handlers write to
        // the same value.
        val selectedIndex = remember { mutableIntStateOf(0) }

        // A null list draws nothing and returns before the scroll listener is registered.
        val list = item.list ?: return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 49.dp, top = 20.dp, end = 49.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            list.indices.forEach { index ->
                TitleItem(
                    title = list[index].title,
                    isSelected = index == selectedIndex.intValue,
                    onClick = {
                        scrollToTitle(
                            selectedIndex = selectedIndex, list = list, index = index
                        )
                    }
                )
            }
        }


        // This effect is keyed on the RecyclerView and the list, so a new list removes the old
        // listener and adds a fresh one. onDispose makes sure listeners never pile up across
        // recompositions.
        DisposableEffect(recyclerView, list) {
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = layoutManager as LinearLayoutManager
                        var mFirstVisibleItemPosition =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        linearLayoutManager.findLastVisibleItemPosition()
                        var view = linearLayoutManager.findViewByPosition(mFirstVisibleItemPosition)
                        if (view != null) {
                            //viewTop 是指相对于recyclerView的顶部，
                            var viewTop = view.top - UiUtils.dpToPx(context, 50f)
                            val viewHeight = view.height
                            // The hidden height is divided by the item height to skip whole rows.
                            // For example, viewTop -250px with a 100px item height adds 2 to the
                            // position.
                            if (viewTop < 0) { // 当前item划出屏幕
                                //按划出的高度折算需要跳过的item数
                                mFirstVisibleItemPosition += Math.abs(viewTop.toDouble())
                                    .div(viewHeight.toDouble()).toInt()
                            }
                            for (i in list.indices) {
                                // Title i is chosen when the position is at least its jump_index
                                // and below the next title's jump_index. The last title covers
                                // everything from its jump_index on. For example, with jump_index
                                // 0, 5 and 12, position 7 selects index 1. A position before the
                                // first jump_index changes nothing.
                                if (mFirstVisibleItemPosition >= list[i].jump_index && (list.size - 1 == i || mFirstVisibleItemPosition < list[if (i == list.size - 1) i else i + 1].jump_index)) {
                                    selectedIndex.intValue = i
                                }
                            }
                        }
                    }

                }
            }
            recyclerView.addOnScrollListener(scrollListener)
            onDispose { recyclerView.removeOnScrollListener(scrollListener) }
        }
    }


    /** title item */
    @Composable
    fun RowScope.TitleItem(title: String, isSelected: Boolean, onClick: () -> Unit) {
        Column(
            modifier = Modifier.click {
                onClick()
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 5.dp),
                color = if (isSelected) Color.Black else colorResource(R.color.base_color_919),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(4.dp)
                    .background(
                        color = if (isSelected) colorResource(R.color.color_3D60CD) else Color.Transparent,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
    }

    /** 滑动到指定位置 */
    private fun scrollToTitle(selectedIndex: MutableIntState, list: List<TitleInfo>, index: Int) {
        // The title is highlighted at once instead of waiting for the scroll callback to recompute
        // it.
        selectedIndex.intValue = index
        // This assumes the RecyclerView uses a LinearLayoutManager. Any other layout manager makes
        // the cast throw.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The offset puts the target item's top 50dp below the list's top. That matches the offset
        // the scroll listener subtracts, so after the jump the listener maps the position back to
        // this same title.
        linearLayoutManager.scrollToPositionWithOffset(
            list[index].jump_index, UiUtils.dpToPx(context, 50f)
        )
    }
}
