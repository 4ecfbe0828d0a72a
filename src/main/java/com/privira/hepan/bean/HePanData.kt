/*
 * Serializable holder combining one HePanAnalysisBean and one HePanAnalysisBeanDecList.
 */
package com.privira.hepan.bean

import java.io.Serializable

data class HePanData(val geXingTeDian: HePanAnalysisBean, val huDongFenXi: HePanAnalysisBeanDecList) : Serializable
