/*
 * Runs a screen of stacked, scrollable ruler strips for six ruler types, keeps them moving
 * together and shows a styled reading for the current position. viewBinding.C, which holds
 * topScaleAdapter, drives the rest: its scroll listener passes movement on to B, e and f and
 * derives a value, and its value listener fills the number fields and calls updateValueText.
 * updateValueText looks up the current type's adapter data through buildRulerText and
 * findSegmentIndex. rulerType is the shared state: onClick changes it, refreshRulerView installs
 * the matching adapters, resets the scales, title and chooser icons, and every value change reads
 * it. Four of the six types need the "lubanchi" unlock from SettlementManager; without it a type
 * dialog or the payment flow starts instead.
 */
package com.wz.platform.compass.modules.lubanruler.ui.fragment

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gopay.dialog.GoPayMultiDialogManager
import app.luban.LubanSettings
import app.luban.LubanSizes
import app.luban.PixelConverter
import app.luban.RoundingUtils
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.TextViewUtils
import ruler.RulerDataProvider
import com.talvavan.pay.model.PayOrderModel
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.wz.platform.base.ext.showToast
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityLubanchiBinding
import com.wz.platform.compass.modules.lubanruler.constant.LuBanRulerEnum
import com.wz.platform.compass.modules.lubanruler.module.bean.DingLanRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.LorneToRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.FuDeRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.LubanRulerBean
import com.wz.platform.compass.modules.lubanruler.module.bean.ZhenZhaiRulerBean
import com.wz.platform.compass.modules.lubanruler.ui.adapter.DingLanRulerAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.LorneToRulerAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.FuDeRulerAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.LuBanBottomScaleAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.LuBanRulerAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.LuBanTopScaleAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.LuBanWithDingLanRulerAdapter
import com.wz.platform.compass.modules.lubanruler.ui.adapter.ZhenZhaiRulerAdapter
import com.wz.platform.compass.modules.lubanruler.ui.dialog.LuBanChiTypeDialog
import com.wz.platform.compass.modules.lubanruler.ui.dialog.LubanChiExplainDialog
import com.wz.platform.compass.modules.lubanruler.ui.view.LuBanRulerRecyclerView
import com.wz.platform.pay.user.SettlementManager
import oms.mmc.fast.base.BaseFastFragment
import pay.ui.PayResultListener

/**
 * Acts as its own click and editor-action listener, so the views registered with `this` in
 * onViewCreated all go to onClick, and the field r goes to onEditorAction.
 */
