/*
 * Defines a record view that receives record lists, exposes a title and its loading state through
 * lifecycle-aware observers, and is shown in a FragmentActivity that reports outcomes to a
 * PayResultListener.
 */
package pay.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvavan.pay.model.RecordModel

interface PayRecordView {
    // 处理列表数据为空时
    fun hasRecords(records: List<RecordModel>): Boolean

    // 获取Item标题
    fun title(): String

    // 订阅
    fun observeLoading(owner: LifecycleOwner, observer: Observer<Boolean>)

    fun setRecords(records: List<RecordModel>)

    fun show(activity: FragmentActivity, listener: PayResultListener, vararg objects: Any?)
}
