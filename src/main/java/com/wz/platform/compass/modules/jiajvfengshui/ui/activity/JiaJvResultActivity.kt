/*
 * Shows one result page per room, built from a JSON list of areas passed in the intent, and lets
 * the user save the analysis as a record or rename a saved one. addPagerItems parses that list,
 * keeps the gate room's degree and fangwei, and adds a JiajvResultFragment per room, keyed by a
 * running index. The fragments call back through FragmentListener to jump to a room type or move
 * to the next page. The save button appears only when no recordId came in, and saveRecord stores
 * the returned id so later calls skip the request; both network calls show a loading popup and
 * report the outcome by toast.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.velvirex.LorneToApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvPositionBean
import com.wz.platform.compass.modules.jiajvfengshui.ui.dialog.RecordSaveDialog
import com.wz.platform.compass.modules.jiajvfengshui.ui.fragment.JiajvResultFragment
import com.wz.platform.compass.modules.jiajvfengshui.viewmodel.JiaJvConfirmPositionViewModel
import pageconfig.PageConfig
import me.yokeyword.fragmentation.SupportFragment
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastpager.base.BaseFastPagerActivity
import org.json.JSONException
import org.json.JSONObject
import pager.PagerItem
import com.lxj.xpopup.XPopup
import com.google.gson.reflect.TypeToken
import callback.RequestCallback
import app.resource.SpanUtils
import net.sydalor.CallbackResult
import util.TextViewHelper
import app.util.ToastUtils
import java.lang.reflect.Type

/**
 * Opened through the router path below; reads the extras roomTypeList, isUnlock and, optionally,
 * recordId.
 */
@Route(path = "/jiajvfengshui/result")
class JiaJvResultActivity : BaseFastPagerActivity(), JiajvResultFragment.FragmentListener {

    /**
     * Flattens the two-level list in order, so keys run across all areas: areas [[a,b],[c]] give
     * keys 0, 1, 2, which switchToRoomType later uses directly as the pager position.
     */
    override fun addPagerItems(datas: MutableList<PagerItem>) {
        // 获取房间列表（无房间列表数据则不再继续加载）
        val roomTypes = intent.getStringExtra("roomTypeList") ?: return

        // The TypeToken keeps the nested generic type so Gson builds JiaJvPositionBean objects
        // rather than generic maps.
        val type: Type = object : TypeToken<List<List<JiaJvPositionBean>>>() {}.getType()
        val jiajvRoomList: List<List<JiaJvPositionBean>> = Gson().fromJson(roomTypes, type)
        var index = 0L
        jiajvRoomList.forEach { area ->
            area.forEach { room ->
                // 判断是否为正门，如果是正门，需要重新更新大门数据
                if ("gate" == room.type) {
                    // When several rooms have type gate, the last one read sets degree and
                    // fangwei.
                    degree = room.degree
                    fangwei = room.fangwei
                }

                datas.add(
                    PagerItem(
                        createFragment(JiajvResultFragment(), room.type, room.fangwei),
                        room.name,
                        index++
                    )
                )
            }
        }
    }

    /**
     * Each fragment gets this activity as its listener, plus the room type, the room's fangwei and
     * the caller's isUnlock flag, which is false when the extra is absent.
     */
    private fun createFragment(fragment: JiajvResultFragment, type: String, fangwei: String): JiajvResultFragment {
        fragment.setFragmentListener(this)
        fragment.setArguments(Bundle().apply {
            putString("type", type)
            putString("fangwei", fangwei)
            putBoolean("isUnlock", intent.getBooleanExtra("isUnlock", false))
        })

        return fragment
    }

    private var topBarView: TopBarView? = null
    private var saveDialog: RecordSaveDialog? = null
    private var editDialog: RecordSaveDialog? = null

    // 住宅整体朝向
    private var degree: Int = 0

    // 大门对应方位
    var fangwei: String = ""
        private set

    /**
     * Zero means not yet saved; it is set from the intent in initView and from the save response.
     */
    var recordId: Int = 0

    override fun initView() {
        super.initView()
        StatusBarHelper.applyImmersive(this)

        topBarView = findViewById(R.id.vTopBarView)
        topBarView?.applyStyle()

        recordId = intent.getIntExtra("recordId", 0)
        // Only unsaved results get the save button, added as child 0 of the right container; later
        // code hides that child after a successful save or edit.
        if (recordId == 0) {
            topBarView?.addRightText("保存记录") { showSaveDialog() }
            TextViewHelper.applyTextStyle(topBarView?.getRightContainer()?.getChildAt(0) as? TextView)
        }

        getViewPager()?.apply {
            setBackgroundColor(Color.parseColor("#F5F5F5"))
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.jiajv_activity_jiajv_result)
        config.setTabMode(0)
        config.setShowTab(true)
        config.setIndicatorDrawable(R.drawable.jiajv_pager_indicator_bg)
        config.setSelectedTextColor(Color.parseColor("#373A40"))
        config.setNormalTextColor(Color.parseColor("#9196A1"))
    }