class FslpLuBanChiFragment : BaseFastFragment<ActivityLubanchiBinding>(),
    View.OnClickListener,
    TextView.OnEditorActionListener {

    /**
     * Running total of the horizontal pixels C has scrolled. Each onScrolled call adds to it, and
     * updateScaleAdapters sets it back to 0 whenever the ruler type or ruler length changes.
     * Dividing it by PixelConverter.tenPxFloor and multiplying by 10 gives the value passed to
     * setValueIfInRange.
     */
    var scrollOffset = 0
    /**
     * These four adapters are created once in onViewCreated and kept for the fragment's life.
     * Later code only changes their ruler type or data and sets them on views again.
     */
    private var topScaleAdapter: LuBanTopScaleAdapter? = null
    private var bottomScaleAdapter: LuBanBottomScaleAdapter? = null
    private var rulerAdapter: LuBanRulerAdapter? = null
    private var withDingLanAdapter: LuBanWithDingLanRulerAdapter? = null
    /**
     * These four are rebuilt by refreshRulerView each time their type is chosen and the provider
     * returns data. updateValueText reads data from the one that matches rulerType, so each stays
     * null until its type has been shown with data at least once.
     */
    private var fuDeAdapter: FuDeRulerAdapter? = null
    private var dingLanAdapter: DingLanRulerAdapter? = null
    private var lorneToAdapter: LorneToRulerAdapter? = null
    private var zhenZhaiAdapter: ZhenZhaiRulerAdapter? = null
    /**
     * Current ruler type. It starts as MODERNLUBANCHI, which needs no unlock, and
     * refreshRulerView, setTitleForType, highlightCurrentType and every value change all read it.
     */
    private var rulerType: LuBanRulerEnum = LuBanRulerEnum.MODERNLUBANCHI

    override fun createViewBinding(): ActivityLubanchiBinding {
        return ActivityLubanchiBinding.inflate(layoutInflater)
    }

    /**
     * Wires the views in a fixed order: adapters are created, C's listeners and the B, e and f
     * strips are set up, the chooser listeners are attached, and refreshRulerView runs last so the
     * default type is drawn once everything is in place.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewBinding.E.setOnClickListener { LubanChiExplainDialog(_mActivity).show() }
        viewBinding.d.setOnClickListener { _mActivity.finish() }
        // If the fragment has no activity at this point, the four adapters stay null and the
        // setAdapter calls below receive null.
        activity?.let {
            topScaleAdapter = LuBanTopScaleAdapter(it)
            rulerAdapter = LuBanRulerAdapter()
            withDingLanAdapter = LuBanWithDingLanRulerAdapter()
            bottomScaleAdapter = LuBanBottomScaleAdapter(it)
        }
        viewBinding.C.setAdapter(topScaleAdapter)
        viewBinding.C.setOnValueChangedListener(object : LuBanRulerRecyclerView.OnValueChangedListener {
            // mmValue is shown divided by 10 and inchValue unchanged, both rounded to two
            // decimals. Then the reading text for the current rulerType is rebuilt from mmValue.
            override fun onValueChanged(mmValue: Double, inchValue: Double) {
                viewBinding.v.text =
                    PixelConverter.roundTo2Decimals(mmValue / 10.0f).toString()
                viewBinding.x.text = PixelConverter.roundTo2Decimals(inchValue).toString()
                updateValueText(rulerType, mmValue)
            }
        })
        viewBinding.C.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Keep the other rulers in step while the top scale is being scrolled.
                if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    viewBinding.B.scrollBy(dx, dy)
                    viewBinding.e.scrollBy(dx, dy)
                    viewBinding.f.scrollBy(dx, dy)
                }
                // This runs on every callback, idle or not, so any movement of C changes the
                // derived value. Example: with tenPxFloor 20 and scrollOffset 150, newValue is 150
                // / 20 * 10 = 75.0.
                scrollOffset += dx
                val newValue = scrollOffset.toDouble() / PixelConverter.tenPxFloor * 10.0f
                viewBinding.C.setValueIfInRange(newValue)
            }
        })
        // B, e and f are made non-focusable and locked. In the code shown they move through
        // scrollBy from C's listener and through setValue in onEditorAction.
        viewBinding.B.apply {
            setNestedScrollingEnabled(false)
            setAdapter(rulerAdapter)
            setFocusable(false)
            setLock(true)
        }
        viewBinding.e.apply {
            setNestedScrollingEnabled(false)
            setAdapter(withDingLanAdapter)
            setFocusable(false)
            setLock(true)
        }
        viewBinding.f.apply {
            setNestedScrollingEnabled(false)
            setAdapter(bottomScaleAdapter)
            setFocusable(false)
            setLock(true)
        }
        viewBinding.j.setOnClickListener(this)
        viewBinding.r.setOnEditorActionListener(this)
        viewBinding.s.setOnClickListener(this)
        viewBinding.q.setOnClickListener(this)
        viewBinding.i.setOnClickListener(this)
        viewBinding.g.setOnClickListener(this)
        viewBinding.G.setOnClickListener(this)
        viewBinding.l.setOnClickListener(this)
        viewBinding.A.setOnClickListener(this)
        viewBinding.t.setOnClickListener(this)
        viewBinding.u.setOnClickListener(this)
        // Draws the default MODERNLUBANCHI setup, so A and z end up visible and the modern chooser
        // icon is shown as selected.
        refreshRulerView()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Shown each time the fragment is created, before its views exist, with startPayment as
        // the callback.
        GoPayMultiDialogManager(this::startPayment).show(getActivity())
    }

    /**
     * Requests the "lubanchi" unlock. On success it only shows a toast and leaves the current
     * ruler unchanged. onClick reads isUnlocked again on every tap, so the next tap on a gated
     * chooser switches the type.
     */
    private fun startPayment() {
        val settlementManager = SettlementManager.getInstance()
        settlementManager.unlock(_mActivity, "lubanchi", object : PayResultListener {
            override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {
                showToastRes(this@FslpLuBanChiFragment, R.string.service_pay_success)
            }
        })
    }

    /**
     * Each branch passes its own case to both scale adapters, so the result is the same as calling
     * setRulerType(lbre) on each. After that, scrollOffset and C's value both return to 0 so the
     * derived value and C stay in agreement, and the scale adapters are set on C and f again so
     * those views rebind to the new type.
     */
    private fun updateScaleAdapters(lbre: LuBanRulerEnum) {
        when (lbre) {
            LuBanRulerEnum.FENGSHUICHI -> {
                topScaleAdapter?.setRulerType(LuBanRulerEnum.FENGSHUICHI)
                bottomScaleAdapter?.setRulerType(LuBanRulerEnum.FENGSHUICHI)
            }

            LuBanRulerEnum.FUDECHI -> {
                topScaleAdapter?.setRulerType(LuBanRulerEnum.FUDECHI)
                bottomScaleAdapter?.setRulerType(LuBanRulerEnum.FUDECHI)
            }

            LuBanRulerEnum.DINGLANCHI -> {
                topScaleAdapter?.setRulerType(LuBanRulerEnum.DINGLANCHI)
                bottomScaleAdapter?.setRulerType(LuBanRulerEnum.DINGLANCHI)
            }

            LuBanRulerEnum.MODERNLUBANCHI -> {
                topScaleAdapter?.setRulerType(LuBanRulerEnum.MODERNLUBANCHI)
                bottomScaleAdapter?.setRulerType(LuBanRulerEnum.MODERNLUBANCHI)
            }

            LuBanRulerEnum.LUBANCHI -> {
                topScaleAdapter?.setRulerType(LuBanRulerEnum.LUBANCHI)
                bottomScaleAdapter?.setRulerType(LuBanRulerEnum.LUBANCHI)
            }

            LuBanRulerEnum.ZHENZHAICHI -> {
                topScaleAdapter?.setRulerType(LuBanRulerEnum.ZHENZHAICHI)
                bottomScaleAdapter?.setRulerType(LuBanRulerEnum.ZHENZHAICHI)
            }
        }
        scrollOffset = 0
        viewBinding.C.setDefault(0.0)
        viewBinding.C.setAdapter(topScaleAdapter)
        viewBinding.f.setAdapter(bottomScaleAdapter)
    }

    /**
     * Rebuilds the strips for rulerType. A and z are hidden first, and only the MODERNLUBANCHI
     * branch shows them again. If a type's provider returns null, B keeps its previous adapter and
     * that type's adapter field keeps its earlier value, while the scales, title and icons still
     * switch.
     */
    private fun refreshRulerView() {
        if (viewBinding.A.visibility == View.VISIBLE) {
            viewBinding.A.visibility = View.GONE
            viewBinding.z.visibility = View.GONE
        }
        when (rulerType) {
            // Each of the four gated types gets a fresh adapter built from the provider's data,
            // replacing any adapter left from an earlier visit.
            LuBanRulerEnum.FENGSHUICHI -> {
                val lorneToRulerBean =
                    RulerDataProvider.lorneToRuler()
                if (lorneToRulerBean != null) {
                    lorneToAdapter =
                        LorneToRulerAdapter().apply { setData(lorneToRulerBean.data) }
                    viewBinding.B.setAdapter(lorneToAdapter)
                }
                updateScaleAdapters(LuBanRulerEnum.FENGSHUICHI)
            }

            LuBanRulerEnum.FUDECHI -> {
                val fuDeRulerBean = RulerDataProvider.fuDeRuler()
                if (fuDeRulerBean != null) {
                    fuDeAdapter = FuDeRulerAdapter().apply { setData(fuDeRulerBean.data) }
                    viewBinding.B.setAdapter(fuDeAdapter)
                }
                updateScaleAdapters(LuBanRulerEnum.FUDECHI)
            }

            LuBanRulerEnum.DINGLANCHI -> {
                val dingLanRulerBean = RulerDataProvider.dingLanRuler()
                if (dingLanRulerBean != null) {
                    dingLanAdapter =
                        DingLanRulerAdapter().apply { setData(dingLanRulerBean.data) }
                    viewBinding.B.setAdapter(dingLanAdapter)
                }
                updateScaleAdapters(LuBanRulerEnum.DINGLANCHI)
            }

            // MODERNLUBANCHI and LUBANCHI share rulerAdapter and are told apart only by
            // setRulerType. They are the only branches here that give e its adapter.
            LuBanRulerEnum.MODERNLUBANCHI -> {
                RulerDataProvider.lubanRuler()?.let { lubanBean ->
                    rulerAdapter?.setRulerType(rulerType)
                    rulerAdapter?.setData(lubanBean.data)
                    viewBinding.B.adapter = rulerAdapter
                }
                RulerDataProvider.withDingLanRuler()?.let { dingLanBean ->
                    withDingLanAdapter?.setData(dingLanBean.data)
                    viewBinding.e.adapter = withDingLanAdapter
                }
                updateScaleAdapters(LuBanRulerEnum.MODERNLUBANCHI)
                viewBinding.A.visibility = View.VISIBLE
                viewBinding.z.visibility = View.VISIBLE
            }

            LuBanRulerEnum.LUBANCHI -> {
                RulerDataProvider.lubanRuler()?.let { lubanBean ->
                    rulerAdapter?.setRulerType(rulerType)
                    rulerAdapter?.setData(lubanBean.data)
                    viewBinding.B.adapter = rulerAdapter
                }
                RulerDataProvider.withDingLanRuler()?.let { dingLanBean ->
                    withDingLanAdapter?.setData(dingLanBean.data)
                    viewBinding.e.adapter = withDingLanAdapter
                }
                updateScaleAdapters(LuBanRulerEnum.LUBANCHI)
            }

            LuBanRulerEnum.ZHENZHAICHI -> {
                val zhenZhaiRulerBean = RulerDataProvider.zhenZhaiRuler()
                if (zhenZhaiRulerBean != null) {
                    zhenZhaiAdapter =
                        ZhenZhaiRulerAdapter().apply { setData(zhenZhaiRulerBean.data) }
                    viewBinding.B.setAdapter(zhenZhaiAdapter)
                }
                updateScaleAdapters(LuBanRulerEnum.ZHENZHAICHI)
            }
        }
        setTitleForType(viewBinding.F)
        highlightCurrentType()
    }

    private fun highlightCurrentType() {
        when (rulerType) {
            // These indices must match the ones tested in updateChooserIcons: 1 modern, 2 Luban, 3
            // LorneTo, 4 DingLan, 5 ZhenZhai, 6 FuDe.
            LuBanRulerEnum.FENGSHUICHI -> updateChooserIcons(3)
            LuBanRulerEnum.FUDECHI -> updateChooserIcons(6)
            LuBanRulerEnum.DINGLANCHI -> updateChooserIcons(4)
            LuBanRulerEnum.MODERNLUBANCHI -> updateChooserIcons(1)
            LuBanRulerEnum.LUBANCHI -> updateChooserIcons(2)
            LuBanRulerEnum.ZHENZHAICHI -> updateChooserIcons(5)
        }
    }

    /**
     * Gives exactly one of the six chooser views s, q, i, g, G and l its selected drawable when
     * selectedIndex is 1 to 6. Any other index leaves all six unselected. Nothing happens if the
     * fragment has no activity.
     */
    private fun updateChooserIcons(selectedIndex: Int) {
        getActivity()?.apply {
            val modernDrawableId =
                if (selectedIndex == 1) R.drawable.fslp_luban_selected_drawable else R.drawable.fslp_luban_unselected
            val lubanDrawableId =
                if (selectedIndex == 2) R.drawable.fslp_luban_selected_drawable else R.drawable.fslp_luban_unselected
            val lorneToDrawableId =
                if (selectedIndex == 3) R.drawable.fslp_lorneto_ruler_selected_drawable else R.drawable.fslp_lorneto_ruler_unselected
            val dingLanDrawableId =
                if (selectedIndex == 4) R.drawable.fslp_dinglan_selected_drawable else R.drawable.fslp_dinglan_unselected
            val zhenZhaiDrawableId =
                if (selectedIndex == 5) R.drawable.fslp_zhenzhai_selected_drawable else R.drawable.fslp_zhenzhai_unselected
            val fuDeDrawableId =
                if (selectedIndex == 6) R.drawable.fslp_fude_selected_drawable else R.drawable.fslp_fude_unselected
            TextViewUtils.setDrawableTop(
                viewBinding.s,
                setDrawableBounds(SpanUtils.getDrawableRes(modernDrawableId))
            )
            TextViewUtils.setDrawableTop(
                viewBinding.q,
                setDrawableBounds(SpanUtils.getDrawableRes(lubanDrawableId))
            )
            TextViewUtils.setDrawableTop(
                viewBinding.i,
                setDrawableBounds(SpanUtils.getDrawableRes(lorneToDrawableId))
            )
            TextViewUtils.setDrawableTop(
                viewBinding.g,
                setDrawableBounds(SpanUtils.getDrawableRes(dingLanDrawableId))
            )
            TextViewUtils.setDrawableTop(
                viewBinding.G,
                setDrawableBounds(SpanUtils.getDrawableRes(zhenZhaiDrawableId))
            )
            TextViewUtils.setDrawableTop(
                viewBinding.l,
                setDrawableBounds(SpanUtils.getDrawableRes(fuDeDrawableId))
            )
        }
    }

    /**
     * Sets the bounds to the drawable's minimum size, because a drawable draws into its bounds and
     * shows nothing when they are empty. A null drawable is returned unchanged.
     */
    private fun setDrawableBounds(drawable: Drawable?): Drawable? {
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * For each type, picks the pixel length of one outer entry (chi1Length), the length of one
     * inner entry (chijuLength), the number of segments per inner entry, and the data of the
     * adapter that refreshRulerView installed. ZHENZHAICHI uses 5 segments and the others use 4.
     * Both Luban types read rulerAdapter.
     */
    private fun updateValueText(lbre: LuBanRulerEnum, value: Double) {
        var chi1Length: Double = 0.0
        var chijuLength: Double = 0.0
        var dataList: List<List<*>>? = null
        var shiCount = 0
        when (lbre) {
            LuBanRulerEnum.FENGSHUICHI -> {
                chi1Length = PixelConverter.sizeTwoTimesEightPx.toDouble()
                chijuLength = PixelConverter.sizeTwoPx.toDouble()
                shiCount = 4
                dataList = lorneToAdapter?.data
            }

            LuBanRulerEnum.FUDECHI -> {
                chi1Length = PixelConverter.sizeThreeTimesEightPx.toDouble()
                chijuLength = PixelConverter.sizeThreePx.toDouble()
                shiCount = 4
                dataList = fuDeAdapter?.data
            }

            LuBanRulerEnum.DINGLANCHI -> {
                chi1Length = PixelConverter.sizeOneTimesTenPx.toDouble()
                chijuLength = PixelConverter.sizeOnePx.toDouble()
                shiCount = 4
                dataList = dingLanAdapter?.data
            }

            LuBanRulerEnum.MODERNLUBANCHI -> {
                chi1Length = PixelConverter.sizeFiveTimesEightPx.toDouble()
                chijuLength = PixelConverter.sizeFivePx.toDouble()
                shiCount = 4
                dataList = rulerAdapter?.data
            }

            LuBanRulerEnum.LUBANCHI -> {
                chi1Length = PixelConverter.sizeFourTimesEightPx.toDouble()
                chijuLength = PixelConverter.sizeFourPx.toDouble()
                shiCount = 4
                dataList = rulerAdapter?.data
            }

            LuBanRulerEnum.ZHENZHAICHI -> {
                chi1Length = PixelConverter.rulerSizeThreeTimesEightPx.toDouble()
                chijuLength = PixelConverter.rulerSizeThreePx.toDouble()
                shiCount = 5
                dataList = zhenZhaiAdapter?.data
            }
        }
        // When the adapter is still null or its data is empty, o keeps its previous text.
        if (dataList != null && !dataList.isEmpty()) {
            viewBinding.o.text = buildRulerText(dataList, value, chi1Length, chijuLength, shiCount)
        }
    }

    /**
     * Converts the position from mm to pixels and walks down two levels: chiIndex picks the outer
     * list, chijuIndex picks the item inside it, and findSegmentIndex picks the segment within
     * that item. Example: totalPx 925, chi1Length 400, chijuLength 50 and shiCount 4 give chiIndex
     * 2, offsetPx 125, chijuIndex 2 and a remainder of 25. The segments are 12.5 wide, so segIndex
     * is 1.
     */
    private fun <T> buildRulerText(
        dataList: List<List<T>>,
        position: Double,
        chi1Length: Double,
        chijuLength: Double,
        shiCount: Int
    ): SpannableStringBuilder {
        val totalPx = PixelConverter.mmToPx(position.toFloat()).toDouble()
        val chiIndex = RoundingUtils.floorToInt(totalPx / chi1Length)
        val builder = SpannableStringBuilder()
        // A position past the last outer entry returns an empty reading, and o is then cleared.
        if (chiIndex >= dataList.size) {
            return builder
        }
        val offsetPx = totalPx % chi1Length
        val chijuIndex = RoundingUtils.floorToInt(offsetPx / chijuLength)
        val item = dataList[chiIndex][chijuIndex]
        val segIndex = findSegmentIndex(offsetPx - chijuIndex * chijuLength, chijuLength, shiCount)
        var summary = ""
        var detail = ""
        // The Luban, DingLan and FuDe beans show name-subname and desc followed by subDesc for the
        // segment. LorneTo ignores the segment and shows name with contentdesc. ZhenZhai shows the
        // left and right names and the leftrightdesc at the segment. An item of any other type
        // leaves both strings empty.
        if (item is LubanRulerBean.DataBean) {
            summary = item.name + "-" + item.sub?.get(segIndex)?.subname + "："
            detail = item.desc + "。" + item.sub?.get(segIndex)?.subDesc
        } else if (item is DingLanRulerBean.DataBean) {
            summary = item.name + "-" + item.sub?.get(segIndex)?.subname + "："
            detail = item.desc + "。" + item.sub?.get(segIndex)?.subDesc
        } else if (item is FuDeRulerBean.DataBean) {
            summary = item.name + "-" + item.sub?.get(segIndex)?.subname + "："
            detail = item.desc + "。" + item.sub?.get(segIndex)?.subDesc
        } else if (item is LorneToRulerBean.DataBean) {
            summary = item.name + "："
            detail = item.desc + "。" + item.contentdesc
        } else if (item is ZhenZhaiRulerBean.DataBean) {
            summary =
                item.name + "-" + item.left?.get(segIndex)?.name + "-" + item.right?.get(segIndex)?.name + "："
            detail = item.desc + "。" + item.leftrightdesc?.get(segIndex)?.subdesc
        }
        // Only the summary is bold, with the span covering its full length. The detail is appended
        // unstyled after it.
        val summaryStyled = SpannableString(summary)
        summaryStyled.setSpan(StyleSpan(Typeface.BOLD), 0, summaryStyled.length, 33)
        builder.append(summaryStyled)
        builder.append(detail)
        return builder
    }

    // Index of the equal part of [0, segmentSize] that contains offset; 0 when outside.
    private fun findSegmentIndex(offset: Double, segmentSize: Double, count: Int): Int {
        // Offsets outside the range and counts of zero or less both fall back to segment 0, so the
        // result always lies in 0 until count when count is positive.
        if (offset < 0.0 || offset > segmentSize) {
            return 0
        }
        if (count <= 0) {
            return 0
        }
        // Each segment covers [start, end] with both ends included, so an offset on a boundary
        // goes to the lower segment. The last end is segmentSize itself, so rounding in i * step
        // can't leave the top of the range uncovered. Example: size 10, count 4 gives step 2.5;
        // offset 5.0 returns 1 and offset 6 returns 2.
        val step = segmentSize / count
        for (i in 0..<count) {
            val start = i * step
            val end = if (i == count - 1) segmentSize else start + step
            if (start <= offset && offset <= end) {
                return i
            }
        }
        return 0
    }

    /**
     * The two Luban titles come through SpanUtils.getStringRes and the others through getString.
     * The choice follows rulerType, not the view passed in.
     */
    private fun setTitleForType(textView: TextView) {
        when (rulerType) {
            LuBanRulerEnum.FENGSHUICHI -> textView.text = getString(R.string.fslp_fengshuichi_title)
            LuBanRulerEnum.FUDECHI -> textView.text = getString(R.string.fslp_fude_title)
            LuBanRulerEnum.DINGLANCHI -> textView.text = getString(R.string.fslp_dinglan_title)
            LuBanRulerEnum.MODERNLUBANCHI -> textView.text =
                SpanUtils.getStringRes(R.string.fslp_modern_lubanchi_title)

            LuBanRulerEnum.LUBANCHI -> textView.text =
                SpanUtils.getStringRes(R.string.fslp_mingqing_lubanchi_title)

            LuBanRulerEnum.ZHENZHAICHI -> textView.text = getString(R.string.fslp_zhenzhai_title)
        }
    }

    /**
     * Only IME_ACTION_DONE is handled. Empty input shows the hint toast, more than 4 characters or
     * a value above 5000 shows the limit toast, and text that doesn't parse as an Int is ignored
     * without a message; each of these returns true. The return value tells whether the action was
     * consumed, so a valid entry returns false and the default DONE handling still runs.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Other actions are consumed and ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val editText = viewBinding.r.getText()
            if (editText == null || editText.length == 0) {
                ToastHelper.showToastText(
                    activity,
                    getString(R.string.fslp_lubanchi_input_hint)
                )
            } else {
                val editString = editText.toString()
                if (editString.length > 4) {
                    ToastHelper.showToastText(
                        activity,
                        getString(R.string.lubanchi_cannot_up)
                    )
                    return true
                }
                val valNum = try {
                    editString.toInt()
                } catch (e: Exception) {
                    return true
                }
                if (valNum > 5000) {
                    ToastHelper.showToastText(
                        activity,
                        getString(R.string.lubanchi_cannot_up)
                    )
                    return true
                }
                // Writing the parsed number back normalizes the text, so "007" becomes "7". The
                // value is multiplied by 10 before going to all four views: 123 sets 1230.0 on C,
                // B, e and f.
                viewBinding.r.setText(valNum.toString())
                val scrollValue = valNum * 10.0f
                viewBinding.C.setValue(scrollValue.toDouble())
                viewBinding.B.setValue(scrollValue.toDouble())
                viewBinding.e.setValue(scrollValue.toDouble())
                viewBinding.f.setValue(scrollValue.toDouble())
                return false
            }
        }
        return true
    }

    override fun initView() {
    }

    override fun onClick(view: View) {
        // Read on every click, so an unlock finished since the last tap takes effect at once.
        var isPay = SettlementManager.getInstance().isUnlocked("lubanchi")
        when (view.id) {
            // The two Luban types need no unlock. They use the shared ruler_bg background and show
            // e, which each gated type hides.
            R.id.modern_lubanchi_choose_tv -> {
                rulerType = LuBanRulerEnum.MODERNLUBANCHI
                viewBinding.p.setBackgroundResource(R.drawable.ruler_bg)
                viewBinding.e.setVisibility(View.VISIBLE)
                refreshRulerView()
            }

            R.id.ruler_data_set_tv -> {
                val activity = activity ?: return
                val popup = InputConfirmPopupView(activity, 0)
                // The stored length is the entered value scaled by 10 / 8; it is shown scaled back by 8 / 10.
                popup.inputContent = (LubanSizes.getInstance().getRulerCunMm() * 8 / 10).toString()
                // Input that isn't a float shows the failure toast and changes nothing. Example:
                // entering 80 stores 100 in LubanSizes and then in LubanSettings; later, with 100
                // stored, the popup opens showing 80.
                popup.setListener({ input ->
                    input.toFloatOrNull()?.let {
                        LubanSizes.getInstance().setRulerCunMm(it * 10 / 8)
                        LubanSettings.getInstance()
                            .setLubanRulerCunMm(LubanSizes.getInstance().getRulerCunMm())
                        // The adapters are set again so the rulers redraw with the new length. The
                        // scales are switched to the current rulerType and the offset reset to 0.
                        viewBinding.B.setAdapter(rulerAdapter)
                        viewBinding.e.setAdapter(withDingLanAdapter)
                        updateScaleAdapters(rulerType)
                        showToast("设置尺长成功！")
                    } ?: showToast("设置尺长失败，请输入有效的长度单位！")
                }, null)
                popup.show()
            }

            R.id.lubanchi_choose_tv -> {
                rulerType = LuBanRulerEnum.LUBANCHI
                viewBinding.p.setBackgroundResource(R.drawable.ruler_bg)
                viewBinding.e.setVisibility(View.VISIBLE)
                refreshRulerView()
            }

            // Each gated branch sets its own background and hides e before refreshRulerView, so
            // the strips are rebuilt under the new layout.
            R.id.fengshuichi_choose_tv -> {
                // LorneTo, DingLan, ZhenZhai and FuDe need the "lubanchi" unlock. Without it, the
                // type dialog is shown and rulerType stays unchanged.
                if (!isPay) {
                    showTypeDialog(LuBanRulerEnum.FENGSHUICHI)
                } else {
                    rulerType = LuBanRulerEnum.FENGSHUICHI
                    viewBinding.p.setBackgroundResource(R.drawable.fslp_lorneto_ruler)
                    viewBinding.e.setVisibility(View.GONE)
                    refreshRulerView()
                }
            }

            R.id.dinglanchi_choose_tv -> {
                if (!isPay) {
                    showTypeDialog(LuBanRulerEnum.DINGLANCHI)
                } else {
                    rulerType = LuBanRulerEnum.DINGLANCHI
                    viewBinding.p.setBackgroundResource(R.drawable.fslp_dinglan_ruler)
                    viewBinding.e.setVisibility(View.GONE)
                    refreshRulerView()
                }
            }

            R.id.zhenzhaichi_choose_tv -> {
                if (!isPay) {
                    showTypeDialog(LuBanRulerEnum.ZHENZHAICHI)
                } else {
                    rulerType = LuBanRulerEnum.ZHENZHAICHI
                    viewBinding.p.setBackgroundResource(R.drawable.fslp_zhenzhai_ruler)
                    viewBinding.e.setVisibility(View.GONE)
                    refreshRulerView()
                }
            }

            // decrease and increase act on C alone here. The value and strip updates follow from
            // C's own listeners.
            R.id.previous_cm -> viewBinding.C.decrease()
            R.id.next_cm -> viewBinding.C.increase()
            // Handled by returning without doing anything, whatever the unlock state.
            R.id.fslp_lubanchi_bottom_iv1 -> return
            R.id.fudechi_choose_tv -> if (!isPay) {
                showTypeDialog(LuBanRulerEnum.FUDECHI)
            } else {
                rulerType = LuBanRulerEnum.FUDECHI
                viewBinding.p.setBackgroundResource(R.drawable.fslp_fude_ruler)
                viewBinding.e.setVisibility(View.GONE)
                refreshRulerView()
            }
        }
    }

    /**
     * Opens the type dialog for the chosen gated type with startPayment as its callback. rulerType
     * stays as it was, so the chooser switches only on a later tap once the unlock has succeeded.
     */
    private fun showTypeDialog(lbre: LuBanRulerEnum) {
        LuBanChiTypeDialog(_mActivity, lbre) { startPayment() }.showDialog()
    }
}
