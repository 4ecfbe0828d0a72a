package com.velviria.elrevan.professionalpanlib.view

import android.content.Context
import android.util.AttributeSet

/** The professional 四化盘: the 四化 call's palaces, drawn as the 飞星盘's. */
class SiHuaPanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FeiXingPanView(context, attrs)
