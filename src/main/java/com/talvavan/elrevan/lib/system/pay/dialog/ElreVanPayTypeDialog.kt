/*
 * Shows a centred popup that offers paid readings for the current contact and starts the purchase
 * the user taps. The payStyle string decides which option rows onCreate inflates into
 * vPayDialogTypeLayout: monthly subscriptions, the bazi chart, or the whole chart and current-year
 * reading with their discounted and bundled forms. Each set of rows asks GooglePayManager for
 * product details and fills its price and discount labels from callbacks as the answers arrive. A
 * tap restyles the chosen row, builds service beans for the contact, hands a ServiceContent and a
 * SKU to the PayController and dismisses the dialog. The liuyue style needs setCalendar to be
 * called before onCreate, and a purchase starts only if setElreVanPayController has been called
 * before the tap.
 */
package com.talvavan.elrevan.lib.system.pay.dialog

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import googlepay.GooglePayManager
import com.talvavan.elrevan.lib.system.bean.ElrevanContactDecorator
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.lxj.xpopup.core.CenterPopupView
import contactdb.ContactProvider
import liuyue.MonthDescHelper
import lunar.LunarCalendarHelper
import order.ServiceContentBuilder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.utils.PriceFormatter
import oms.mmc.fortunetelling.independent.base.view.shape.HConstraintLayout
import oms.mmc.fortunetelling.independent.base.view.shape.HTextView
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.numerology.Lunar
import oms.mmc.pay.MMCPayController
import pay.PayController
import pay.VipChecker
import com.lxj.xpopup.XPopup
import app.resource.SpanUtils
import user.UserManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Takes the activity, used for inflating, string lookups and purchases, and payStyle as a public
 * mutable property. payStyle is read only in onCreate, so changing it after the popup is created
 * does not change the rows shown.
 */
