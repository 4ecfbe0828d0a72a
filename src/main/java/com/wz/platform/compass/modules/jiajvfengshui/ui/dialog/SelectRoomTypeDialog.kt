/*
 * Shows a centred popup with eight room-type pictures in a two-column grid and a close icon below
 * them. Tapping a picture passes the matching room-type key to the callback given at construction,
 * then dismisses the popup. Content builds the layout and initGridItems fills the grid from
 * imageUrls. RoomSelectAction maps the tapped index to roomTypeKeys, so the two arrays must stay
 * paired by position.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.compass.R

/**
 * 选择房间类型弹窗
 */
class SelectRoomTypeDialog(
    context: Context,
    val callback: (String) -> Unit
) : CCenterPopupView(context) {

    /**
     * 图片URL列表
     */
    private val imageUrls: Array<String>

    /**
     * 房间类型键列表，与图片URL列表按下标一一对应
     */
    private val roomTypeKeys: Array<String>

    /**
     * 初始化图片URL和房间类型键列表
     */
    init {
        // Each URL is loaded when its cell is drawn, and its position decides which key in
        // roomTypeKeys a tap returns.
        imageUrls = arrayOf(
            "https://img-cdn.example/image/f2f3d2b50ff50718ec023c5bf38f8727-300x200.png",
            "https://img-cdn.example/image/9a520f23380855efb28dbb02e4e7fc17-300x200.png",
            "https://img-cdn.example/image/f694b70cfcc6697a5294ce5c37402af0-300x200.png",
            "https://img-cdn.example/image/4986ae57ae150e8d52cac3ee12dee6f8-300x200.png",
            "https://img-cdn.example/image/60daade962f167d2338893a34f171408-300x200.png",
            "https://img-cdn.example/image/219120a39e468d0967b7979c70224b21-300x200.png",
            "https://img-cdn.example/image/ebf566243de1939dbcde1a6d4f47ba85-300x200.png",
            "https://img-cdn.example/image/3547c1eec8852744d0fd4f9e31d6a796-300x200.png"
        )
        // This must keep the same length and order as imageUrls; for example, tapping the third
        // image (index 2) returns "wc". A shorter array would throw on a tap at an index with no
        // key.
        roomTypeKeys = arrayOf("gate", "bedroom", "wc", "hall", "kitchen", "study", "restaurant", "balcony")
    }

    /**
     * Render content
     */
    @Composable
    override fun Content() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Fixed(2) gives two columns, so the eight images form four rows, with 15dp of padding
            // around the grid and 15dp between cells.
            LazyVerticalGrid(
                GridCells.Fixed(2),
                contentPadding = PaddingValues(15.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // The dialog and grid scope are passed in explicitly so the helper can add this
                // grid's items and still reach the dialog's arrays.
                initGridItems(this@SelectRoomTypeDialog, this@LazyVerticalGrid)
            }
            Spacer(Modifier.height(15.dp))
            // The close icon has no content description, and tapping it only dismisses the popup
            // without calling the callback.
            Image(
                painterResource(R.drawable.jiajv_select_room_type_close_icon),
                null,
                Modifier
                    .size(30.dp)
                    .clickable { dismissOnClick(this@SelectRoomTypeDialog) }
            )
        }
    }

    /**
     * 初始化网格项
     */
    private fun initGridItems(dialog: SelectRoomTypeDialog, scope: LazyGridScope) {
        // itemsIndexed makes one cell per URL and supplies the index that RoomSelectAction uses to
        // look up the key.
        scope.itemsIndexed(dialog.imageUrls) { index, item ->
            Image(
                painter = rememberAsyncImagePainter(item),
                contentDescription = null,
                modifier = Modifier
                    .size(150.dp, 100.dp)
                    .clickable { RoomSelectAction(dialog, index).onClick() }
            )
        }
    }

    /**
     * 关闭弹窗
     */
    private fun dismissOnClick(dialog: SelectRoomTypeDialog) {
        dialog.dismiss()
    }

    /**
     * 房间选择操作
     *
     * @property dialog
     * @property index
     */
    private class RoomSelectAction(private val dialog: SelectRoomTypeDialog, private val index: Int) : () -> Unit {
        /**
         * invoke lets the action be used as a function value, and it does exactly what onClick
         * does.
         */
        override fun invoke() {
            onClick()
        }

        /**
         * 点击事件：回调所选房间类型后关闭弹窗
         */
        fun onClick() {
            val roomTypeKey = dialog.roomTypeKeys[index]
            // The callback runs before dismiss, so the receiver gets the key while the popup is
            // still showing.
            dialog.callback(roomTypeKey)
            dialog.dismiss()
        }
    }
}
