package com.wz.platform.tools.calendar.ui.view.monthview.cons

/** How the month grid picks: one day, or none. */
enum class DPMode { SINGLE, NONE }
