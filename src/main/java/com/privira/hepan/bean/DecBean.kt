/*
 * Serializable pair of a title and a single text.
 */
package com.privira.hepan.bean

import java.io.Serializable

data class DecBean(val title: String, val dec: String) : Serializable
