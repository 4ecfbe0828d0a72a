/*
 * Drives the house analysis screen. readRecord takes the record from the intent, and
 * loadAnalysisWeb builds the analysis page URL from it and mounts the web fragment. startSensor
 * feeds compass azimuths into updateDirections, which derives the facing and sitting texts and
 * publishes them through LiveData. The analyze button hides the mask, uploads the record with the
 * current directions and starts the fragment's compass animation, while openAnalysisDesc forwards
 * the record to the description route. readRecord must run first, because the other calls do
 * nothing, or finish the activity, while the record is null.
 */
package com.wz.platform.compass.modules.house.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.common.util.CompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseActivityZhaizhuAnalysisBinding
import com.wz.platform.compass.modules.house.model.HouseRecordModel
import com.wz.platform.compass.modules.house.ui.fragment.HouseAnalysisWebFragment
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean

import api.ApiUrls

import app.compass2.SmartCompassRepository

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

import compass.SmartCompass

import me.yokeyword.fragmentation.SupportActivity

import app.resource.SpanUtils
import app.resource.setOnClickLambda

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.util.FileUtils

import user.UserSession
import app.pay.api.PayApi
import app.config3.AppHolder
import router.RouterNavigator

class HouseAnalysisViewModel : BaseViewModel() {
    /**
     * This stays null until readRecord finds a HouseRecordModel extra.
     */
    private var recordModel: HouseRecordModel? = null
    private var webFragment: HouseAnalysisWebFragment? = null
    private val zuoXiangOptions: Array<String> = SpanUtils.getStringArrayRes(R.array.house_zuo_xiang_array)
    private val chaoXiangOptions = SpanUtils.getStringArrayRes(R.array.house_chao_xiang_array)

    /**
     * The plain direction texts are kept apart from the LiveData values, which carry a label
     * prefix; only the plain texts go into the record.
     */
    private var zuoXiang = ""
    val zuoXiangLive = MutableLiveData("")
    private var chaoXiang = ""
    val chaoXiangLive = MutableLiveData("")

    /**
     * 上传记录
     *
     * @param activity
     */
    private fun uploadRecord(activity: Activity) {
        recordModel?.let {
            val calendar = Calendar.getInstance()
            it.year = calendar.get(Calendar.YEAR).toString()
            // direction_home receives the facing direction, chaoXiang.
            it.direction_home = chaoXiang

            val json = JsonObject()
            json.addProperty("zuoXiang", zuoXiang)
            json.addProperty("chaoXiang", chaoXiang)
            // ext holds both directions as a JSON string, for example
            // {"zuoXiang":"…","chaoXiang":"…"}, using whatever values the latest sensor reading
            // produced.
            it.ext = json.toString()

            val deviceId = FileUtils.getDeviceId(activity)
            val userId: String? = UserSession.getInstance().getUserId()
            PayApi.addRecord(
                activity,
                HouseAnalysisViewModel::class.java.simpleName,
                deviceId,
                userId,
                "house",
                it
            ) { result ->
                if (!TextUtils.isEmpty(result)) {
                    // A non-empty result becomes the record's id; an empty one finishes the
                    // activity.
                    it.id = result
                } else {
                    activity.finish()
                }
            }
        }
    }

    /**
     * 绑定开始分析按钮
     */
    fun bindAnalyzeButton(viewBinding: HouseActivityZhaizhuAnalysisBinding) {
        viewBinding.vAnalysisBtn.setOnClickLambda {
            viewBinding.vAnalysisMask.visibility = View.GONE
            // The upload runs only when the view model's context is an Activity; the animation
            // below starts either way.
            if (context != null && context is Activity) {
                uploadRecord(context as Activity)
            }
            webFragment?.startCompassAnimation()
        }
    }

