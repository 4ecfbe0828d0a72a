/*
 * Hosts the contact-adding fragment and also performs app-wide startup: initData sets the current
 * year, HTTP parameters, app init and view-model tasks, and adds a lifecycle-bound receiver for
 * login and logout broadcasts. On login it fetches contacts and, if at least one exists, makes the
 * first current and moves to the home screen, forwarding two extras from its own intent before
 * finishing. initListener sets up the view model, the user session and a back-key handler that
 * onKeyDown consults for the back key only.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import android.view.KeyEvent
import androidx.activity.viewModels
import user.UserSession
import com.talvavan.elrevan.lib.system.repository.network.ElreVanContactRepository
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanContactAddFragment
import activityinit.ActivityInitHelper
import com.talvavan.elrevan.lib.system.utils.AppState
import com.talvavan.elrevan.lib.system.utils.BackKeyHandler
import com.talvavan.elrevan.lib.system.utils.LoginHelper
import com.talvavan.elrevan.lib.system.utils.MMCHttpParamsManager
import com.talvavan.elrevan.lib.system.viewmodel.MainViewModel
import account.AccountHelper
import user.UserManager
import jb.PushHelper
import app.config4.YearProvider
import appinit.AppInitializer
import oms.mmc.gmad.ActivityRecordManager
import oms.mmc.fast.base.BaseCommonActivity
import oms.mmc.fortunetelling.independent.base.register.ComponentsBroadcastReceiver

class ElreVanNewContactAddActivity : BaseCommonActivity() {

    val mainViewModel: MainViewModel by viewModels()
    /**
     * Set in initListener; until then onKeyDown falls back to the default back behaviour.
     */
    var keyHandler: BackKeyHandler? = null

    override fun initData() {
        registerLoginBroadcast()
        MMCHttpParamsManager(this)
        //初始化年限
        ElreVanHomeActivity.currentYear = YearProvider.getCurrentYear()

        ActivityInitHelper.init(this)
        AppInitializer.init(this)
        mainViewModel.observeLogin()
        LoginHelper.checkUserNeedLoginAgain(this)

        //注册广告ltv数据上报
        mainViewModel.registerLtvListener()

        //订单记录
        mainViewModel.openOrderRecord()

        //插件更新
        mainViewModel.initPlugins()

        ActivityRecordManager.instance.addActivity(this)
    }

    fun registerLoginBroadcast() {
        lifecycle.addObserver(
            ComponentsBroadcastReceiver(this) { type ->
                // 1 为登录，2 为退出登录
                if (type == 1) {
                    // Here null is passed where ContactLoadService passes its executor, and the
                    // failure and final callbacks are empty.
                    ElreVanContactRepository.getContactList({ contactList ->
                        if (contactList.isNotEmpty()) {
                            // Only the first contact is made current; with three contacts, index 0
                            // is chosen and the others are left alone.
                            val contact = contactList[0]
                            UserManager.getInstance().setCurrentContact(contact)
                            val intent = Intent(this@ElreVanNewContactAddActivity, ElreVanHomeActivity::class.java)
                            // Both extras are copied from the intent that opened this screen; when
                            // one is absent, getStringExtra gives null and null is forwarded.
                            intent.putExtra(
                                "main_yuncheng_person_ids",
                                this@ElreVanNewContactAddActivity.intent.getStringExtra("main_yuncheng_person_ids")
                            )
                            intent.putExtra(
                                ElreVanHomeActivity.actionContent,
                                this@ElreVanNewContactAddActivity.intent.getStringExtra(ElreVanHomeActivity.actionContent)
                            )
                            startActivity(intent)
                            // Finishing removes this screen from the back stack, so going back
                            // from home does not return here.
                            finish()
                        }
                    }, {
                    }, null, {})

                    // Login handling and the push ID upload run on every login, whether or not a
                    // contact was found.
                    LoginHelper.handleLoginSuccess(this@ElreVanNewContactAddActivity)
                    //重新上传推送ID
                    PushHelper.uploadPushId(AccountHelper.getInstance().getUserId())
                } else if (type == 2) {
                    // Logout clears the login state but leaves this screen open.
                    LoginHelper.handleLogout(this@ElreVanNewContactAddActivity)
                    AppState.getInstance().setLoggedIn(false)
                }
            })
    }

    override fun getFragmentClass(): Class<*> {
        return ElreVanContactAddFragment::class.java
    }

    override fun initListener() {
        mainViewModel.initialize(this)
        super.initListener()
        UserSession.getInstance().register(this)
        // The lambda ignores keyCode and event and simply finishes the activity; when it is
        // invoked is decided inside BackKeyHandler.
        keyHandler = BackKeyHandler(this) { keyCode, event ->
            handleBackKeyFinish(this, keyCode, event)
        }
    }

    private fun handleBackKeyFinish(
        activity: ElreVanNewContactAddActivity,
        keyCode: Int,
        event: KeyEvent?
    ) {
        activity.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before initListener sets keyHandler, the elvis falls through to the default back
            // handling.
            keyHandler?.onKeyDown(keyCode, event) ?: super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }
}
