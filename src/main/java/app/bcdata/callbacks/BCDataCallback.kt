package app.bcdata.callbacks

import oms.mmc.repository.dto.model.BCData

/**
 * 生辰数据回调
 */
interface BCDataCallback {
    /**
     * 生辰添加成功
     */
    fun onBcAdded(bcData: BCData)

    /**
     * 生辰修改成功
     */
    fun onBcUpdated(bcData: BCData)

    /**
     * 生辰删除成功
     */
    fun onBcRemoved(bcData: BCData)
}
