/*
 * Shows a centered confirmation popup before a module purchase, with its text and visible module
 * block chosen by the type string passed to the constructor. After the base onCreate, initView
 * looks up each view in the layout named by getImplLayoutId, attaches a click handler to it and
 * then applies the type. Each handler reports a pay type to the optional listener and then
 * dismisses the popup. Only mdOneYearBtn reports 2, and every other view reports 1. showDialog
 * passes this instance to an XPopup builder, and payClicked records a dade pay click for the
 * current showing only.
 */
package oms.mmc.fortunetelling.independent.base.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.xiaofeidev.shadow.ShadowFrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import resource.ResourceUtils
import util.ViewUtils

import oms.mmc.fortunetelling.independent.base.R

/**
 * 模块付费二次确认弹窗
 */
class ModulePaySureDialog(context: Context, private val type: String) : CenterPopupView(context) {

    /**
     * The type switch in initView fills these from string resources, and an unknown type leaves
     * them with the layout's own text.
     */
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    /**
     * These are module description blocks, and for each of the six known types initView shows
     * exactly one of them and sets the other five to GONE.
     */
    private var mingGeLayout: ConstraintLayout? = null
    private var dadeLayout: ConstraintLayout? = null

    private var vipLayout: ConstraintLayout? = null
    private var cbgLayout: ConstraintLayout? = null
    private var mdLayout: ConstraintLayout? = null
    private var caiWeiLayout: ConstraintLayout? = null

    /**
     * The pay buttons get click handlers in initView, but the type switch never changes their
     * visibility, so that stays as the layout defines it.
     */
    private var mingGongPayLayout: ShadowFrameLayout? = null
    private var dadePayLayout: ShadowFrameLayout? = null
    private var vipPayLayout: ShadowFrameLayout? = null
    private var cbgPayLayout: ShadowFrameLayout? = null
    private var caiWeiPayLayout: ShadowFrameLayout? = null

    private var md30DayBtn: ShadowFrameLayout? = null
    private var mdOneYearBtn: ShadowFrameLayout? = null

    /**
     * This listener is optional. Without it, clicks still call dismiss() but report no pay type.
     */
    private var payClickListener: PayClickListener? = null
    /**
     * Only the dade pay button sets this flag. onDismiss() clears it again.
     */
    private var payClicked = false

    /**
     * initView runs only after super.onCreate() has returned.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (type == "dade"){
            if (payClicked){
            }
        }
        // Cleared on every onDismiss() call, so a flag set by the dade pay button does not carry into the
        // next showing.
        payClicked = false
    }

    /**
     * A view id missing from the layout leaves its field null, and the ?.let then skips it, so
     * that view gets no handler. Every handler calls the listener before dismiss(), so the
     * listener sees the choice before the popup starts to close.
     */
    private fun initView() {
        // The title and the content text are clickable too. Like the module layouts, they report
        // pay type 1 and then call dismiss().
        titleView = findViewById(R.id.vTitle)
        titleView?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        contentView = findViewById(R.id.vContentTv)
        contentView?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        mingGeLayout = findViewById(R.id.vMingGeLayout)
        mingGeLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        dadeLayout = findViewById(R.id.vDadeLayout)
        dadeLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        vipLayout = findViewById(R.id.vVipLayout)
        vipLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        cbgLayout = findViewById(R.id.vCbgLayout)
        cbgLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        mdLayout = findViewById(R.id.vMDLayout)
        mdLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        caiWeiLayout = findViewById(R.id.vCaiWeiLayout)
        caiWeiLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }

