/*
 * Lets the user switch the stored community identity between 0 (the user layout) and 1 (the
 * teacher layout) in a centered popup, persisted through CommunityPrefs. onCreate highlights the
 * layout that matches the stored identity. Choosing the user layout saves 0, reports it and closes
 * at once. Choosing the teacher layout needs a logged-in session and asks
 * YuanBaoRepository.getTeacherCertified for a state. Only state 2 saves 1 and reports it through
 * chooseIdentityCallBack; the other states save 0, show a toast, and for state 0 or unrecognised
 * states open the certification screen.
 */
package com.velviria.bountycommunity.yuanbao.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import user.UserSession
import app.pay.ToastHelper

class ChangeIdentityDialog(
    private val context: FragmentActivity,
    private var chooseIdentityCallBack: (type: Int) -> Unit
) :
    CenterPopupView(context), View.OnClickListener {

    /**
     * Both layouts are set in onCreate; the safe calls make background and listener updates no-ops
     * if a view is not found.
     */
    private var userLayout: ConstraintLayout? = null
    private var teacherLayout: ConstraintLayout? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_identity
    }

    override fun onCreate() {
        super.onCreate()
        userLayout = findViewById(R.id.vIdentity_UserLayout)
        teacherLayout = findViewById(R.id.vIdentity_TeacherLayout)
        userLayout?.setOnClickListener(this)
        teacherLayout?.setOnClickListener(this)
        // Restores the highlight from the saved value, so reopening the popup shows the last
        // stored choice.
        updateIdentityBackground(CommunityPrefs.getCurrentCommunityIdentity())
    }

    /**
     * Only 0 selects the user highlight; any other value, such as 1 or 5, highlights the teacher
     * layout.
     */
    private fun updateIdentityBackground(identityType: Int) {
        if (identityType == 0) {
            userLayout?.setBackgroundResource(R.drawable.community_change_identity_bg_pressed)
            teacherLayout?.setBackgroundResource(R.drawable.community_change_identity_bg_normal)
        } else {
            userLayout?.setBackgroundResource(R.drawable.community_change_identity_bg_normal)
            teacherLayout?.setBackgroundResource(R.drawable.community_change_identity_bg_pressed)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vIdentity_UserLayout -> {
                updateIdentityBackground(0)
                CommunityPrefs.setCurrentCommunityIdentity(0)
                chooseIdentityCallBack(0)
                dismiss()
            }

            R.id.vIdentity_TeacherLayout -> {
                if (UserSession.getInstance().isLoggedIn) {
                    // The result arrives in a callback; on null data an error toast is shown only
                    // for a non-empty message, and the early return skips dismiss, so the popup
                    // stays open.
                    YuanBaoRepository.getTeacherCertified { data, errorMsg ->
                        if (data == null) {
                            if (!errorMsg.isNullOrEmpty()) ToastHelper.showToastText(context, errorMsg)
                            return@getTeacherCertified
                        }
                        // The teacher highlight is applied for any non-null response before the
                        // state is checked, even when the identity is then saved as 0.
                        updateIdentityBackground(1)
                        when (data?.data?.state) {
                            0 -> {
                                // 未认证
                                ToastHelper.showToastText(context, "您还不是命理咨询师，请去认证")
                                CommunityPrefs.setCurrentCommunityIdentity(0)
                                CommunityIntentHelper.goTeacherCertification(context)
                            }

                            // States 1 and 3 show the server's own message and keep identity 0
                            // without calling chooseIdentityCallBack.
                            1 -> {
                                ToastHelper.showToastText(context, data.msg)
                                CommunityPrefs.setCurrentCommunityIdentity(0)
                            }

                            2 -> {
                                // 认证成功
                                CommunityPrefs.setCurrentCommunityIdentity(1)
                                // This is the only teacher-side path that reports a choice to the
                                // caller.
                                chooseIdentityCallBack(1)

                            }

                            3 -> {
                                ToastHelper.showToastText(context, data.msg)
                                CommunityPrefs.setCurrentCommunityIdentity(0)
                            }

                            else -> {
                                // Covers a null state and any value other than 0 to 3, handled the
                                // same way as state 0.
                                ToastHelper.showToastText(context, "您还不是命理咨询师，请去认证")
                                CommunityPrefs.setCurrentCommunityIdentity(0)
                                CommunityIntentHelper.goTeacherCertification(context)
                            }
                        }
                        // Reached for every non-null response, whatever the state.
                        dismiss()
                    }
                } else {
                    // Nothing is saved or reported here, and the popup stays open behind the login
                    // flow.
                    UserSession.getInstance().getLoginHandler().goLogin(context)
                }
            }
        }
    }
}
