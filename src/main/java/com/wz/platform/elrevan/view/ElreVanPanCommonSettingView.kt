/*
 * A settings row that shows a title, an optional icon, a bottom divider and a switch, all
 * configured from XML attributes. Rows can be made mutually exclusive: one attribute holds a
 * comma-separated list of id names of other rows. Those names are resolved only when
 * setupRootParentView supplies the ViewGroup to search. After that, changing this row's switch, by
 * the user or through setSwitchChecked, sets every linked row to the opposite state. A user change
 * is then reported to onCheckChangeListener.
 */
package com.wz.platform.elrevan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat
import com.wz.platform.elrevan.R

class ElreVanPanCommonSettingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * 冲突的view
     */
    private val conflictViews = arrayListOf<ElreVanPanCommonSettingView>()

    // 标题
    private val titleView: TextView
    // 图标
    private val iconView: ImageView
    // 底部线
    private val bottomLine: View
    // 开关
    private val switchView: PanCommonSwitchCompat

    /**
     * 冲突的view的id列表
     */
    private var conflictItemsId: String = ""

    /**
     * 上层view指针
     */
    private var rootParentView: ViewGroup? = null

    /**
     * attachToRoot is true, so the layout's children become children of this ConstraintLayout and
     * the findViewById calls below can find them.
     */
    init {
        // 载入该自定义view的布局
        LayoutInflater.from(context)
            .inflate(R.layout.elrevan_view_setting_common_item, this, true)
        // 初始化子View
        titleView = findViewById(R.id.CommonSettingItemTvTitle)
        iconView = findViewById(R.id.CommonSettingItemIvIcon)
        bottomLine = findViewById(R.id.CommonSettingItemLine)
        switchView = findViewById(R.id.CommonSettingItemSwitch)
        // 解析属性，拿到自定义的属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElreVanPanCommonSettingView)
        val title = typedArray.getString(R.styleable.ElreVanPanCommonSettingView_setting_title)
        // 0 is the "no icon" default; in that case the icon keeps whatever visibility the layout
        // gives it.
        val icon = typedArray.getResourceId(R.styleable.ElreVanPanCommonSettingView_setting_icon, 0)
        // When the attributes are absent, both the divider and the initial switch state default to
        // true.
        val showLine = typedArray.getBoolean(R.styleable.ElreVanPanCommonSettingView_setting_show_line, true)
        // 开关是否开启
        val switchChecked = typedArray.getBoolean(R.styleable.ElreVanPanCommonSettingView_setting_switch_checked, true)
        // Only the id string is stored here; it is resolved later, because looking the rows up
        // needs the ViewGroup passed to setupRootParentView.
        conflictItemsId = typedArray.getString(R.styleable.ElreVanPanCommonSettingView_setting_conflict_items_id) ?: ""

        // 设置子View的属性
        if (!title.isNullOrEmpty()) titleView.text = title
        if (icon != 0) {
            iconView.setImageResource(icon)
            iconView.visibility = VISIBLE
        }
        // Both branches are set explicitly, so the attribute overrides the divider's visibility in
        // the layout.
        if (showLine) bottomLine.visibility = VISIBLE else bottomLine.visibility = GONE
        // 开关
        switchView.isChecked = switchChecked
        // 设置点击监听
        switchView.setOnCheckedChangeListener(object : PanCommonSwitchCompat.OnSwitchChangeListener {
            override fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                super.onSwitchChanged(buttonView, isChecked)
                // 遍历所有冲突的items，更新开关状态
                for (view in conflictViews) {
                    // Example: if row A lists row B, turning A on sets B off and turning A off
                    // sets B on. This calls setSwitchCheckedWithoutReference, so B's own conflict
                    // list is not walked from here.
                    view.setSwitchCheckedWithoutReference(!isChecked)
                }
                // Called after the linked rows have been updated; if no listener is set, nothing
                // is called.
                onCheckChangeListener?.onSwitchChecked(this@ElreVanPanCommonSettingView, isChecked)
            }
        })
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * 加载冲突的views
     * @param conflictItemsId String?
     */
    private fun loadConflictViews(conflictItemsId: String?) {
        // With a null or empty id string, no rows are linked and the switch's ability to close is
        // left as it is.
        if ((conflictItemsId == null) || conflictItemsId.isEmpty()) return
        // Names are not trimmed, so "a, b" yields " b" with a leading space, which will not match
        // an id named "b".
        val conflictItemsIdList = conflictItemsId.split(",")
        // Any non-empty id string reaches setCanClose(false), even when none of its names resolves
        // to a row.
        if (conflictItemsIdList.isNotEmpty()) {
            for (id in conflictItemsIdList) {
                // 获取id
                val resId = context.resources.getIdentifier(id, "id", context.packageName)
                // 根据id从上层View中获取View
                val conflictView = rootParentView?.findViewById<View>(resId)
                // Ids that are not found, and views that are not ElreVanPanCommonSettingView, are
                // skipped without error.
                if ((conflictView != null) && (conflictView is ElreVanPanCommonSettingView)) {
                    conflictViews.add(conflictView)
                }
            }
            // 开关不能关闭
            switchView.setCanClose(false)
        }
    }

    /**
     * 设置底部线可见
     * @param show 是否显示
     */
    fun setBottomLineShow(show: Boolean) {
        bottomLine.visibility = if (show) { VISIBLE} else { GONE}
    }

    /**
     * 设置开关状态
     * @param checked
     */
    fun setSwitchChecked(checked: Boolean) {
        // The linked rows are set to the opposite of this value; this path does not call
        // onCheckChangeListener.
        switchView.isChecked = checked
        // 遍历所有冲突的items，更新开关状态
        for (view in conflictViews) {
            view.setSwitchCheckedWithoutReference(!checked)
        }
    }

    /**
     * 设置开关状态（不触发其他监听）
     * @param checked Boolean 是否选中
     */
    private fun setSwitchCheckedWithoutReference(checked: Boolean) {
        // Changes only this row's switch, without walking its conflict list.
        switchView.isChecked = checked
    }

    var onCheckChangeListener: OnCheckChangeListener? = null

    /**
     * onSwitchChecked has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface OnCheckChangeListener : PanCommonSwitchCompat.OnSwitchChangeListener {
        fun onSwitchChecked(view: ElreVanPanCommonSettingView?, isChecked: Boolean) {}
    }

    /**
     * 设置上层 View 指针
     * @param view ViewGroup 上层视图指针
     */
    fun setupRootParentView(view: ViewGroup) {
        // Must be called when the linked rows are already inside this ViewGroup; rows added later
        // are not picked up.
        rootParentView = view
        // 加载冲突的views，这里需要上层指针
        loadConflictViews(conflictItemsId)
    }
}
