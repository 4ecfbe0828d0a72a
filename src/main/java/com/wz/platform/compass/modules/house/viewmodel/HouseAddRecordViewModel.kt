/*
 * Collects the inputs for a new house record and posts them to the server. The birth date and hour
 * come from a lunar date picker, the gender from setGender, and three direction strings from the
 * launching intent. submit validates the name and birth time, and stops with a toast if the picker
 * was never confirmed. A successful create stores the returned id in the model, opens the analysis
 * description route with that model, and finishes the activity.
 */
package com.wz.platform.compass.modules.house.viewmodel

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity

import com.lxj.xpopup.XPopup

import com.google.gson.Gson
import com.lzy.okgo.utils.HttpErrorUtil
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.house.model.HouseRecordModel

import callback.RequestCallback

import java.util.Calendar

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.widget.LunarDateTimeView
import oms.mmc.widget.LunarDatePickerPopup

import org.json.JSONException
import org.json.JSONObject

import app.house.HouseApi
import app.util.showText
import app.resource.SpanUtils
import app.pay.PayResultHandler
import net.sydalor.CallbackResult
import router.RouterNavigator

class HouseAddRecordViewModel : BaseViewModel() {

    // 出生日期
    private var birthCalendar: Calendar? = null

    // 出生时辰 是否准确
    private var hourKnown = false

    // 性别
    private var gender = 0 // 1女

    /**
     * Taken from the create response's id field; it is 0 when that field is absent.
     */
    private var recordId = 0

    /**
     * Each direction string is set by readIntentExtras and stays empty when its extra is missing;
     * saveRecord sends them unchanged.
     */
    private var homeDirection = ""

    private var facingDirection = ""
    private var sittingDirection = ""



    fun getHomeDirection() = homeDirection

    /**
     * Each call builds a new popup and replaces timePicker. Confirming the popup overwrites
     * birthCalendar and passes the picker's display text to callback.
     */
    fun showDatePicker(activity: Activity, callback: (String) -> Unit) {
        timePicker = LunarDatePickerPopup(
            activity,
            LunarDateTimeView.OnDateSetListener { _, _, year, month, day, hour, timeText, isUnknownHour ->
                birthCalendar = Calendar.getInstance()
                birthCalendar?.set(Calendar.YEAR, year)
                // The picker's month is treated as 1-based, while Calendar.MONTH is 0-based; for
                // example, a picked month 3 is stored as 2.
                birthCalendar?.set(Calendar.MONTH, month - 1)
                birthCalendar?.set(Calendar.DAY_OF_MONTH, day)
                birthCalendar?.set(Calendar.HOUR_OF_DAY, hour)
                // Minutes and smaller fields are zeroed, so the stored instant falls exactly on
                // the picked hour.
                birthCalendar?.set(Calendar.MINUTE, 0)
                birthCalendar?.set(Calendar.SECOND, 0)
                birthCalendar?.set(Calendar.MILLISECOND, 0)
                // timeText is forced non-null; a null from the picker throws here, before
                // hourKnown is updated.
                callback(timeText!!)

                // An unknown hour is kept as false, and saveRecord later sends it as
                // setDefaultHour(true).
                hourKnown = !isUnknownHour
            }
        )
        timePicker!!.show(activity.window.decorView, Gravity.BOTTOM, 0, 0);
    }
    private var timePicker: LunarDatePickerPopup? = null

    fun setGender(gender: Int) {
        this.gender = gender
    }

    /**
     * Must run before submit, otherwise the three directions are sent as empty strings.
     */
    fun readIntentExtras(activity: Activity) {
        homeDirection = activity.getIntent().getStringExtra("fangwei") ?: ""
        facingDirection = activity.getIntent().getStringExtra("chaoXiang") ?: ""
        sittingDirection = activity.getIntent().getStringExtra("zuoXiang") ?: ""
    }

