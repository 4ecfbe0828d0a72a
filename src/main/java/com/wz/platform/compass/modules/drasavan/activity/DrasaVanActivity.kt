/*
 * Shows a home-direction analysis screen driven by a degree, tag and year passed in the launching
 * intent, with a compass tab and a fit-layout tab gated by SettlementManager unlock keys. Sensor
 * azimuth flows from onOrientationChanged through onDegreeChanged into updateFangWeiInfo, which
 * picks an image, a rating label and tip text for the current sector. When the stored rating key
 * changes, it starts two FenvoVelRepository loads: one fills the tag row, the other builds eight
 * room entries for the grid. The volatile loading flag is shared between these calls, and initView
 * fills DIRECTION_CODES before any detail lookup needs it.
 */
package com.wz.platform.compass.modules.drasavan.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.compass.store.DegreeUtil
import app.compass4.CompassRepository
import compass4.ImageLoader
import app.fenvovel.request.FenvoVelRepository
import app.resource.SpanUtils
import com.wz.platform.base.util.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.ext.runOnUiDelay
import com.wz.platform.base.util.MiniProgramLauncher
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.common.util.CompassSensorManager
import oms.mmc.fortunetelling.independent.base.view.CompassView
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.common.algorithm.CommonData.BaZhai
import com.wz.platform.compass.common.algorithm.CommonData.FangWei
import com.wz.platform.compass.databinding.ActivityDrasavanBinding
import com.wz.platform.compass.modules.drasavan.adapter.JiajvBazhaiRecAdapter
import com.wz.platform.compass.modules.drasavan.adapter.JiajvYiJiBujuAdapter
import com.wz.platform.compass.modules.drasavan.adapter.DrasaVanCompassViewBinder
import com.wz.platform.compass.modules.drasavan.bean.BaZhaiDetailData
import com.wz.platform.compass.ui.dialog.DrasaVanGuideDialog
import com.wz.platform.compass.util.CompassIntentHelper
import com.wz.platform.pay.user.SettlementManager
import lorneto.BaZhaiUtils
import lorneto.CompassAlgorithm
import sensor.CompassSensorListener
import java.util.Locale
import callback.JsonCallback
import me.jessyan.autosize.utils.AutoSizeUtils
import net.sydalor.CallbackResult
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import pay.ui.PayResultListener

