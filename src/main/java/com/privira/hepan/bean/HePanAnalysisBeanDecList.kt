/*
 * Serializable title grouping a list of DecListBean entries.
 */
package com.privira.hepan.bean

import java.io.Serializable

data class HePanAnalysisBeanDecList(val title: String, val dec: List<DecListBean>) : Serializable
