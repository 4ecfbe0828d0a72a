package com.wz.platform.compass.modules.smart.entity

/** A section title in a list of compass faces. */
data class CompassChooseTitleBean(val title: String)
