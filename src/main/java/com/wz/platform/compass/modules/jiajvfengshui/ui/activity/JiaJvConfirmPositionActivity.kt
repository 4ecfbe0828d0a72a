/*
 * Wires up the nine-palace grid and the saved-records list of the 家居风水 entry screen. A grid
 * child's index is both the palace index passed to addRoom and the index used to write that
 * child's text when roomListsLiveData changes. The grid's child order, the room lists and the
 * jiajv_palace_names array must therefore line up. The records list loads only through refresh,
 * which onResume calls every time, including right after the first initView.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.activity

import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import adapter.JiaJvRecordAdapter
import app.resource.setOnClickLambda
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvRecordBean
import com.wz.platform.compass.modules.jiajvfengshui.ui.dialog.SelectRoomTypeDialog
import com.wz.platform.compass.modules.jiajvfengshui.viewmodel.JiaJvConfirmPositionViewModel
import com.wz.platform.compass.modules.jiajvfengshui.viewmodel.JiaJvRecordViewModel
import list.view.FastListConfig
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fastlist.view.FastListView

/**
 * 家居风水：九宫（上南下北）里为每个方位选房间（先定大门），再去结果页；下方是已存的家居档案
 * （JiaJvRecordViewModel 与 JiaJvRecordAdapter，回到本页时重新载入）。
 */
@Route(path = "/jiajvfengshui/confirm_position")
class JiaJvConfirmPositionActivity : BaseFastActivity<ViewBinding>() {

    private val viewModel by viewModels<JiaJvConfirmPositionViewModel>()
    private val recordViewModel by viewModels<JiaJvRecordViewModel>()

    override fun createViewBinding(): ViewBinding {
        // Inflated without a parent. The ViewBinding lambda just returns this root.
        val root = layoutInflater.inflate(R.layout.jiajv_activity_confirm_position, null)
        return ViewBinding { root }
    }

    override fun initView() {
        StatusBarHelper.applyImmersive(this)
        val palaces = findViewById<GridLayout>(R.id.vJiaJvPalaces)
        for (i in 0 until palaces.childCount) {
            palaces.getChildAt(i).setOnClickLambda {
                // i is captured for each child, so the chosen type goes into that palace's list.
                SelectRoomTypeDialog(this) { type -> viewModel.addRoom(i, type) }.show()
            }
        }
        viewModel.roomListsLiveData.observe(this) { lists ->
            val names = resources.getStringArray(R.array.jiajv_palace_names)
            // Each child is cast to TextView and shows the palace name, then one room name per
            // line. A palace with no rooms shows only its name.
            lists.forEachIndexed { i, rooms ->
                (palaces.getChildAt(i) as TextView).text = (listOf(names[i]) + rooms.map { it.name }).joinToString("\n")
            }
        }
        findViewById<View>(R.id.vJiaJvClear).setOnClickLambda { viewModel.clearRooms() }
        findViewById<View>(R.id.vJiaJvGoResult).setOnClickLambda { viewModel.goToResult() }

        val records = findViewById<FastListView>(R.id.vJiaJvRecordList)
        // The first callback refreshes the list. The second deletes by id and refreshes only when
        // the delete calls back.
        records.adapter.register(JiaJvRecordBean::class.java, JiaJvRecordAdapter(this, { recordViewModel.refresh() }) { id ->
            recordViewModel.deleteRecord(id) { recordViewModel.refresh() }
        })
        records.setup(FastListConfig(this).apply {
            titleVisible = false
            // With autoLoad off, the list waits for refresh instead of loading on setup.
            autoLoad = false
            emptyText = getString(R.string.jiajv_record_empty)
        }, recordViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to this screen, so the list reflects records changed elsewhere.
        recordViewModel.refresh()
    }
}
