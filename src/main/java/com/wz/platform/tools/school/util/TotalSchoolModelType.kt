/*
 * A Gson TypeToken subclass that records the generic type HttpModel<TotalSchoolModel> so it can be
 * read at runtime.
 */
package com.wz.platform.tools.school.util

import com.velviria.bountycommunity.bean.HttpModel
import com.wz.platform.tools.school.bean.TotalSchoolModel
import com.google.gson.reflect.TypeToken

class TotalSchoolModelType : TypeToken<HttpModel<TotalSchoolModel>>()
