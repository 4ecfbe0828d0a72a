/*
 * Subclasses Gson's TypeToken so that the Data type can be read at runtime.
 */
package com.wz.platform.tools.hour.viewmodel

import com.wz.platform.tools.hour.dto.Data
import com.google.gson.reflect.TypeToken

class DataTypeToken : TypeToken<Data>()
