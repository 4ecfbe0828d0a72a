package bazi

import app.repository.BaZiApi
import com.wz.platform.bazi.bean.HePanPanInfoBean
import com.wz.platform.bazi.bean.PaiPanDataMingPanBean

/**
 * The bounty community's BaZi chart calls (a question's asker chart and a paired question's 合盘), handed on to the
 * BaZi chart server of [BaZiApi]. A birthday is "yyyyMMddHHmm".
 */
object BaZiPanApi {

    fun getBaZiPan(name: String, birthday: String, gender: String, callback: (PaiPanDataMingPanBean?) -> Unit) {
        BaZiApi.getMingPan(name, birthday, gender, "", callback)
    }

    fun getHePanInfo(
        nameA: String, nameB: String, birthdayA: String, birthdayB: String, genderA: String, genderB: String,
        appRegionIdA: String?, appRegionIdB: String?, callback: (HePanPanInfoBean?) -> Unit
    ) {
        BaZiApi.getHePanPanInfo(nameA, nameB, birthdayA, birthdayB, genderA, genderB, appRegionIdA, appRegionIdB, callback)
    }
}
