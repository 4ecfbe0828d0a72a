/*
 * Serializable title paired with a list of text entries.
 */
package com.privira.hepan.bean

import java.io.Serializable

data class DecListBean(val title: String, val dec: List<String>) : Serializable
