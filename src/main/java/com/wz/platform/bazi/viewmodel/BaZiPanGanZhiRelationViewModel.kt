/*
 * Holds the data for the four-pillar relations screen. Three loaders call BaZiApi with the
 * archive's name, professional birthday string, gender and region id, and store each reply in its
 * own LiveData. Two parsers turn JSON strings into lists for the relation and diagram LiveData.
 * loadShenShaAnalysis reads the archive manager's selected archive instead of taking one as a
 * parameter. No call depends on another having run first.
 */
package com.wz.platform.bazi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import app.repository.BaZiApi
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.util.JsonListParser
import com.wz.platform.bazi.bean.PaiPanDataMingPanPanInfoData
import com.wz.platform.bazi.bean.PaiPanDataRelationInfoGanZhiWrapperBean
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoWrapperBean
import com.wz.platform.bazi.bean.PaiPanRelationSiZhuTuShiBean
import com.wz.platform.bazi.bean.PaiPanShenShaAnalysisBean
import oms.mmc.fast.vm.BaseViewModel

/**
 * 四柱关系（干支关系+神煞分析）ViewModel
 */
class BaZiPanGanZhiRelationViewModel : BaseViewModel() {

    /** 干支关系数据 */
    var ganZhiRelations = MutableLiveData<List<PaiPanDataRelationInfoGanZhiWrapperBean>>()

    /** 图示信息数据 */
    var tuShiInfos = MutableLiveData<List<PaiPanDataTuShiInfoWrapperBean>>()

    /** 四柱图示数据 */
    var siZhuTuShi = MutableLiveData<PaiPanRelationSiZhuTuShiBean?>()

    /**
     * Stores only the pan part of the chart reply; a null reply stores null.
     */
    var mingPanInfo = MutableLiveData<PaiPanDataMingPanPanInfoData?>()

    /** 神煞分析数据 */
    var shenShaAnalysis = MutableLiveData<PaiPanShenShaAnalysisBean?>()

    /**
     * 加载四柱图示数据
     */
    fun loadGanZhiRelations(archive: ContactArchive) {
        // The reply is stored as-is, so a null reply replaces earlier diagram data with null.
        BaZiApi.getSiZhuTuShi(
            archive.name,
            archive.professionalPanApiRequestBirthdayStr,
            archive.getApiRequestGenderStr(),
            archive.getApiRequestAppRegionId()
        ) { bean -> siZhuTuShi.value = bean }
    }

    /**
     * 加载神煞分析数据
     */
    fun loadShenShaAnalysis() {
        // When no archive is selected, the method returns and shenShaAnalysis keeps its old value.
        val contact = ContactArchiveManager.getInstance().selectedArchive ?: return
        BaZiApi.getExplain(
            contact.name,
            contact.professionalPanApiRequestBirthdayStr,
            contact.getApiRequestGenderStr(),
            contact.getApiRequestAppRegionId()
        ) { bean ->
            shenShaAnalysis.value = bean
        }
    }

    /**
     * 加载命盘信息
     */
    fun loadMingPan(archive: ContactArchive) {
        // Unlike the other loaders, this keeps just one field of the reply.
        BaZiApi.getMingPan(
            archive.name,
            archive.professionalPanApiRequestBirthdayStr,
            archive.getApiRequestGenderStr(),
            archive.getApiRequestAppRegionId()
        ) { bean ->
            mingPanInfo.value = bean?.pan
        }
    }

    /**
     * 解析干支关系数据（JSON 字符串 -> List）
     */
    fun parseGanZhiRelations(string: String) {
        // The parsed list is assigned directly, with no filtering or merging with earlier data.
        val list = JsonListParser.parseJsonList(string, PaiPanDataRelationInfoGanZhiWrapperBean::class.java)
        ganZhiRelations.value = list
    }

    /**
     * 解析图示信息数据（JSON 字符串 -> List）
     */
    fun parseTuShiInfos(string: String) {
        // Same pattern as parseGanZhiRelations, with the diagram bean type.
        val list = JsonListParser.parseJsonList(string, PaiPanDataTuShiInfoWrapperBean::class.java)
        tuShiInfos.value = list
    }
}
