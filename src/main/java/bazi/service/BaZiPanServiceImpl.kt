package bazi.service

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.archive.ContactArchiveManager
import app.repository.BaZiApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.BaZiFortuneInfoBean
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.service.modules.BaZiPanService

/**
 * 八字盘服务实现类
 * 
 * 功能：实现BaZiPanService接口，提供八字盘相关功能
 * 包括：创建每日运势Fragment、打开关系档案页面、获取当前档案的今日颜色
 */
@Route(path = "/baziPan/service")
class BaZiPanServiceImpl : BaZiPanService {
    override fun init(context: Context?) {
        // 无需初始化
    }

    /**
     * 创建每日运势Fragment
     *
     * @param bundle Fragment参数
     * @param isUseHome 传给Fragment的开关
     * @return Fragment实例
     */
    override fun createBaZiPanFragment(bundle: Bundle, isUseHome: Boolean): Fragment {
        // The flag goes to the constructor. The bundle replaces any arguments the fragment already
        // had. Named by class name, as BaZiIntentHelper names the screens, so the service builds first.
        val fragmentClass = Class.forName("com.wz.platform.bazi.ui.fragment.BaZiFortuneDailyFragment")
        return (fragmentClass.getConstructor(Boolean::class.javaPrimitiveType).newInstance(isUseHome) as Fragment).apply {
            arguments = bundle
        }
    }
    
    

    /**
     * 打开关系档案页面
     *
     * @param context 上下文
     * @param relationArchiveId 关系档案ID
     * @param archive1 档案数据
     * @param archive2 档案数据
     * @param isLoji 选择要打开的页面
     */
    override fun openBaZiPan(
        context: Context,
        relationArchiveId: String,
        archive1: Any,
        archive2: Any,
        isLoji: Boolean
    ) {
        // Only a pair of ContactArchive values opens a page. Any other type does nothing and gives
        // no feedback.
        if (archive1 is ContactArchive && archive2 is ContactArchive) {
            if (isLoji) {
                BaZiIntentHelper.openLojiRelationPan(context, relationArchiveId, archive1, archive2)
            } else {
                BaZiIntentHelper.openRelationPan(context, relationArchiveId, archive1, archive2)
            }
        }
    }

    /**
     * The callback runs exactly once. It gets null when no archive is selected, or when the result
     * or its today entry is missing.
     */
    override fun setResultListener(callback: (color: String?) -> Unit) {
        // 直接获取档案数据并调用API
        val userArchive = ContactArchiveManager.instance.selectedArchive
        if (userArchive != null) {
            // This gives 14 digits, e.g. 1990-05-03 08:30:00 becomes "19900503083000".
            val formattedBirthday = userArchive.getBirthFormatByFormatStr("yyyyMMddHHmmss")
            
            // 监听结果并回调今日颜色
            BaZiApi.getBaZiFortuneInfo(userArchive.name, formattedBirthday, userArchive.getApiRequestGenderStr()) { result: BaZiFortuneInfoBean? ->
                callback(result?.today?.color)
            }
        } else {
            // With no selected archive, the callback runs at once, before this method returns.
            callback(null)
        }
    }
    
}