@SuppressLint("ViewConstructor")
class ElreVanPayTypeDialog(
    private val activity: FragmentActivity,
    var payStyle: String
) :
    CenterPopupView(activity) {
    /**
     * Set only through setCalendar. initLiuYueView reads it with !! and advances it in place, so
     * the Calendar instance the caller passed ends up five months later than it was.
     */
    private var calendar: Calendar? = null
    /**
     * Stays null until setElreVanPayController is called. Every pay method reaches it through a
     * null check or a safe call, so with no controller a tap only restyles the rows and dismisses
     * the dialog.
     */
    private var payController: PayController? = null

    /**
     * Turns each name in VipChecker.BAZI_SERVICE_ITEMS into a ServicesBean that has only its
     * service field set, keeping the list order. payBaZi is its only caller.
     */
    private fun buildBaZiServices(): Collection<Contacts.ContactsBean.ServicesBean> {
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        for (service in VipChecker.BAZI_SERVICE_ITEMS) {
            val bea: Contacts.ContactsBean.ServicesBean = Contacts.ContactsBean.ServicesBean()
            bea.service = service
            beans.add(bea)
        }
        return beans
    }

    /**
     * Works like the bazi builder but over VipChecker.SERVICE_ITEMS. payMingPan always appends
     * these after any year service, and buildServiceContent appends them only when its flag is
     * true.
     */
    private fun buildMingPanServices(): Collection<Contacts.ContactsBean.ServicesBean> {
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        for (serviceItem in VipChecker.SERVICE_ITEMS) {
            val bea: Contacts.ContactsBean.ServicesBean = Contacts.ContactsBean.ServicesBean()
            bea.service = serviceItem
            beans.add(bea)
        }
        return beans
    }

    /**
     * Supplies the popup's content layout to CenterPopupView. onCreate looks up
     * vPayDialogTypeLayout and the title and tip views in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.elrevan_plug_pay_dialog_new2
    }

    /**
     * Fills the title, the tip (which names the contact) and one inflated set of rows according to
     * payStyle. The two chart styles share one item layout. Only liunian hands over the title
     * view, so its title is written later by the bundle-discount callback, while mingpan sets a
     * fixed title right away. A payStyle other than the four handled strings adds no rows.
     */
    override fun onCreate() {
        super.onCreate()
        val vPayDialogTypeLayout = findViewById<ViewGroup>(R.id.vPayDialogTypeLayout)
        val vPayStyleTitleTv = findViewById<TextView>(R.id.vPayStyleTitleTv)
        val vPayStyleTipTv = findViewById<TextView>(R.id.vPayStyleTipTv)
        // Without a current contact the method stops here, so the dialog shows with no option
        // rows. All four branches need the contact, both for the tip text and for the purchase.
        val zwContact = UserManager.getInstance().getCurrentContact() ?: return
        when (payStyle) {
            "liuyue" -> {
                vPayStyleTitleTv.text = SpanUtils.getString(R.string.elrevan_liuyue_pay_dialog_title)
                vPayStyleTipTv.text = activity.getString(
                    R.string.elrevan_liuyue_pay_dialog_title_desc,
                    zwContact.name
                )
                // initLiuYueView adds its own view to the container, whereas the other branches
                // add their inflated view here after setting it up.
                initLiuYueView(vPayDialogTypeLayout, zwContact)
            }
            "bazi" -> {
                vPayStyleTitleTv.text = SpanUtils.getString(R.string.bazi_pay_dialog_title)
                vPayStyleTipTv.text = activity.getString(
                    R.string.bazi_pay_dialog_title_desc,
                    zwContact.name
                )
                // Inflating with the container as parent but with attachToRoot false lets the
                // item's layout params resolve against the container. The view is then attached by
                // the explicit addView after its listener and price query are set.
                val baZiView = LayoutInflater.from(activity).inflate(
                    R.layout.elrevan_plug_bazi_pay_dialog_item,
                    vPayDialogTypeLayout,
                    false
                )
                initBaZiView(baZiView, zwContact)
                vPayDialogTypeLayout.addView(baZiView)
            }
            "mingpan" -> {
                val quanPanAndLiuNianView = LayoutInflater.from(activity).inflate(
                    R.layout.elrevan_plug_liunian_dialog_item,
                    vPayDialogTypeLayout,
                    false
                )
                // Passing null for the title view turns the bundle-discount callback's title
                // update into a no-op. That is why this branch sets the title from a fixed string
                // just below.
                initLiuNianAndMingPanView(quanPanAndLiuNianView, null, zwContact)
                vPayDialogTypeLayout.addView(quanPanAndLiuNianView)
                vPayStyleTitleTv.text =
                    activity.getString(R.string.elrevan_mingpan_pay_dialog_title)
                // String.format fills the contact name into the same tip resource that the liunian
                // branch uses.
                vPayStyleTipTv.text = String.format(
                    activity.getString(
                        R.string.elrevan_mingpan_pay_dialog_title_desc
                    ), zwContact.name
                )
            }
            "liunian" -> {
                val quanPanAndLiuNianView = LayoutInflater.from(activity).inflate(
                    R.layout.elrevan_plug_liunian_dialog_item,
                    vPayDialogTypeLayout,
                    false
                )
                // Here the title view is handed over, so the title keeps the text the layout gives
                // it until queryMingPanSkus reports the bundle rate. The title is then rewritten
                // with the hot year and that rate.
                initLiuNianAndMingPanView(quanPanAndLiuNianView, vPayStyleTitleTv, zwContact)
                vPayDialogTypeLayout.addView(quanPanAndLiuNianView)
                vPayStyleTipTv.text =
                    String.format(
                        activity.getString(R.string.elrevan_mingpan_pay_dialog_title_desc),
                        zwContact.name
                    )
            }
        }
    }

    /**
     * Shows this view through XPopup. A back press dismisses it, a touch outside does not, and
     * dragging is turned off.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(this)
            .show()
    }

    /**
     * Wires the single bazi row. A tap buys bazi_paipan_all and closes the dialog. The price label
     * keeps the layout's text until the product query answers.
     */
    private fun initBaZiView(
        baZiView: View,
        zwContact: ElrevanContact
    ) {
        val vBaZiQuanPanPayPriceTv = baZiView.findViewById<TextView>(R.id.vBaZiQuanPanPayPriceTv)
        val vBaZiQuanPanPayLayout: HConstraintLayout =
            baZiView.findViewById(R.id.vBaZiQuanPanPayLayout)
        vBaZiQuanPanPayLayout.setOnClickListener {
            payBaZi(zwContact)
            // dismiss runs right after payBaZi returns, whether or not a controller was set.
            dismiss()
        }
        queryBaZiSku {
            vBaZiQuanPanPayPriceTv.text = it
        }
    }

    /**
     * Sets up the chart rows: the whole chart, the current year and both bundled, plus a discount
     * row for each single item. Ownership of the hot year and of the whole chart is checked once
     * through VipChecker, and it decides which rows show. All prices and discount rates then
     * arrive through one queryMingPanSkus call, whose eight callbacks each write into the captured
     * views.
     */
    private fun initLiuNianAndMingPanView(
        quanPanAndLiuNianView: View,
        vPayStyleTitleTv: TextView?,
        zwContact: ElrevanContact
    ) {
        val vLiuNianQuanPanAllPayLayout =
            quanPanAndLiuNianView.findViewById<ConstraintLayout>(R.id.vLiuNianQuanPanAllPayLayout)
        val vQuanPanPayLayout = quanPanAndLiuNianView.findViewById<HConstraintLayout>(
            R.id.vQuanPanPayLayout
        )
        val vLiuNianPayLayout: HConstraintLayout = quanPanAndLiuNianView
            .findViewById(R.id.vLiuNianPayLayout)
        val vQuanPanAndLiuNianPayLayout: HConstraintLayout = quanPanAndLiuNianView
            .findViewById(R.id.vQuanPanAndLiuNianPayLayout)
        val vQuanPanPayTitleTv = quanPanAndLiuNianView.findViewById<TextView>(R.id.vQuanPanPayTitleTv)
        val vQuanPanPayTitle2Tv = quanPanAndLiuNianView.findViewById<TextView>(R.id.vQuanPanPayTitle2Tv)
        val vQuanPanPayPriceTv = quanPanAndLiuNianView.findViewById<TextView>(R.id.vQuanPanPayPriceTv)
        val vLiuNianPayTitleTv =
            quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianPayTitleTv)
        val vLiuNianPayTitle2Tv =
            quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianPayTitle2Tv)
        val vLiuNianPayPriceTv =
            quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianPayPriceTv)
        val vQuanPanAndLiuNianPayTitleTv = quanPanAndLiuNianView
            .findViewById<TextView>(R.id.vQuanPanAndLiuNianPayTitleTv)
        val vQuanPanAndLiuNianPayPriceTv = quanPanAndLiuNianView
            .findViewById<TextView>(R.id.vQuanPanAndLiuNianPayPriceTv)
        val vQuanPanAndLiuNianPayDiscountTv = quanPanAndLiuNianView.findViewById<HTextView>(
            R.id.vQuanPanAndLiuNianPayDiscountTv
        )
        // The year checked is ElreVanHomeActivity.HOT_LIU_YEAR. The same year is used in the
        // titles, in the year service and by the this-year SKUs.
        val hasLiuNianYear = VipChecker.getInstance()
            .hasLiuNianYear(
                zwContact,
                ElreVanHomeActivity.HOT_LIU_YEAR.toString()
            )
        val hasAllPan = VipChecker.getInstance().hasMingPanAll(zwContact)
        // The group of full-price options shows only when the contact owns neither item, and
        // owning either one hides it. For example, a contact who owns only the hot year loses this
        // group, and the whole-chart discount row is made visible further down instead.
        if (!hasAllPan && !hasLiuNianYear) {
            vLiuNianQuanPanAllPayLayout.visibility = View.VISIBLE
        } else {
            vLiuNianQuanPanAllPayLayout.visibility = View.GONE
        }
        // Reused for the plain year row and for the two year-discount titles.
        val liuNianTitle = activity.getString(
            R.string.elrevan_pay_current_year_yuncheng,
            ElreVanHomeActivity.HOT_LIU_YEAR
        )
        vLiuNianPayTitleTv.text = liuNianTitle
        vQuanPanAndLiuNianPayTitleTv.text = activity.getString(
            R.string.elrevan_pay_mingpanall_and_liunian,
            ElreVanHomeActivity.HOT_LIU_YEAR
        )
        // Each of the three row taps marks the tapped row as selected and the other two as not,
        // then buys at once and dismisses. The highlight is therefore visible only until the
        // dialog closes.
        vQuanPanPayLayout.setOnClickListener {
            selectQuanPanOption(
                vQuanPanPayLayout,
                vLiuNianPayLayout,
                vQuanPanAndLiuNianPayLayout,
                vQuanPanPayTitleTv,
                vQuanPanPayTitle2Tv,
                vQuanPanPayPriceTv,
                vLiuNianPayTitleTv,
                vLiuNianPayTitle2Tv,
                vLiuNianPayPriceTv,
                vQuanPanAndLiuNianPayTitleTv,
                vQuanPanAndLiuNianPayPriceTv,
                this,
                zwContact,
                it
            )
        }
        vLiuNianPayLayout.setOnClickListener {
            selectLiuNianOption(
                vQuanPanPayLayout,
                vLiuNianPayLayout,
                vQuanPanAndLiuNianPayLayout,
                vQuanPanPayTitleTv,
                vQuanPanPayTitle2Tv,
                vQuanPanPayPriceTv,
                vLiuNianPayTitleTv,
                vLiuNianPayTitle2Tv,
                vLiuNianPayPriceTv,
                vQuanPanAndLiuNianPayTitleTv,
                vQuanPanAndLiuNianPayPriceTv,
                this,
                zwContact,
                it
            )
        }
        // selectMingPanLiuNianOption takes the bundle layout first and then the whole-chart and
        // year layouts, an order that differs from the other two select methods.
        vQuanPanAndLiuNianPayLayout.setOnClickListener {
            selectMingPanLiuNianOption(
                vQuanPanAndLiuNianPayLayout,
                vQuanPanPayLayout,
                vLiuNianPayLayout,
                vQuanPanPayTitleTv,
                vQuanPanPayTitle2Tv,
                vQuanPanPayPriceTv,
                vLiuNianPayTitleTv,
                vLiuNianPayTitle2Tv,
                vLiuNianPayPriceTv,
                vQuanPanAndLiuNianPayTitleTv,
                vQuanPanAndLiuNianPayPriceTv,
                this,
                zwContact,
                it
            )
        }
        val quanPanDisCountLayout =
            quanPanAndLiuNianView.findViewById<ConstraintLayout>(R.id.vQuanPanPayDiscountDescLayout)
        val tvOldPrice = quanPanAndLiuNianView.findViewById<TextView>(R.id.vQuanPanPayOriginPriceTv)
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns anti-aliasing back on.
        tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        tvOldPrice.paint.isAntiAlias = true // 抗锯齿
        // A tap on the whole-chart discount row buys elrevan_mingpan_all_discount. Its service
        // content holds only the chart services, with no year service.
        quanPanAndLiuNianView.findViewById<HConstraintLayout>(R.id.vQuanPanPayDiscountLayout)
            .setOnClickListener {
                payMingPan(true, false, zwContact)
                dismiss()
            }
        val vQuanPanPayDisCountPriceTv =
            quanPanAndLiuNianView.findViewById<TextView>(R.id.vQuanPanPayDisCountPriceTv)
        val vQuanPanDiscountTv = quanPanAndLiuNianView.findViewById<HTextView>(R.id.vQuanPanDiscountTv)
        val vQuanPanDiscountTipTv = quanPanAndLiuNianView.findViewById<TextView>(R.id.vQuanPanDiscountTipTv)
        // This row is only ever switched to VISIBLE here. When the contact lacks the hot year, the
        // row keeps whatever visibility the layout gives it. A contact who owns the year is
        // offered the whole chart at the discounted SKU.
        if (hasLiuNianYear) {
            quanPanDisCountLayout.visibility = View.VISIBLE
        }
        val vLiuNianDisCountLayout =
            quanPanAndLiuNianView.findViewById<ConstraintLayout>(R.id.vLiuNianPayDiscountDescLayout)
        val vTvOldPrice = quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianPayOriginPriceTv)
        vTvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        vTvOldPrice.paint.isAntiAlias = true // 抗锯齿
        quanPanAndLiuNianView.findViewById<TextView>(R.id.vPriceOriginLiuNianTitle)
            .setText(liuNianTitle)
        // A tap on the year discount row buys liunian_this_year_new_discount for HOT_LIU_YEAR. Its
        // service content holds only that year service.
        quanPanAndLiuNianView.findViewById<HConstraintLayout>(R.id.vLiuNianPayDiscountLayout)
            .setOnClickListener {
                payLiuNian(true, zwContact)
                dismiss()
            }
        quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianPayDiscountDesTitleTv)
            .setText(liuNianTitle)
        val vLiuNianPayDiscountDesPriceTv =
            quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianPayDiscountPriceTv)
        val vLiuNianDiscountTv = quanPanAndLiuNianView.findViewById<HTextView>(R.id.vLiuNianDiscountTv)
        val vLiuNianDiscountTipTv = quanPanAndLiuNianView.findViewById<TextView>(R.id.vLiuNianDiscountTipTv)
        // Shown for a contact who already owns the whole chart, mirroring the year-owner case
        // above. Nothing here ever hides it.
        if (hasAllPan) {
            vLiuNianDisCountLayout.visibility = View.VISIBLE
        }
        // The lambdas follow the queryMingPanSkus parameter order: the whole-chart price, its
        // discount price, the year price, its discount price, the bundle price, and then the three
        // rate strings. The original prices also go into the crossed-out labels of the discount
        // rows, so each discount row shows the old and the new price side by side.
        queryMingPanSkus({
            vQuanPanPayPriceTv.text = it
            tvOldPrice.text = it
        }, {
            vQuanPanPayDisCountPriceTv.text = it
        }, {
            vLiuNianPayPriceTv.text = it
            vTvOldPrice.text = it
        }, {
            vLiuNianPayDiscountDesPriceTv.text = it
        }, {
            vQuanPanAndLiuNianPayPriceTv.text = it
        }, {
            vQuanPanDiscountTv.text = it
            // The tip string receives the hot year as text together with the rate string, for
            // example "5.9折".
            vQuanPanDiscountTipTv.text = activity.getString(
                R.string.elrevan_mingpan_discount_desc, ElreVanHomeActivity.HOT_LIU_YEAR.toString(), it
            )
        }, {
            vLiuNianDiscountTv.text = it
            vLiuNianDiscountTipTv.text = activity.getString(
                R.string.elrevan_liunian_discount_desc,
                it
            )
        }) {
            // vPayStyleTitleTv is null in the mingpan style, so only the liunian style rewrites
            // its title with the year and the bundle rate.
            vPayStyleTitleTv?.text =
                activity.getString(R.string.elrevan_liunian_mingpan_pay_dialog_title, ElreVanHomeActivity.HOT_LIU_YEAR, it)
            vQuanPanAndLiuNianPayDiscountTv.text = it
        }
    }

    /**
     * Builds the three subscription rows. The lunar months of today, of two months on and of five
     * months on label the 1-, 3- and 6-month options. One subscription query then fills their
     * prices and the six-month rate.
     */
    private fun initLiuYueView(vPayDialogTypeLayout: ViewGroup, zwContact: ElrevanContact) {
        // calendar must have been set through setCalendar, or the !! throws. lunarDay is taken
        // before the calendar moves, so it stays the starting date that the pay calls receive.
        val lunarDay = LunarCalendarHelper.toLunar(calendar!!)
        val currentMonth: Int = lunarDay.lunarMonth
        // add is cumulative: after +2 and then +3 the calendar sits five months past the start,
        // the last month that a six-month span covers. For example, if the start is in lunar month
        // 3, two Gregorian months later may fall in lunar month 5 and five months later in lunar
        // month 8. The titles would then read 3, 3～5 and 3～8.
        calendar?.add(Calendar.MONTH, 2)
        val twoMonth: Int = LunarCalendarHelper.toLunar(calendar!!).lunarMonth
        calendar?.add(Calendar.MONTH, 3)
        val fourMonth: Int = LunarCalendarHelper.toLunar(calendar!!).lunarMonth
        val liuYueView = LayoutInflater.from(activity).inflate(
            R.layout.elrevan_plug_liuyue_dialog_item,
            vPayDialogTypeLayout,
            false
        )
        val vLiuYueOneMonthLayout =
            liuYueView.findViewById<HConstraintLayout>(R.id.vLiuYueOneMonthLayout)
        val vLiuYueThreeMonthLayout =
            liuYueView.findViewById<HConstraintLayout>(R.id.vLiuYueThreeMonthLayout)
        val vLiuYueSixMonthLayout =
            liuYueView.findViewById<HConstraintLayout>(R.id.vLiuYueSixMonthLayout)
        val vLiuYueOneMonthTitleTv = liuYueView.findViewById<TextView>(R.id.vLiuYueOneMonthTitleTv)
        val vLiuYueOneMonthPriceTv = liuYueView.findViewById<TextView>(R.id.vLiuYueOneMonthPriceTv)
        val vLiuYueThreeMonthPriceTv = liuYueView.findViewById<TextView>(R.id.vLiuYueThreeMonthPriceTv)
        val vLiuYueThreeMonthTitleTv = liuYueView.findViewById<TextView>(R.id.vLiuYueThreeMonthTitleTv)
        val vLiuYueSixMonthTitleTv = liuYueView.findViewById<TextView>(R.id.vLiuYueSixMonthTitleTv)
        val vLiuYueSixMonthPriceTv = liuYueView.findViewById<TextView>(R.id.vLiuYueSixMonthPriceTv)
        val vLiuYueSixMonthDiscountTv = liuYueView
            .findViewById<HTextView>(R.id.vLiuYueSixMonthDiscountTv)

        //一个月
        vLiuYueOneMonthTitleTv.text = (SpanUtils.getString(R.string.elrevan_lunar_title)
                + currentMonth + SpanUtils.getString(R.string.elrevan_lunar_title_yuncheng))


        //三个月
        vLiuYueThreeMonthTitleTv.text = (SpanUtils.getString(R.string.elrevan_lunar_title)
                + currentMonth + "～" + twoMonth
                + SpanUtils.getString(R.string.elrevan_lunar_title_yuncheng))
        //六个月
        vLiuYueSixMonthTitleTv.text = (SpanUtils.getString(R.string.elrevan_lunar_title)
                + currentMonth + "～" + fourMonth
                + SpanUtils.getString(R.string.elrevan_lunar_title_yuncheng))
        // Each row tap styles that row, starts the subscription for 1, 3 or 6 months counted from
        // lunarDay, and dismisses the dialog.
        vLiuYueOneMonthLayout.setOnClickListener {
            selectOneMonthOption(
                vLiuYueOneMonthLayout,
                vLiuYueThreeMonthLayout,
                vLiuYueSixMonthLayout,
                vLiuYueOneMonthTitleTv,
                vLiuYueThreeMonthTitleTv,
                vLiuYueSixMonthTitleTv,
                vLiuYueOneMonthPriceTv,
                vLiuYueThreeMonthPriceTv,
                vLiuYueSixMonthPriceTv,
                this,
                lunarDay,
                zwContact,
                it
            )
        }
        vLiuYueThreeMonthLayout.setOnClickListener {
            selectThreeMonthOption(
                vLiuYueOneMonthLayout,
                vLiuYueThreeMonthLayout,
                vLiuYueSixMonthLayout,
                vLiuYueOneMonthTitleTv,
                vLiuYueThreeMonthTitleTv,
                vLiuYueSixMonthTitleTv,
                vLiuYueOneMonthPriceTv,
                vLiuYueThreeMonthPriceTv,
                vLiuYueSixMonthPriceTv,
                this,
                lunarDay,
                zwContact,
                it
            )
        }
        vLiuYueSixMonthLayout.setOnClickListener {
            selectSixMonthOption(
                vLiuYueOneMonthLayout,
                vLiuYueThreeMonthLayout,
                vLiuYueSixMonthLayout,
                vLiuYueOneMonthTitleTv,
                vLiuYueThreeMonthTitleTv,
                vLiuYueSixMonthTitleTv,
                vLiuYueOneMonthPriceTv,
                vLiuYueThreeMonthPriceTv,
                vLiuYueSixMonthPriceTv,
                this,
                lunarDay,
                zwContact,
                it
            )
        }
        // The view is added before the price query starts, so the rows are visible with the
        // layout's price text until the callbacks arrive.
        vPayDialogTypeLayout.addView(liuYueView)
        querySubsSkus({
            vLiuYueOneMonthPriceTv.text = it
        }, {
            vLiuYueThreeMonthPriceTv.text = it
        }, {
            vLiuYueSixMonthPriceTv.text = it
        }, {
            vLiuYueSixMonthDiscountTv.text = it
        })
    }

    /**
     * One "elrevan_year" service per year, with the year as a string in extend_info. An empty array
     * gives an empty collection.
     */
    private fun buildLiuNianServices(
        years: IntArray
    ): Collection<Contacts.ContactsBean.ServicesBean> {
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        for (year in years) {
            val bea: Contacts.ContactsBean.ServicesBean = Contacts.ContactsBean.ServicesBean()
            // Every bean carries the same service name. Only extend_info.year tells them apart.
            bea.service = "elrevan_year"
            val yearBea: Contacts.ContactsBean.ServicesBean.ExtendInfoBean =
                Contacts.ContactsBean.ServicesBean.ExtendInfoBean()
            yearBea.year = year.toString()
            bea.extend_info = yearBea
            beans.add(bea)
        }
        return beans
    }

    /**
     * Needed before onCreate for the liuyue style. The field keeps this same instance, and
     * initLiuYueView moves it forward five months.
     */
    fun setCalendar(mCalendar: Calendar) {
        calendar = mCalendar
    }

    /**
     * Queries the in-app product bazi_paipan_all and passes the callback the currency code
     * followed by the price. The callback fires only for a non-null entry with exactly that
     * product id and with one-time offer details. If nothing matches, the label is never written.
     */
    private fun queryBaZiSku(
        baziPriceCallback: (SpannableStringBuilder) -> Unit
    ): Unit {

        val skuList: MutableList<String> =
            ArrayList()
        skuList.add("bazi_paipan_all")
        GooglePayManager.getInstance().queryProductDetails(
            activity,
            skuList,
            "inapp"
        ) { _, skuDetailsList ->
            for (skuDetail in skuDetailsList) {
                if (skuDetail == null || skuDetail.productId != "bazi_paipan_all") {
                    continue
                }
                // The price is non-null whenever the currency branch below runs, because both come
                // from the same offer details.
                val bazi: Float? = skuDetail.oneTimePurchaseOfferDetails?.let { PriceFormatter.microsToPrice(it.priceAmountMicros) }
                skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
                    val format1 = buildPriceText(bazi.toString(), it)
                    baziPriceCallback(format1)
                }
            }
        }
    }

    /**
     * Queries the five in-app chart SKUs at once and routes each price to its own callback. The
     * raw numbers are kept in FloatRefs so that three discount rates can be computed after the
     * loop. A SKU missing from the answer, or one with no one-time offer, leaves its number at 0f
     * and its price callback is not called, but the rate callbacks still run.
     */
    private fun queryMingPanSkus(
        mingPanAllPriceCallback: (SpannableStringBuilder) -> Unit,
        mingPanAllDiscountPriceCallback: (SpannableStringBuilder) -> Unit,
        currentYearPriceCallback: (SpannableStringBuilder) -> Unit,
        currentYearDiscountPriceCallback: (SpannableStringBuilder) -> Unit,
        mingPanAllLiuNianPriceCallback: (SpannableStringBuilder) -> Unit,
        mingPanDiscountCallback: (String) -> Unit,
        liunianDisountCallback: (String) -> Unit,
        mingpanLiuNianDiscountCallback: (String) -> Unit
    ) {
        // Ref.FloatRef is the mutable float box Kotlin uses for captured variables. It lets the
        // query callback write prices that the rate step after the loop reads.
        val allOriPrice: Ref.FloatRef = Ref.FloatRef()
        val allDisCountPrice: Ref.FloatRef = Ref.FloatRef()
        val currentYearOriPrice: Ref.FloatRef = Ref.FloatRef()
        val currentYearDisCountPrice: Ref.FloatRef = Ref.FloatRef()
        val allCurrentYearPrice: Ref.FloatRef = Ref.FloatRef()
        val skuList: List<String> = listOf(
            "elrevan_mingpan_all", "elrevan_mingpan_all_discount",
            "liunian_this_year_new", "liunian_this_year_new_discount",
            "elrevan_mingpan_all_liunian_this_year"
        )
        GooglePayManager.getInstance().queryProductDetails(
            activity,
            skuList,
            "inapp"
        ) { _, skuDetailsList ->
            for (skuDetail in skuDetailsList) {
                if (skuDetail == null) {
                    continue
                }
                // The five checks are independent ifs, so each entry is compared with every id,
                // and at most one of them matches.
                if (skuDetail.productId == "elrevan_mingpan_all") {
                    val allOriPrice1: Float? = skuDetail.oneTimePurchaseOfferDetails?.let { PriceFormatter.microsToPrice(it.priceAmountMicros) }
                    allOriPrice.element = allOriPrice1 ?: 0f
                    skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
                        val format1 = buildPriceText(allOriPrice1.toString(), it)
                        mingPanAllPriceCallback(format1)
                    }
                }
                if (skuDetail.productId == "elrevan_mingpan_all_discount") {
                    val allDisCountPrice1: Float? = skuDetail.oneTimePurchaseOfferDetails?.let { PriceFormatter.microsToPrice(it.priceAmountMicros) }
                    allDisCountPrice.element = allDisCountPrice1 ?: 0f
                    skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
                        val format1 = buildPriceText(allDisCountPrice1.toString(), it)
                        mingPanAllDiscountPriceCallback(format1)
                    }
                }
                if (skuDetail.productId == "liunian_this_year_new") {
                    val currentYearPrice: Float? = skuDetail.oneTimePurchaseOfferDetails?.let { PriceFormatter.microsToPrice(it.priceAmountMicros) }
                    currentYearOriPrice.element = currentYearPrice ?: 0f
                    skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
                        val format = buildPriceText(currentYearPrice.toString(), it)
                        currentYearPriceCallback(format)
                    }
                }
                if (skuDetail.productId == "liunian_this_year_new_discount") {
                    val currentYearDisCountPrice1: Float? =
                        skuDetail.oneTimePurchaseOfferDetails?.let { PriceFormatter.microsToPrice(it.priceAmountMicros) }
                    currentYearDisCountPrice.element = currentYearDisCountPrice1 ?: 0f
                    skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
                        val format1 =
                            buildPriceText(
                                currentYearDisCountPrice1.toString(),
                                it
                            )
                        currentYearDiscountPriceCallback(format1)
                    }
                }
                if (skuDetail.productId == "elrevan_mingpan_all_liunian_this_year") {
                    val allCurrentYearPrice1: Float? = skuDetail.oneTimePurchaseOfferDetails?.let { PriceFormatter.microsToPrice(it.priceAmountMicros) }
                    allCurrentYearPrice.element = allCurrentYearPrice1 ?: 0f
                    skuDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
                        val format1 = buildPriceText(allCurrentYearPrice1.toString(), it)
                        mingPanAllLiuNianPriceCallback(format1)
                    }
                }
            }
            //全盘折扣率
            val allDiscount = allDisCountPrice.element / allOriPrice.element
            // A rate is the discount price divided by the original price, times ten, floored to
            // one decimal. For example, 59.99 / 99.99 = 0.59996, and times 10 that is 5.9996,
            // shown as "5.9折".
            mingPanDiscountCallback(formatDiscount(allDiscount * 10) + "折")
            //流年折扣率
            val currentYearDiscount = currentYearDisCountPrice.element / currentYearOriPrice.element
            liunianDisountCallback(formatDiscount(currentYearDiscount * 10) + "折")
            //全盘流年折扣率
            val allCurrentYearDiscount =
                allCurrentYearPrice.element / (allOriPrice.element + currentYearOriPrice.element)
            // The bundle rate compares the bundle price with the two full prices added together.
            // For example, 99.99 + 29.99 = 129.98, and a bundle at 89.99 gives 0.6923; times 10
            // that is 6.923, shown as "6.9折".
            mingpanLiuNianDiscountCallback(formatDiscount(allCurrentYearDiscount * 10) + "折")
        }
    }

    /**
     * The pattern "0.#" keeps at most one decimal and drops a trailing zero, and FLOOR cuts the
     * digits instead of rounding. So 8.57 gives "8.5", 8.99 gives "8.9" and 8.0 gives "8".
     */
    private fun formatDiscount(discount: Float): String {
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(discount)
    }

    /**
     * Supplies the controller that every pay method uses. Without it, a tap dismisses the dialog
     * without starting a purchase.
     */
    fun setElreVanPayController(payController: PayController) {
        this.payController = payController
    }

    /**
     * Queries the three monthly subscription products and reports each price. Only the one-month
     * and six-month prices are kept, because the six-month rate compares the six-month price with
     * six single months. The three-month price is shown but is not used in any rate.
     */
    private fun querySubsSkus(
        oneMonthPriceCallback: (SpannableStringBuilder) -> Unit,
        threeMonthPriceCallback: (SpannableStringBuilder) -> Unit,
        sixMonthPriceCallback: (SpannableStringBuilder) -> Unit,
        sixMonthDiscount: (String) -> Unit
    ) {
        val sixMonthPrice: Ref.FloatRef = Ref.FloatRef()
        val oneMonthPrice: Ref.FloatRef = Ref.FloatRef()
        // Subscriptions use the "subs" product type, unlike the "inapp" type of the other two
        // queries.
        GooglePayManager.getInstance().queryProductDetails(
            activity,
            listOf(
                "liuyuedingyueonemonth",
                "liuyuedingyuethreemonth",
                "liuyuedingyuesixmonth"
            ),
            "subs"
        ) { _, skuDetailsList ->
            for (skuDetail in skuDetailsList) {
                if (skuDetail == null) {
                    continue
                }
                if (skuDetail.productId == "liuyuedingyueonemonth") {
                    // The result of getSubsPriceInfo is read as a pair: second, cast to Long, is
                    // the amount in micros, and first, cast to String, is the currency code for
                    // the label. A null currency skips the label, but the number is still stored
                    // for the rate.
                    val priceInfo = GooglePayManager.getSubsPriceInfo(skuDetail)
                    val onMothPrice: Float? =
                        (priceInfo.second as Long?)?.let { PriceFormatter.microsToPrice(it) }
                    oneMonthPrice.element = onMothPrice ?: 0f
                    (priceInfo.first as String?)?.let {
                        val format1 = buildPriceText(
                            onMothPrice.toString(),
                            it
                        )
                        oneMonthPriceCallback(format1)
                    }
                }
                if (skuDetail.productId == "liuyuedingyuethreemonth") {
                    val priceInfo = GooglePayManager.getSubsPriceInfo(skuDetail)
                    val threeMothPrice: Float? =
                        (priceInfo.second as Long?)?.let { PriceFormatter.microsToPrice(it) }
                    (priceInfo.first as String?)?.let {
                        val format1 = buildPriceText(
                            threeMothPrice.toString(),
                            it
                        )
                        threeMonthPriceCallback(format1)
                    }
                }
                if (skuDetail.productId == "liuyuedingyuesixmonth") {
                    val priceInfo = GooglePayManager.getSubsPriceInfo(skuDetail)
                    val sixMothPrice1: Float? =
                        (priceInfo.second as Long?)?.let { PriceFormatter.microsToPrice(it) }
                    sixMonthPrice.element = sixMothPrice1 ?: 0f
                    (priceInfo.first as String?)?.let {
                        val format1 =
                            buildPriceText(sixMothPrice1.toString(), it)
                        sixMonthPriceCallback(format1)
                    }
                }
            }
            // For example, one month at 6.99 and six months at 29.99 give 29.99 / 41.94 = 0.7151;
            // times 10 that is 7.151, shown as "7.1折".
            sixMonthDiscount(formatDiscount(sixMonthPrice.element / (6 * oneMonthPrice.element) * 10) + "折")
        }
    }

    /**
     * Marks the one-month row as selected, with the selected background, a white title and the
     * highlight price colour, and marks the other two rows as unselected. It then buys a one-month
     * subscription from lunarDay and closes the dialog.
     */
    private fun selectOneMonthOption(
        vLiuYueOneMonthLayout: HConstraintLayout,
        vLiuYueThreeMonthLayout: HConstraintLayout,
        vLiuYueSixMonthLayout: HConstraintLayout,
        vLiuYueOneMonthTitleTv: TextView,
        vLiuYueThreeMonthTitleTv: TextView,
        vLiuYueSixMonthTitleTv: TextView,
        vLiuYueOneMonthPriceTv: TextView,
        vLiuYueThreeMonthPriceTv: TextView,
        vLiuYueSixMonthPriceTv: TextView,
        elreVanPayTypeDialog: ElreVanPayTypeDialog,
        lunarDay: Lunar,
        zwContact: ElrevanContact,
        it: View?
    ) {
        vLiuYueOneMonthLayout.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_selected)
        vLiuYueThreeMonthLayout.setBackgroundResource(
            R.drawable.elrevan_pay_dialog_item_un_selected
        )
        vLiuYueSixMonthLayout.setBackgroundResource(
            R.drawable.elrevan_pay_dialog_item_un_selected
        )
        vLiuYueOneMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))
        vLiuYueThreeMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuYueSixMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))

        vLiuYueOneMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_color_FFE493))
        vLiuYueThreeMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vLiuYueSixMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        elreVanPayTypeDialog.payLiuYue(lunarDay, 1, zwContact)
        elreVanPayTypeDialog.dismiss()
    }

    /**
     * Highlights the whole-chart row, greys the year and bundle rows, and then buys the whole
     * chart at full price. Null views are skipped through safe calls; only the whole-chart title,
     * subtitle and price views are required.
     */
    private fun selectQuanPanOption(
        vQuanPanPayLayout: HConstraintLayout?,
        vLiuNianPayLayout: HConstraintLayout?,
        vQuanPanAndLiuNianPayLayout: HConstraintLayout?,
        vQuanPanPayTitleTv: TextView,
        vQuanPanPayTitle2Tv: TextView,
        vQuanPanPayPriceTv: TextView,
        vLiuNianPayTitleTv: TextView?,
        vLiuNianPayTitle2Tv: TextView?,
        vLiuNianPayPriceTv: TextView?,
        vQuanPanAndLiuNianPayTitleTv: TextView?,
        vQuanPanAndLiuNianPayPriceTv: TextView?,
        elreVanPayTypeDialog: ElreVanPayTypeDialog,
        zwContact: ElrevanContact,
        it: View?
    ) {

        vQuanPanPayLayout?.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_selected)
        vLiuNianPayLayout?.setBackgroundResource(
            R.drawable.elrevan_pay_dialog_item_un_selected
        )
        vQuanPanAndLiuNianPayLayout?.setBackgroundResource(
            R.drawable.elrevan_pay_dialog_item_un_selected
        )
        vQuanPanPayTitleTv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))
        vQuanPanPayTitle2Tv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))
        vLiuNianPayTitleTv?.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuNianPayTitle2Tv?.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanPayPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_color_FFE493))
        vLiuNianPayPriceTv?.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vQuanPanAndLiuNianPayTitleTv?.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanAndLiuNianPayPriceTv?.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        // No discount and no liunian, so the SKU is "elrevan_mingpan_all".
        elreVanPayTypeDialog.payMingPan(false, false, zwContact)
        elreVanPayTypeDialog.dismiss()
    }


    /**
     * Highlights the year row and buys liunian_this_year_new for HOT_LIU_YEAR. The service content
     * carries only that year, not the chart items.
     */
    private fun selectLiuNianOption(
        vQuanPanPayLayout: HConstraintLayout?,
        vLiuNianPayLayout: HConstraintLayout?,
        vQuanPanAndLiuNianPayLayout: HConstraintLayout?,
        vQuanPanPayTitleTv: TextView,
        vQuanPanPayTitle2Tv: TextView?,
        vQuanPanPayPriceTv: TextView?,
        vLiuNianPayTitleTv: TextView,
        vLiuNianPayTitle2Tv: TextView,
        vLiuNianPayPriceTv: TextView,
        vQuanPanAndLiuNianPayTitleTv: TextView?,
        vQuanPanAndLiuNianPayPriceTv: TextView?,
        elreVanPayTypeDialog: ElreVanPayTypeDialog,
        zwContact: ElrevanContact,
        it: View?
    ) {

        vQuanPanPayLayout?.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vLiuNianPayLayout?.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_selected)
        vQuanPanAndLiuNianPayLayout?.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vQuanPanPayTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanPayTitle2Tv?.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuNianPayTitleTv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))
        vLiuNianPayTitle2Tv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))
        vQuanPanPayPriceTv?.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vLiuNianPayPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_color_FFE493))
        vQuanPanAndLiuNianPayTitleTv?.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanAndLiuNianPayPriceTv?.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))


        elreVanPayTypeDialog.payLiuNian(false, zwContact)
        elreVanPayTypeDialog.dismiss()
    }

    /**
     * Highlights the bundle row and buys the whole chart together with the hot year. Because
     * canLiuNian is true, payMingPan replaces the SKU with elrevan_mingpan_all_liunian_this_year
     * and puts the year service ahead of the chart services.
     */
    private fun selectMingPanLiuNianOption(
        vQuanPanAndLiuNianPayLayout: HConstraintLayout?,
        vQuanPanPayLayout: HConstraintLayout?,
        vLiuNianPayLayout: HConstraintLayout?,
        vQuanPanPayTitleTv: TextView,
        vQuanPanPayTitle2Tv: TextView,
        vQuanPanPayPriceTv: TextView,
        vLiuNianPayTitleTv: TextView,
        vLiuNianPayTitle2Tv: TextView,
        vLiuNianPayPriceTv: TextView,
        vQuanPanAndLiuNianPayTitleTv: TextView?,
        vQuanPanAndLiuNianPayPriceTv: TextView?,
        elreVanPayTypeDialog: ElreVanPayTypeDialog,
        zwContact: ElrevanContact,
        it: View?
    ) {
        vQuanPanAndLiuNianPayLayout?.setBackgroundResource(
            R.drawable.elrevan_pay_dialog_item_selected
        )
        vQuanPanPayLayout?.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vLiuNianPayLayout?.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vQuanPanPayTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanPayTitle2Tv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuNianPayTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanPayPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vLiuNianPayTitle2Tv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vQuanPanAndLiuNianPayTitleTv?.setTextColor(
            SpanUtils.getColor(R.color.oms_mmc_white)
        )
        vQuanPanAndLiuNianPayPriceTv?.setTextColor(SpanUtils.getColor(R.color.elrevan_color_FFE493))
        vLiuNianPayPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        elreVanPayTypeDialog.payMingPan(false, true, zwContact)
        elreVanPayTypeDialog.dismiss()
    }


    /**
     * Follows the same styling pattern as the one-month option, with the three-month row selected.
     * payLiuYue then builds three month services.
     */
    private fun selectThreeMonthOption(
        vLiuYueOneMonthLayout: HConstraintLayout,
        vLiuYueThreeMonthLayout: HConstraintLayout,
        vLiuYueSixMonthLayout: HConstraintLayout,
        vLiuYueOneMonthTitleTv: TextView,
        vLiuYueThreeMonthTitleTv: TextView,
        vLiuYueSixMonthTitleTv: TextView,
        vLiuYueOneMonthPriceTv: TextView,
        vLiuYueThreeMonthPriceTv: TextView,
        vLiuYueSixMonthPriceTv: TextView,
        elreVanPayTypeDialog: ElreVanPayTypeDialog,
        lunarDay: Lunar,
        zwContact: ElrevanContact,
        it: View?
    ) {
        vLiuYueOneMonthLayout.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vLiuYueThreeMonthLayout.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_selected)
        vLiuYueSixMonthLayout.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vLiuYueOneMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuYueThreeMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))
        vLiuYueSixMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))

        vLiuYueOneMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vLiuYueThreeMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_color_FFE493))
        vLiuYueSixMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        elreVanPayTypeDialog.payLiuYue(lunarDay, 3, zwContact)
        elreVanPayTypeDialog.dismiss()
    }

    /**
     * Selects the six-month row and buys six months, so payLiuYue needs six month descriptions
     * from MonthDescHelper.
     */
    private fun selectSixMonthOption(
        vLiuYueOneMonthLayout: HConstraintLayout,
        vLiuYueThreeMonthLayout: HConstraintLayout,
        vLiuYueSixMonthLayout: HConstraintLayout,
        vLiuYueOneMonthTitleTv: TextView,
        vLiuYueThreeMonthTitleTv: TextView,
        vLiuYueSixMonthTitleTv: TextView,
        vLiuYueOneMonthPriceTv: TextView,
        vLiuYueThreeMonthPriceTv: TextView,
        vLiuYueSixMonthPriceTv: TextView,
        elreVanPayTypeDialog: ElreVanPayTypeDialog,
        lunarDay: Lunar,
        zwContact: ElrevanContact,
        it: View?
    ) {
        vLiuYueOneMonthLayout.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_un_selected)
        vLiuYueThreeMonthLayout.setBackgroundResource(
            R.drawable.elrevan_pay_dialog_item_un_selected
        )
        vLiuYueSixMonthLayout.setBackgroundResource(R.drawable.elrevan_pay_dialog_item_selected)
        vLiuYueOneMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuYueThreeMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.color_text_333333))
        vLiuYueSixMonthTitleTv.setTextColor(SpanUtils.getColor(R.color.oms_mmc_white))

        vLiuYueOneMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vLiuYueThreeMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_global_color_pink))
        vLiuYueSixMonthPriceTv.setTextColor(SpanUtils.getColor(R.color.elrevan_color_FFE493))
        elreVanPayTypeDialog.payLiuYue(lunarDay, 6, zwContact)
        elreVanPayTypeDialog.dismiss()
    }

    /**
     * Joins a currency label at 17dp bold and the price at 24dp bold into one text. At every call
     * here, discount receives the price number and priceDesc the currency code, so "USD" and
     * "9.99" give "USD9.99" with the number larger. The number comes from Float.toString, so a
     * whole amount shows as, for example, "10.0".
     */
    private fun buildPriceText(
        discount: String,
        priceDesc: String
    ): SpannableStringBuilder {
        val spannableString = SpannableString(priceDesc)
        val span = AbsoluteSizeSpan(17, true)
        val styleSpan = StyleSpan(Typeface.BOLD)
        // An INCLUSIVE_EXCLUSIVE span from 0 to length covers every character. Appending the parts
        // to the builder keeps each part's own spans.
        spannableString.setSpan(span, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(styleSpan, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val priceString = SpannableString(discount)
        val span2 = AbsoluteSizeSpan(24, true)
        val styleSpan2 = StyleSpan(Typeface.BOLD)
        priceString.setSpan(span2, 0, priceString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        priceString.setSpan(styleSpan2, 0, priceString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val format = SpannableStringBuilder()
        format.append(spannableString)
        format.append(priceString)
        return format
    }

    /**
     * Buys bazi_paipan_all. The contact's data and the bazi services go into the service content,
     * while the purchase call receives ContactProvider's default contact, read from the default
     * shared preferences.
     */
    private fun payBaZi(zwContact: ElrevanContact) {
        val contact: ElrevanContactDecorator = ElrevanContactDecorator(zwContact)
        SpanUtils.getString(R.string.bazi_pay_title)
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        beans.addAll(buildBaZiServices())
        contact.setServices(beans.toMutableList())
        val serviceContent: MMCPayController.ServiceContent = ServiceContentBuilder().build(contact)
        val hunLian = payController
        hunLian?.purchaseBaZi(
            ContactProvider.getInstance().getDefaultContact(
                PreferenceManager.getDefaultSharedPreferences(context)
            ),
            "bazi_paipan_all",
            serviceContent
        )
    }

    /**
     * getDiscount picks the discounted or the full year SKU. Both buy the single year
     * HOT_LIU_YEAR, with a service content that holds only that year service.
     */
    private fun payLiuNian(getDiscount: Boolean, zwContact: ElrevanContact) {
        val sku: String = if (getDiscount) "liunian_this_year_new_discount"
        else "liunian_this_year_new"
        val hunLian = payController
        hunLian?.purchaseLiuNian(
            ContactProvider.getInstance().getDefaultContact(
                PreferenceManager.getDefaultSharedPreferences(context)
            ),
            intArrayOf(ElreVanHomeActivity.HOT_LIU_YEAR),
            sku,
            buildServiceContent(zwContact, false)
        )
    }

    /**
     * Builds the service content for a year purchase: one year service for HOT_LIU_YEAR, followed
     * by the whole-chart services when type is true. The beans are set on a decorator around the
     * contact, which ServiceContentBuilder then reads.
     */
    private fun buildServiceContent(
        zwContact: ElrevanContact,
        type: Boolean
    ): MMCPayController.ServiceContent {
        val years: IntArray = intArrayOf(ElreVanHomeActivity.HOT_LIU_YEAR)
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        beans.addAll(buildLiuNianServices(years))
        if (type) {
            beans.addAll(buildMingPanServices())
        }
        val contact: ElrevanContactDecorator = ElrevanContactDecorator(zwContact)
        contact.setServices(beans.toMutableList())
        val serviceContent: MMCPayController.ServiceContent = ServiceContentBuilder().build(contact)
        return serviceContent
    }


    /**
     * Picks the SKU from two flags. No flags gives elrevan_mingpan_all, and getDiscount alone
     * gives elrevan_mingpan_all_discount. canLiuNian gives the bundle SKU whatever getDiscount is,
     * because it overwrites the choice. The chart services are always added, after the year
     * service when there is one.
     */
    private fun payMingPan(getDiscount: Boolean, canLiuNian: Boolean, zwContact: ElrevanContact) {
        var sku: String = if (getDiscount) "elrevan_mingpan_all_discount"
        else "elrevan_mingpan_all"
        val contact: ElrevanContactDecorator = ElrevanContactDecorator(zwContact)
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        if (canLiuNian) {
            beans.addAll(buildLiuNianServices(intArrayOf(ElreVanHomeActivity.HOT_LIU_YEAR)))
            sku = "elrevan_mingpan_all_liunian_this_year"
        }
        beans.addAll(buildMingPanServices())
        SpanUtils.getString(R.string.elrevan_mingpan_all_title)
        contact.setServices(beans.toMutableList())
        val serviceContent: MMCPayController.ServiceContent = ServiceContentBuilder().build(contact)
        // With no controller nothing is bought; the caller still dismisses the dialog.
        if (payController != null) {
            val contactWrapper = ContactProvider.getInstance().getDefaultContact(
                PreferenceManager.getDefaultSharedPreferences(context)
            )
            // The resolved title is not passed on to the purchase
            if (canLiuNian) {
                activity.getString(R.string.elrevan_mingpan_all_liunian_title)
            } else {
                activity.getString(R.string.elrevan_plug_analysis_title)
            }
            payController?.purchaseMingPan(
                contactWrapper,
                sku,
                serviceContent
            )
        }
    }

    /**
     * Builds one "elrevan_month" service per month, starting from lunarDay, and buys the matching
     * subscription SKU.
     */
    private fun payLiuYue(
        lunarDay: Lunar,
        month: Int,
        zwContact: ElrevanContact
    ) {

        // getMonthDescs must return at least month entries, because the loop reads indexes 0 to
        // month-1. Each entry becomes one elrevan_month service, in order.
        val monthDescS: Array<String> = MonthDescHelper.getMonthDescs(lunarDay, month)
        val contact: ElrevanContactDecorator = ElrevanContactDecorator(zwContact)
        val beans: MutableCollection<Contacts.ContactsBean.ServicesBean> = ArrayList()
        for (index in 0 until month) {
            val monthDesc: String = monthDescS[index]
            val bea: Contacts.ContactsBean.ServicesBean = Contacts.ContactsBean.ServicesBean()
            bea.service = "elrevan_month"
            val monthBea: Contacts.ContactsBean.ServicesBean.ExtendInfoBean =
                Contacts.ContactsBean.ServicesBean.ExtendInfoBean()
            monthBea.month = monthDesc
            bea.extend_info = monthBea
            beans.add(bea)
        }
        contact.setServices(beans.toMutableList())
        val serviceContent: MMCPayController.ServiceContent = ServiceContentBuilder().build(contact)
        // Only 1, 3 and 6 map to a SKU; any other month gives an empty SKU. The select methods
        // pass only these three values.
        val sku: String = when (month) {
            1 -> {
                "liuyuedingyueonemonth"
            }
            6 -> {
                "liuyuedingyuesixmonth"
            }
            3 -> {
                "liuyuedingyuethreemonth"
            }
            else -> {
                ""
            }
        }
        // The month count and lunarDay also go to the controller, next to the default contact read
        // from shared preferences.
        payController?.purchaseLiuYue(
            month, lunarDay, ContactProvider.getInstance().getDefaultContact(
                PreferenceManager.getDefaultSharedPreferences(context)
            ), sku, serviceContent
        )
    }
}