    /**
     * 根据指南针角度更新朝向和坐向
     */
    private fun updateDirections(degree: Float) {
        val compass = SmartCompass.instance
        // tipShown on the shared SmartCompass acts as a busy flag. It is set before the work and
        // cleared after it, so readings that arrive in between are dropped. On the fetch path it
        // stays set until the callback runs.
        if (compass.tipShown) {
            return
        }

        compass.tipShown = true
        // Cached infos are used synchronously; otherwise they are fetched and stored in
        // compass.infos for later readings.
        if (compass.infos != null) {
            val beans = ArrayList<SmartCompassInfoBean>()
            for ((index, info) in compass.infos!!.withIndex()) {
                // 只取前四项
                if (index > 3) {
                    break
                }
                // Beans are reused from the shared infoMap by identifier, so updating them changes
                // the objects held there too.
                var bean = compass.infoMap[info.identifier]
                val title = info.title
                val itemPos = compass.getText(degree, info)
                // This computes the opposite bearing: 200 becomes 20 and 90 becomes 270, while
                // exactly 180 becomes 360.
                val itemLoc = compass.getText(if (degree > 180.0F) degree - 180 else 180 + degree, info)
                val showUnlockBtn = !compass.readingEnabled
                if (bean == null) {
                    bean = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                    compass.infoMap[info.identifier] = bean
                } else {
                    bean.title = title
                    bean.itemPos = itemPos
                    bean.itemLoc = itemLoc
                    bean.showUnlockBtn = showUnlockBtn
                }
                beans.add(bean)
            }
            // Index 0 supplies the facing text and index 3 the sitting text. With fewer than four
            // infos, the sitting text is left unchanged.
            beans.getOrNull(0)?.let {
                chaoXiang = SmartCompass.instance.formatItem(degree, it.itemPos)
                chaoXiangLive.value = SpanUtils.getStringRes(R.string.house_zhuzhai_chaoxiang) + chaoXiang
            }
            beans.getOrNull(3)?.let {
                zuoXiang = it.itemPos
                zuoXiangLive.value = SpanUtils.getStringRes(R.string.house_zhuzhai_zuoxiang) + it.itemPos
            }
            compass.tipShown = false
            return
        }
        SmartCompassRepository.fetchCompassInfo { infos ->
            compass.infos = infos
            val beans = ArrayList<SmartCompassInfoBean>()
            for ((index, info) in infos.withIndex()) {
                // 只取前四项
                if (index > 3) {
                    break
                }
                var bean = compass.infoMap[info.identifier]
                val title = info.title
                val itemPos = compass.getText(degree, info)
                // The same opposite-bearing formula as the cached path, written in the other
                // order.
                val itemLoc = compass.getText(if (degree > 180.0F) degree - 180 else degree + 180, info)
                val showUnlockBtn = !compass.readingEnabled
                if (bean == null) {
                    bean = SmartCompassInfoBean(title, itemPos, itemLoc, showUnlockBtn)
                    compass.infoMap[info.identifier] = bean
                } else {
                    bean.title = title
                    bean.itemPos = itemPos
                    bean.itemLoc = itemLoc
                    bean.showUnlockBtn = showUnlockBtn
                }
                beans.add(bean)
            }
            beans.getOrNull(0)?.let {
                chaoXiang = SmartCompass.instance.formatItem(degree, it.itemPos)
                chaoXiangLive.value = SpanUtils.getStringRes(R.string.house_zhuzhai_chaoxiang) + chaoXiang
            }
            beans.getOrNull(3)?.let {
                zuoXiang = it.itemPos
                zuoXiangLive.value = SpanUtils.getStringRes(R.string.house_zhuzhai_zuoxiang) + it.itemPos
            }
            compass.tipShown = false
        }
    }

    /**
     * 跳转分析描述
     */
    fun openAnalysisDesc() {
        // The directions copied here are empty strings if no sensor reading has finished yet.
        recordModel?.let {
            it.zuoXiang = zuoXiang
            it.chaoXiang = chaoXiang
            val bundle = Bundle()
            bundle.putSerializable("recordModel", it)
            RouterNavigator.navigate("/house/analysisDesc", bundle)
        }
    }

    /**
     * 加载宅主分析网页
     */
    fun loadAnalysisWeb(activity: SupportActivity) {
        // let yields the non-null result of loadRootFragment, so the activity finishes only when
        // recordModel is null.
        recordModel?.let {
            val webJumpHelper = WebJumpHelper.buildWebParams(true)
            // A birthday of 12 or more characters loses its last two characters; for example, a
            // 14-character value becomes 12. Shorter values pass unchanged.
            val birthdayNotHm: String = if (it.birthday.length >= 12) {
                it.birthday.substring(0, it.birthday.length - 2)
            } else {
                it.birthday
            }
            // The name and trimmed birthday are URI-encoded, while gender is inserted as it
            // stands.
            val url = "${ApiUrls.zhaizhuIndexUrl}?familyName=${Uri.encode(it.name)}&gender=${it.gender}&birthday=${Uri.encode(birthdayNotHm)}"
            webJumpHelper.setUrl(url)
            webJumpHelper.setAppId(AppHolder.getInstance().getAppConfig().appId)

            webFragment = HouseAnalysisWebFragment.create(webJumpHelper, it)
            // The non-null assertion holds because webFragment was assigned on the line above.
            activity.loadRootFragment(R.id.vWebLayout, webFragment!!)
        } ?: activity.finish()

    }

    /**
     * 读取intent参数
     */
    fun readRecord(intent: Intent?) {
        val serializableExtra: Serializable? = intent?.getSerializableExtra("recordModel")
        // A missing or differently typed extra leaves any earlier recordModel in place.
        if (serializableExtra != null && serializableExtra is HouseRecordModel) {
            recordModel = serializableExtra
        }
    }

    /**
     * 启动指南针
     */
    fun startSensor(activity: AppCompatActivity) {
        // Adding the sensor manager as a lifecycle observer ties it to the activity's lifecycle.
        val sensorManager: BaseCompassSensorManager = CompassSensorManager(activity)
        // Only the azimuth is used; pitch and roll are ignored.
        sensorManager.addOrientationListener { azimuth, pitch, roll -> updateDirections(azimuth) }
        activity.lifecycle.addObserver(sensorManager)
    }
}