    /**
     * 1. 名字不能为空且不超过6个字
     * 2. 必须选择出生日期
     * 3. 出生日期不能晚于当前时间
     */
    fun submit(activity: Activity, inputUserName: String) {
        // Only an empty name is rejected here, so a name made of spaces passes.
        if (TextUtils.isEmpty(inputUserName)) {
            showText(SpanUtils.getStringRes(R.string.house_base_add_person_name_empty))
            return
        }
        // length counts UTF-16 units, so a six-character Chinese name passes and a seven-character
        // one is rejected.
        if (inputUserName.length > 6) {
            showText(SpanUtils.getStringRes(R.string.house_base_add_person_name_too_long))
            return
        }
        if (null == birthCalendar) {
            showText(SpanUtils.getStringRes(R.string.house_base_add_person_select_birth))
            return
        }
        birthCalendar?.let {
            // Calendar.compareTo returns -1, 0 or 1, so these branches cover every case: a birth
            // time at or before now is saved, and a future one shows an error.
            when (it.compareTo(Calendar.getInstance())) {
                -1, 0 -> {
                    saveRecord(activity, inputUserName)
                }
                1 -> {
                    showText(SpanUtils.getStringRes(R.string.house_base_add_person_time_error1))
                }
            }
        }
    }

    private fun saveRecord(activity: Activity, userName: String) {
        // The loading popup is dismissed on every callback path below: success, non-ok status,
        // JSON failure, empty body and onError.
        val loadingBuilder = XPopup.Builder(activity).asLoading("请稍候...")
        loadingBuilder.show()

        val calendar = Calendar.getInstance()
        // This is the current calendar year, not the birth year; it feeds both model.year and the
        // request title.
        val year = calendar[Calendar.YEAR]

        val model = HouseRecordModel()
        model.name = userName
        model.setSolar(true)
        model.setMale(gender == 0)
        model.setDefaultHour(!hourKnown)
        model.timezone = PayResultHandler.getTimezone()
        // The non-null assertion holds because submit returns early while birthCalendar is null.
        model.birthday = PayResultHandler.formatBirthday(birthCalendar!!.timeInMillis)
        model.year = year.toString()

        model.direction_home = homeDirection
        model.zuoXiang = sittingDirection
        model.chaoXiang = facingDirection

        val title = "${year}宅主分析"

        // The whole model is serialized by Gson and sent as the request body.
        val requestJson = Gson().toJson(model)
        HouseApi.createHouse(title, requestJson, object : RequestCallback() {
            override fun onSuccess(response: CallbackResult<String>?) {
                response?.body?.let {
                    try {
                        val jsonObject = JSONObject(it)
                        // Only a status of exactly "ok" counts as success; any other value shows
                        // the error text derived from the response.
                        if ("ok" == jsonObject.optString("status")) {
                            showText(SpanUtils.getStringRes(R.string.house_base_add_person_success))
                            recordId = jsonObject.optInt("id", 0)
                            model.id = recordId.toString();
                            val bundle = Bundle()
                            // The model is passed on by serialization, carrying the new id, to the
                            // route that also receives it from HouseAnalysisViewModel.
                            bundle.putSerializable("recordModel", model)
                            RouterNavigator.navigate("/house/analysisDesc", bundle)

                            // The activity is finished after navigating, so the form does not stay
                            // on the back stack.
                            activity.finish()
                        } else {
                            showText(HttpErrorUtil.getErrorInfo(response).msg)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showText(HttpErrorUtil.getErrorInfo(response).msg)
                    }
                    loadingBuilder.dismiss()
                } ?: run {
                    // This branch runs when the response or its body is null.
                    loadingBuilder.dismiss()
                    showText(HttpErrorUtil.getErrorInfo(response).msg)
                }
            }

            override fun onError(response: CallbackResult<String>?) {
                super.onError(response)
                showText(HttpErrorUtil.getErrorInfo(response).msg)
                loadingBuilder.dismiss()
            }
        })
    }

}