        mingGongPayLayout = findViewById(R.id.vMingGongPayLayout)
        mingGongPayLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }

        // payClicked is set before the listener runs, so it already reads true during the
        // callback, and it stays true until onDismiss resets it.
        dadePayLayout = findViewById(R.id.vDadePayLayout)
        dadePayLayout?.let {
            ViewUtils.onClick(it) {
                payClicked = true
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }

        vipPayLayout = findViewById(R.id.vVipPayLayout)
        vipPayLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        cbgPayLayout = findViewById(R.id.vCbgPayLayout)
        cbgPayLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }
        caiWeiPayLayout = findViewById(R.id.vCaiWeiPayLayout)
        caiWeiPayLayout?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }

        // md30DayBtn reports pay type 1, the same value as the module blocks and the other pay
        // buttons.
        md30DayBtn = findViewById(R.id.vMD30DayBtn)
        md30DayBtn?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(1)
                dismiss()
            }
        }

        // This is the only handler that sends 2, so a listener can tell this button apart from
        // every other clickable view.
        mdOneYearBtn = findViewById(R.id.vMDOneYearBtn)
        mdOneYearBtn?.let {
            ViewUtils.onClick(it) {
                payClickListener?.onPayClick(2)
                dismiss()
            }
        }

        // Each of the six known values sets its own title and content strings, shows its own block
        // and hides the other five. For example, "dade" leaves only dadeLayout visible. Any other
        // value, such as "x", matches no branch, so the text and visibility stay as they were
        // inflated.
        when(type){
            "mingge" -> {
                titleView?.text = ResourceUtils.getString(R.string.base_module_mingge_title)
                contentView?.text = ResourceUtils.getString(R.string.base_module_mingge_content)
                dadeLayout?.visibility = View.GONE
                vipLayout?.visibility = View.GONE
                cbgLayout?.visibility = View.GONE
                mdLayout?.visibility = View.GONE
                caiWeiLayout?.visibility = View.GONE
                mingGeLayout?.visibility = View.VISIBLE
            }
            "dade" -> {
                titleView?.text = ResourceUtils.getString(R.string.base_module_dade_title)
                contentView?.text = ResourceUtils.getString(R.string.base_module_dade_content)
                dadeLayout?.visibility = View.VISIBLE
                vipLayout?.visibility = View.GONE
                cbgLayout?.visibility = View.GONE
                mdLayout?.visibility = View.GONE
                caiWeiLayout?.visibility = View.GONE
                mingGeLayout?.visibility = View.GONE
            }
            "vip" -> {
                titleView?.text = ResourceUtils.getString(R.string.base_module_vip_title)
                contentView?.text = ResourceUtils.getString(R.string.base_module_vip_content)
                dadeLayout?.visibility = View.GONE
                vipLayout?.visibility = View.VISIBLE
                cbgLayout?.visibility = View.GONE
                mdLayout?.visibility = View.GONE
                caiWeiLayout?.visibility = View.GONE
                mingGeLayout?.visibility = View.GONE
            }
            "cbg" -> {
                titleView?.text = ResourceUtils.getString(R.string.base_module_cbg_title)
                contentView?.text = ResourceUtils.getString(R.string.base_module_cbg_content)
                dadeLayout?.visibility = View.GONE
                vipLayout?.visibility = View.GONE
                cbgLayout?.visibility = View.VISIBLE
                mdLayout?.visibility = View.GONE
                caiWeiLayout?.visibility = View.GONE
                mingGeLayout?.visibility = View.GONE
            }
            "md" -> {
                titleView?.text = ResourceUtils.getString(R.string.base_module_md_title)
                contentView?.text = ResourceUtils.getString(R.string.base_module_md_content)
                dadeLayout?.visibility = View.GONE
                vipLayout?.visibility = View.GONE
                cbgLayout?.visibility = View.GONE
                mdLayout?.visibility = View.VISIBLE
                caiWeiLayout?.visibility = View.GONE
                mingGeLayout?.visibility = View.GONE
            }
            "caiwei" -> {
                titleView?.text = ResourceUtils.getString(R.string.base_module_caiwei_title)
                contentView?.text = ResourceUtils.getString(R.string.base_module_caiwei_content)
                dadeLayout?.visibility = View.GONE
                vipLayout?.visibility = View.GONE
                cbgLayout?.visibility = View.GONE
                mdLayout?.visibility = View.GONE
                caiWeiLayout?.visibility = View.VISIBLE
                mingGeLayout?.visibility = View.GONE
            }
       }
    }

    /**
     * This is the layout that the popup body comes from, and every id that initView looks up is
     * expected inside it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_module_sure_pay
    }


    /**
     * A fresh XPopup builder is created from this view's context on each call, and the same
     * instance with the same handlers is shown through it.
     */
    fun showDialog() {
        XPopup.Builder(context).asCustom(this).show()
    }

    /**
     * This replaces any earlier listener. The handlers read the field at click time, so setting it
     * after showDialog still applies to later clicks.
     */
    fun setOnPayClickListener(payClickListener: PayClickListener) {
        this.payClickListener = payClickListener
    }

    /**
     * payType is 1 for every clickable view except mdOneYearBtn, which sends 2.
     */
    interface PayClickListener {
        fun onPayClick(payType: Int)
    }

    // 传入的监听不做处理
    fun setDadeCancelDismissListener(dialogCancelDismissListener: DialogCancelDismissListener) {
    }

    interface DialogCancelDismissListener {
    }

}
