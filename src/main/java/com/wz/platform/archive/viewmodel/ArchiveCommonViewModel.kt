/*
 * Provides a shared check for view models that filter archives by four-pillar stems and branches.
 * matchesFilter compares each non-empty field of the selection bean with the matching character of
 * the stored string, so empty fields act as wildcards. An empty bean accepts everything without
 * parsing the string.
 */
package com.wz.platform.archive.viewmodel

import com.wz.platform.archive.bean.SiZhuSelectStatusBean
import oms.mmc.fast.vm.BaseViewModel

open class ArchiveCommonViewModel : BaseViewModel() {

    protected fun matchesFilter(bazi: String, bean: SiZhuSelectStatusBean): Boolean {
        if (bean.isEmptyFilter()) {
            return true
        }
        // Four comma-separated pillars (year, month, day, hour), each a stem followed by a branch
        val dateAndTimeArray = bazi.split(",")
        // Strings with fewer than four parts pass every filter and are not rejected. Each of the
        // first four parts needs at least two characters, since indexes 0 and 1 are read.
        return if (dateAndTimeArray.size >= 4) {
            val yearGAN = dateAndTimeArray[0][0].toString()
            val yearZhi = dateAndTimeArray[0][1].toString()

            val monthGAN = dateAndTimeArray[1][0].toString()
            val monthZhi = dateAndTimeArray[1][1].toString()

            val dayGAN = dateAndTimeArray[2][0].toString()
            val dayZhi = dateAndTimeArray[2][1].toString()

            val hourGAN = dateAndTimeArray[3][0].toString()
            val hourZhi = dateAndTimeArray[3][1].toString()
            // Fields are checked in pillar order and the first mismatch returns false; for
            // example, a bean with only dayZhi set compares just the second character of the third
            // part.
            if (bean.yearGan.isNotEmpty() && bean.yearGan != yearGAN) {
                return false
            }
            if (bean.yearZhi.isNotEmpty() && bean.yearZhi != yearZhi) {
                return false
            }
            if (bean.monthGan.isNotEmpty() && bean.monthGan != monthGAN) {
                return false
            }
            if (bean.monthZhi.isNotEmpty() && bean.monthZhi != monthZhi) {
                return false
            }
            if (bean.dayGan.isNotEmpty() && bean.dayGan != dayGAN) {
                return false
            }
            if (bean.dayZhi.isNotEmpty() && bean.dayZhi != dayZhi) {
                return false
            }
            if (bean.hourGan.isNotEmpty() && bean.hourGan != hourGAN) {
                return false
            }
            return !(bean.hourZhi.isNotEmpty() && bean.hourZhi != hourZhi)
        } else {
            true
        }
    }
}
