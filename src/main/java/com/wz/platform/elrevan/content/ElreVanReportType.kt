/*
 * Enum of the three report types that ElreVanReportTarget carries.
 */
package com.wz.platform.elrevan.content

enum class ElreVanReportType {
    NATAL,
    YEAR,
    MONTH,
}
