/*
 * Queries the pay API for the logged-in user's coupons under a given rule, either as a short list
 * or as a count for one status. Both paths check the login state first and answer at once with
 * null or 0 when logged out, without making a request. Otherwise they read the context, user id
 * and app id, then issue an asynchronous request whose result goes to the caller's callback. The
 * count path reads only the page total from the response metadata, not the returned items.
 */
package fortune.ui

import app.pay.api.AbstractCallback
import app.pay.api.PayApi
import app.util.AppContextHolder
import app.config3.AppHolder
import com.talvavan.pay.model.CouponDataModel
import com.talvavan.pay.model.CouponModel
import net.sydalor.CallbackResult
import com.google.gson.reflect.TypeToken
import user.UserSession

object CouponHelper {

    private fun invokeCallback(cb: (List<CouponModel>?) -> Unit, couponList: List<CouponModel>?) {
        cb.invoke(couponList)
    }

    fun fetchCouponList(rule: String, callback: (List<CouponModel>?) -> Unit) {
        val isLogin = UserSession.getInstance().isLogin
        if (isLogin.not()) {
            // Logged-out callers get null without any network request being made.
            callback.invoke(null)
            return
        }

        val context = AppContextHolder.getInstance().context
        val uid: String = UserSession.getInstance().userId
        val appId: String = AppHolder.getLazyInstance().appConfig.appId
        // Only coupons in the "effected" status are asked for, and the list from the API is
        // forwarded unchanged, null included.
        PayApi.fetchUserCouponsPaged(
            context,
            CouponHelper::class.java.simpleName,
            uid,
            appId,
            rule,
            null,
            null,
            "",
            "",
            "effected",
            "1",
            "3"
        ) { couponList ->
            invokeCallback(callback, couponList)
        }
    }

    fun countEffectedCoupons(rule: String, callback: (Int) -> Unit) {
        requestCouponCount(rule, "effected", callback)
    }

    /**
     * Shared by countEffectedCoupons and countUsedCoupons, which differ only in the status string
     * they pass through to the request builder.
     */
    fun requestCouponCount(rule: String, status: String, callback: (Int) -> Unit) {
        val isLogin = UserSession.getInstance().isLogin
        if (isLogin.not()) {
            callback.invoke(0)
            return
        }
        val context = AppContextHolder.getInstance().context
        val uid: String = UserSession.getInstance().userId
        val appId: String = AppHolder.getLazyInstance().appConfig.appId
        val model =
            PayApi.buildCouponsRequestWithFlag<CouponDataModel>(
                context,
                true,
                CouponHelper::class.java.simpleName,
                uid,
                appId,
                rule,
                null,
                null,
                "",
                "",
                status,
                "1",
                "1"
            )
        // The anonymous TypeToken subclass keeps the full CouponDataModel type at runtime and
        // hands it to the callback.
        val actionType = object : TypeToken<CouponDataModel>() {}.type
        model?.execute(object : AbstractCallback<CouponDataModel>(actionType) {
            override fun onError(response: CallbackResult<CouponDataModel>) {
                callback.invoke(0)
            }

            override fun onSuccess(response: CallbackResult<CouponDataModel>) {
                // A missing body, data, meta, page or total at any level falls back to 0, so a
                // success response without paging info reports the same number as an error.
                val t = response.body?.data?.meta?.page?.total ?: 0
                callback.invoke(t)
            }
        })
    }

    fun countUsedCoupons(rule: String, callback: (Int) -> Unit) {
        requestCouponCount(rule, "used", callback)
    }
}
