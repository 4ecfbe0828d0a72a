/*
 * Builds the rows of the bounty home list for one page. On page 1 the home config and the question
 * page are fetched together, and the banner, tool and category rows and a section title go ahead
 * of the page items. Later pages hold only page items.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.velviria.bountycommunity.bean.BountyHomeConfigDto
import com.velviria.bountycommunity.question.adapter.BountyHomeCategory
import com.velviria.bountycommunity.question.adapter.BountyHomeTool
import com.velviria.bountycommunity.question.adapter.PageNavigator
import api.BountyUrls
import kotlinx.coroutines.async
import oms.mmc.fast.ext.getHttpModel

class BountyHomeViewModel : BountyQuestionViewModel() {
    override fun getBountyHomeData(currentPage: Int) {
        doUILaunch {
            // The home config (banners, tools, categories) is only loaded with the first page
            val guide = if (currentPage == 1) {
                async { getHttpModel<BountyHomeConfigDto>(BountyUrls.getHomeUrl()) }
            } else {
                null
            }
            // Both requests start before either await, so waiting on the config does not hold back
            // the page request.
            val page = async { loadPage(currentPage = currentPage) }
            val theGuide = guide?.await()
            val thePage = page.await()
            val newList = arrayListOf<Any>()
            if (currentPage == 1) {
                // If the config has no body, all three header rows are skipped, but the title
                // below is still added.
                theGuide?.data?.data?.let {
                    if (it.indexBanners.isNotEmpty()) {
                        newList.add(PageNavigator(it.indexBanners.toList()))
                    }
                    if (it.guideModules.isNotEmpty()) {
                        newList.add(BountyHomeTool(it.guideModules.toList()))
                    }
                    if (it.askCategory.isNotEmpty()) {
                        newList.add(BountyHomeCategory(it.askCategory.toList()))
                    }
                }
                newList.add("悬赏提问")
            }
            when {
                thePage.isSuccessful -> {
                    val list = thePage.data?.data?.list ?: emptyList()
                    if (list.isNotEmpty()) {
                        newList.addAll(list)
                        setList(newList)
                    } else {
                        if (currentPage == 1) {
                            // Example: banner, tool and category rows plus the title give a size
                            // of 4, so 14 is passed.
                            val pos = newList.size
                            setPageList(newList, pos + 10)
                        }
                    }
                }
                else -> {
                    // Any header rows already built are dropped here.
                    showError()
                }
            }
        }
    }
}
