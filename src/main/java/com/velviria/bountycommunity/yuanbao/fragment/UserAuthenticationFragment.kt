/*
 * Collects five text inputs for an authentication request and passes them to a confirmation
 * dialog. When data loads, it asks YuanBaoRepository for the certification state. States 1 and 2
 * redirect to other pages and state 3 shows the server message, and each of these closes the host
 * activity. Any other result leaves the form open. Its submit button checks that every trimmed
 * field is filled, requires a logged-in session, then opens AuthenticationSubmitDialog, and a true
 * result from the dialog finishes the activity.
 */
package com.velviria.bountycommunity.yuanbao.fragment

import user.UserSession
import android.text.TextUtils
import android.widget.Toast
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.base.BaseCommunityFragment
import com.velviria.bountycommunity.bean.TeacherCertifiedBean
import com.velviria.bountycommunity.databinding.FragmentUserAuthenticationBinding
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.dialog.AuthenticationSubmitDialog
import app.resource.setOnClickLambda
import app.pay.ToastHelper

class UserAuthenticationFragment : BaseCommunityFragment<FragmentUserAuthenticationBinding>() {

    /**
     * The only listener is on the submit view, so all input handling goes through
     * submitAuthentication.
     */
    override fun initView() {
        binding.vAuthenticationSubmitTv.setOnClickLambda {
            submitAuthentication()
        }
    }

    override fun setData() {
        super.setData()
        // Each known certification state opens its own page or shows the message, then closes this one
        YuanBaoRepository.getTeacherCertified(
            { response: TeacherCertifiedBean?, msg: String? ->
                if (response != null && response.data != null && response.data.state == 1) {
                    CommunityIntentHelper.goTeacherApply(_mActivity)
                    _mActivity?.finish()
                    return@getTeacherCertified
                }
                if (response != null && response.data != null && response.data.state == 2) {
                    CommunityIntentHelper.goTeacherEntry(_mActivity)
                    _mActivity?.finish()
                    return@getTeacherCertified
                }
                if (response != null && response.data != null && response.data.state == 3) {
                    // State 3 shows response.msg from the body, not the callback's msg argument.
                    ToastHelper.showToastText(_mActivity, response.msg)
                    _mActivity?.finish()
                    return@getTeacherCertified
                }

                // This runs only when no known state matched, so the page stays open for the form,
                // and a null msg shows nothing.
                if (msg != null) {
                    ToastHelper.showToastText(_mActivity, msg)
                }
            })
    }

    // 提交认证，会弹窗
    private fun submitAuthentication() {
        // Each input is trimmed before the check, so a field holding only spaces counts as empty.
        // For example, "  " in the third field blocks submission.
        if (TextUtils.isEmpty(binding.vAuthenticationFirstInput.text.toString().trim())
            || TextUtils.isEmpty(binding.vAuthenticationSecondInput.text.toString().trim())
            || TextUtils.isEmpty(binding.vAuthenticationThirdInput.text.toString().trim())
            || TextUtils.isEmpty(binding.vAuthenticationFourthInput.text.toString().trim())
            || TextUtils.isEmpty(binding.vAuthenticationFifthInput.text.toString().trim())) {
            Toast.makeText(getActivity(), "信息填写不全,请完善", Toast.LENGTH_SHORT).show()
        } else {
            // Login is checked only after all fields pass. A logged-out user is sent to login
            // without this page being finished.
            if (!UserSession.getInstance().isLoggedIn()) {
                UserSession.getInstance().getNavigator().navigateToLogin(_mActivity)
                return
            }
            // If the fragment has no activity, getActivity() returns null, so no dialog is built
            // and the tap does nothing. The values are trimmed again here, so they match what was
            // validated.
            val dialog = getActivity()?.let {
                AuthenticationSubmitDialog(
                        it,
                        binding.vAuthenticationFirstInput.text.toString().trim(),
                        binding.vAuthenticationSecondInput.text.toString().trim(),
                        binding.vAuthenticationThirdInput.text.toString().trim(),
                        binding.vAuthenticationFourthInput.text.toString().trim(),
                        binding.vAuthenticationFifthInput.text.toString().trim()) { submit: Boolean ->

                    if (submit) {
                        // Only a true result closes the page. False leaves the inputs untouched so
                        // they can be edited and sent again.
                        getActivity()?.finish()
                    }
                }
            }
            dialog?.show()
        }
    }

    /**
     * Supplies the layout binding whose views the methods above read.
     */
    override fun inflateBinding(): FragmentUserAuthenticationBinding  = FragmentUserAuthenticationBinding.inflate(layoutInflater)


}
