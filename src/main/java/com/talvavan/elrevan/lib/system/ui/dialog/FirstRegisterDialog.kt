/*
 * Centered XPopup prompt shown from a FragmentActivity. The go-now button sends the user to login,
 * or to the user center if already logged in, and then dismisses. The close icon only dismisses.
 */
package com.talvavan.elrevan.lib.system.ui.dialog

import account.AccountHelper
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fortunetelling.fate.elrevan2014.library.R

class FirstRegisterDialog(context: FragmentActivity) : CenterPopupView(context), View.OnClickListener {
    var activity: FragmentActivity = context
    override fun onCreate() {
        super.onCreate()
        // Both buttons share this view as their listener, and onClick tells them apart by id.
        findViewById<View>(R.id.FirstRegister_tvGoNow).setOnClickListener(this)
        findViewById<View>(R.id.FirstRegister_ivClose).setOnClickListener(this)
    }

    fun gotoLogin(context: Context?) {
        // Logged-in users go to the user center with false as the second argument, and others get
        // the login screen.
        if (AccountHelper.getInstance().isLogin()) {
            AccountHelper.getInstance().getLoginManager().openUserCenter(context, false);
        } else {
            AccountHelper.getInstance().getLoginManager().openLogin(context);
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_first_register
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.FirstRegister_ivClose) {
            dismiss()
        } else if (id == R.id.FirstRegister_tvGoNow) {
            gotoLogin(activity)
            dismiss()
        }
    }

}
