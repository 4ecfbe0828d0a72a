package com.wz.platform.tools.clothes.viewmodel

import com.wz.platform.tools.clothes.bean.BelneTorData
import com.google.gson.reflect.TypeToken

/**
 * Subclassing lets BelneTorDataType().type carry BelneTorData for the TypeConverter.
 */
class BelneTorDataType : TypeToken<BelneTorData>()
