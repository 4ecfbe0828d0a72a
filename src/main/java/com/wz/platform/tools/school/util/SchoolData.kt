/*
 * Fetches the course overview from the course URL, letting a cached response be used.
 */
package com.wz.platform.tools.school.util

import api.urls.ApiUrls
import com.velviria.bountycommunity.bean.HttpModel
import com.wz.platform.tools.school.bean.TotalSchoolModel
import convert.ClassTypeToken
import oms.mmc.fast.ext.getHttpModel

object SchoolData {


    suspend fun getTotalSchoolModel(): TotalSchoolModel? {
        val response = getHttpModel<HttpModel<TotalSchoolModel>>(
            ApiUrls.weldanoCourseUrl,
            isUseCache = true,
            classTypeToken = ClassTypeToken(TotalSchoolModelType().type)
        )
        // This is null if either wrapper level has no data.
        return response.data?.data
    }
}