@Route(path = "/compass/drasavan_analysis")
class DrasaVanActivity : BaseFastActivity<ActivityDrasavanBinding>(), View.OnClickListener,
    JiajvBazhaiRecAdapter.PermissionHost, CompassSensorListener {
    /**
     * Filled by loadBaZhaiDetail, mapping each returned bean's fangWei to its payservice; a later
     * response overwrites entries with the same key.
     */
    private val payServiceByFangWei = HashMap<String?, String?>()
    /**
     * Set to true right after updateFangWeiInfo starts a loadBaZhaiForDegree request and cleared
     * by that request's callbacks; while it is true, loadBaZhaiForDegree returns without sending
     * anything.
     */
    @Volatile
    private var loading = false
    /**
     * Indexed by CompassAlgorithm.getFangWei(degree).value - 1; the entries hold the names used
     * for degreeText and for the detail lookup.
     */
    private var fangWeiNames: Array<String>? = null
    /**
     * Indexed by DegreeUtil.getSectorIndex(degree) - 1, so a sector index of 1 reads entry 0.
     */
    private var fangWeiDetails: Array<String>? = null
    /**
     * Comes from extra_tag, and 0 closes the screen. A BaZhaiUtils tag kind of 1 means a selected
     * FangWei was passed in, and a tag category of 5 switches updateFangWeiInfo into element mode.
     */
    private var tagType = 0
    private var hasFangWei = false
    private var degree = 0f
    /**
     * Replaced in initView by CompassAlgorithm.getDirectionName of the intent degree; sensor
     * readings never change it afterwards.
     */
    private var period: String = "nonth"
    /**
     * Picks the image table in non-element mode: 2017 and 2018 have their own tables, and any
     * other year, including the default 2019, uses IMAGES_OTHER.
     */
    private var year = 0
    private var baZhai: BaZhai? = null
    private var selectedFangWei: FangWei? = null
    /**
     * An empty string means no detail has been requested yet. Otherwise it holds the
     * IMAGE_DESCRIPTIONS entry that was last loaded, and a different entry triggers a reload.
     */
    private var currentKey: String? = ""
    private var lastDegree = 0f
    /**
     * Rebuilt on each successful loadBaZhaiForDegree response as eight "label,code,text,drawable"
     * strings and handed to yiJiAdapter.
     */
    private val changJingItems = ArrayList<String>()
    private var yiJiAdapter: JiajvYiJiBujuAdapter? = null
    private var compassAdapter: RAdapter? = null
    private var dorrorelTipText: String? = null
    private var degreeText: String? = null
    private var directionText: String? = null
    /**
     * Records the last tab chosen in onClick: "2" for fit, "1" for change.
     */
    private var tabType: String = "1"
    /**
     * Created when the activity is constructed and handed to adapters through the PermissionHost
     * getPermissionLauncher method.
     */
    private val permissionLauncher = RequestPermissionLauncher(this)
    private var sensorManager: CompassSensorManager? = null

    override fun createViewBinding(): ActivityDrasavanBinding {
        return ActivityDrasavanBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // This must run before any loadBaZhaiDetail call, because that method resolves direction
        // codes from the shared map.
        initDirectionCodes()

        viewBinding.titleBar.addRightText("教程") { v ->
            showGuideDialog()
        }

        viewBinding.vDrasaVanFitBtn.setOnClickListener(this)
        viewBinding.vDrasaVanChangeBtn.setOnClickListener(this)

        // Posted so that the compass view and the bottom panel have measured heights. The last
        // argument is the view height minus 90% of the panel height, for example 1600 - (500 *
        // 0.9) = 1150 px.
        viewBinding.newCompassView.post {
            val maxPadding = AutoSizeUtils.dp2px(this, 240f)
            val minPadding = 0
            viewBinding.newCompassView.initLayout(
                maxPadding,
                maxPadding,
                minPadding,
                viewBinding.newCompassView.height - (viewBinding.bottomPanel.height * 0.9f).toInt()
            )
            // The view's own move, touch and scale handling is switched off before the default
            // image is loaded.
            viewBinding.newCompassView.setIsNeedHandleMoveEvent(false)
            viewBinding.newCompassView.setIsNeedHandleTouchEvent(false)
            viewBinding.newCompassView.setCanScale(false)
            loadCompassImage(null, viewBinding.newCompassView)
        }

        sensorManager = createSensorManager(this)
        // The smart tip view is attached only when createSensorManager returned a manager.
        sensorManager?.let { viewBinding.smartTipView.attachSensor(this, it) }

        // 智能分析解锁
        viewBinding.smartTipView.goPaySmartTipCallback = {
            purchaseSmartAnalysis()
        }

        viewBinding.fangWeiImage.setOnClickListener(this)
        viewBinding.fangWeiLevelTv.setOnClickListener(this)
        viewBinding.fenvoVelBtn.setOnClickListener(this)

        // Four columns, so the eight room entries built in loadBaZhaiForDegree fill two rows.
        viewBinding.yiJiRecyclerView.layoutManager =
            GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        val dp20 = AutoSizeUtils.dp2px(this, 20f)
        val dp10 = AutoSizeUtils.dp2px(this, 10f)
        val dp30 = AutoSizeUtils.dp2px(this, 30f)
        viewBinding.yiJiRecyclerView.addItemDecoration(ItemDecoration(dp20, dp20, "grid_vertical_type", 4, dp10))
        yiJiAdapter = JiajvYiJiBujuAdapter(this)
        viewBinding.yiJiRecyclerView.adapter = yiJiAdapter

        viewBinding.compassRecyclerView.layoutManager =
            GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false)
        viewBinding.compassRecyclerView.addItemDecoration(ItemDecoration(dp30, dp30, "grid_vertical_type", 6, dp20))
        // Tapping a compass item reloads the compass view with that bean's image.
        compassAdapter = RAdapter().also {
            it.register(CompassBean::class.java, DrasaVanCompassViewBinder(this) { bean ->
                loadCompassImage(bean, viewBinding.newCompassView)
            })
        }
        viewBinding.compassRecyclerView.adapter = compassAdapter

        viewBinding.yiJiPayBtn.setOnClickListener(this)
        viewBinding.compassAnalysisBtn.setOnClickListener(this)
        viewBinding.yiJiAnalysisBtn.setOnClickListener(this)

        fangWeiNames = resources.getStringArray(R.array.fslp_drasavan_fangwei_1)
        fangWeiDetails = resources.getStringArray(R.array.fslp_drasavan_fangwei_2)

        // Switching tabs applies the same rule again: showFitMode follows isChecked, and
        // showChangeMode hides the detail view.
        viewBinding.fitDetailSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                viewBinding.fitDetailView.visibility = View.VISIBLE
            } else {
                viewBinding.fitDetailView.visibility = View.GONE
            }
        }

        viewBinding.fitDetailView.setOnClickListener(this)

        val intent = intent
        tagType = intent.getIntExtra("extra_tag", 0)
        // A missing or zero tag ends the screen here; the listeners and adapters set up above are
        // already in place, but the data fields keep their defaults.
        if (tagType == 0) {
            finish()
            return
        }
        degree = intent.getFloatExtra("extra_data", 0f)
        // The BaZhai and the period are derived once from the intent degree; later azimuth
        // readings only change the sector that is looked up against this BaZhai.
        baZhai = CompassAlgorithm.getBaZhai(degree)
        period = CompassAlgorithm.getDirectionName(degree)
        lastDegree = degree
        year = intent.getIntExtra("is2005", 2019)
        hasFangWei = BaZhaiUtils.getTagKind(tagType) == 1
        if (hasFangWei) {
            // When the tag kind is 1, extra_data_1 is expected to hold a FangWei and is cast
            // without a null check.
            selectedFangWei = intent.getSerializableExtra("extra_data_1") as FangWei
        }

        // Outside category 5 the name and luck views are hidden, which matches updateFangWeiInfo
        // filling them only in element mode.
        if (BaZhaiUtils.getTagCategory(tagType) != 5) {
            viewBinding.fangWeiNameTv.visibility = View.GONE
            viewBinding.fangWeiLuckTv.visibility = View.GONE
        }

        initEmptyState()

        // 加载罗盘数据
        loadCompassList()

        // After 200 ms this simulates a tap on the fit tab, so the screen opens in fit mode with
        // tabType "2".
        runOnUiDelay(200L) {
            onClick(viewBinding.vDrasaVanFitBtn)
        }
    }

    override fun onCompassStatus(status: String?, action: String?, errorCode: Int) {
    }

    override fun onOrientationChanged(azimuth: Float, pitch: Float, roll: Float) {
        // The azimuth drives both the sector info and the compass rotation; raw sensor arrays
        // reach the view only through onSensorDataChanged.
        onDegreeChanged(azimuth)
        viewBinding.newCompassView.setOrientation(azimuth, null)
    }

    override fun onSensorDataChanged(action: Float, ds: DoubleArray?) {
        viewBinding.newCompassView.setOrientation(action, ds)
    }

    /**
     * Dispatches on view id; a click whose id matches none of the branches does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.vDrasaVanFitBtn) {
            tabType = "2"
            showFitMode()
        } else if (v.id == R.id.vDrasaVanChangeBtn) {
            tabType = "1"
            showChangeMode()
        } else if (v.id == R.id.vDrasaVanYiJiPayBtn) {
            purchaseFitLayout()
        } else if (v.id == R.id.vYouHuaFenvoVelIv || v.id == R.id.fslp_drasavan_degree_tv || v.id == R.id.fslp_drasavan_image) {
            openDorrorelTip()
        } else if (v.id == R.id.vYiJiAnalysisNow) {
            MiniProgramLauncher.openDrasavanFit(this)
        } else if (v.id == R.id.vCompassAnalysisNow) {
            // Whether "weldano_dorrorel" is unlocked decides which mini program entry opens.
            if (SettlementManager.getInstance().isUnlocked("weldano_dorrorel")) {
                MiniProgramLauncher.openCompassUnlock(this)
            } else {
                MiniProgramLauncher.openCompassLock(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparent(this)
        WindowInsetsHelper.applyStatusNavInsets(viewBinding.root)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the compass items are rebound and the image visibility is
        // reset from hasFangWei.
        compassAdapter?.notifyDataSetChanged()
        setDetailVisible(hasFangWei)
    }

    override fun onPause() {
        // setDetailVisible(true) sets fangWeiImage to INVISIBLE, so the image is hidden while the
        // screen is paused.
        setDetailVisible(true)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.cameraView.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera view is refreshed after every permission result, whether or not the
        // permission was granted.
        viewBinding.cameraView.refresh()
    }

    override fun getPermissionLauncher(): RequestPermissionLauncher {
        return permissionLauncher
    }

    private fun initDirectionCodes() {
        // Maps localized direction names to English codes. The map lives in the companion, so
        // every instance shares it and repeated calls overwrite the same keys.
        DIRECTION_CODES.apply {
            put(resources.getString(R.string.fslp_drasavan_east), "east")
            put(resources.getString(R.string.fslp_drasavan_southeast), "southeast")
            put(resources.getString(R.string.fslp_drasavan_south), "south")
            put(resources.getString(R.string.fslp_drasavan_southwest), "southwest")
            put(resources.getString(R.string.fslp_drasavan_west), "west")
            put(resources.getString(R.string.fslp_drasavan_northwest), "northwest")
            put(resources.getString(R.string.fslp_drasavan_northeast), "northeast")
            put(resources.getString(R.string.fslp_drasavan_north), "north")
        }
    }

    private fun initEmptyState() {
    }

    private fun showChangeMode() {
        SettlementManager.getInstance().isUnlocked("weldano_dorrorel")
        // The selected tab's text is black and the other tab's is gray; both fit layouts are
        // hidden and the compass is shown.
        viewBinding.vDrasaVanChangeBtn.setTextColor(SpanUtils.getColorRes(com.wz.platform.base.R.color.black))
        viewBinding.vDrasaVanFitBtn.setTextColor(SpanUtils.getColorRes(com.wz.platform.base.R.color.base_color_919))
        viewBinding.fitPaidLayout.visibility = View.GONE
        viewBinding.fitLockLayout.visibility = View.GONE
        viewBinding.changeLayout.visibility = View.VISIBLE
        viewBinding.changeAnalysisLayout.visibility = View.VISIBLE
        viewBinding.fitLayout.visibility = View.GONE
        viewBinding.fitDetailSwitch.visibility = View.GONE
        viewBinding.fitDetailView.visibility = View.GONE
        viewBinding.newCompassView.visibility = View.VISIBLE
    }

    private fun showFitMode() {
        // The "fitlayout" unlock decides whether the paid layout or the locked layout is shown.
        // purchaseFitLayout calls this again after a failed payment.
        val payed = SettlementManager.getInstance().isUnlocked("fitlayout")
        viewBinding.vDrasaVanChangeBtn.setTextColor(SpanUtils.getColorRes(com.wz.platform.base.R.color.base_color_919))
        viewBinding.vDrasaVanFitBtn.setTextColor(SpanUtils.getColorRes(com.wz.platform.base.R.color.black))
        viewBinding.changeLayout.visibility = View.GONE
        viewBinding.changeAnalysisLayout.visibility = View.GONE
        viewBinding.fitLayout.visibility = View.VISIBLE
        if (payed) {
            viewBinding.fitPaidLayout.visibility = View.VISIBLE
            viewBinding.fitLockLayout.visibility = View.GONE
        } else {
            viewBinding.fitPaidLayout.visibility = View.GONE
            viewBinding.fitLockLayout.visibility = View.VISIBLE
        }
        viewBinding.fitDetailSwitch.visibility = View.VISIBLE
        if (viewBinding.fitDetailSwitch.isChecked) {
            viewBinding.fitDetailView.visibility = View.VISIBLE
        } else {
            viewBinding.fitDetailView.visibility = View.GONE
        }
        viewBinding.newCompassView.visibility = View.GONE
    }

    private fun loadCompassList() {
        // The result arrives asynchronously and goes to onCompassListLoaded, which replaces the
        // adapter's list.
        CompassRepository.getInstance()
            .loadCompassBeans { compassBeans -> onCompassListLoaded(compassBeans) }
    }

    private fun setDetailVisible(hasFangWei: Boolean) {
        // true gives INVISIBLE, which keeps the image's layout space, and false gives VISIBLE.
        viewBinding.fangWeiImage.visibility = if (hasFangWei) View.INVISIBLE else View.VISIBLE
    }

    private fun loadCompassImage(compassBean: CompassBean?, compassView: CompassView) {
        // The scale is posted to the view so it runs after the image has been set, both for a
        // bitmap loaded asynchronously and for the resource image.
        val scaleInvoke = {
            compassView.post {
                compassView.scaleTo(1.2750001f)
            }
        }

        if (compassBean != null) {
            ImageLoader.getInstance().displayImage(
                this,
                compassBean.img
            ) { bitmap ->
                compassView.setCompassImage(
                    bitmap,
                    R.drawable.fslp_high_dorrorel_four,
                    false
                )
                scaleInvoke.invoke()
            }
        } else {
            // A null bean, as passed from initView, shows the bundled default compass drawable.
            compassView.setImageResource(R.drawable.fslp_high_dorrorel_four)
            scaleInvoke.invoke()
        }
    }

    private fun loadBaZhaiDetail(period: String, fangWeiName: String) {
        // Old tags are cleared before the request, so they stay cleared even if the request fails.
        viewBinding.detailTagLayout.removeAllViews()
        // The "坐向" suffix is stripped before the lookup, so a name of X + "坐向" is resolved as X; a
        // name missing from the map sends an empty direction.
        val direction = DIRECTION_CODES[fangWeiName.replace("坐向", "")] ?: ""
        FenvoVelRepository.loadBaZhaiDetail(
            period,
            direction,
            object : JsonCallback<BaZhaiDetailData>() {
                override fun onCacheSuccess(response: CallbackResult<BaZhaiDetailData>) {
                    super.onCacheSuccess(response)
                    // Cached and network responses go through the same handler.
                    onSuccess(response)
                }

                override fun onSuccess(response: CallbackResult<BaZhaiDetailData>) {
                    if (response.body == null) return
                    try {
                        val data = response.body
                        // The response is skipped unless it has a scene bean and a fangWei list;
                        // any exception thrown below is swallowed.
                        if (data == null || data.changJingBean == null || data.fangWei == null) {
                            return
                        }

                        val yiyi = data.changJingBean?.balconybean?.gongWeiFenXiBean?.yiyi
                        if (yiyi != null) {
                            // The balcony meaning text is split on "、", and each part becomes one
                            // tag.
                            showDetailTags(yiyi.split("、").toTypedArray())
                        }
                        for (i in 0..<data.fangWei.size) {
                            val bean = data.fangWei.getOrNull(i)
                            if (bean != null) {
                                payServiceByFangWei[bean.fangWei] = bean.payservice
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    private fun showDetailTags(tagArray: Array<String>) {
        viewBinding.detailTagLayout.removeAllViews()
        for (i in tagArray.indices) {
            // Only the text after the last full-width colon is kept, for example "a：b" becomes
            // "b". The caller's array is changed in place.
            if (tagArray[i].contains("：")) {
                tagArray[i] =
                    tagArray[i].substring(tagArray[i].lastIndexOf("：") + 1)
            }
            val textView = TextView(this).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                setBackgroundResource(R.drawable.drasavan_type_detail_bg)
                text = tagArray[i]
                textSize = 13f
                setTextColor(Color.WHITE)

                val marginEnd = AutoSizeUtils.dp2px(this@DrasaVanActivity, 6f)
                // The MATCH_PARENT values are overwritten right away, so each tag is 60x18 dp with
                // a 6 dp end margin.
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        setMarginEnd(marginEnd)
                        width = AutoSizeUtils.dp2px(this@DrasaVanActivity, 60f)
                        height = AutoSizeUtils.dp2px(this@DrasaVanActivity, 18f)
                    }
                this.layoutParams = layoutParams
            }
            viewBinding.detailTagLayout.addView(textView)
        }
    }

    private fun showGuideDialog() {
        DrasaVanGuideDialog(this).show()
    }

    private fun openDorrorelTip() {
        val payed = SettlementManager.getInstance().isUnlocked("dorrorel_tip")
        val bundle = Bundle().apply {
            putString("extra_data", dorrorelTipText)
            putString("extra_data_2", degreeText)
            putString("extra_data_3", directionText)
        }
        // Passes the "dorrorel_tip" unlock state with the latest texts set by updateFangWeiInfo.
        // They stay null until a reading sets them.
        CompassIntentHelper.openFenvoVel(this, bundle, payed)
    }

    private fun updateFangWeiInfo(degree: Float, fangWei: FangWei) {
        // FangWei values start at 1, so a value of 3 gives index 2. adjustedIndex uses the FangWei
        // mapped through the BaZhai and is kept only in element mode; otherwise the raw sector
        // index is used.
        val currentFangWeiIndex = CompassAlgorithm.getFangWei(degree).value - 1
        var adjustedIndex = fangWei.value - 1
        degreeText = fangWeiNames!![currentFangWeiIndex] + "：" + degree.toInt()
        directionText =
            fangWeiDetails!![DegreeUtil.getSectorIndex(degree) - 1]

        val isElementType = BaZhaiUtils.getTagCategory(tagType) == 5
        val imageArray =
            if (year == 2017) IMAGES_2017 else if (year == 2018) IMAGES_2018 else IMAGES_OTHER
        val selectedImageArray = if (isElementType) DEFAULT_IMAGES else imageArray

        if (!isElementType) {
            adjustedIndex = currentFangWeiIndex
        }

        viewBinding.fangWeiImage.setImageResource(selectedImageArray[adjustedIndex])

        if (isElementType) {
            // This reads currentKey before the reload steps below replace it, so it shows the
            // first field of the stored key.
            viewBinding.fangWeiNameTv.text = currentKey?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()?.getOrNull(0) ?: ""

            viewBinding.fangWeiLuckTv.text =
                IMAGE_DESCRIPTIONS[selectedImageArray[adjustedIndex]]?.split(",".toRegex())
                    ?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()?.getOrNull(1) ?: ""

            val descriptionKeywords =
                IMAGE_DESCRIPTIONS[selectedImageArray[adjustedIndex]]?.split(",".toRegex())
                    ?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()

            descriptionKeywords?.getOrNull(0)
                ?.let {
                    // The first description field picks the label: it is "good" if it contains the
                    // fslp_yannian, fslp_tianyi or fslp_shegnqi text, "liang" if it contains
                    // fslp_fuwei, and "bad" otherwise.
                    when {
                        it.contains(getString(R.string.fslp_yannian)) ||
                                it.contains(getString(R.string.fslp_tianyi)) ||
                                it.contains(getString(R.string.fslp_shegnqi)) -> {
                            viewBinding.fangWeiLevelTv.setText(R.string.mobile_drasavan_youxiu)
                            viewBinding.fangWeiLevelTv.background =
                                SpanUtils.getDrawableRes(R.drawable.fslp_drasavan_good_bg)
                            viewBinding.fangWeiLevelTv.setTextColor(SpanUtils.getColorRes(R.color.fslp_color_a34431))
                        }

                        it.contains(getString(R.string.fslp_fuwei)) -> {
                            viewBinding.fangWeiLevelTv.setText(R.string.mobile_drasavan_liang)
                            viewBinding.fangWeiLevelTv.background =
                                SpanUtils.getDrawableRes(R.drawable.fslp_drasavan_liang_bg)
                            viewBinding.fangWeiLevelTv.setTextColor(SpanUtils.getColorRes(R.color.fslp_color_a95504))
                        }

                        else -> {
                            viewBinding.fangWeiLevelTv.setText(R.string.mobile_drasavan_bad)
                            viewBinding.fangWeiLevelTv.background =
                                SpanUtils.getDrawableRes(R.drawable.fslp_drasavan_bad_bg)
                            viewBinding.fangWeiLevelTv.setTextColor(SpanUtils.getColorRes(R.color.fslp_color_7))
                        }
                    }
                }
            dorrorelTipText = descriptionKeywords?.getOrNull(0)

            // Requests go out only when the key changes. On the first reading with an empty key,
            // both loads run; a later reading with the same key sends nothing; a different key
            // stores the new key and loads again.
            if (currentKey != "" && currentKey != IMAGE_DESCRIPTIONS[selectedImageArray[adjustedIndex]]) {
                currentKey = IMAGE_DESCRIPTIONS[selectedImageArray[adjustedIndex]]
                loadBaZhaiDetail(period, fangWeiNames!![currentFangWeiIndex])
                loadBaZhaiForDegree(degree)
                // This is set after loadBaZhaiForDegree has already checked the flag, so it marks
                // the request just sent as pending.
                loading = true
                return
            }

            if (currentKey == "") {
                loadBaZhaiDetail(period, fangWeiNames!![currentFangWeiIndex])
                currentKey = IMAGE_DESCRIPTIONS[selectedImageArray[adjustedIndex]]
                loadBaZhaiForDegree(degree)
                loading = true
            }
        }
    }

    private fun onDegreeChanged(newDegree: Float) {
        val newFangWei =
            CompassAlgorithm.getBaZhaiFangWei(baZhai, CompassAlgorithm.getFangWei(newDegree))
        updateFangWeiInfo(newDegree, newFangWei)

        if (BaZhaiUtils.getTagKind(tagType) == 1 && selectedFangWei != null) {
            // Compared by identity: the image becomes VISIBLE only while the mapped FangWei is the
            // selected one, and INVISIBLE otherwise.
            setDetailVisible(selectedFangWei !== newFangWei)
        }

        lastDegree = newDegree
    }

    fun loadBaZhaiForDegree(degree: Float) {
        if (loading) return
        FenvoVelRepository.loadBaZhaiDetail(
            period.lowercase(Locale.getDefault()),
            CompassAlgorithm.getDirectionName(degree),
            object : JsonCallback<BaZhaiDetailData>() {
                override fun onSuccess(response: CallbackResult<BaZhaiDetailData>) {
                    loading = false
                    // The list is cleared before the body check, so a response without a body
                    // leaves it empty.
                    changJingItems.clear()
                    val data = response.body ?: return

                    // Takes the first scene's first description and returns the text between its
                    // first and second full-width colons, for example "a：b" gives "b"; if there is
                    // no colon, it returns "".
                    fun sceneText(room: BaZhaiDetailData.RoomBean) =
                        room.changJingFenXiBeanList.getOrNull(0)?.decList?.getOrNull(0)?.split("：")?.getOrNull(1) ?: ""
                    changJingItems.add(
                        "大门,gate," + sceneText(data.changJingBean.gatebean) + ",jiajv_circle_door"
                    )
                    changJingItems.add(
                        "阳台,balcony," + sceneText(data.changJingBean.balconybean) + ",jiajv_circle_balcony"
                    )
                    changJingItems.add(
                        "厕所,washroom," + sceneText(data.changJingBean.washroombean) + ",jiajv_circle_washroom"
                    )
                    changJingItems.add(
                        "卧室,bedroom," + sceneText(data.changJingBean.bedroombean) + ",jiajv_circle_bedroom"
                    )
                    changJingItems.add(
                        "餐厅,restaurant," + sceneText(data.changJingBean.restaurantbean) + ",jiajv_circle_restaurant"
                    )
                    changJingItems.add(
                        "书房,study," + sceneText(data.changJingBean.studybean) + ",jiajv_circle_studty"
                    )
                    changJingItems.add(
                        "厨房,kitchen," + sceneText(data.changJingBean.kitchenbean) + ",jiajv_circle_kitchen"
                    )
                    changJingItems.add(
                        "大厅,saloon," + sceneText(data.changJingBean.saloonbean) + ",jiajv_circle_sala"
                    )

                    // Eight entries in a fixed order, which the four-column grid shows as two
                    // rows.
                    yiJiAdapter?.setItems(changJingItems)
                }

                override fun onError(response: CallbackResult<BaZhaiDetailData>?) {
                    super.onError(response)
                    loading = false
                }

                override fun onCacheSuccess(response: CallbackResult<BaZhaiDetailData>) {
                    super.onCacheSuccess(response)
                    onSuccess(response)
                    // onSuccess has already cleared the flag; it is cleared again here after the
                    // cached data has been handled.
                    loading = false
                }
            })
    }

    private fun onCompassListLoaded(compassBeans: List<CompassBean>) {
        compassAdapter?.refreshList(compassBeans, null)
    }

    private fun purchaseFitLayout() {
        SettlementManager.getInstance()
            .unlock(this, "fitlayout", object : PayResultListener {
                override fun onPayFailed(orderModel: PayOrderModel?, message: String?) {
                    showFitMode()
                }
            })
    }

    private fun purchaseSmartAnalysis() {
        // Unlocks "intelligent_disk_reading" from the smart tip callback without any follow-up on
        // the result.
        SettlementManager.getInstance().unlock(this, "intelligent_disk_reading", NoOpPayCallback)
    }

    companion object {
        /**
         * Eight rating images for element mode, indexed by the FangWei mapped through the BaZhai,
         * minus one.
         */
        private val DEFAULT_IMAGES = intArrayOf(
            R.drawable.fslp_img_shengqi_none,
            R.drawable.fslp_img_tianyi_none,
            R.drawable.fslp_img_yannian_none,
            R.drawable.fslp_img_fuwei_none,
            R.drawable.fslp_img_jueming_none,
            R.drawable.fslp_img_wugui_none,
            R.drawable.fslp_img_liusha_none,
            R.drawable.fslp_img_huohai_none
        )

        /**
         * Each year table holds eight drawables indexed by the raw sector, and none of them is a
         * key in IMAGE_DESCRIPTIONS.
         */
        private val IMAGES_2017 = intArrayOf(
            R.drawable.fslp_img_shengzhi,
            R.drawable.fslp_img_wenchang,
            R.drawable.fslp_img_caiwei,
            R.drawable.fslp_img_xiqing,
            R.drawable.fslp_img_dabing,
            R.drawable.fslp_img_pohao,
            R.drawable.fslp_img_pocai,
            R.drawable.fslp_img_xiaobing
        )

        private val IMAGES_2018 = intArrayOf(
            R.drawable.fslp_img_dabing,
            R.drawable.fslp_img_pohao,
            R.drawable.fslp_img_pocai,
            R.drawable.fslp_img_caiwei,
            R.drawable.fslp_img_wenchang,
            R.drawable.fslp_img_shengzhi,
            R.drawable.fslp_img_xiaobing,
            R.drawable.fslp_img_taohua
        )

        private val IMAGES_OTHER = intArrayOf(
            R.drawable.fslp_img_wenchang,
            R.drawable.fslp_img_xiaobing,
            R.drawable.fslp_img_shengzhi,
            R.drawable.fslp_img_pocai,
            R.drawable.fslp_img_pohao,
            R.drawable.fslp_img_dabing,
            R.drawable.fslp_img_taohua,
            R.drawable.fslp_img_xiqing
        )

        /**
         * Each value is "name,luck,theme", split on commas: field 0 feeds the rating label and tip
         * text, and field 1 feeds the luck text.
         */
        private val IMAGE_DESCRIPTIONS = HashMap<Int, String>().apply {
            put(R.drawable.fslp_img_fuwei_none, "伏位,吉,财位")
            put(R.drawable.fslp_img_shengqi_none, "生气,吉,文昌")
            put(R.drawable.fslp_img_jueming_none, "绝命,凶,破财")
            put(R.drawable.fslp_img_tianyi_none, "天医,吉,健康")
            put(R.drawable.fslp_img_yannian_none, "延年,吉,桃花")
            put(R.drawable.fslp_img_huohai_none, "祸害,凶,祸害")
            put(R.drawable.fslp_img_wugui_none, "五鬼,凶,小人")
            put(R.drawable.fslp_img_liusha_none, "六煞,凶,婚变")
        }
        /**
         * Shared by all instances, filled by initDirectionCodes and read by loadBaZhaiDetail.
         */
        private val DIRECTION_CODES: MutableMap<String, String> = HashMap()
    }
}
