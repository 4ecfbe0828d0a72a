/*
 * Serializable title grouping a list of DecBean title-text pairs.
 */
package com.privira.hepan.bean

import java.io.Serializable

data class HePanAnalysisBean(val title: String, val dec: List<DecBean>) : Serializable
