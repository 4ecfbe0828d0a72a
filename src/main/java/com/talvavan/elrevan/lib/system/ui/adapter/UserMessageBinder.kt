package com.talvavan.elrevan.lib.system.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder
import com.talvavan.elrevan.lib.system.bean.ElreVanTopYunShiBean
import com.talvavan.elrevan.lib.system.bean.YunShiUserBean
import com.talvavan.elrevan.lib.system.ui.dialog.PayRecordDialog
import common.ZiWeiPageRouter
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * The old home's person card (block flag "home_user_message", its ext an ElreVanTopYunShiBean): the person's picture,
 * the day's 命宫 and 运势; a tap opens today's 运势. The example person is offered to add a person; one who has bought
 * readings, their purchase records. On the 运势 tab (flag "yunshi_user_message", its ext a YunShiUserBean) the card shows
 * the person's name, gender and birth, and marks the example person.
 */
class UserMessageBinder(val activity: FragmentActivity) : ItemViewBinder<AdBlockModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })

    /** The card's layout [layout], inflated into the holder's frame unless it already holds it. */
    private fun card(holder: RViewHolder, layout: Int): View {
        val frame = holder.itemView as FrameLayout
        if (frame.tag != layout) {
            frame.removeAllViews()
            LayoutInflater.from(frame.context).inflate(layout, frame, true)
            frame.tag = layout
        }
        return frame.getChildAt(0)
    }

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        (item.ext as? YunShiUserBean)?.let { user ->
            val view = card(holder, R.layout.yunshi_top_message_item)
            view.findViewById<TextView>(R.id.vYunShiTopUserName).text = user.userName
            view.findViewById<TextView>(R.id.vYunShiTopUserGender).text = user.gender
            view.findViewById<TextView>(R.id.vYunShiTopUserBirthday).text = user.birthday
            view.findViewById<View>(R.id.vYunShiUserSample).visibility = if (user.isSample) View.VISIBLE else View.GONE
            return
        }
        val bean = item.ext as? ElreVanTopYunShiBean ?: return
        val view = card(holder, R.layout.elrevan_top_user_yunshi_item)
        view.findViewById<ImageView>(R.id.elrevan_plug_mai_head).setImageResource(bean.picId)
        view.findViewById<TextView>(R.id.main_yuncheng_text).text = bean.mingGongMsg
        view.findViewById<TextView>(R.id.main_yuncheng_text2).text = bean.yunShiPercentage
        val addPerson = view.findViewById<View>(R.id.elrevan_main_add_person)
        val payRecord = view.findViewById<View>(R.id.elrevan_main_pay_record)
        addPerson.visibility = if (bean.isExample) View.VISIBLE else View.GONE
        payRecord.visibility = if (bean.isPay) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.elrevan_main_user_liuri).setOnClickListener {
            ZiWeiPageRouter.openPage(activity, ZiWeiPageRouter.mainPageYunShi, true)
        }
        addPerson.setOnClickListener { ZiWeiPageRouter.openPage(activity, ZiWeiPageRouter.addPerson, true) }
        payRecord.setOnClickListener { PayRecordDialog().show(activity.supportFragmentManager, "ElrevanPayRecordDialog") }
    }
}
