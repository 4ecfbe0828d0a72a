/*
 * Captures the generic type HttpModel<List<PraiseTeaInfo>> as a Gson TypeToken subclass for
 * PraiseListViewModel.
 */
package com.velviria.bountycommunity.user.viewmodel

import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.PraiseTeaInfo
import com.google.gson.reflect.TypeToken

class PraiseTeaListType : TypeToken<HttpModel<List<PraiseTeaInfo>>>()
