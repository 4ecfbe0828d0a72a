/*
 * Enum of five content sections, where declaration order sets each ordinal.
 */
package com.wz.platform.elrevan.content

enum class ElreVanContentSection {
    CHART,
    NATAL,
    YEAR,
    DECADE_CHART,
    YEAR_CHART,
}
