package com.wz.platform.chat.repository

import com.wz.platform.base.bean.CommonRespBean
import com.wz.platform.chat.bean.ChatAskCategories
import com.google.gson.reflect.TypeToken as TypeReference

// Type used to parse the category list response
class AskCategoriesType : TypeReference<CommonRespBean<List<out ChatAskCategories>>>()
