package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskCategories
import com.google.gson.reflect.TypeToken

// Type used to parse the category list response
class AskCategoriesType : TypeToken<CommonRespBean<List<out ChatAskCategories>>>()
