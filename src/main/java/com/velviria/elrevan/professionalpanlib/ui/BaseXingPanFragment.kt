/*
 * Base fragment for chart screens. It inflates the layout id that a subclass supplies, copies four
 * archive values from the fragment arguments in onViewCreated, and offers a loading popup.
 * Subclasses must call super.onViewCreated before reading those values, because until then the
 * strings are null and the region id is 0.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseXingPanFragment : SupportFragment() {

    // 通用参数（由子 Pan Activity 传入）
    protected var archiveName: String? = null
        private set
    protected var archiveGender: String? = null
        private set
    protected var archiveBirthday: String? = null
        private set
    protected var appRegionId: Int = 0
        /**
         * The JVM getter is renamed so the property does not clash at JVM level with
         * getAppRegionId() declared below.
         */
        @JvmName("appRegionIdValue") get
        private set

    protected fun getName(): String? = archiveName
    protected fun getSex(): String? = archiveGender
    protected fun getBirthday(): String? = archiveBirthday
    protected fun getAppRegionId(): Int = appRegionId

    // 子类提供布局
    abstract fun getLayoutId(): Int

    private var loadingPopup: LoadingPopupView? = null

    /** 显示 loading 弹窗 */
    fun showLoading() {
        // Without a context no popup builder can be made, so the call does nothing.
        if (context == null) return
        // Every call builds a new popup and replaces the stored reference, so hideLoading
        // dismisses only the most recent one. The user can also close it by tapping outside.
        loadingPopup = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .asLoading("loading")
        loadingPopup?.show()
    }

    /** 关闭 loading 弹窗 */
    fun hideLoading() {
        loadingPopup?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            archiveName = args.getString("archiveName")
            archiveGender = args.getString("archiveGender")
            archiveBirthday = args.getString("archiveBirthday")
            // getInt returns 0 when the key is absent, the same as the field's initial value.
            appRegionId = args.getInt("appRegionId")
        }
    }

    /**
     * 子类重写：触发数据加载。
     */
    open fun onLoadData() {}
}
