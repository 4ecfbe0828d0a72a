/*
 * Serializable holder for a user's name, gender and birthday strings, plus whether the record is a
 * sample.
 */
package com.talvavan.elrevan.lib.system.bean

import java.io.Serializable

data class YunShiUserBean(val userName: String,
                          val gender: String,
                          val birthday: String,
                          val isSample: Boolean
):Serializable
