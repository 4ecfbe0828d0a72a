/*
 * Runs one payment page: a status view that shows loading and then either the content or an error
 * with a retry action, the product name and prices, a coupon row, a list of payment channels, and
 * buttons for pay, help and the VIP guide. A TalvavanPayHandler created in initData drives the
 * page, with this fragment as both its view and its result listener. The handler calls back into
 * showChannels, showOrder or showPayPoint, showCoupon, the progress methods and the pay result
 * methods. User actions go back to the handler through selectChannel, selectCoupon, pay and
 * openHelpCenter. The coupon choice makes a round trip through PayCouponActivity, and the outcome
 * reaches the host activity as a "pay_status" extra before it finishes.
 */
package com.wz.platform.base.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import pay.ui.PayChannelAdapter
import com.talvavan.pay.TalvavanPayHandler
import com.talvavan.pay.R
import com.talvavan.pay.coupon.PayCouponActivity
import com.talvavan.pay.model.CouponModel
import com.talvavan.pay.model.PayChannelModel
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.PayPointModel
import com.wz.platform.base.databinding.FragmentCommonPayBinding
import com.wz.platform.base.util.KeyboardUtils
import app.resource.getStringRes
import ext.onClick
import app.resource.setStrikeThrough
import app.navigation.PageNavigator
import app.pay.api.JsonUtil
import math.MathUtils
import java.text.DecimalFormat
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import app.pay.LoadingDialog2
import app.pay.PayDialog
import app.pay.PayResultHandler

/**
 *  description : 通用支付
 */