    /**
     * 存档
     *
     */
    fun saveRecord(name: String, callBack: ((Int) -> Unit)? = null) {
        // Already saved: the existing id is handed back and no request is made.
        if (recordId != 0) {
            callBack?.invoke(recordId)
            return
        }

        val loading =
            XPopup.Builder(this).asLoading(getString(R.string.jiajv_record_saving))
        loading.show()

        // The raw JSON list is sent exactly as received, or as an empty string if the extra is
        // missing.
        var roomTypeList = intent.getStringExtra("roomTypeList") ?: ""
        LorneToApi.queryHouseAnalysis(
            degree ?: 0,
            name,
            roomTypeList,
            object : RequestCallback() {
                override fun onSuccess(response: CallbackResult<String>?) {
                    if (response == null) return
                    response.body?.also {
                        try {
                            val data = JSONObject(it)
                            // Success requires status "ok"; the new id falls back to 0 when the
                            // response has no id field.
                            if ("ok" == data.optString("status")) {
                                ToastUtils.showRes(R.string.jiajv_save_toast_text1)
                                topBarView?.getRightContainer()?.getChildAt(0)?.also {
                                    it.visibility = View.GONE
                                }
                                recordId = data.optInt("id", 0)
                                callBack?.invoke(recordId)
                            } else {
                                val errMsg = HttpErrorUtil.getErrorInfo(response).msg
                                ToastUtils.showText(errMsg)
                                // Every failure path passes 0 to the callback, the same value that
                                // means unsaved.
                                callBack?.invoke(0)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ToastUtils.showText(HttpErrorUtil.getErrorInfo(response).msg)
                            callBack?.invoke(0)
                        }
                        loading.dismiss()
                    }
                }

                override fun onError(response: CallbackResult<String>) {
                    super.onError(response)
                    loading.dismiss()
                    ToastUtils.showText(HttpErrorUtil.getErrorInfo(response).msg)
                    callBack?.invoke(0)
                }
            })
    }

    /**
     * The dialog is created once and reused, and show is skipped while it is already visible.
     */
    private fun showSaveDialog() {
        ensureSaveDialog()
        saveDialog?.takeIf { !it.isShow() }?.show()
    }

    /**
     * The edit dialog is built on the first call, so its submit action keeps the recordId given
     * then; later calls only show it again.
     */
    fun showEditDialog(recordId: Int) {
        ensureEditDialog(recordId)
        editDialog?.takeIf { !it.isShow() }?.show()
    }

    /**
     * Matches rooms by tab title against JiaJvConfirmPositionViewModel.toDisplayName(type); the
     * first match is notified and shown without animation. Returns silently when there are no
     * pager items, and shows a toast when no title matches.
     */
    override fun switchToRoomType(type: String) {
        (getPagerItems() ?: return).forEach { item ->
            if (item.title == JiaJvConfirmPositionViewModel.toDisplayName(type)) {
                (item.fragment as? JiajvResultFragment)?.onRoomSelected()
                getViewPager()?.setCurrentItem(item.key.toInt(), false)
                return
            }
        }

        ToastUtils.showText("不存在该类型房间")
    }

    /**
     * Moves to the next page only when the swiping fragment is the one on screen, so a swipe on
     * page 2 shows page 3 and swipes from hidden pages are ignored.
     */
    override fun onSwipeUpToOpen(fragment: SupportFragment) {
        val isCurrentFragment = isCurrentFragment(fragment)
        getPagerItems()?.forEachIndexed { index, item ->
            if (fragment == item.fragment) {
                if (isCurrentFragment) {
                    //开始执行向上滑动
                    getViewPager()?.setCurrentItem(index + 1, false)
                }
            }
        }
    }

    fun isCurrentFragment(fragment: SupportFragment): Boolean {
        // Uses position 0 when the pager is missing; returns false when no item exists at the
        // current position.
        return fragment == getPagerItems()?.getOrNull(getViewPager()?.currentItem ?: 0)?.fragment
    }

    private fun ensureSaveDialog() {
        if (saveDialog == null) {
            // The entered name goes to saveRecord with no callback, so the only feedback is the
            // toast and the hidden button.
            saveDialog = RecordSaveDialog(this) { name ->
                saveRecord(name)
            }
        }
    }

    private fun ensureEditDialog(recordId: Int) {
        if (editDialog == null) {
            editDialog = RecordSaveDialog(
                this,
                title = SpanUtils.getStringRes(R.string.jiajv_edit_as_archives),
                hint = SpanUtils.getStringRes(R.string.jiajv_input_zhaizhu_name_edit_record)
            ) { recordName ->
                submitEdit(recordId, recordName)
            }
        }
    }

    /**
     * Renames an existing record without changing recordId. Status "ok" shows the success toast
     * and hides the save button; any other status or unparsable JSON shows the same failure toast.
     */
    private fun submitEdit(recordId: Int, recordName: String) {
        val loading =
            XPopup.Builder(this).asLoading(getString(R.string.jiajv_record_editing))
        loading.show()

        LorneToApi.updateRecordName(recordId, recordName, object : RequestCallback() {
            override fun onSuccess(response: CallbackResult<String>?) {
                if (response == null) return
                response.body?.also {
                    try {
                        val data = JSONObject(it)
                        if ("ok" == data.optString("status")) {
                            ToastUtils.showRes(R.string.jiajv_edit_toast_text1)
                            // 编辑成功，隐藏存档按钮
                            topBarView?.getRightContainer()?.getChildAt(0)?.also {
                                it.visibility = View.GONE
                            }
                        } else {
                            ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
                    }
                    loading.dismiss()
                }
            }

            // A request error closes the loading popup and shows the same failure toast used for a
            // rejected edit.
            override fun onError(response: CallbackResult<String>?) {
                super.onError(response)
                loading.dismiss()
                ToastUtils.showRes(R.string.jiajv_edit_toast_text2)
            }
        })
    }
}
