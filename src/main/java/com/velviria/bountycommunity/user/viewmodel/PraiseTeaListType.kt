package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.PraiseTeaInfo
import com.google.gson.reflect.TypeToken as TypeReference

/**
 * Subclassing keeps the full generic type, which erasure would drop at runtime.
 */
class PraiseTeaListType : TypeReference<HttpModel<List<PraiseTeaInfo>>>()
