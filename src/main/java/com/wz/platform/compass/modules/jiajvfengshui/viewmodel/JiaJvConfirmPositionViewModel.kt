/*
 * Keeps the rooms a user places in nine compass sectors and turns them into a result page request.
 * addRoom checks against what is already placed, looks up the sector's degree range and appends a
 * bean. clearRooms empties every sector. goToResult needs a gate placed first, then sends the
 * gate's degree and the whole grid as JSON. After each change the same list instance is set on
 * roomListsLiveData again so observers are notified.
 */
package com.wz.platform.compass.modules.jiajvfengshui.viewmodel

import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import router.RouterNavigator
import com.google.gson.Gson
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvPositionBean
import lorneto.CompassAlgorithm
import oms.mmc.fast.vm.BaseViewModel
import app.util.ToastUtils

class JiaJvConfirmPositionViewModel : BaseViewModel() {
    /**
     * Nine Compose state lists, one per sector; the index is the sector number that
     * indexToDirection maps to a direction, so index 4 is the center.
     */
    val roomLists: List<MutableList<JiaJvPositionBean>> = mutableStateListOf(
        mutableStateListOf(), mutableStateListOf(), mutableStateListOf(), mutableStateListOf(),
        mutableStateListOf(), mutableStateListOf(), mutableStateListOf(), mutableStateListOf(), mutableStateListOf(),
    )

    /**
     * addRoom and clearRooms set this same instance again; LiveData still dispatches on setValue,
     * which must be called on the main thread.
     */
    val roomListsLiveData = MutableLiveData(roomLists)

    /**
     * 判断该位置是否已选
     */
    private fun isPositionTaken(position: Int, type: String): Boolean {
        // Example: a bedroom already at index 2 blocks another bedroom at 2 but not at 3, while a
        // gate at any index blocks a second gate anywhere.
        var isTakenSame = false
        var isHasGate = false
        roomLists.forEachIndexed { index, items ->
            items.forEach {
                if (position == index && type == it.type) isTakenSame = true
                if ("gate" == it.type) isHasGate = true
            }
        }
        if ("gate" == type && isHasGate) return true
        if (isTakenSame) return true
        return false
    }

    /**
     * 大门朝向
     */
    private fun getGateDegree(): Float {
        // Returns the first gate found, and -1 means there is none, which goToResult checks for.
        roomLists.forEach { lists ->
            lists.forEach { bean ->
                if ("gate" == bean.type) return bean.degree.toFloat()
            }
        }
        return -1F
    }

    private fun Int.indexToDirection(): String {
        return when (this) {
            0 -> "southeast"
            1 -> "south"
            2 -> "southwest"
            3 -> "east"
            4 -> "center"
            5 -> "west"
            6 -> "northeast"
            7 -> "north"
            8 -> "northwest"
            else -> ""
        }
    }

    /**
     * 去结果页
     */
    fun goToResult() {
        val degree = getGateDegree()
        if (degree == -1f) {
            ToastUtils.showTextWithIcon("请选择大门朝向")
            return
        }
        val bundle = Bundle().apply {
            putFloat("degree", degree)
            putString("roomTypeList", Gson().toJson(roomLists))
        }
        RouterNavigator.openPage("/jiajvfengshui/result", bundle)
    }

    /**
     * 清空
     */
    fun clearRooms() {
        roomLists.forEach { items ->
            items.clear()
        }
        roomListsLiveData.value = roomLists
    }


    /**
     * 添加房间
     */
    fun addRoom(position: Int, type: String) {
        if (isPositionTaken(position, type)) {
            ToastUtils.showTextWithIcon("房间属性已选择")
            return
        }
        // 大门不能为中宫
        if (position == 4 && "gate" == type) {
            ToastUtils.showTextWithIcon("大门不能为中宫")
            return
        }
        val name = toDisplayName(type)
        val direction = position.indexToDirection()
        val degree = CompassAlgorithm.getDegreeArea(direction)
        val item = JiaJvPositionBean(name, type, direction, degree)
        // position must be in 0..8, otherwise this index throws.
        roomLists[position].add(item)
        roomListsLiveData.value = roomLists
    }

    companion object {

        fun toDisplayName(type: String): String {
            // Unknown types map to an empty name.
            return when (type) {
                "gate" -> "大门"
                "hall" -> "大厅"
                "restaurant" -> "餐厅"
                "bedroom" -> "卧室"
                "study" -> "书房"
                "wc" -> "厕所"
                "kitchen" -> "厨房"
                "balcony" -> "阳台"
                else -> ""
            }
        }
    }
}