class WzPayFragment:BaseFastFragment<FragmentCommonPayBinding>(),
    TalvavanPayHandler.PayView, TalvavanPayHandler.PayResultListener, View.OnClickListener{

    /**
     * Set only inside the handler's initParams, from the fragment arguments; later read for the
     * coupon page extras and the custom amount shown in bindPointInfo.
     */
    private var payParams:PayParams?=null
    private var loadingDialog: LoadingDialog2? =null
    /**
     * cancelDialog and failDialog are built on the first cancel or failure callback and reused
     * after that, so their click actions are wired once.
     */
    private var cancelDialog: PayDialog?=null
    private var failDialog: PayDialog?=null
    private var payHandler: TalvavanPayHandler?=null
    /**
     * Registered in adapter for PayChannelModel rows, and also told which channel starts out
     * selected in showChannels.
     */
    private var channelAdapter: PayChannelAdapter?=null
    private val adapter = RAdapter()

    /**
     * Becomes true after the first exit prompt, so a second back press skips the prompt and falls
     * through to the default back handling.
     */
    private var cancelTipShown = false

    /**
     * true hides the status view and shows the content; false shows the error view, whose retry
     * action calls payHandler.reload(), which is expected to lead to showChannels or onLoadFailed
     * again.
     */
    private fun updateLoadingState(isLoaded:Boolean){
        if(isLoaded){
            viewBinding.CompassCommonPayStatusView.setVisibility(View.GONE)
            viewBinding.CompassCommonPayClContent.setVisibility(View.VISIBLE)
            viewBinding.CompassCommonPayStatusView.showContent()
        }else{
            viewBinding.CompassCommonPayStatusView.setVisibility(View.VISIBLE)
            viewBinding.CompassCommonPayClContent.setVisibility(View.GONE)
            viewBinding.CompassCommonPayStatusView.showError {
                payHandler?.reload()
            }
        }
    }

    /**
     * Same visibility as the failure case, but with the loading indicator; initView calls it once
     * so nothing shows before data arrives.
     */
    private fun showLoading(){
        viewBinding.CompassCommonPayStatusView.setVisibility(View.VISIBLE)
        viewBinding.CompassCommonPayClContent.setVisibility(View.GONE)
        viewBinding.CompassCommonPayStatusView.showLoading()
    }

    private fun showCancelDialog(){
        // The checks in the lambda skip showing when the activity is finishing, the fragment is
        // detached or the dialog is already up, because this runs 500 ms after the cancel
        // callback.
        PageNavigator.runWith(activity,cancelDialog){activity,dialog->
            if(!activity.isFinishing && isAdded && !dialog.isShowing){
                dialog.show()
            }
        }
    }

    private fun showFailDialog(){
        PageNavigator.runWith(activity,failDialog){activity,dialog->
            if(!activity.isFinishing && isAdded && !dialog.isShowing){
                dialog.show()
            }
        }
    }

    /**
     * 用户按返回键，显示提示信息
     *
     * @return true if show cancel tip, otherwise is false
     */
    private fun showExitConfirm(): Boolean {
        // Returning false here lets onBackPressedSupport fall back to super, so only the first
        // back press is caught.
        if (cancelTipShown) {
            return false
        }
        val dialog = PayDialog(_mActivity)
        dialog.setContent(R.string.pay_user_cancel_tip)
        dialog.setOnConfirmClick{dialog.dismiss()
            val intent = Intent()
            // Confirming exit reports pay_status 4 with RESULT_OK and closes the host activity;
            // cancelling only closes the prompt and the user stays on the page.
            intent.putExtra("pay_status", 4)
            _mActivity.setResult(Activity.RESULT_OK, intent)
            _mActivity.finish()
        }
        dialog.setOnCancelClick{
            dialog.dismiss()
        }
        dialog.show()
        cancelTipShown = true
        return true
    }

    /**
     * 特殊处理价格
     */
    private fun formatPriceSpan(priceTxt: String):SpannableString{
        val span = SpannableString(priceTxt)
        // For "¥12.50" the symbol is at index 0, so end is 1 and only that one character gets the
        // 14 dp size.
        val start = priceTxt.indexOf("\u00A5")
        val end = start + 1
        // Skips the span when there is no symbol (start -1) or when the symbol is the last
        // character, so the span never goes past the text.
        if(start >= 0 && end < priceTxt.length){
            span.setSpan(AbsoluteSizeSpan(14,true),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * 特殊处理优惠金额
     */
    private fun formatDiscountSpan(discount:Float):SpannableString{
        // Uses Float's own string form, so a discount of 10f gives "- ¥10.0", with the symbol at
        // index 2 sized 12 dp; the symbol is always in this text, so no bounds check is needed.
        val text = "- \u00A5$discount"
        val span = SpannableString(text)
        val start = text.indexOf("\u00A5")
        val end = start + 1
        span.setSpan(AbsoluteSizeSpan(12,true),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color span covers the whole text, the minus sign included.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#F24A3E")),0,span.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(){
        KeyboardUtils.hideKeyboard(_mActivity)
    }

    /**
     * 打开优惠券界面
     */
    private fun openCouponPage(){
        // A custom amount in payParams wins over the handler's price; with neither set, the coupon
        // page receives 0.
        val price = if(payParams?.customAmount != null){
            payParams?.customAmount ?: 0F
        }else{
            payHandler?.getPrice() ?: 0F
        }
        val intent = Intent(activity,PayCouponActivity::class.java)
        val bundle = Bundle()
        // Uses the same key that initParams reads, so the coupon page gets the same parameters
        // this page was opened with.
        bundle.putSerializable("com_velviria_pay_intent_params",payParams)
        bundle.putFloat("KEY_PRICE", price)
        bundle.putString("KEY_CURRENCY","\u00A5")
        intent.putExtras(bundle)
        // The chosen coupon comes back in onActivityResult, matched on couponRequestCode.
        startActivityForResult(intent, couponRequestCode)
    }

    private fun startPayment(){
        payHandler?.pay()
    }

    /**
     * 初始化支付处理
     */
    private fun initPayHandler(){
        payHandler = object : TalvavanPayHandler(activity,this@WzPayFragment){
            override fun initParams(params: PayParams?): PayParams? {
                // Ignores the params argument and always takes the parameters from this fragment's
                // arguments; a missing or absent value yields null.
                payParams = arguments?.getSerializable("com_velviria_pay_intent_params") as PayParams?
                payParams?.productString?.let {
                    // For these product codes the VIP guide button is hidden.
                    if (it.contains("103670008") || it.contains("103670012") || it.contains("103670014")|| it.contains("103670027")) {
                        this@WzPayFragment.viewBinding.CompassCommonPayIvGuideVip.setVisibility(View.GONE)
                    }
                    // This sits inside the productString let block, so the coupon row is hidden
                    // for isUseCoupon == false only when productString is non-null.
                    if(payParams?.isUseCoupon == false){
                        this@WzPayFragment.viewBinding.CompassCommonPayClCouponInfo.setVisibility(View.GONE)
                    }
                }
                return payParams
            }
        }
        payHandler?.setPayResultListener(this@WzPayFragment)
        // payHandler is assigned just above, so the non-null assertion holds; as an observer the
        // handler receives this fragment's lifecycle events.
        lifecycle.addObserver(payHandler!!)
    }

    /**
     * 返回支付成功的补充回调参数
     */
    private fun returnPaySuccess(orderModel: PayOrderModel){
        val intent = Intent()
        // The order is serialized to JSON and sent with pay_status 2 and RESULT_OK, then the host
        // activity finishes.
        intent.putExtra("pay_order_data", JsonUtil.toJson(orderModel))
        intent.putExtra("pay_status", 2)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Does nothing while payHandler is null; the "0.00" pattern always gives two decimals, e.g.
     * 12.5 becomes "¥12.50" and 0.5 becomes "¥0.50".
     */
    private fun showAmount(price:Float){
        if(payHandler != null){
            val decimalFormat = DecimalFormat("0.00")
            viewBinding.CompassCommonPayTvPrice.setText(formatPriceSpan("\u00A5" + decimalFormat.format(price)))
        }
    }

    private fun bindOrderInfo(orderModel: PayOrderModel){
        viewBinding.CompassCommonPayTvMainProductName.setText(orderModel.getSubject())
        // The original amount is not run through DecimalFormat, so 30f shows as "¥30.0".
        viewBinding.CompassCommonPayTvMainProductOriginPrice.setText(formatPriceSpan("\u00A5" + orderModel.originalAmount))
        showAmount(orderModel.amount)
        // Exact float equality: any difference at all shows the struck-through original price and
        // the discount row.
        if (orderModel.originalAmount == orderModel.amount) {
            viewBinding.CompassCommonPayTvMainProductOriginPrice.setVisibility(View.GONE)
            viewBinding.CompassCommonPayClDiscount.setVisibility(View.GONE)
        } else {
            viewBinding.CompassCommonPayTvMainProductOriginPrice.setVisibility(View.VISIBLE)
            viewBinding.CompassCommonPayClDiscount.setVisibility(View.VISIBLE)
            // For example, originalAmount 30 and amount 20 give a discount of 10, shown as "-
            // ¥10.0".
            val discount = orderModel.originalAmount - orderModel.amount
            viewBinding.CompassCommonPayTvDiscount.setText(formatDiscountSpan(discount))
            // Orders whose pay module is named "app_cs" or "new_native_zaixian" get the VIP
            // discount tip; all others get the general one.
            if ("app_cs" == orderModel.payModule?.name || "new_native_zaixian" ==  orderModel.payModule?.name) {
                viewBinding.CompassCommonPayTvDiscountTip.setText(getStringRes(com.wz.platform.base.R.string.common_pay_discount_vip))
            } else {
                viewBinding.CompassCommonPayTvDiscountTip.setText(getStringRes(com.wz.platform.base.R.string.common_pay_discount_tips))
            }
        }
    }

    private fun bindPointInfo(pointModel: PayPointModel){
        viewBinding.CompassCommonPayTvMainProductName.setText(pointModel.getName())
        viewBinding.CompassCommonPayTvMainProductOriginPrice.setText(formatPriceSpan("\u00A5" + pointModel.getOriginAmount()))
        payHandler?.let {
            // The discount row is driven by the difference getOriginPrice() - getPrice(); equal values hide it.
            if (it.getOriginPrice() == it.getPrice()) {
                viewBinding.CompassCommonPayClDiscount.setVisibility(View.GONE)
            } else {
                viewBinding.CompassCommonPayClDiscount.setVisibility(View.VISIBLE)
                val discount = it.getOriginPrice() - it.getPrice()
                viewBinding.CompassCommonPayTvDiscount.setText(formatDiscountSpan(discount))
            }

            // hasCoupons() also decides whether tapping the coupon row opens the coupon page.
            if (!it.hasCoupons()) {
                viewBinding.CompassCommonPayTvCoupon.setText(getStringRes(com.wz.platform.base.R.string.common_pay_coupon_empty_tip))
            }

            //需要设置修改价格
            if(it.isCustomAmount()){
                // When isCustomAmount() is true, a custom amount overrides getPrice(); otherwise getPrice() is shown.
                val price = payParams?.customAmount ?: it.getPrice()
                showAmount(price)
            }else{
                showAmount(it.getPrice())
            }

            // The struck-through original price shows only when the handler reports a difference,
            // the same check that drives the discount row.
            if(it.getOriginPrice() == it.getPrice()){
                viewBinding.CompassCommonPayTvMainProductOriginPrice.setVisibility(View.GONE)
            }else{
                viewBinding.CompassCommonPayTvMainProductOriginPrice.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun initChannelList(){
        // Tapping a channel row only forwards it to the handler; the price and coupon then update
        // through the handler's callbacks.
        channelAdapter = PayChannelAdapter(_mActivity) { channel ->
            payHandler?.selectChannel(channel)
        }
        adapter.register(PayChannelModel::class.java, channelAdapter!!)
        viewBinding.CompassCommonPayRvChannel.setAdapter(adapter)
        viewBinding.CompassCommonPayRvChannel.addItemDecoration(ItemDecoration(0, 10, 0, 10, "linear_vertical_type", 0))
    }

    override fun createViewBinding(): FragmentCommonPayBinding = FragmentCommonPayBinding.inflate(layoutInflater)

    override fun initView() {
        // showProgress() and hideProgress() show and dismiss this dialog; it must exist before the handler starts
        // calling back.
        loadingDialog = LoadingDialog2(context)
        // Runs the same path as the system back key, so the exit confirmation is offered first.
        viewBinding.CompassCommonPayTopBar.leftContainer.onClick {
            // 优先交给返回拦截处理，未拦截时直接关闭页面
            if (!onBackPressedSupport()) {
                _mActivity.finish()
            }
        }
        viewBinding.CompassCommonPayTvGoKeFu.onClick(this)
        viewBinding.CompassCommonPayClCouponInfo.onClick(this)
        viewBinding.CompassCommonPayTvPayNow.onClick(this)
        viewBinding.CompassCommonPayIvGuideVip.onClick(this)
        // Strikes through the original price once here; later text updates keep that view setting.
        viewBinding.CompassCommonPayTvMainProductOriginPrice.setStrikeThrough()

        initChannelList()
        // Content stays hidden until showChannels() delivers channels or onLoadFailed() switches to the failure view
        // with a retry action.
        showLoading()
    }


    override fun initData() {
        super.initData()
        initPayHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a coupon result with RESULT_OK is used, so a cancelled coupon page leaves the
        // current coupon unchanged.
        if(requestCode == couponRequestCode && resultCode == Activity.RESULT_OK){
            data?.let {
                // The coupon page returns the chosen coupon as JSON under "KEY_MODEL"; a null
                // intent skips the update.
                val couponModel = JsonUtil.fromJson(it.getStringExtra("KEY_MODEL"),CouponModel::class.java)
                payHandler?.selectCoupon(couponModel)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // true means the exit prompt has consumed the back press.
        return if (showExitConfirm()) {
            true
        }else{
            super.onBackPressedSupport()
        }
    }



    override fun showProgress() {
        PageNavigator.runWith(activity,loadingDialog){activity,dialog->
            if(!activity.isFinishing && isAdded && !dialog.isShowing){
                dialog.show()
            }
        }

    }

    /**
     * Dismisses only a dialog that is showing, under the same activity and attachment checks as
     * showProgress.
     */
    override fun hideProgress() {
        PageNavigator.runWith(activity,loadingDialog){activity,dialog->
            if(!activity.isFinishing && isAdded && dialog.isShowing){
                dialog.dismiss()
            }
        }
    }

    override fun showOrder(orderModel: PayOrderModel?) {
        // A null order is ignored and the previous display stays.
        orderModel?.let {
            bindOrderInfo(it)
        }
    }

    override fun showPayPoint(pointModel: PayPointModel?) {
        pointModel?.let {
            bindPointInfo(it)
        }
    }

    /**
     * The message is not shown; the page simply switches to the error view with its retry action.
     */
    override fun onLoadFailed(message: String?) {
        updateLoadingState(false)
    }

    override fun onPaySuccess(orderModel: PayOrderModel?) {
        // A null order leaves the page open without setting any result.
        orderModel?.let {
            returnPaySuccess(it)
        }
    }

    fun e(orderModel: PayOrderModel?) {

    }

    fun j0(orderModel: PayOrderModel?) {

    }

    fun k(orderModel: PayOrderModel?) {

    }

    /**
     * couponList is not used; payValue is the amount to show after the coupon, while the discount
     * computed here only feeds the coupon row text.
     */
    override fun showCoupon(couponList: MutableList<CouponModel>?, couponModel: CouponModel?, payValue: Float) {
        var discount = 0F
        if (couponModel == null) {
            // With no coupon only the empty tip is shown, and the price display is not updated.
            viewBinding.CompassCommonPayTvCoupon.setText(getStringRes(com.wz.platform.base.R.string.common_pay_coupon_empty_tip))
        }else{
            // A "discount" coupon's value is a tenths multiplier, e.g. discount 8 on getPrice() = 100
            // gives tempRaw 80 and a saving of 20.
            if (couponModel.type == "discount") {
                payHandler?.let {handler ->
                    val tempRaw = handler.getPrice() * (couponModel.discount / 10.0f)
                    // A raw value of 0 (discount 0) uses the full price with maxSave in
                    // MathUtils.limit; a positive maxSave applies the same limit to the saving;
                    // otherwise the plain saving is used.
                    discount = if (tempRaw == 0.0f) {
                        MathUtils.limit(
                            handler.getPrice(),
                            couponModel.maxSave.toFloat()
                        )
                    }else if (couponModel.maxSave > 0f) {
                        MathUtils.limit(handler.getPrice() - tempRaw, couponModel.maxSave.toFloat())
                    }else{
                        handler.getPrice() - tempRaw
                    }
                }
            } else {
                // Coupons of any other type use their fixed save amount.
                discount = couponModel.save
            }
            viewBinding.CompassCommonPayTvCoupon.setText(formatDiscountSpan(discount))
            // Shows the handler's payValue rather than the price minus the discount computed here.
            showAmount(payValue)
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view identity for the four views registered in initView.
        if(v == viewBinding.CompassCommonPayTvGoKeFu){
            payHandler?.openHelpCenter(false)
            hideKeyboard()
        }else if(v == viewBinding.CompassCommonPayClCouponInfo){
            // Without coupons the row does nothing, even though it remains clickable.
            if (payHandler?.hasCoupons() == true) {
                openCouponPage()
            }
        }else if(v == viewBinding.CompassCommonPayTvPayNow){
            startPayment()
        }else if(v == viewBinding.CompassCommonPayIvGuideVip){
            // Hands the host activity to the result handler's lifecycle listener when one is
            // registered.
            PayResultHandler.getLifecycleListener()?.onPayInit(_mActivity)
        }
    }

    override fun showChannels(channelList: MutableList<PayChannelModel>?) {
        // A null list still switches to the content view, but with no channel selected.
        channelList?.let {
            // The first channel is marked selected in the adapter and also passed to the handler,
            // so the UI and the handler start from the same channel.
            channelAdapter?.setSelectedChannel(it[0])
            adapter.setList(it)
            payHandler?.selectChannel(it[0])
        }
        updateLoadingState(true)
    }

    fun s(pointModel: PayPointModel?) {

    }

    /**
     * This dialog is built only when the fragment has an activity; showFailDialog is then posted
     * 500 ms later on the main thread.
     */
    override fun onPayFailed() {
        // Built once and reused; its confirm action calls openHelpCenter(true), while the service link calls
        // openHelpCenter(false).
        if (failDialog == null) {
            if (activity != null) {
                failDialog = PayDialog(activity)
                failDialog?.setContent(R.string.pay_fail_tip)
                failDialog?.setOnConfirmClick{
                    failDialog?.dismiss()
                    payHandler?.openHelpCenter(true)
                    hideKeyboard()
                }
                failDialog?.setOnCancelClick{
                    failDialog?.dismiss()
                }
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({ this.showFailDialog() }, 500)
    }


    fun W(message: String?) {

    }

    override fun onPayCancelled() {
        // Both buttons of the cancel dialog just close it; the user stays on the page and can pay
        // again.
        if (cancelDialog == null) {
            if (activity != null) {
                cancelDialog = PayDialog(activity)
                cancelDialog?.setContent(R.string.pay_cancel_tip)
                cancelDialog?.setOnConfirmClick{
                    cancelDialog?.dismiss()
                }
                cancelDialog?.setOnCancelClick{
                    cancelDialog?.dismiss()
                }
            }
        }
        // Shown after a 500 ms delay, under the same checks as the failure dialog.
        Handler(Looper.getMainLooper()).postDelayed({ this.showCancelDialog() }, 500)
    }

    companion object{
        /**
         * Request code that ties the coupon page launch to its result in onActivityResult.
         */
        private val couponRequestCode = 785
    }
}
